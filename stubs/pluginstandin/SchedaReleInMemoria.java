// Stand-in for the relay/input cards (a device): a card-controller plug-in, built into
// target/plugins/bribelia-2.5-plugin-standin.jar and loaded from the plug-in folder like any card
// plug-in, that keeps the 4 relays and 4 inputs of each card in memory.
package pluginstandin;

import io.InputOutputType;
import io.InputOutputValue;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import lccontrollerv30.LCAdvancedConfigurationComponent;
import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;

/**
 * A card with 4 digital relays, 3 digital inputs and 1 analogue input. The channels of a card are
 * kept in memory by card id, so every controller of the same card sees the same relays and
 * inputs; the advanced panel shows the relays and sets the inputs, and saving keeps the inputs
 * in the card's properties for the next start.
 */
public class SchedaReleInMemoria implements LCControllerInterface {

    private static final Map<Integer, List<List<InputOutputValue>>> schede = new ConcurrentHashMap<>();

    private List<InputOutputValue> uscite = NuoveUscite();
    private List<InputOutputValue> ingressi = NuoviIngressi();
    private LCControllerProperties proprieta;
    private String indirizzo = "";

    private static List<InputOutputValue> NuoveUscite() {
        List<InputOutputValue> lista = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            lista.add(new InputOutputValue(InputOutputType.DIGIT, "Relè digitale"));
        }
        return lista;
    }

    private static List<InputOutputValue> NuoviIngressi() {
        List<InputOutputValue> lista = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            lista.add(new InputOutputValue(InputOutputType.DIGIT, "Ingresso digitale"));
        }
        lista.add(new InputOutputValue(InputOutputType.ANALOG, "Ingresso analogico 0-10V"));
        return lista;
    }

    @Override
    public List<InputOutputValue> getOutputValue() {
        return uscite;
    }

    @Override
    public List<InputOutputValue> getInputValue() {
        return ingressi;
    }

    @Override
    public String getControllerDescription() {
        return "Scheda relè in memoria (4 relè, 4 ingressi)";
    }

    @Override
    public void setControllerAddress(String address) {
        indirizzo = address;
    }

    @Override
    public void onCreateCardProperties(LCControllerProperties properties) {
        proprieta = properties;
        List<List<InputOutputValue>> canali = schede.computeIfAbsent(properties.getId_scheda(), id -> {
            List<InputOutputValue> nuovi = NuoviIngressi();
            String[] salvati = properties.getProperty("ingressi", "").split(",");
            for (int i = 0; i < salvati.length && i < nuovi.size(); i++) {
                if (!salvati[i].isEmpty()) {
                    nuovi.get(i).setValue(Double.parseDouble(salvati[i]));
                }
            }
            return List.of(NuoveUscite(), nuovi);
        });
        uscite = canali.get(0);
        ingressi = canali.get(1);
    }

    @Override
    public void savePreferencePanel() {
        if (proprieta != null) {
            StringBuilder valori = new StringBuilder();
            for (InputOutputValue ingresso : ingressi) {
                valori.append(valori.length() > 0 ? "," : "").append(ingresso.getValue());
            }
            proprieta.setProperty("ingressi", valori.toString());
        }
    }

    @Override
    public LCAdvancedConfigurationComponent getAdvancedConfigurationComponent() {
        JPanel pannello = new JPanel(new GridLayout(0, 2, 8, 4));
        pannello.add(new JLabel("Scheda " + indirizzo));
        pannello.add(new JLabel(""));
        List<JLabel> rele = new ArrayList<>();
        for (int i = 0; i < uscite.size(); i++) {
            JLabel etichetta = new JLabel();
            rele.add(etichetta);
            pannello.add(etichetta);
            InputOutputValue ingresso = ingressi.get(i);
            if (ingresso.getType() == InputOutputType.DIGIT) {
                JCheckBox chiuso = new JCheckBox("Ingresso " + (i + 1) + " chiuso", ingresso.getValue() != 0);
                chiuso.addActionListener(e -> ingresso.setValue(chiuso.isSelected() ? 1 : 0));
                pannello.add(chiuso);
            } else {
                JSpinner valore = new JSpinner(new SpinnerNumberModel(ingresso.getValue(), 0, 10000, 1));
                valore.addChangeListener(e -> ingresso.setValue((Double) valore.getValue()));
                pannello.add(valore);
            }
        }
        Timer aggiorna = new Timer(300, e -> {
            for (int i = 0; i < rele.size(); i++) {
                rele.get(i).setText("Relè " + (i + 1) + ": " + (uscite.get(i).getValue() != 0 ? "ON" : "OFF"));
            }
        });
        aggiorna.setInitialDelay(0);
        pannello.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent e) {
                aggiorna.start();
            }

            @Override
            public void ancestorRemoved(AncestorEvent e) {
                aggiorna.stop();
            }

            @Override
            public void ancestorMoved(AncestorEvent e) {
            }
        });
        return new LCAdvancedConfigurationComponent(pannello, new Dimension(420, 240));
    }
}
