/*
 * Add panel whose button shows a new answering group form in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.AnsweringGroupForm;

import javax.swing.JPanel;

public class pannelloAggiungi_GruppiDiRisposta extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new AnsweringGroupForm(false);
    }
}
