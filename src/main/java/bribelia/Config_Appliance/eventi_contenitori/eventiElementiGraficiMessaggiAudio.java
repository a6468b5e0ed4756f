/*
 * Manages the audio message entries in the appliance configuration tree. Opening the group element
 * clears its container and refills it from AudioMessageDao. Each message gets an element, keyed
 * "Messaggi_Audio_" plus id, unless msBridge.ctrlGen_Config_Appliance already returns something
 * for that key. Properties shows a modal AudioMessageForm whose footer gains upload and download
 * buttons; it then relabels the element and reloads the group. The buttons act on the field te,
 * which that handler sets. Delete confirms, deletes through the DAO and then drops the element
 * from its container.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.AudioMessageForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.AudioMessageDao;
import it.unitsoftware.lats.models.AudioMessage;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import libreriacpsoft.FunzioniVarie;

import bribelia.ConfigureAppliance;
import bribelia.Main;
import bribelia.config_appliance.tool.GUIContext;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Eventi da lanciare quando si clicca per esempio con il tasto sinistro o tast
 * help si clicca sulla voce proprietà o elimina del popupmenu ecc ecc
 * 
 */
public class eventiElementiGraficiMessaggiAudio implements EventiElementoGrafico {

	/**
	 * Created for each handler instance from a path relative to Main's package; the image is used
	 * as both pictures of each added element.
	 */
	private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/messaggi-audio.png"));

	/**
	 * Holds the message last opened through Properties. The button listeners read this field when
	 * clicked, not when created, so they act on whatever message was assigned most recently.
	 */
	protected AudioMessage te;
	public void el_cliccato(ElementoGrafico el_cliccato) {
		
	}

	public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
		// Only an attached AudioMessage opens the form; null or other types are ignored.
		Object obj = el_cliccato.getVarObject();
		if (obj != null) {
			if (obj instanceof AudioMessage) {
				te = (AudioMessage) obj;
				AudioMessageForm pan = new AudioMessageForm(false);
			
				pan.setModelValue(te);
				
				// The form's own footer panel is reused: its layout is replaced with FlowLayout so
				// the two buttons sit side by side.
				JPanel mompanel = pan.getFooterPanel();

				mompanel.setLayout(new FlowLayout());
				Button uploadButton = new Button("Upload Messagio Audio");
				uploadButton.addActionListener(new ActionListener() {
						@Override
					 public void actionPerformed(ActionEvent ae) {
							// No owner component is passed, and the message is read from the field
							// te at click time.
							CaricaMessaggioAudio(null, te);
					}
				});
				Button DownLoadButton = new Button("Download Messagio Audio");
				DownLoadButton.addActionListener(new ActionListener() {
						@Override
					public void actionPerformed(ActionEvent ae) {
						ScaricaMessagioAudio(te);
					}
				});	

				// Both buttons ask for 200 by 40 pixels and the footer asks for 200 by 50, so the
				// footer height fits one row of buttons.
				uploadButton.setPreferredSize(new Dimension(200,40));
				DownLoadButton.setPreferredSize(new Dimension(200,40));
				mompanel.setPreferredSize(new Dimension(200,50));
				
				mompanel.add(uploadButton);
				mompanel.add(DownLoadButton);

				mompanel.setVisible(true);
				
				JDialog fn = new JDialog();
				fn.setLayout(new BorderLayout());

				fn.add(pan);
				fn.setSize(640, 480);
				FunzioniVarie.CentraFinestra(fn);
				// Modal, so setVisible blocks until the dialog closes; the button clicks happen
				// while it is open.
				fn.setModal(true);
				
				fn.setVisible(true);
				fn.dispose();

				
				// Runs after the dialog closes and takes the label from the form's model, so a
				// renamed message shows its new name.
				el_cliccato
						.setEtichettaElemento(pan.getModelValue()
								.getName());
				// The group is rebuilt from the DAO through the parent container's group element.
				ElementoGrafico el_gruppo = el_cliccato.getPadre()
						.getSuoElementoGraficoTipoGruppo();
				el_Gruppo_Aperto(el_gruppo);
			}
		}
	}

	public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
		// Owned by the element's container; only Yes proceeds, any other answer leaves everything
		// as it was.
		if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(),
				"Elimino l'elemento: "+el_cliccato.getEtichettaElemento()+"?", "Richiesta",
				JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			
			AudioMessageDao tldao = (AudioMessageDao) GUIContext
					.getInstance().getDaoForClass(AudioMessageDao.class);
			try {
				try {
					// The cast expects the attached object to be an AudioMessage. The element is
					// removed from the view only after the DAO delete succeeds.
					tldao.deleteElement((AudioMessage)el_cliccato.getVarObject());
					ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
					con_mom.RimuoviElementoGrafico(el_cliccato);
					con_mom.AggiornaContenitore();
				} catch (DeletionException ex) {
					// A DeletionException is logged under this class and shown in a centered error
					// dialog with no owner.
					Logger.getLogger(eventiElementiGraficiMessaggiAudio.class.getName()).log(Level.SEVERE, null, ex);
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
		// Clearing first means each open rebuilds the list instead of adding duplicates.
		el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();

		AudioMessageDao tldao = (AudioMessageDao) GUIContext
				.getInstance().getDaoForClass(AudioMessageDao.class);
		try {
			List<AudioMessage> li = tldao.getAllElements();
			Iterator<AudioMessage> it1 = li.iterator();
			while (it1.hasNext()) {
				
				AudioMessage audioMessage = it1.next();
				
				String nome = audioMessage.getName();
				// The key is "Messaggi_Audio_" plus the integer id, e.g. id 3 gives
				// "Messaggi_Audio_3"; messages whose key is already found are skipped. Each id
				// must be non-null.
				if (msBridge.ctrlGen_Config_Appliance
						.getElemento("Messaggi_Audio_"
								+ String.valueOf(audioMessage
										.getId().intValue())) == null) {
					// The message id becomes the element id and the name fills both text
					// arguments.
					ElementoGrafico el = el_aperto
							.getSuoContenitoreElementi().add_Elemento(
									audioMessage.getId(), nome,
									nome, imA.getImage(), imA.getImage(), false,
									false, false);
					// Stores the key checked above as the element's string id.
					el.setId_unicovo_stringa("Messaggi_Audio_"
							+ String.valueOf(audioMessage
									.getId().intValue()));
					el.setVarObject(audioMessage);
				}
				

			}

			// Refreshed once after the loop; on an SMMException the container stays cleared and is
			// not refreshed.
			el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
		} catch (SMMException ex) {
			Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null,ex);
		}
	}

	private void ScaricaMessagioAudio(AudioMessage elemento_messaggio) {
		// Without a connected appliance, shows a message box with no owner and returns.
		if(GUIContext.getInstance().getCurrentlyConnectedAppliance()==null){
			msUtility.MessageBoxShow(null, "Nessun Appliance Connesso");
			return;
		}
		//TODO manca lo scaricamento del messaggio audio dall'appliance
	}
	private void CaricaMessaggioAudio(Component osservatorem, AudioMessage elemento_messaggio) {
		// The same connection guard as for download: with no connected appliance it shows a
		// message box and returns.
		if(GUIContext.getInstance().getCurrentlyConnectedAppliance()==null){
			msUtility.MessageBoxShow(null, "Nessun Appliance Connesso");
			return;
		}
		//TODO manca il caricamento del messaggio audio sull'appliance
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
