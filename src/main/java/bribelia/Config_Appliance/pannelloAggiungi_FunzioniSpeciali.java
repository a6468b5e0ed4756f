/*
 * Add panel whose button shows a new special function form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.SpecialFunctionForm;

import javax.swing.JPanel;

public class pannelloAggiungi_FunzioniSpeciali extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new SpecialFunctionForm(false);
    }
}
