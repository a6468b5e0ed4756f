/*
 * Add panel whose button shows a new command form of this group in the base panel's dialog.
 */
package bribelia.Config_Appliance;

import it.unitsoftware.appliance.gui.LetocronoCommandForm;

import javax.swing.JPanel;

public class pannelloAggiungi_ComandiLeto extends pannelloAggiungi_Telefonia {

    protected JPanel getNuovoForm() {
        return new LetocronoCommandForm(false);
    }
}
