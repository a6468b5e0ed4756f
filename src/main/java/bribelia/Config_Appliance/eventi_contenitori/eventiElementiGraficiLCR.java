/*
 * Handles tree events for LCR routing entries in the appliance configuration GUI. Opening the
 * group element clears its container and refills it from LCRRoutingDao. It adds one element per
 * routing whose "LCR_" plus id key is not already found by msBridge.ctrlGen_Config_Appliance, and
 * attaches the routing object to that element. Properties edits the attached object in a modal
 * dialog, then relabels the element and reloads the whole group through el_Gruppo_Aperto. Delete
 * asks for confirmation, deletes through the DAO and only then removes the element from its
 * container.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.LCRRoutingForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.LCRRoutingDao;
import it.unitsoftware.lats.models.LCRRouting;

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
public class eventiElementiGraficiLCR implements EventiElementoGrafico {

	/**
	 * Loaded for each handler instance from a path relative to Main's package; its image is passed
	 * as both pictures of every added element.
	 */
	private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/lcr.png"));

	public void el_cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
		// The attached object is set by el_Gruppo_Aperto; an element holding null or another type
		// is ignored and no dialog opens.
		Object obj = el_cliccato.getVarObject();
		if (obj != null) {
			if (obj instanceof LCRRouting) {
				LCRRouting te = (LCRRouting) obj;
				LCRRoutingForm pan = new LCRRoutingForm(false);
				pan.setModelValue(te);
				JDialog fn = new JDialog();
				fn.setLayout(new BorderLayout());
				fn.add(pan);
				fn.setSize(640, 480);
				FunzioniVarie.CentraFinestra(fn);
				// Modal, so setVisible below blocks until the user closes the dialog, and the
				// relabel and reload run only after that.
				fn.setModal(true);
				fn.setVisible(true);
				fn.dispose();
				// The label is read from the form's model after closing, so a changed name shows
				// in the tree.
				el_cliccato
						.setEtichettaElemento(pan.getModelValue()
								.getName());
				// The reload goes through the parent container's group element, which rebuilds
				// every sibling from the DAO instead of patching this one entry.
				ElementoGrafico el_gruppo = el_cliccato.getPadre()
						.getSuoElementoGraficoTipoGruppo();
				el_Gruppo_Aperto(el_gruppo);
			}
		}
	}

	public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
		// The question is owned by the element's container; any answer but Yes, including closing
		// the box, leaves data and view unchanged.
		if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(),
				"Elimino l'elemento: "+el_cliccato.getEtichettaElemento()+"?", "Richiesta",
				JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			
			LCRRoutingDao tldao = (LCRRoutingDao) GUIContext
					.getInstance().getDaoForClass(LCRRoutingDao.class);
			try {
				try {
					// The cast expects the attached object to be an LCRRouting. The element leaves
					// the view only after the DAO delete returns, so a failed delete keeps it
					// shown.
					tldao.deleteElement((LCRRouting)el_cliccato.getVarObject());
					ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
					con_mom.RimuoviElementoGrafico(el_cliccato);
					con_mom.AggiornaContenitore();
				} catch (DeletionException ex) {
					// A DeletionException is logged under this class and shown in a centered error
					// dialog with no owner.
					Logger.getLogger(eventiElementiGraficiLCR.class.getName()).log(Level.SEVERE, null, ex);
					ErrorDialog er = new ErrorDialog(null, ex.getMessage());
					FunzioniVarie.CentraFinestra(er);
					er.setVisible(true);
				}
				
			} catch (SMMException ex) {
				// Any other SMMException is shown first and then logged under the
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
		// Clearing first means each open rebuilds the list from scratch instead of appending
		// duplicates.
		el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();

		LCRRoutingDao tldao = (LCRRoutingDao) GUIContext
				.getInstance().getDaoForClass(LCRRoutingDao.class);
		try {
			List<LCRRouting> li = tldao.getAllLCRRouting();
			Iterator<LCRRouting> it1 = li.iterator();
			while (it1.hasNext()) {
				
				LCRRouting lcrRouting = it1.next();
				String nome = lcrRouting.getName();
				// The key is "LCR_" plus the integer id, e.g. id 7 gives "LCR_7"; a routing whose
				// key is already found is skipped. Each id must be non-null or intValue throws.
				if (msBridge.ctrlGen_Config_Appliance
						.getElemento("LCR_"
								+ String.valueOf(lcrRouting
										.getId().intValue())) == null) {
					// The routing id becomes the element id and the name is used for both text
					// arguments.
					ElementoGrafico el = el_aperto
							.getSuoContenitoreElementi().add_Elemento(
									lcrRouting.getId(), nome,
									nome, imA.getImage(), imA.getImage(), false,
									false, false);
					// Stores the same key string used in the lookup above as the element's string
					// id.
					el.setId_unicovo_stringa("LCR_"
							+ String.valueOf(lcrRouting
									.getId().intValue()));
					el.setVarObject(lcrRouting);
				}
				

			}

			// Refreshed once after the loop; if the DAO throws, the container stays cleared and is
			// not refreshed.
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
