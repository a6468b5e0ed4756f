// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.Dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog asking for a user name and a password; OK keeps them, Annulla or closing cancels.
 */
public class cpPassword extends javax.swing.JDialog {

    private String NomeUtente = "";
    private String Password = "";
    private boolean Operazione_annullata;
    private final JLabel jLabelNomeUtente = new JLabel("Nome utente");
    private final JTextField jTextFieldNomeUtente = new JTextField();
    private final JPasswordField jPasswordField = new JPasswordField();

    public cpPassword() {
        JPanel campi = new JPanel(new GridLayout(2, 2, 5, 5));
        campi.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campi.add(jLabelNomeUtente);
        campi.add(jTextFieldNomeUtente);
        campi.add(new JLabel("Password"));
        campi.add(jPasswordField);
        getContentPane().add(campi, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(evt -> chiudi(false));
        JButton annulla = new JButton("Annulla");
        annulla.addActionListener(evt -> chiudi(true));
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(ok);
        bottoni.add(annulla);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                Operazione_annullata = true;
            }
        });
        setSize(380, 150);
    }

    private void chiudi(boolean annullata) {
        Operazione_annullata = annullata;
        if (!annullata) {
            NomeUtente = jTextFieldNomeUtente.getText();
            Password = new String(jPasswordField.getPassword());
        }
        jPasswordField.setText("");
        setVisible(false);
    }

    public void setTitolo(String titolo) {
        setTitle(titolo);
    }

    public void setTitoloNomeUtente(String titolo) {
        jLabelNomeUtente.setText(titolo);
    }

    public void setNomeUtente(String NomeUtente) {
        this.NomeUtente = NomeUtente;
        jTextFieldNomeUtente.setText(NomeUtente);
    }

    public String getNomeUtente() {
        return NomeUtente;
    }

    public String getPassword() {
        return Password;
    }

    public boolean isOperazione_annullata() {
        return Operazione_annullata;
    }
}
