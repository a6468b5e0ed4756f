// Stand-in for a plug-in element (type 14): built into target/plugins/bribelia-2.5-plugin-standin.jar
// and loaded from the plug-in folder like any plug-in element.
package pluginstandin;

import bribelia.msElementV4.msElementV4;
import bribelia.msElementV4.msElementV4Panel;
import bribelia.msElementV4.msElementV4TypeDirection;

import javax.swing.ImageIcon;

/**
 * An output plug-in element with the switch images.
 */
public class ElementoPluginInMemoria extends msElementV4 {

    private final msElementV4Panel pannello = new msElementV4Panel(
            new ImageIcon(msElementV4.class.getResource("/bribelia/RisorseGrafiche/Elementi/InterruttoreA.png")),
            new ImageIcon(msElementV4.class.getResource("/bribelia/RisorseGrafiche/Elementi/InterruttoreB.png")));

    @Override
    public msElementV4TypeDirection getTypeDirection() {
        return msElementV4TypeDirection.OUT;
    }

    @Override
    public msElementV4Panel getElementPanelRef() {
        return pannello;
    }
}
