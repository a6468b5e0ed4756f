/*
 * Add panel whose button shows a new incoming routing form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.IncomingRoutingForm;

import javax.swing.JPanel;

public class pannelloAggiungi_InstradamentoChiamateEntranti extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new IncomingRoutingForm(false);
    }
}
