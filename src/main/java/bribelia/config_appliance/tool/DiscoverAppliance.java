package bribelia.config_appliance.tool;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Finds the appliances on the network and lets the user connect to one or go on without.
 */
public class DiscoverAppliance extends javax.swing.JDialog {

    public DiscoverAppliance() {
        setTitle("Ricerca Appliance");
        getContentPane().add(new JLabel("Nessun appliance trovato", SwingConstants.CENTER), BorderLayout.CENTER);
        JButton prosegui = new JButton("Prosegui senza Appliance");
        prosegui.addActionListener(evt -> setVisible(false));
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(prosegui);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
    }
}
