/*
 * Add panel whose button shows a new LCR routing form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.LCRRoutingForm;

import javax.swing.JPanel;

public class pannelloAggiungi_LCR extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new LCRRoutingForm(false);
    }
}
