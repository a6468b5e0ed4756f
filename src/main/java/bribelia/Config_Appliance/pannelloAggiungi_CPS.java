/*
 * Add panel whose button shows a new CPS routing form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.CPSRoutingForm;

import javax.swing.JPanel;

public class pannelloAggiungi_CPS extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new CPSRoutingForm(false);
    }
}
