/*
 * Add panel whose button shows a new access group form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.AccessGroupForm;

import javax.swing.JPanel;

public class pannelloAggiungi_GruppoAccesso extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new AccessGroupForm(false);
    }
}
