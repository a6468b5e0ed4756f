// Small replacement written from this project's callers: the maker's library is not served by any registry.
package io;

/**
 * Kind and current value of one channel of a card.
 */
public class InputOutputValue {

    private InputOutputType type;
    private String descriptionType;
    private double value;

    public InputOutputValue(InputOutputType type, String descriptionType) {
        this.type = type;
        this.descriptionType = descriptionType;
    }

    public InputOutputType getType() {
        return type;
    }

    public String getDescriptionType() {
        return descriptionType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
