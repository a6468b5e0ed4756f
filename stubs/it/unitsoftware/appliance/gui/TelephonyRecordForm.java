// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import com.muscariello.smm.SMMException;

import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.TelephonyRecordDao;
import it.unitsoftware.lats.models.TelephonyRecord;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Form of a telephony record: name, value and the records it refers to. "Salva" stores the
 * record through its DAO and closes the window holding the form; "Annulla" closes it.
 */
public class TelephonyRecordForm<T extends TelephonyRecord> extends JPanel {

    private final TelephonyRecordDao<T> dao;
    private T model;
    private final JTextField jTextFieldNome = new JTextField();
    private final JTextField jTextFieldValore = new JTextField();
    private final DefaultListModel<TelephonyRecord> riferibili = new DefaultListModel<>();
    private final JList<TelephonyRecord> jListRiferimenti = new JList<>(riferibili);
    private final JPanel footerPanel = new JPanel();

    protected TelephonyRecordForm(boolean soloLettura, TelephonyRecordDao<T> dao, String titoloValore, String titoloRiferimenti, boolean unSoloRiferimento, Class<?>... tipiRiferiti) {
        this.dao = dao;
        setLayout(new BorderLayout());
        JPanel campi = new JPanel(new GridLayout(0, 2, 5, 5));
        campi.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campi.add(new JLabel("Nome"));
        campi.add(jTextFieldNome);
        if (titoloValore != null) {
            campi.add(new JLabel(titoloValore));
            campi.add(jTextFieldValore);
        }
        add(campi, BorderLayout.NORTH);
        if (tipiRiferiti.length > 0) {
            try {
                for (TelephonyRecord r : TelephonyRecordDao.getAllOf(tipiRiferiti)) {
                    riferibili.addElement(r);
                }
            } catch (SMMException ex) {
                Logger.getLogger(TelephonyRecordForm.class.getName()).log(Level.SEVERE, null, ex);
            }
            jListRiferimenti.setSelectionMode(unSoloRiferimento ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            JScrollPane scroll = new JScrollPane(jListRiferimenti);
            scroll.setBorder(BorderFactory.createTitledBorder(titoloRiferimenti));
            add(scroll, BorderLayout.CENTER);
        }
        JButton salva = new JButton("Salva");
        salva.addActionListener(evt -> salva());
        salva.setEnabled(!soloLettura);
        JButton annulla = new JButton("Annulla");
        annulla.addActionListener(evt -> chiudi());
        jTextFieldNome.setEditable(!soloLettura);
        jTextFieldValore.setEditable(!soloLettura);
        jListRiferimenti.setEnabled(!soloLettura);
        footerPanel.add(salva);
        footerPanel.add(annulla);
        add(footerPanel, BorderLayout.SOUTH);
        setModelValue(dao.newElement());
    }

    public void setModelValue(T model) {
        this.model = model;
        jTextFieldNome.setText(model.getName());
        jTextFieldValore.setText(model.getValue());
        List<Integer> scelti = new ArrayList<>();
        for (int i = 0; i < riferibili.size(); i++) {
            if (model.getReferences().contains(riferibili.get(i).getId())) {
                scelti.add(i);
            }
        }
        jListRiferimenti.setSelectedIndices(scelti.stream().mapToInt(Integer::intValue).toArray());
    }

    public T getModelValue() {
        return model;
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    private void salva() {
        model.setName(jTextFieldNome.getText().trim());
        model.setValue(jTextFieldValore.getText().trim());
        List<Integer> riferimenti = new ArrayList<>();
        for (TelephonyRecord r : jListRiferimenti.getSelectedValuesList()) {
            riferimenti.add(r.getId());
        }
        model.setReferences(riferimenti);
        try {
            dao.saveElement(model);
            chiudi();
        } catch (SMMException ex) {
            Logger.getLogger(TelephonyRecordForm.class.getName()).log(Level.SEVERE, null, ex);
            ErrorDialog er = new ErrorDialog(null, ex.getMessage());
            er.setLocationRelativeTo(this);
            er.setVisible(true);
        }
    }

    private void chiudi() {
        Window finestra = SwingUtilities.getWindowAncestor(this);
        if (finestra != null) {
            finestra.dispose();
        }
    }
}
