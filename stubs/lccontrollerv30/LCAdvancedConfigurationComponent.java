// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lccontrollerv30;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The advanced configuration panel of a card controller and the size of its window.
 */
public class LCAdvancedConfigurationComponent {

    private final JPanel JpanelAdvancedConfiguration;
    private final Dimension DimensionOfParentFrame;

    public LCAdvancedConfigurationComponent(JPanel JpanelAdvancedConfiguration, Dimension DimensionOfParentFrame) {
        this.JpanelAdvancedConfiguration = JpanelAdvancedConfiguration;
        this.DimensionOfParentFrame = DimensionOfParentFrame;
    }

    public JPanel getJpanelAdvancedConfiguration() {
        return JpanelAdvancedConfiguration;
    }

    public Dimension getDimensionOfParentFrame() {
        return DimensionOfParentFrame;
    }
}
