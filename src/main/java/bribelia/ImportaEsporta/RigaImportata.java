package bribelia.ImportaEsporta;

/**
 * One record read from an export file: its old id, its line and the lines of its other
 * properties.
 */
public class RigaImportata {

    /**
     * The id the record had in the file.
     */
    private final int Id;
    private final String Stringa_Record;
    private final StringBuilder AltrePoprieta = new StringBuilder();

    public RigaImportata(int Id, String Stringa_Record) {
        this.Id = Id;
        this.Stringa_Record = Stringa_Record;
    }

    public int getId() {
        return Id;
    }

    public String getStringa_Record() {
        return Stringa_Record;
    }

    public void addAltreProprieta(String riga) {
        // Every line gets a trailing '\n': adding "a" and "b" gives "a\nb\n"; with no lines the
        // text is empty.
        AltrePoprieta.append(riga).append('\n');
    }

    public String getAltrePoprieta() {
        return AltrePoprieta.toString();
    }
}
