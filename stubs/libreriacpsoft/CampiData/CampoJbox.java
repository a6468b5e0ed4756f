// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.CampiData;

/**
 * Check box bound to a boolean column.
 */
public class CampoJbox extends javax.swing.JCheckBox {

    private String NomeCampo = "";

    public String getNomeCampo() {
        return NomeCampo;
    }

    public void setNomeCampo(String NomeCampo) {
        this.NomeCampo = NomeCampo;
    }
}
