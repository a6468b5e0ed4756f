// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A telephony record of the appliance: its name, its value (a number, a prefix, a file...) and
 * the records it refers to, in order.
 */
public class TelephonyRecord {

    private Integer id;
    private String name = "";
    private String value = "";
    private List<Integer> references = new ArrayList<>();
    private List<TelephonyRecord> referencedRecords = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Integer> getReferences() {
        return references;
    }

    public void setReferences(List<Integer> references) {
        this.references = references;
    }

    public List<TelephonyRecord> getReferencedRecords() {
        return referencedRecords;
    }

    @Override
    public String toString() {
        return value.isEmpty() ? name : name + " (" + value + ")";
    }
}
