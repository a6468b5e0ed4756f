/*
 * Modal dialog that edits the condition list of one action element, identified by its row id. The
 * conditions are loaded through Modello_Condizioni and listed by position. The selected
 * condition's SE rows are drawn in one shared SE panel, and its actions in a newly built ALLORA
 * panel. An editor list of every project element, sorted by path, adds the chosen element as an SE
 * row or as an action, following the panel that AggiornaTipoEditor reports as selected. Salva
 * writes the whole list through Modello_Condizioni and closes; Annulla only closes the dialog.
 */
package bribelia.Elementi.SmartGUI;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Principale25;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Window of the conditions and actions of an action element: the list of its conditions, the SE
 * and ALLORA panels of the selected one, and an editor listing the elements, which adds the chosen
 * one to the selected panel.
 */
public class FormSmartGUI extends javax.swing.JDialog {

    /**
     * Main window, the owner of this dialog, returned by getFinestraLetoCrono.
     */
    private final Principale25 FinestraLetoCrono;
    /**
     * Row id of the action element whose conditions are loaded and saved.
     */
    private final long id_elemento_azione;
    /**
     * One SE panel for the dialog's whole life, redrawn for each selected condition; the ALLORA
     * panel is instead rebuilt each time.
     */
    private final PannelloGUI_Condizioni PannelloGUI_SE_ATTUALE = new PannelloGUI_Condizioni();
    /**
     * Null until a condition is first shown; after that, the ALLORA panel of the condition on
     * display.
     */
    private PannelloGUI_Allora PannelloGUI_Allora_ATTUALE;
    /**
     * Replaced by the loaded list. If loading throws it stays empty, and the dialog opens with no
     * conditions.
     */
    private List<Modello_Condizioni> condizioni = new ArrayList<>();
    /**
     * Row ids parallel to the editor list: index i here is the element shown in row i of
     * jListElementi.
     */
    private final List<Long> id_elementi_editor = new ArrayList<>();

    /**
     * The window of the action element with the given row id, opened from the main window.
     */
    public FormSmartGUI(Principale25 FinestraLetoCrono, long id_elemento_azione) {
        super(FinestraLetoCrono, true);
        this.FinestraLetoCrono = FinestraLetoCrono;
        this.id_elemento_azione = id_elemento_azione;
        // The SE panel is linked to this dialog before initComponents places it.
        PannelloGUI_SE_ATTUALE.setFinestraMadre(this);
        initComponents();
        // If the action element is missing from the container, the title and header label stay
        // empty.
        Element25 azione = msBridge.ContenitoreGlobaleElementiV25.getElemento(id_elemento_azione, "");
        if (azione != null) {
            setTitle("Smart GUI - " + azione.getEtichettaElemento());
            jLabelAzione.setText("  Azione: " + azione.getEtichettaElemento() + "   (" + azione.getPercorsoInChiaroElemento() + ")");
        }
        CaricaElementiEditor();
        try {
            condizioni = Modello_Condizioni.Carica(id_elemento_azione);
        } catch (SQLException ex) {
            Logger.getLogger(FormSmartGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        AggiornaListaCondizioni();
        // Selecting the first condition fires the list listener, which shows it. With no
        // conditions nothing is drawn and the ALLORA panel stays null.
        if (!condizioni.isEmpty()) {
            jListCondizioni.setSelectedIndex(0);
        }
        // This runs after the selection, so the label and button reflect the ALLORA panel that
        // MostraCondizione has just marked selected.
        AggiornaTipoEditor();
        setSize(1180, 680);
        setLocationRelativeTo(FinestraLetoCrono);
    }

    public Principale25 getFinestraLetoCrono() {
        return FinestraLetoCrono;
    }

    public PannelloGUI_Condizioni getPannelloGUI_SE_ATTUALE() {
        return PannelloGUI_SE_ATTUALE;
    }

    public PannelloGUI_Allora getPannelloGUI_Allora_ATTUALE() {
        return PannelloGUI_Allora_ATTUALE;
    }

    /**
     * The editor adds to the selected panel, SE or ALLORA; with neither selected it adds nothing.
     */
    public void AggiornaTipoEditor() {
        // ALLORA takes priority when both panels are selected. SE also requires the panel to
        // belong to a condition, so before any condition is shown the button stays disabled.
        boolean allora = PannelloGUI_Allora_ATTUALE != null && PannelloGUI_Allora_ATTUALE.isSelezionato();
        boolean se = PannelloGUI_SE_ATTUALE.isSelezionato() && PannelloGUI_SE_ATTUALE.getMod_condizione_appartenenza() != null;
        jLabelEditor.setText(allora ? "Aggiungi Azione ( ALLORA )" : se ? "Aggiungi Condizione ( SE )" : "Selezionare SE o ALLORA");
        jButtonAggiungi.setEnabled(allora || se);
    }

    /**
     * Every element of the project, by path, as the editor's list.
     */
    private void CaricaElementiEditor() {
        // The global container is copied into a new list, so sorting leaves the container's order
        // alone.
        List<Element25> elementi = new ArrayList<>(msBridge.ContenitoreGlobaleElementiV25);
        // String.valueOf turns a null path into the text null, so such elements sort as that text
        // instead of failing.
        elementi.sort(Comparator.comparing(e -> String.valueOf(e.getPercorsoInChiaroElemento())));
        DefaultListModel<String> modello = new DefaultListModel<>();
        for (Element25 el : elementi) {
            // Filling ids and rows in the same loop keeps them aligned; both are built only here,
            // once.
            id_elementi_editor.add(el.getId_Lista_elementi_gruppo());
            modello.addElement(el.getEtichettaElemento() + "   (" + el.getPercorsoInChiaroElemento() + ")");
        }
        jListElementi.setModel(modello);
    }

    private void AggiornaListaCondizioni() {
        DefaultListModel<String> modello = new DefaultListModel<>();
        // Labels come from position alone: three conditions show Condizione 1 to Condizione 3.
        for (int i = 0; i < condizioni.size(); i++) {
            modello.addElement("Condizione " + (i + 1));
        }
        jListCondizioni.setModel(modello);
    }

    /**
     * Shows the SE rows and the actions of the condition; its ALLORA panel is drawn anew and comes
     * selected.
     */
    private void MostraCondizione(int i) {
        // i must be a valid index of condizioni; the listener passes only selected indices of the
        // list built from it.
        Modello_Condizioni mod = condizioni.get(i);
        PannelloGUI_SE_ATTUALE.Disegna(mod);
        // A new ALLORA panel is built for each condition shown and replaces the previous one,
        // while the SE panel is reused.
        PannelloGUI_Allora pannello = new PannelloGUI_Allora();
        pannello.setFinestraMadre(this);
        pannello.setMod_condizione_appartenenza(mod);
        pannello.Disegna();
        jPanelAllora.removeAll();
        jPanelAllora.add(pannello, BorderLayout.CENTER);
        // revalidate and repaint are needed because the child is swapped after the dialog may
        // already be on screen.
        jPanelAllora.revalidate();
        jPanelAllora.repaint();
        PannelloGUI_Allora_ATTUALE = pannello;
        pannello.setSelezionato(true);
    }

    private void initComponents() {
        jLabelAzione = new JLabel();
        jListCondizioni = new JList<>();
        jButtonNuovaCondizione = new JButton("Nuova Condizione");
        jPanelAllora = new JPanel(new BorderLayout());
        jLabelEditor = new JLabel();
        jListElementi = new JList<>();
        jButtonAggiungi = new JButton("Aggiungi");
        jButtonSalva = new JButton("Salva");
        jButtonAnnulla = new JButton("Annulla");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());

        // Font style 1 is bold.
        jLabelAzione.setFont(new Font("Arial", 1, 12));
        jLabelAzione.setPreferredSize(new Dimension(100, 28));
        getContentPane().add(jLabelAzione, BorderLayout.NORTH);

        JPanel jPanelCondizioni = new JPanel(new BorderLayout());
        jPanelCondizioni.setPreferredSize(new Dimension(150, 100));
        jPanelCondizioni.add(new JLabel(" Condizioni"), BorderLayout.NORTH);
        jListCondizioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListCondizioni.addListSelectionListener(evt -> {
            // Adjusting events and the -1 of a cleared selection are skipped, so each settled
            // choice draws its condition once.
            if (!evt.getValueIsAdjusting() && jListCondizioni.getSelectedIndex() >= 0) {
                MostraCondizione(jListCondizioni.getSelectedIndex());
            }
        });
        jPanelCondizioni.add(new JScrollPane(jListCondizioni), BorderLayout.CENTER);
        jButtonNuovaCondizione.addActionListener(evt -> jButtonNuovaCondizioneActionPerformed());
        jPanelCondizioni.add(jButtonNuovaCondizione, BorderLayout.SOUTH);
        getContentPane().add(jPanelCondizioni, BorderLayout.WEST);

        JPanel jPanelCentro = new JPanel(new BorderLayout());
        PannelloGUI_SE_ATTUALE.setPreferredSize(new Dimension(320, 100));
        jPanelCentro.add(PannelloGUI_SE_ATTUALE, BorderLayout.WEST);
        jPanelCentro.add(jPanelAllora, BorderLayout.CENTER);
        getContentPane().add(jPanelCentro, BorderLayout.CENTER);

        JPanel jPanelEditor = new JPanel(new BorderLayout());
        jPanelEditor.setPreferredSize(new Dimension(250, 100));
        jPanelEditor.add(jLabelEditor, BorderLayout.NORTH);
        jListElementi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListElementi.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click adds in the same way as the button, and only while the button is
                // enabled.
                if (evt.getClickCount() == 2 && jButtonAggiungi.isEnabled()) {
                    jButtonAggiungiActionPerformed();
                }
            }
        });
        jPanelEditor.add(new JScrollPane(jListElementi), BorderLayout.CENTER);
        jButtonAggiungi.addActionListener(evt -> jButtonAggiungiActionPerformed());
        jPanelEditor.add(jButtonAggiungi, BorderLayout.SOUTH);
        getContentPane().add(jPanelEditor, BorderLayout.EAST);

        JPanel jPanelPulsanti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jButtonSalva.addActionListener(evt -> jButtonSalvaActionPerformed());
        jPanelPulsanti.add(jButtonSalva);
        jButtonAnnulla.addActionListener(evt -> dispose());
        jPanelPulsanti.add(jButtonAnnulla);
        getContentPane().add(jPanelPulsanti, BorderLayout.SOUTH);
    }

    private void jButtonNuovaCondizioneActionPerformed() {
        // The new condition exists only in memory until Salva. It is appended at the end and
        // selected, which draws it through the listener.
        condizioni.add(new Modello_Condizioni());
        AggiornaListaCondizioni();
        jListCondizioni.setSelectedIndex(condizioni.size() - 1);
    }

    /**
     * A new action starts as "Attiva" on the element chosen in the list.
     */
    private void jButtonAggiungiActionPerformed() {
        int i = jListElementi.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "Selezionare un elemento dall'elenco");
            return;
        }
        // The same priority as AggiornaTipoEditor applies: ALLORA first, then SE. The selected row
        // maps to its element id through id_elementi_editor.
        if (PannelloGUI_Allora_ATTUALE != null && PannelloGUI_Allora_ATTUALE.isSelezionato()) {
            PannelloGUI_Allora_ATTUALE.Aggiungi_Settaggio_Allora(id_elementi_editor.get(i), 1);
        } else if (PannelloGUI_SE_ATTUALE.isSelezionato()) {
            PannelloGUI_SE_ATTUALE.Aggiungi_SE(id_elementi_editor.get(i));
        }
    }

    private void jButtonSalvaActionPerformed() {
        try {
            // The whole list is written for the action element. The dialog closes only if the
            // write succeeds; otherwise it stays open and shows the error text.
            Modello_Condizioni.Salva(id_elemento_azione, condizioni);
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(FormSmartGUI.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Salvataggio non riuscito (" + ex.getMessage() + ")");
        }
    }

    private JButton jButtonAggiungi;
    private JButton jButtonAnnulla;
    private JButton jButtonNuovaCondizione;
    private JButton jButtonSalva;
    private JLabel jLabelAzione;
    private JLabel jLabelEditor;
    private JList<String> jListCondizioni;
    private JList<String> jListElementi;
    private JPanel jPanelAllora;
}
