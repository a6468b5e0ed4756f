// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI.datagui.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Modal editor of the public properties of an object: each public getter (getX or isX) of a
 * text, number or boolean with its setter setX gets a field, labelled by the bundle entry named X
 * (or by X). "Salva" writes the fields into the object and closes; "Annulla" closes.
 */
public class FormObjectEdit extends javax.swing.JDialog {

    private String TitoloForm = "";
    private ResourceBundle bundle;
    private Object oggetto;
    private boolean WriteDataSelected;
    private final JPanel pannelloCampi = new JPanel();
    private final Map<String, Method> setter = new TreeMap<>();
    private final Map<String, JComponent> editor = new TreeMap<>();

    public void setTitoloForm(String TitoloForm) {
        this.TitoloForm = TitoloForm;
        setTitle(TitoloForm);
    }

    public void setBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public void Inizializza() {
        getContentPane().removeAll();
        JPanel righe = new JPanel(new BorderLayout());
        righe.add(pannelloCampi, BorderLayout.NORTH);
        pannelloCampi.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(new JScrollPane(righe), BorderLayout.CENTER);
        JButton annulla = new JButton("Annulla");
        annulla.addActionListener(e -> dispose());
        JButton salva = new JButton("Salva");
        salva.addActionListener(e -> Salva());
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(annulla);
        bottoni.add(salva);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
    }

    private static boolean semplice(Class<?> t) {
        return t == String.class || t == int.class || t == long.class || t == double.class || t == boolean.class;
    }

    public void LoadObjectToEdit(Object oggetto) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        this.oggetto = oggetto;
        setter.clear();
        editor.clear();
        Map<String, Method> getter = new TreeMap<>();
        for (Method get : oggetto.getClass().getMethods()) {
            String nome = get.getName();
            String prop = nome.startsWith("get") ? nome.substring(3) : nome.startsWith("is") ? nome.substring(2) : "";
            if (!prop.isEmpty() && get.getParameterCount() == 0 && semplice(get.getReturnType())) {
                try {
                    setter.put(prop, oggetto.getClass().getMethod("set" + prop, get.getReturnType()));
                    getter.put(prop, get);
                } catch (NoSuchMethodException ex) {
                    // a read-only property is not edited
                }
            }
        }
        pannelloCampi.removeAll();
        pannelloCampi.setLayout(new GridLayout(0, 2, 6, 4));
        for (Map.Entry<String, Method> p : getter.entrySet()) {
            Object valore = p.getValue().invoke(oggetto);
            JComponent campo = valore instanceof Boolean ? new JCheckBox("", (Boolean) valore) : new JTextField(String.valueOf(valore));
            campo.setName(p.getKey());
            editor.put(p.getKey(), campo);
            pannelloCampi.add(new JLabel(bundle != null && bundle.containsKey(p.getKey()) ? bundle.getString(p.getKey()) : p.getKey()));
            pannelloCampi.add(campo);
        }
    }

    /**
     * Writes every field into the object; a number that cannot be read leaves the object as it
     * was and the editor open.
     */
    private void Salva() {
        Map<String, Object> valori = new TreeMap<>();
        try {
            for (Map.Entry<String, Method> p : setter.entrySet()) {
                JComponent campo = editor.get(p.getKey());
                Class<?> tipo = p.getValue().getParameterTypes()[0];
                String testo = campo instanceof JTextField ? ((JTextField) campo).getText() : "";
                valori.put(p.getKey(), tipo == boolean.class ? ((JCheckBox) campo).isSelected()
                        : tipo == int.class ? Integer.parseInt(testo.trim())
                        : tipo == long.class ? Long.parseLong(testo.trim())
                        : tipo == double.class ? Double.parseDouble(testo.trim()) : testo);
            }
            for (Map.Entry<String, Method> p : setter.entrySet()) {
                p.getValue().invoke(oggetto, valori.get(p.getKey()));
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valore numerico non valido: " + ex.getMessage(), TitoloForm, JOptionPane.WARNING_MESSAGE);
            return;
        } catch (IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(FormObjectEdit.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        WriteDataSelected = true;
        dispose();
    }

    public boolean isWriteDataSelected() {
        return WriteDataSelected;
    }
}
