/*
 * Shows and edits one "allora" action row of a compound-action block as a Swing panel backed by a
 * Modello_Righe_Allora. The combo box chooses the action type by index, and
 * AggiornaTipoSettaggioAllora pushes that type back into the small element widget, the value field
 * and the model's numeric value. Key-released handlers write the typed value and the pause in
 * milliseconds straight into the model, so the model has to be set through setMod_Righe_Allora
 * before the user types. The "X" label asks for confirmation, removes the row's graphic element
 * from its container and its model from the owning condition, then clears the model reference.
 * Container, graphic element and "allora" panel references must be set before the delete or "show
 * position" actions are used.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto_Allora;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_Allora;
import bribelia.Elementi.SmartGUI.PannelloGUI_Allora;
import bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni;
import bribelia.FunzioniVarie;

/**
 * Rappresenta le righe di azioni di un blocco di un'azione composta
 * 
 * 
 */
public class Record_Allora extends javax.swing.JPanel {

	/** Modello della riga "allora" rappresentata da questo pannello */

	protected Modello_Righe_Allora mod_Righe_Allora = null;
	/** Determina se questo sarà disegnato come selezionato di colore diverso */
	protected boolean Selezionato;
	/** Determina che si è in Edit */
	protected boolean Edit_In_Corso;

	/**
	 * Container the delete action removes suoElementoGrafico from and then refreshes; it must be
	 * set before the "X" label is clicked.
	 */
	protected ContenitoreElementiGrafici suoContenitoreGrafico;

	/**
	 * Only stored and returned by its accessors in this class.
	 */
	protected PannelloGUI_Condizioni suoPannelloGui_Condizioni;

	/**
	 * The graphic item handed to RimuoviElementoGrafico when this row is deleted.
	 */
	protected ElementoGrafico suoElementoGrafico;

	/**
	 * Element type code; setTipoelemento derives both images of the small element widget from it.
	 */
	protected int tipoelemento;

	/**
	 * Readable path of the element, shown as the tooltip of the label.
	 */
	protected String PercorsoElementoInChiaro;

	/**
	 * Label text, shown wrapped in an HTML paragraph.
	 */
	protected String EtichettaElemento;

	/**
	 * Parent panel, used on delete to reach the owning condition's model and by the popup menu to
	 * reach the parent window.
	 */
	protected PannelloGUI_Allora suoPannelloGui_Allora;

	/**
	 * Gives callers access to the pause field; whatever is typed in it is parsed into the model's
	 * wait time by jTextFermaPerKeyReleased.
	 */
	public JTextField getjTextFermaPer() {
		return jTextFermaPer;
	}

	/**
	 * Item positions 0 to 6 are the action type codes handled in AggiornaTipoSettaggioAllora.
	 */
	private javax.swing.JComboBox jComboBox1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabelEtichettaElemento;
	private javax.swing.JLabel jLabel_Cancella;
	private javax.swing.JMenuItem jMenuItem1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanelAltro;
	private javax.swing.JPanel jPanelElementoLeto;
	private javax.swing.JPanel jPanelGlobale;
	private javax.swing.JPanel jPanelSposta;
	private javax.swing.JPopupMenu jPopupMenu1;
	/**
	 * Pause after the action, in milliseconds.
	 */
	private javax.swing.JTextField jTextFermaPer;
	/**
	 * Value entered for the number and string action types.
	 */
	private javax.swing.JTextField jTextValoriCondizione;
	/**
	 * Small element widget; it gets a back-reference to this row in the constructor.
	 */
	private bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto_Allora piccolo_ele_Grafico_Leto1;

	public PannelloGUI_Allora getSuoPannelloGui_Allora() {
		return suoPannelloGui_Allora;
	}

	public void setSuoPannelloGui_Allora(PannelloGUI_Allora suoPannelloGui_Allora) {
		this.suoPannelloGui_Allora = suoPannelloGui_Allora;
	}

	/**
	 * Brings the widgets in line with the model's action type; without a model it changes nothing
	 * but may still request focus.
	 */
	public void AggiornaTipoSettaggioAllora() {

		if (mod_Righe_Allora != null) {
			// Cleared first so types that show no value leave the field empty instead of showing
			// the previous value.
			jTextValoriCondizione.setText("");
			jComboBox1.setSelectedIndex(mod_Righe_Allora.getTipo_Di_Allora());
			// i tipi seguono l'ordine delle voci di jComboBox1
			switch (mod_Righe_Allora.getTipo_Di_Allora()) {
			// Types 0 (deactivate) and 6 (toggle) take no value: the field is disabled and the
			// model's number is reset to -1.
			case 0:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(false);
				mod_Righe_Allora.setValore_Double_Da_Impostare(-1);
				break;
			// Type 1 (activate) is the only one that turns the small element widget on; it also
			// resets the number to -1.
			case 1:
				piccolo_ele_Grafico_Leto1.setAttivo(true);
				jTextValoriCondizione.setEnabled(false);
				mod_Righe_Allora.setValore_Double_Da_Impostare(-1);
				break;
			// Types 2, 4 and 5 show the model's number; for example a stored 5.0 appears as "5.0"
			// in the enabled field.
			case 2:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(true);
				jTextValoriCondizione.setText(String.valueOf(mod_Righe_Allora
						.getValore_Double_Da_Impostare()));
				break;
			// Type 3 shows the model's string value instead of the number.
			case 3:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(true);
				jTextValoriCondizione.setText(mod_Righe_Allora
						.getValore_Stringa_Da_Impostare());
				break;
			case 4:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(true);
				jTextValoriCondizione.setText(String.valueOf(mod_Righe_Allora
						.getValore_Double_Da_Impostare()));
				break;
			case 5:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(true);
				jTextValoriCondizione.setText(String.valueOf(mod_Righe_Allora
						.getValore_Double_Da_Impostare()));
				break;
			case 6:
				piccolo_ele_Grafico_Leto1.setAttivo(false);
				jTextValoriCondizione.setEnabled(false);
				mod_Righe_Allora.setValore_Double_Da_Impostare(-1);
				break;

			// Any other code leaves the widgets as they were, apart from the cleared field.
			default:

			}

		}
		// Focus is requested whenever the field is visible, even when the chosen type has just
		// disabled it.
		if (this.jTextValoriCondizione.isVisible()) {
			this.jTextValoriCondizione.requestFocus();

		}

	}

	public String getEtichettaElemento() {
		return EtichettaElemento;
	}

	/**
	 * The HTML wrapper makes the JLabel render the text as markup, aligned left.
	 */
	public void setEtichettaElemento(String EtichettaElemento) {
		this.EtichettaElemento = EtichettaElemento;
		jLabelEtichettaElemento.setText("<html><p align='left'>"
				+ EtichettaElemento + "</p></html>");
	}

	public String getPercorsoElementoInChiaro() {
		return PercorsoElementoInChiaro;
	}

	/**
	 * Only the tooltip changes; the visible label text comes from setEtichettaElemento.
	 */
	public void setPercorsoElementoInChiaro(String PercorsoElementoInChiaro) {
		this.PercorsoElementoInChiaro = PercorsoElementoInChiaro;

		this.jLabelEtichettaElemento.setToolTipText("<html><p align='left'>"
				+ PercorsoElementoInChiaro + "</p></html>");

	}

	/**
	 * @return the tipoelemento
	 */
	public int getTipoelemento() {
		return tipoelemento;
	}

	/**
	 * @param tipoelemento
	 *            the tipoelemento to set
	 */
	public void setTipoelemento(int tipoelemento) {
		// Image A is built with the flag false and image B with it true; repaint shows the new
		// images at once.
		this.tipoelemento = tipoelemento;

		piccolo_ele_Grafico_Leto1.setImmagineA(FunzioniVarie
				.RestImmagineRidottaDalTipo(tipoelemento, false));
		piccolo_ele_Grafico_Leto1.setImmagineB(FunzioniVarie
				.RestImmagineRidottaDalTipo(tipoelemento, true));
		piccolo_ele_Grafico_Leto1.repaint();

	}

	/**
	 * Writes the type into the model before refreshing, so the model must already be set; for
	 * example 2 enables the field and shows the stored number.
	 */
	public void setTipoSettaggioAllora(int tipodialloradasettare) {

		mod_Righe_Allora.setTipo_Di_Allora(tipodialloradasettare);
		AggiornaTipoSettaggioAllora();

	}

	/**
	 * 
	 * 
	 * @return the tipoSettaggioAllora
	 */
	public int getTipoSettaggioAllora() {

		// Read from the model each time; the panel keeps no copy of the type.
		return mod_Righe_Allora.getTipo_Di_Allora();

	}

	public ElementoGrafico getSuoElementoGrafico() {
		return suoElementoGrafico;
	}

	public void setSuoElementoGrafico(ElementoGrafico suoElementoGrafico) {
		this.suoElementoGrafico = suoElementoGrafico;
	}

	/**
	 * @return the suoPannelloGui_Condizioni
	 */
	public PannelloGUI_Condizioni getSuoPannelloGui_Condizioni() {
		return suoPannelloGui_Condizioni;
	}

	/**
	 * @param suoPannelloGui_Condizioni
	 *            the suoPannelloGui_Condizioni to set
	 */
	public void setSuoPannelloGui_Condizioni(
			PannelloGUI_Condizioni suoPannelloGui_Condizioni) {
		this.suoPannelloGui_Condizioni = suoPannelloGui_Condizioni;
	}

	/**
	 * @return the suoContenitoreGrafico
	 */
	public ContenitoreElementiGrafici getSuoContenitoreGrafico() {
		return suoContenitoreGrafico;
	}

	/**
	 * @param suoContenitoreGrafico
	 *            the suoContenitoreGrafico to set
	 */
	public void setSuoContenitoreGrafico(
			ContenitoreElementiGrafici suoContenitoreGrafico) {
		this.suoContenitoreGrafico = suoContenitoreGrafico;
	}

	public boolean isEdit_In_Corso() {
		return Edit_In_Corso;
	}

	public boolean isSelezionato() {

		return Selezionato;
	}

	/**
	 * Selected rows turn red, others get the same blue as the left strip; until this is first
	 * called the area keeps the grey set in initComponents.
	 */
	public void setSelezionato(boolean Selezionato) {

		this.Selezionato = Selezionato;

		if (Selezionato) {

			jPanelElementoLeto.setBackground(new Color(255, 100, 100));
		} else {

			jPanelElementoLeto.setBackground(new Color(153, 153, 255));
		}

	}

	/**
	 * Creates new form Record_Allora
	 */
	public Record_Allora() {
		// initComponents must run first, because it creates the widget that then receives this row
		// as its back-reference.
		initComponents();
		piccolo_ele_Grafico_Leto1.setRec_allora(this);

	}

	public Modello_Righe_Allora getMod_Righe_Allora() {
		return mod_Righe_Allora;
	}

	/**
	 * Does not refresh the widgets; call AggiornaTipoSettaggioAllora afterwards to show the
	 * model's state.
	 */
	public void setMod_Righe_Allora(Modello_Righe_Allora mod_Righe_allora) {
		this.mod_Righe_Allora = mod_Righe_allora;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">
   private void initComponents() {

      jPopupMenu1 = new javax.swing.JPopupMenu();
      jMenuItem1 = new javax.swing.JMenuItem();
      jPanel3 = new javax.swing.JPanel();
      jLabel1 = new javax.swing.JLabel();
      jTextFermaPer = new javax.swing.JTextField();
      jLabel2 = new javax.swing.JLabel();
      jPanelElementoLeto = new javax.swing.JPanel();
      jPanel1 = new javax.swing.JPanel();
      jPanelAltro = new javax.swing.JPanel();
      jComboBox1 = new javax.swing.JComboBox<>();
      jPanel2 = new javax.swing.JPanel();
      jTextValoriCondizione = new javax.swing.JTextField();
      jPanelSposta = new javax.swing.JPanel();
      jLabel3 = new javax.swing.JLabel();
      jPanel4 = new javax.swing.JPanel();
      jLabel_Cancella = new javax.swing.JLabel();
      jPanelGlobale = new javax.swing.JPanel();
      jLabelEtichettaElemento = new javax.swing.JLabel();
      piccolo_ele_Grafico_Leto1 = new Piccolo_ele_Grafico_Leto_Allora();

      // One popup menu is shared by the label and the small element widget.
      jMenuItem1.setText("Mostra Posizione Elemento");
      jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jMenuItem1ActionPerformed(evt);
         }
      });
      jPopupMenu1.add(jMenuItem1);

      setBackground(new java.awt.Color(255, 255, 255));
      setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
      // Layout: left strip with "Allora" and delete label, centre type selector and value, right
      // label and element widget, bottom pause row.
      setPreferredSize(new java.awt.Dimension(174, 160));
      setLayout(new java.awt.BorderLayout());

      jPanel3.setBackground(new java.awt.Color(204, 204, 204));
      jPanel3.setPreferredSize(new java.awt.Dimension(100, 20));
      jPanel3.setLayout(new java.awt.BorderLayout());

      jLabel1.setBackground(new java.awt.Color(204, 204, 204));
      jLabel1.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
      jLabel1.setText(".. e dopo ferma per: ");
      jLabel1.setPreferredSize(new java.awt.Dimension(95, 15));
      jPanel3.add(jLabel1, java.awt.BorderLayout.WEST);

      jTextFermaPer.setBackground(new java.awt.Color(224, 223, 223));
      jTextFermaPer.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
      jTextFermaPer.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      jTextFermaPer.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
      jTextFermaPer.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyReleased(java.awt.event.KeyEvent evt) {
            jTextFermaPerKeyReleased(evt);
         }
      });
      jPanel3.add(jTextFermaPer, java.awt.BorderLayout.CENTER);

      jLabel2.setBackground(new java.awt.Color(224, 223, 223));
      jLabel2.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
      jLabel2.setText("  millisecondi");
      jLabel2.setOpaque(true);
      jLabel2.setPreferredSize(new java.awt.Dimension(200, 15));
      jPanel3.add(jLabel2, java.awt.BorderLayout.EAST);

      add(jPanel3, java.awt.BorderLayout.SOUTH);

      jPanelElementoLeto.setBackground(new java.awt.Color(204, 204, 204));
      jPanelElementoLeto.setPreferredSize(new java.awt.Dimension(140, 0));
      jPanelElementoLeto.setLayout(new java.awt.BorderLayout());

      jPanel1.setLayout(new java.awt.BorderLayout());

      jPanelAltro.setBackground(new java.awt.Color(255, 255, 255));
      jPanelAltro.setPreferredSize(new java.awt.Dimension(100, 25));
      jPanelAltro.setLayout(new java.awt.BorderLayout());

      jComboBox1.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
      // The order of these items is the type code stored in the model, so reordering them changes
      // what each stored code means.
      jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Disattiva", "Attiva", "Imposta numero", "Imposta Stringa", "Incrementa n. di", "Decrementa n. di", "Permuta Stato"}));
      jComboBox1.setMinimumSize(new java.awt.Dimension(146, 30));
      jComboBox1.setPreferredSize(new java.awt.Dimension(146, 30));
      jComboBox1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jComboBox1ActionPerformed(evt);
         }
      });
      jPanelAltro.add(jComboBox1, java.awt.BorderLayout.CENTER);

      jPanel2.setBackground(new java.awt.Color(255, 255, 255));
      jPanel2.setPreferredSize(new java.awt.Dimension(100, 30));
      jPanel2.setLayout(new java.awt.BorderLayout());

      jTextValoriCondizione.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
      jTextValoriCondizione.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      // On focus loss, types 0 and 1 reset the number that typing may have set.
      jTextValoriCondizione.addFocusListener(new java.awt.event.FocusAdapter() {
         public void focusLost(java.awt.event.FocusEvent evt) {
            jTextValoriCondizioneFocusLost(evt);
         }
      });
      jTextValoriCondizione.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyReleased(java.awt.event.KeyEvent evt) {
            jTextValoriCondizioneKeyReleased(evt);
         }
      });
      jPanel2.add(jTextValoriCondizione, java.awt.BorderLayout.CENTER);

      jPanelAltro.add(jPanel2, java.awt.BorderLayout.SOUTH);

      jPanel1.add(jPanelAltro, java.awt.BorderLayout.CENTER);

      jPanelElementoLeto.add(jPanel1, java.awt.BorderLayout.CENTER);

      add(jPanelElementoLeto, java.awt.BorderLayout.CENTER);

      jPanelSposta.setBackground(new java.awt.Color(153, 153, 255));
      jPanelSposta.setPreferredSize(new java.awt.Dimension(60, 0));
      jPanelSposta.setLayout(new java.awt.BorderLayout());

      jLabel3.setBackground(new java.awt.Color(255, 255, 255));
      jLabel3.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
      jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel3.setText("Allora");
      jLabel3.setOpaque(true);
      jLabel3.setPreferredSize(new java.awt.Dimension(50, 13));
      jPanelSposta.add(jLabel3, java.awt.BorderLayout.EAST);

      jPanel4.setOpaque(false);
      jPanel4.setLayout(new java.awt.BorderLayout());

      jLabel_Cancella.setBackground(new java.awt.Color(0, 153, 153));
      jLabel_Cancella.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
      jLabel_Cancella.setForeground(new java.awt.Color(255, 255, 255));
      jLabel_Cancella.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Cancella.setText("X");
      jLabel_Cancella.setOpaque(true);
      jLabel_Cancella.addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(java.awt.event.MouseEvent evt) {
            jLabel_CancellaMouseClicked(evt);
         }
         public void mouseExited(java.awt.event.MouseEvent evt) {
            jLabel_CancellaMouseExited(evt);
         }
         public void mouseEntered(java.awt.event.MouseEvent evt) {
            jLabel_CancellaMouseEntered(evt);
         }
      });
      jPanel4.add(jLabel_Cancella, java.awt.BorderLayout.NORTH);

      jPanelSposta.add(jPanel4, java.awt.BorderLayout.CENTER);

      add(jPanelSposta, java.awt.BorderLayout.WEST);

      jPanelGlobale.setPreferredSize(new java.awt.Dimension(200, 14));
      jPanelGlobale.setLayout(new java.awt.BorderLayout());

      jLabelEtichettaElemento.setBackground(new java.awt.Color(255, 255, 204));
      jLabelEtichettaElemento.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
      jLabelEtichettaElemento.setText("jLabel1");
      // Right-clicking the label opens the "show element position" menu.
      jLabelEtichettaElemento.setComponentPopupMenu(jPopupMenu1);
      jLabelEtichettaElemento.setOpaque(true);
      jPanelGlobale.add(jLabelEtichettaElemento, java.awt.BorderLayout.CENTER);

      piccolo_ele_Grafico_Leto1.setComponentPopupMenu(jPopupMenu1);
      piccolo_ele_Grafico_Leto1.setPreferredSize(new java.awt.Dimension(70, 100));
      jPanelGlobale.add(piccolo_ele_Grafico_Leto1, java.awt.BorderLayout.WEST);

      add(jPanelGlobale, java.awt.BorderLayout.EAST);
   }// </editor-fold>//GEN-END:initComponents

    /**
     * setTipoSettaggioAllora already refreshes, so each selection refreshes twice; both calls read
     * the same type from the model.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
		setTipoSettaggioAllora(jComboBox1.getSelectedIndex());
		AggiornaTipoSettaggioAllora();
    }//GEN-LAST:event_jComboBox1ActionPerformed

    /**
     * No model means the row has been deleted, and nothing is written.
     */
    private void jTextValoriCondizioneFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextValoriCondizioneFocusLost
		if (mod_Righe_Allora == null) {
			return;
		}
		int tipoAllora = mod_Righe_Allora.getTipo_Di_Allora();

		// For types 0 and 1 the number goes back to -1, undoing what
		// jTextValoriCondizioneKeyReleased parsed; other types keep the typed value.
		switch (tipoAllora) {
		case 0:
			mod_Righe_Allora.setValore_Double_Da_Impostare(-1);
			break;
		case 1:
			mod_Righe_Allora.setValore_Double_Da_Impostare(-1);
			break;

		default:

		}
    }//GEN-LAST:event_jTextValoriCondizioneFocusLost

    /**
     * Restores the colour the label gets in initComponents.
     */
    private void jLabel_CancellaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_CancellaMouseExited
	jLabel_Cancella.setBackground(new Color(0, 153, 153));
    }//GEN-LAST:event_jLabel_CancellaMouseExited

    /**
     * Lighter colour while the pointer is over the delete label.
     */
    private void jLabel_CancellaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_CancellaMouseEntered
	jLabel_Cancella.setBackground(new Color(102, 204, 255));
    }//GEN-LAST:event_jLabel_CancellaMouseEntered

    /**
     * Only a "yes" answer deletes; "no" or closing the dialog leaves the row untouched.
     */
    private void jLabel_CancellaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_CancellaMouseClicked
	int scelta = JOptionPane.showConfirmDialog(this, "Cancello questa riga?",
		"Richiesta", JOptionPane.YES_NO_OPTION,
		JOptionPane.WARNING_MESSAGE);
	if (scelta == JOptionPane.YES_OPTION) {

	    // The graphic element is removed and the container refreshed before the model is taken out
	    // of the owning condition.
	    suoContenitoreGrafico.RimuoviElementoGrafico(suoElementoGrafico);
	    // RINFRESCO IL SUO CONTENITORE
	    suoContenitoreGrafico.AggiornaContenitore();

		suoPannelloGui_Allora.getMod_condizione_appartenenza()
			.Rimuovi_Righe_Allora(mod_Righe_Allora);

	    // From here on the model is null: AggiornaTipoSettaggioAllora and the focus-lost handler,
	    // which runs as the removed row's field loses its focus, check for that.
	    this.mod_Righe_Allora = null;

	}
    }//GEN-LAST:event_jLabel_CancellaMouseClicked

    private void jTextFermaPerFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFermaPerFocusLost

    }//GEN-LAST:event_jTextFermaPerFocusLost

	private void jTextValoriCondizioneKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jTextValoriCondizioneKeyReleased

		// Every key release stores the text as the string value, whatever the action type.
		mod_Righe_Allora.setValore_Stringa_Da_Impostare(jTextValoriCondizione
				.getText());
		// The same text is also parsed as a number: "3.5" gives 3.5, while "abc", "" or a lone "-"
		// fail and store 0.
		try {
			mod_Righe_Allora.setValore_Double_Da_Impostare(Double
					.valueOf(jTextValoriCondizione.getText()));
		} catch (Exception ex) {
			mod_Righe_Allora.setValore_Double_Da_Impostare(0);
		}

	}// GEN-LAST:event_jTextValoriCondizioneKeyReleased

    private void jTextFermaPerKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFermaPerKeyReleased
		try {
			// Runs on every key release: "250" stores 250 ms, while "2.5" or an empty field fail
			// to parse and store 0.
			mod_Righe_Allora.setDopoAspetta(Integer.valueOf(jTextFermaPer.getText()));
		} catch (Exception ex) {
			mod_Righe_Allora.setDopoAspetta(0);
		}

    }//GEN-LAST:event_jTextFermaPerKeyReleased

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
		// Asks the parent window's chrono window to show the element whose id is stored in this
		// row's model.
		suoPannelloGui_Allora.getFinestraMadre().getFinestraLetoCrono().MostraElemento(mod_Righe_Allora.getId_Elemento_Da_Impostare());
    }//GEN-LAST:event_jMenuItem1ActionPerformed
}
