package bribelia.ImportaEsporta;

/**
 * An element read from an export file.
 */
public class Elementi_imp extends RigaImportata {

    /**
     * Adds nothing to RigaImportata; only the type tells an element from other records.
     */
    public Elementi_imp(int Id, String Stringa_Record) {
        super(Id, Stringa_Record);
    }
}
