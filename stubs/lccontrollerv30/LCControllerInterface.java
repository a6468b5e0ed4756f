// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lccontrollerv30;

import io.InputOutputValue;

import java.util.List;

/**
 * A card controller plug-in: the channels of its card, its description, its stored properties
 * and its configuration panel.
 */
public interface LCControllerInterface {

    List<InputOutputValue> getOutputValue();

    List<InputOutputValue> getInputValue();

    String getControllerDescription();

    void setControllerAddress(String address);

    void onCreateCardProperties(LCControllerProperties properties);

    void savePreferencePanel();

    LCAdvancedConfigurationComponent getAdvancedConfigurationComponent();
}
