package bribelia;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Main window of the program.
 */
public class Principale25 extends javax.swing.JFrame {

    private Principale25 io;
    private final JPanel jPanel_Appliance = new JPanel();
    private final JLabel jLabelSerialeAppliance = new JLabel();
    private final JCheckBox jCheckBoxAttivaController = new JCheckBox("Controller attivo");

    public Principale25() {
        setTitle("BribeLia");
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        jPanel_Appliance.add(jLabelSerialeAppliance);
        jPanel_Appliance.add(jCheckBoxAttivaController);
        getContentPane().add(jPanel_Appliance, BorderLayout.SOUTH);
    }

    public void setIo(Principale25 io) {
        this.io = io;
    }

    public JPanel getjPanel_Appliance() {
        return jPanel_Appliance;
    }

    public JLabel getjLabelSerialeAppliance() {
        return jLabelSerialeAppliance;
    }

    public JCheckBox getjCheckBoxAttivaController() {
        return jCheckBoxAttivaController;
    }

    public void MostraElemento(long id_lista_elementi_gruppo) {
    }

    public ElementoGrafico AggiungiElementoGraficoLeto(int id, int tipo, String etichetta, ContenitoreElementiGrafici contenitore, boolean attivo, String nome) {
        return contenitore.add_Elemento(id, nome, etichetta, null, null, attivo, false, tipo == 11);
    }

    public void AggiornaContenitoreGraficoSulDB(ContenitoreElementiGrafici contenitore) {
    }

    public void AggiornaElementoGraficoSulDB(ElementoGrafico elemento) {
    }
}
