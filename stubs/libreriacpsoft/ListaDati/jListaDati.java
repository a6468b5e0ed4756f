// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import libreriacpsoft.FunzioniVarie;
import libreriacpsoft.ElementiGrafici.TestataFinestre;

/**
 * List of the rows of a table or view: the given columns, a WHERE condition and an ORDER clause,
 * a search text matched on the columns marked for search, and (view type 1) buttons that add and
 * delete a record of the table for additions. TipoServerUtilizzato 2 is SQLite.
 */
public class jListaDati extends javax.swing.JPanel {

    public int TipoServerUtilizzato;
    private Connection cnn;
    private Parametri_Lettore_Dati parametri;
    private String Condizione_Where = "";
    private String IstruzioneOrder = "";
    private EventiMouse eventiMouse;
    private EventiListaDati eventiListaDati;
    private long Id_Record_Selezionato = -1;
    private final List<Long> id_righe = new ArrayList<>();
    private final TestataFinestre testata = new TestataFinestre();
    private final JLabel titolo = new JLabel();
    private final JTextField testoCerca = new JTextField(14);
    private final JButton bottoneAggiungi = new JButton("+");
    private final JButton bottoneElimina = new JButton("-");
    private final DefaultTableModel modello = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int riga, int colonna) {
            return false;
        }

        @Override
        public Class<?> getColumnClass(int colonna) {
            return parametri != null && parametri.getCampi()[colonna].getTipo_Campo() == 8 ? Boolean.class : Object.class;
        }
    };
    private final JTable tabella = new JTable(modello);

    public jListaDati() {
        setLayout(new BorderLayout());
        testata.setLayout(new BorderLayout());
        testata.add(titolo, BorderLayout.CENTER);
        JPanel comandi = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        comandi.setOpaque(false);
        comandi.add(new JLabel("Cerca"));
        comandi.add(testoCerca);
        comandi.add(bottoneAggiungi);
        comandi.add(bottoneElimina);
        testata.add(comandi, BorderLayout.EAST);
        add(testata, BorderLayout.NORTH);
        add(new JScrollPane(tabella), BorderLayout.CENTER);
        setTipoVisualizzazione(0);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabella.getSelectionModel().addListSelectionListener(e -> {
            int riga = tabella.getSelectedRow();
            Id_Record_Selezionato = riga < 0 ? -1 : id_righe.get(riga);
        });
        tabella.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (tabella.rowAtPoint(evt.getPoint()) >= 0 && eventiMouse != null) {
                    eventiMouse.QuandoSiCliccaSullaLista();
                }
            }
        });
        testoCerca.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                AggiornaLista();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                AggiornaLista();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        bottoneAggiungi.addActionListener(e -> AggiungiRecord());
        bottoneElimina.addActionListener(e -> EliminaRecord());
    }

    public void setTitoloLista(String titolo) {
        this.titolo.setText(titolo);
    }

    public void setTestataChiara(boolean chiara) {
        if (chiara) {
            testata.SetTestataChiara();
        }
    }

    /**
     * The column choice of the search is not offered: the search runs on every marked column.
     */
    public void setNascondiComboRicerca(boolean nascondi) {
    }

    /**
     * 0: rows only; 1: rows with the add and delete buttons.
     */
    public void setTipoVisualizzazione(int tipo) {
        bottoneAggiungi.setVisible(tipo == 1);
        bottoneElimina.setVisible(tipo == 1);
    }

    public void setIstruzioneOrder(String IstruzioneOrder) {
        this.IstruzioneOrder = IstruzioneOrder;
    }

    public void setCondizione_Where(String Condizione_Where) {
        this.Condizione_Where = Condizione_Where;
    }

    public void InizializzaListaDati(Connection cnn, Parametri_Lettore_Dati parametri) {
        this.cnn = cnn;
        this.parametri = parametri;
        CampiDaVisualizzare[] campi = parametri.getCampi();
        String[] titoli = new String[campi.length];
        for (int i = 0; i < campi.length; i++) {
            titoli[i] = campi[i].getNomeTitoloColonna();
        }
        modello.setColumnIdentifiers(titoli);
        for (int i = 0; i < campi.length; i++) {
            tabella.getColumnModel().getColumn(i).setPreferredWidth(campi[i].getDimensioneColonna() * 10);
        }
        AggiornaLista();
    }

    public void AggiungiEvento(EventiMouse eventiMouse) {
        this.eventiMouse = eventiMouse;
    }

    public void addEventiListaDati(EventiListaDati eventiListaDati) throws TooManyListenersException {
        if (this.eventiListaDati != null) {
            throw new TooManyListenersException();
        }
        this.eventiListaDati = eventiListaDati;
    }

    public long getId_Record_Selezionato() {
        return Id_Record_Selezionato;
    }

    private String select() {
        StringBuilder sql = new StringBuilder("select ").append(parametri.getNomeCampoID());
        for (CampiDaVisualizzare campo : parametri.getCampi()) {
            sql.append(", ").append(campo.getNomeCampo());
        }
        return sql.append(" from ").append(parametri.getNomeTabella()).toString();
    }

    private Object[] riga(ResultSet rs) throws SQLException {
        CampiDaVisualizzare[] campi = parametri.getCampi();
        Object[] valori = new Object[campi.length];
        for (int i = 0; i < campi.length; i++) {
            Object valore = rs.getObject(i + 2);
            valori[i] = campi[i].getTipo_Campo() == 8 ? FunzioniVarie.ValoreBooleano(valore) : valore == null ? "" : valore;
        }
        return valori;
    }

    /**
     * Reads the rows again, keeping the selected record when it is still listed.
     */
    public void AggiornaLista() {
        long selezionato = Id_Record_Selezionato;
        modello.setRowCount(0);
        id_righe.clear();
        if (cnn == null || parametri == null) {
            return;
        }
        String cerca = testoCerca.getText().trim();
        List<String> colonneCerca = new ArrayList<>();
        for (CampiDaVisualizzare campo : parametri.getCampi()) {
            if (campo.isSelezionaNellaRicerca() && !cerca.isEmpty()) {
                colonneCerca.add(campo.getNomeCampo() + " like ?");
            }
        }
        List<String> condizioni = new ArrayList<>();
        if (Condizione_Where != null && !Condizione_Where.trim().isEmpty()) {
            condizioni.add("(" + Condizione_Where + ")");
        }
        if (!colonneCerca.isEmpty()) {
            condizioni.add("(" + String.join(" or ", colonneCerca) + ")");
        }
        String sql = select() + (condizioni.isEmpty() ? "" : " where " + String.join(" and ", condizioni)) + " " + (IstruzioneOrder == null ? "" : IstruzioneOrder);
        try (PreparedStatement ps = cnn.prepareStatement(sql)) {
            for (int i = 1; i <= colonneCerca.size(); i++) {
                ps.setString(i, "%" + cerca + "%");
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    id_righe.add(rs.getLong(1));
                    modello.addRow(riga(rs));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(jListaDati.class.getName()).log(Level.SEVERE, null, ex);
        }
        int indice = id_righe.indexOf(selezionato);
        if (indice >= 0) {
            tabella.setRowSelectionInterval(indice, indice);
        }
    }

    /**
     * Reads again the values of the selected record, as it is now in the database.
     */
    public void AggiornaRigaCorrente() {
        int indice = id_righe.indexOf(Id_Record_Selezionato);
        if (cnn == null || indice < 0) {
            return;
        }
        try (PreparedStatement ps = cnn.prepareStatement(select() + " where " + parametri.getNomeCampoID() + "=?")) {
            ps.setLong(1, Id_Record_Selezionato);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    AggiornaLista();
                    return;
                }
                Object[] valori = riga(rs);
                for (int i = 0; i < valori.length; i++) {
                    modello.setValueAt(valori[i], indice, i);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(jListaDati.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Adds an empty record to the table for additions, when the before-add event allows it, then
     * selects it and fires the after-add event.
     */
    private void AggiungiRecord() {
        if (cnn == null || (eventiListaDati != null && !eventiListaDati.PrimaAggiuntaRecord())) {
            return;
        }
        try (Statement st = cnn.createStatement()) {
            st.executeUpdate("insert into " + parametri.getNomeTabellaPerAggiuntaRecord() + " default values");
            try (ResultSet rs = st.executeQuery("select last_insert_rowid()")) {
                Id_Record_Selezionato = rs.next() ? rs.getLong(1) : -1;
            }
        } catch (SQLException ex) {
            Logger.getLogger(jListaDati.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        AggiornaLista();
        if (eventiListaDati != null) {
            eventiListaDati.DopoAggiuntaRecord();
        }
    }

    /**
     * Deletes the selected record when the before-delete event allows it, then fires the
     * after-delete event.
     */
    private void EliminaRecord() {
        if (cnn == null || Id_Record_Selezionato < 0 || (eventiListaDati != null && !eventiListaDati.PrimaEliminaRecord())) {
            return;
        }
        try (PreparedStatement ps = cnn.prepareStatement("delete from " + parametri.getNomeTabellaPerAggiuntaRecord() + " where " + parametri.getNomeCampoID() + "=?")) {
            ps.setLong(1, Id_Record_Selezionato);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(jListaDati.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        Id_Record_Selezionato = -1;
        AggiornaLista();
        if (eventiListaDati != null) {
            eventiListaDati.DopoEliminaRecord();
        }
    }
}
