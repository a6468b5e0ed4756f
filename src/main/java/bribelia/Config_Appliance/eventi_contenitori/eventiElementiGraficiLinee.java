/*
 * Manages the telephony line entries shown in the appliance configuration tree. When the group
 * element opens, its container is emptied and refilled with the full line objects from
 * TelephonyLineDao. Each line whose "Line_" plus id key is not already returned by
 * msBridge.ctrlGen_Config_Appliance gets an element carrying the line itself. Properties opens a
 * modal TelephonyLineForm on that line, copies the edited name to the label and rebuilds the group
 * through el_Gruppo_Aperto. Delete confirms with the user, removes the line through the DAO and,
 * only on success, drops the element from its container.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.TelephonyLineForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.TelephonyLineDao;
import it.unitsoftware.lats.models.TelephonyLine;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import libreriacpsoft.FunzioniVarie;

import bribelia.ConfigureAppliance;
import bribelia.Main;
import bribelia.config_appliance.tool.GUIContext;

import myshelterbridge.msBridge;

/**
 * Eventi da lanciare quando si clicca per esempio con il tasto sinistro o tast
 * help si clicca sulla voce proprietà o elimina del popupmenu ecc ecc
 * 
 */
public class eventiElementiGraficiLinee implements EventiElementoGrafico {

	/**
	 * Built for each handler instance from a resource path relative to Main's package; the same
	 * image serves as both pictures of each element.
	 */
	private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/linee-telefoniche.png"));

	public void el_cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
		// Only elements whose attached object is a TelephonyLine open the form; null or other
		// types do nothing.
		Object obj = el_cliccato.getVarObject();
		if (obj != null) {
			if (obj instanceof TelephonyLine) {
				TelephonyLine te = (TelephonyLine) obj;
				TelephonyLineForm pan = new TelephonyLineForm(false);
				pan.setModelValue(te);
				JDialog fn = new JDialog();
				fn.setLayout(new BorderLayout());
				fn.add(pan);
				fn.setSize(640, 480);
				FunzioniVarie.CentraFinestra(fn);
				// Being modal, the dialog makes setVisible wait until it closes, so the label
				// update and reload see the finished edits.
				fn.setModal(true);
				fn.setVisible(true);
				fn.dispose();
				// The new label comes from the form's model, read after the dialog is gone.
				el_cliccato
						.setEtichettaElemento(pan.getModelValue()
								.getName());
				// The whole group is reloaded through the parent container's group element rather
				// than updating this element alone.
				ElementoGrafico el_gruppo = el_cliccato.getPadre()
						.getSuoElementoGraficoTipoGruppo();
				el_Gruppo_Aperto(el_gruppo);
			}
		}
	}

	public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
		// Owned by the element's container; the delete runs only on Yes, and No or closing the box
		// changes nothing.
		if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(),
				"Elimino l'elemento: "+el_cliccato.getEtichettaElemento()+"?", "Richiesta",
				JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			
			TelephonyLineDao tldao = (TelephonyLineDao) GUIContext
					.getInstance().getDaoForClass(TelephonyLineDao.class);
			try {
				try {
					// The cast expects the attached object to be a TelephonyLine. View removal and
					// refresh follow the DAO call, so if deletion throws, the element stays in the
					// container.
					tldao.deleteElement((TelephonyLine)el_cliccato.getVarObject());
					ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
					con_mom.RimuoviElementoGrafico(el_cliccato);
					con_mom.AggiornaContenitore();
				} catch (DeletionException ex) {
					// A DeletionException is logged under this class and reported in a centered
					// error dialog without an owner.
					Logger.getLogger(eventiElementiGraficiLinee.class.getName()).log(Level.SEVERE, null, ex);
					ErrorDialog er = new ErrorDialog(null, ex.getMessage());
					FunzioniVarie.CentraFinestra(er);
					er.setVisible(true);
				}
				
			} catch (SMMException ex) {
				// Any other SMMException is reported first and then logged under the
				// ConfigureAppliance logger.
				ErrorDialog er = new ErrorDialog(null, ex.getMessage());
				FunzioniVarie.CentraFinestra(er);
				er.setVisible(true);
				Logger.getLogger(ConfigureAppliance.class.getName())
						.log(Level.SEVERE, null, ex);
			}
		}

	}

	public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
		// Emptying the container first keeps repeated opens from stacking duplicate entries.
		el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();

		TelephonyLineDao tldao = (TelephonyLineDao) GUIContext
				.getInstance().getDaoForClass(TelephonyLineDao.class);
		try {
			// Loads full line objects; these are what the Properties form later edits and what
			// Delete passes back to the DAO.
			List<TelephonyLine> li = tldao.getAllFullObjects();
			Iterator<TelephonyLine> it1 = li.iterator();
			while (it1.hasNext()) {
				
				TelephonyLine telephonyLine = it1.next();
				
				String nome = telephonyLine.getName();
				// The key is "Line_" plus the integer id, e.g. id 12 gives "Line_12"; lines whose
				// key is already found are skipped. A null id would make intValue throw.
				if (msBridge.ctrlGen_Config_Appliance
						.getElemento("Line_"
								+ String.valueOf(telephonyLine
										.getId().intValue())) == null) {
					// The line id is passed as the element id, with the name used for both text
					// arguments.
					ElementoGrafico el = el_aperto
							.getSuoContenitoreElementi().add_Elemento(
									telephonyLine.getId(), nome,
									nome, imA.getImage(), imA.getImage(), false,
									false, false);
					// Records the same key checked above as the element's string id.
					el.setId_unicovo_stringa("Line_"
							+ String.valueOf(telephonyLine
									.getId().intValue()));
					el.setVarObject(telephonyLine);
				}
				

			}

			// One refresh after all lines are added; an SMMException from the DAO leaves the
			// container empty and unrefreshed.
			el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
		} catch (SMMException ex) {
			Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null,ex);
		}
	}

	public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto) {
		
	}

	public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto,
			String PercorsoDiProvenienza) {
		
	}

	public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
		
	}


	public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
		
	}



	public void QuandoRiceviDropDaUnContenitoreEsterno(
			ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
		
	}

	public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
		
	}

	@Override
	public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
		// Returns true for every element.
		return true;
	}
	
}
