/*
 * A Swing panel that shows and edits the list of "then" actions belonging to one condition model,
 * shown as rows inside a tabbed container. The constructor builds the widgets and a graphics
 * controller tied to the tab component. The parent form and the condition model must then be set,
 * and Disegna builds one row per action. Each row's element is looked up in the global element
 * store, and an element that is no longer there is marked as deleted. Aggiungi_Settaggio_Allora
 * appends further actions to both the model and the rows. Clicking the title toggles selection in
 * coordination with the parent form, and the repeat-count field writes its value back into the
 * model as the user types.
 */
package bribelia.Elementi.SmartGUI;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.sstab.cpSSTAB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_Allora;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.evtElementoGraficoAllora;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_Allora;

import myshelterbridge.msBridge;

import org.jdesktop.layout.GroupLayout;

public class PannelloGUI_Allora extends javax.swing.JPanel {
    /**
     * Selection flag that drives the panel colours. It should be changed through setSelezionato so
     * that the parent form is kept in step.
     */
    protected boolean Selezionato;
    /**
     * Parent form. It must be set before any selection change, because setSelezionato calls it on
     * both selecting and deselecting.
     */
    protected FormSmartGUI finestraMadre;
    /**
     * Condition model whose actions are shown here. Disegna, Aggiungi_Settaggio_Allora and the
     * repeat-count key handler all read or write it, so it must be set first.
     */
    protected Modello_Condizioni mod_condizione_appartenenza;
    /**
     * Built in the constructor from the shared global controller, with cpSSTAB1 as its default tab
     * component.
     */
    private ControllerGeneraleElementiGrafici ctrlGenAllora;
    /**
     * Row container created by Disegna. Aggiungi_Settaggio_Allora adds to it, so Disegna must have
     * run first.
     */
    protected ContenitoreElementiGrafici con_ele_PannelloGUI;
    /**
     * Local copy of the model's repeat count. Per the legend label, 0 means never and -1 means
     * always.
     */
    protected int numeroRipetizioni=0;
    
    public int getNumeroRipetizioni() {
        return numeroRipetizioni;
    }

    /**
     * Updates only the field and its text box, not the model; the model is written by the
     * key-release handler or by the caller.
     */
    public void setNumeroRipetizioni(int numeroRipetizioni) {
        this.numeroRipetizioni = numeroRipetizioni;
        jTextRipeti.setText(String.valueOf(numeroRipetizioni));
    }
    
    public ContenitoreElementiGrafici getCon_ele_PannelloGUI() {
        return con_ele_PannelloGUI;
    }

    public void setCon_ele_PannelloGUI(ContenitoreElementiGrafici con_ele_PannelloGUI) {
        this.con_ele_PannelloGUI = con_ele_PannelloGUI;
    }
    
    public Modello_Condizioni getMod_condizione_appartenenza() {
        return mod_condizione_appartenenza;
    }

    /**
     * Besides storing the model, this loads its repeat count into the text box, so the model must
     * not be null.
     */
    public void setMod_condizione_appartenenza(Modello_Condizioni mod_condizione_appartenenza) {
        this.mod_condizione_appartenenza = mod_condizione_appartenenza;
        this.setNumeroRipetizioni(mod_condizione_appartenenza.getNumeroRipetizioneAzioni());
    }  
    public FormSmartGUI getFinestraMadre() {
        return finestraMadre;
    }

    public void setFinestraMadre(FormSmartGUI finestraMadre) {
        this.finestraMadre = finestraMadre;
    }

    public boolean isSelezionato() {
        return Selezionato;
    }

    /**
     * Colours are refreshed first. When selecting, the parent's current SE panel is then
     * deselected, so the two panels are not selected at once. Finally the parent updates its
     * editor type, which happens on deselection too.
     */
    public void setSelezionato(boolean Selezionato) 
    {
        this.Selezionato = Selezionato;
        AggiornaColore();
        if (Selezionato){getFinestraMadre().getPannelloGUI_SE_ATTUALE().setSelezionato(false);}
        getFinestraMadre().AggiornaTipoEditor();
       
    }
    
    /**
     * initComponents must run first: it creates cpSSTAB1, which would still be null when passed to
     * setSSTAB_def.
     */
    public PannelloGUI_Allora() {
        initComponents();
        ctrlGenAllora=new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici);
        ctrlGenAllora.setSSTAB_def(cpSSTAB1);
    }
    
   /**
    * Unselected uses a lilac (153,153,255) background with white title text. Selected uses an
    * orange (251,154,116) background with black text. The colour covers the title and the west,
    * east and south strips, while the jPanel1 border stays lilac.
    */
   private void AggiornaColore()
    {
       if (!Selezionato){
           jLabelTitolo.setBackground(new Color(153,153,255));
           jPanel3.setBackground(new Color(153,153,255));
           jPanel4.setBackground(new Color(153,153,255));
           jPanel5.setBackground(new Color(153,153,255));
           jLabelTitolo.setForeground(Color.white);
       }else
       {
           jLabelTitolo.setBackground(new Color(251,154,116));
           jPanel3.setBackground(new Color(251,154,116));
           jPanel4.setBackground(new Color(251,154,116));
           jPanel5.setBackground(new Color(251,154,116));
           jLabelTitolo.setForeground(Color.black);
       }
    }
    
    /**
     * Each call creates a fresh container, stores it in con_ele_PannelloGUI and adds it to
     * cpSSTAB1 as a "Home" tab. It requires mod_condizione_appartenenza to be set.
     */
    public void Disegna()
    {
       // Inizializzo il contoller degli eventi
         evtElementoGraficoAllora eventielemento=new evtElementoGraficoAllora(this);            
         // Inizializzo il contenitore di elementi grafici                
         ContenitoreElementiGrafici con_el =new ContenitoreElementiGrafici(ctrlGenAllora,0,"primo");   
         // Imposto ila tipologia del contenitore degli elementi
         con_el.setTipologia("pannello_gui_allora");
         // Imposto il suo contenitore
         setCon_ele_PannelloGUI(con_el);
        // Aggiungo gli eventi al contenitore
         con_el.add_eventi_elementi(eventielemento);                
         con_el.setPanelPerElementoDiControllo(new JPanel()); 
         // Setto la grandezza degli elementi
         con_el.setDim_X_Def_Elemento(370);
         // Every row gets an element size of 370x80, a label position of (12,67) and a label size
         // of 90x20.
         con_el.setDim_Y_Def_Elemento(80);
         con_el.Set_Pos_Def_Etichetta(12, 67);
         con_el.Set_Dim_Def_Etichetta(90,20);                 
         
        // In the loop below, action i becomes row i, named "0", "1" and so on. Its element id is
        // resolved in msBridge.ContenitoreGlobaleElementiV25, one lookup per property. If the
        // lookup returns null, the row still gets its model, its panel and its wait time, but with
        // type -1 and a placeholder path and label. This keeps the action visible and editable.
        con_el.AggiungiElementoDiControllo();           
        // Creo un record per ogni azione allora
         for (int i=0;i<mod_condizione_appartenenza.getNumAllora();i++)
         {                                     
            // Modello record allora
            Record_Allora rec=new Record_Allora();               
            // Lo imposto non selezionato
            rec.setSelezionato(false);                
            // Imposto il suo contenitore
            rec.setSuoContenitoreGrafico(con_el);                
            // Lo aggiungo al contenitore
            con_el.setEventualePaneElementoGrafico(rec);
            // leggo il modello dell'azione allora
            Modello_Righe_Allora mod_allora=mod_condizione_appartenenza.getAllora(i);
            // Controllo se l'elemento esiste ancora
               if (msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"")!=null)
               {                       
                   // Imposto il tipo dell'elemento
                   rec.setTipoelemento(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getTipoElemento());                  
                   // Imposto il percorso                
                   rec.setPercorsoElementoInChiaro(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getPercorsoInChiaroElemento());                  
                   // Imposto l'etichetta
                   rec.setEtichettaElemento(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getEtichettaElemento());
                   // Setto il modello nel record
                   rec.setMod_Righe_Allora(mod_allora);                   
                   // Setto il suo pannello
                   rec.setSuoPannelloGui_Allora(this);                  
                   
                   // Imposto il tempo di attesa
                   rec.getjTextFermaPer().setText(String.valueOf(mod_allora.getDopoAspetta()));
                   
                   // Aggiorno il tipo
                   rec.AggiornaTipoSettaggioAllora();
               }else
               {
                   // altrimenti indico che l'elemento è stato eliminato
                   rec.setTipoelemento(-1);
                   // Imposto il percorso 
                   rec.setPercorsoElementoInChiaro("Elemento Eliminato!!!!");
                   // Impost l'etichetta
                   rec.setEtichettaElemento("*** ELIMINATO ***");
                   // Setto il modello nel record
                   rec.setMod_Righe_Allora(mod_allora);
                   // Imposto il padre
                   rec.setSuoPannelloGui_Allora(this);
                   // Imposto il tempo di attesa
                   rec.getjTextFermaPer().setText(String.valueOf(mod_allora.getDopoAspetta()));
                   // Aggiorno il tipo
                   rec.AggiornaTipoSettaggioAllora();                  
               }     
             // Aggiungo l'elemeno
            ElementoGrafico el_Inserito= con_el.add_Elemento(i, String.valueOf(i), "",null,  null, false, true, false);                       
            // These five context-menu entries are hidden on each row, so the rows offer none of
            // delete, export, new window, properties or SmartGUI.
            el_Inserito.getjMenuItemElimina().setVisible(false);
            el_Inserito.getjMenuItemEsporta().setVisible(false);
            el_Inserito.getjMenuItemNuovaFinestra().setVisible(false);
            el_Inserito.getjMenuItemProprieta().setVisible(false);
            el_Inserito.getjMenuItemSmartGUI().setVisible(false);
            // Setto il suo elemento grafico
            rec.setSuoElementoGrafico(el_Inserito);            
         }
         // The container is refreshed once, after all rows are added, and only then placed in the
         // tab.
         con_el.AggiornaContenitore();
         // Aggiungo la scheda
        cpSSTAB1.Aggiungi_Scheda("Home", con_el);
      }
    
    /**
     * Needs Disegna to have run, since it uses con_ele_PannelloGUI. The new action is added to the
     * condition model before the element lookup. So it is stored even when the element id is not
     * found. In that case the record gets no model, no panel and no type. The new graphical
     * element's index and name are those of the new action, the last of getNumAllora.
     */
    public void Aggiungi_Settaggio_Allora(long id_univoco_Elemento,int tipo_imposta_allora)
    {
           // Modello record allora
            Record_Allora rec=new Record_Allora();
                                               
            // Lo imposto non selezionato
            rec.setSelezionato(false);
            
            // Imposto il suo contenitore
            rec.setSuoContenitoreGrafico(con_ele_PannelloGUI);
            
             // Lo aggiungo al contenitore
            con_ele_PannelloGUI.setEventualePaneElementoGrafico(rec);
            
            // Creo il nuovo modello dell'azione allora
            Modello_Righe_Allora mod_allora=new Modello_Righe_Allora();
            // Setto l'id dell'elemento da impostare
             mod_allora.setId_Elemento_Da_Impostare(id_univoco_Elemento);               
            // Setto il tipo di allora
             mod_allora.setTipo_Di_Allora(tipo_imposta_allora);                            
               
            // Aggiungo l'allora alla condizione
             mod_condizione_appartenenza.add_Allora(mod_allora);
             
            // Controllo se l'elemento esiste
            if (msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"")!=null)
            {
                   
                   // Imposto il tipo dell'elemento
                   rec.setTipoelemento(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getTipoElemento());
                   
                   // Imposto il percorso
                   rec.setPercorsoElementoInChiaro(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getPercorsoInChiaroElemento());
                   
                   // Imposto l'etichetta
                   rec.setEtichettaElemento(msBridge.ContenitoreGlobaleElementiV25.getElemento(mod_allora.getId_Elemento_Da_Impostare(),"").getEtichettaElemento());
                   
                   // Setto il modello nel record
                   rec.setMod_Righe_Allora(mod_allora);
                   
                   // Setto il suo pannello
                   rec.setSuoPannelloGui_Allora(this);
                   
                   // Aggiorno il tipo
                   rec.AggiornaTipoSettaggioAllora();           
                   
             }
             
             
             // Aggiunge un punto all'interno del PannelloSE
            ElementoGrafico el_Inserito= con_ele_PannelloGUI.add_Elemento(mod_condizione_appartenenza.getNumAllora() - 1, String.valueOf(mod_condizione_appartenenza.getNumAllora() - 1), "",null,  null, false, true, false);
           // Configuro le funzioni dell'elemento grafico
            el_Inserito.getjMenuItemElimina().setVisible(false);
            // The same five menu entries are hidden as in Disegna. Unlike Disegna, the new
            // record's wait-time box is not filled. For example, with 3 actions already present,
            // the new row gets index and name "3".
            el_Inserito.getjMenuItemEsporta().setVisible(false);
            el_Inserito.getjMenuItemNuovaFinestra().setVisible(false);
            el_Inserito.getjMenuItemProprieta().setVisible(false);
            el_Inserito.getjMenuItemSmartGUI().setVisible(false);
            // Setto il suo elemento grafico
            rec.setSuoElementoGrafico(el_Inserito);
            
            // Aggiorno il pannello
            con_ele_PannelloGUI.AggiornaContenitore();            
    }
    
    /**
     * Layout: the tab component sits in the centre. A title and subtitle go north, 2-pixel lilac
     * strips go east and west, and the repeat-count strip goes south.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        cpSSTAB1 = new cpSSTAB();
        jPanel1 = new JPanel();
        jLabelTitolo = new JLabel();
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        jLabeltesto1 = new JLabel();
        jTextRipeti = new JTextField();
        jLabel5 = new JLabel();

        setLayout(new BorderLayout());

        // Set before the tab component is added to the panel.
        cpSSTAB1.setNascondiPercorso(true);
        add(cpSSTAB1, BorderLayout.CENTER);

        // A 2-pixel lilac border. The 45-pixel height holds the 20-pixel title and the 20-pixel
        // subtitle.
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 255), 2));
        jPanel1.setPreferredSize(new Dimension(431, 45));
        jPanel1.setLayout(new BorderLayout());

        jLabelTitolo.setBackground(new Color(153, 153, 255));
        jLabelTitolo.setFont(new Font("Arial", 1, 12));
        jLabelTitolo.setForeground(new Color(255, 255, 255));
        jLabelTitolo.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitolo.setText("Elenco Azioni - ( ALLORA )");
        jLabelTitolo.setOpaque(true);
        jLabelTitolo.setPreferredSize(new Dimension(129, 20));
        // A click toggles selection, while enter and exit give the hover effect.
        jLabelTitolo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabelTitoloMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jLabelTitoloMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jLabelTitoloMouseEntered(evt);
            }
        });
        jPanel1.add(jLabelTitolo, BorderLayout.NORTH);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setForeground(new Color(255, 255, 255));
        jPanel2.setPreferredSize(new Dimension(431, 20));

        jLabel3.setFont(new Font("Arial", 0, 11));
        jLabel3.setForeground(new Color(0, 51, 153));
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Esegui le seguenti azioni:");

        // A swing-layout GroupLayout: the label follows the container gap and stretches to the
        // full width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel3, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel3, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.NORTH);

        // East strip, 2 pixels wide; AggiornaColore recolours it.
        jPanel4.setBackground(new Color(153, 153, 255));
        jPanel4.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 2, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 241, Short.MAX_VALUE)
        );

        add(jPanel4, BorderLayout.EAST);

        // West strip, matching the east strip.
        jPanel3.setBackground(new Color(153, 153, 255));
        jPanel3.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 2, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 241, Short.MAX_VALUE)
        );

        add(jPanel3, BorderLayout.WEST);

        // The south strip uses the JPanel default flow layout for the caption, the text box and
        // the legend, and is recoloured on selection.
        jPanel5.setBackground(new Color(153, 153, 255));
        jPanel5.setPreferredSize(new Dimension(2, 30));

        jLabeltesto1.setFont(new Font("Arial", 0, 11));
        jLabeltesto1.setForeground(new Color(0, 51, 153));
        jLabeltesto1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabeltesto1.setText("Numero Ripetizioni Azioni");
        jPanel5.add(jLabeltesto1);

        jTextRipeti.setFont(new Font("Arial", 0, 11));
        // Shows "0" until setNumeroRipetizioni writes the model's value.
        jTextRipeti.setText("0");
        jTextRipeti.setPreferredSize(new Dimension(50, 19));
        // Of the four text-box listeners, only the keyReleased handler changes any state.
        jTextRipeti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextRipetiActionPerformed(evt);
            }
        });
        jTextRipeti.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextRipetiFocusLost(evt);
            }
        });
        jTextRipeti.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextRipetiKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                jTextRipetiKeyReleased(evt);
            }
        });
        jPanel5.add(jTextRipeti);

        jLabel5.setFont(new Font("Arial", 0, 11));
        jLabel5.setForeground(new Color(0, 51, 153));
        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("( 0 = mai   -1 = sempre )");
        jPanel5.add(jLabel5);

        add(jPanel5, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Goes through setSelezionato, so the parent form's SE panel and editor type are updated too.
     */
    private void jLabelTitoloMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabelTitoloMouseClicked
           setSelezionato(!Selezionato);
    }//GEN-LAST:event_jLabelTitoloMouseClicked

    /**
     * The hover colour is applied only when the panel is unselected, so the orange selection
     * colour is never overwritten.
     */
    private void jLabelTitoloMouseEntered(MouseEvent evt) {//GEN-FIRST:event_jLabelTitoloMouseEntered
        if (!isSelezionato()){
            jLabelTitolo.setBackground(new Color(50,50,200));
        }
    }//GEN-LAST:event_jLabelTitoloMouseEntered

    /**
     * Restores the same lilac that AggiornaColore uses when unselected.
     */
    private void jLabelTitoloMouseExited(MouseEvent evt) {//GEN-FIRST:event_jLabelTitoloMouseExited
        if (!isSelezionato()){
            jLabelTitolo.setBackground(new Color(153,153,255));
        }
    }//GEN-LAST:event_jLabelTitoloMouseExited

    private void jTextRipetiFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextRipetiFocusLost
        
    }//GEN-LAST:event_jTextRipetiFocusLost

    private void jTextRipetiKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextRipetiKeyPressed
        
    }//GEN-LAST:event_jTextRipetiKeyPressed

    /**
     * Runs after every keystroke and parses the whole text. Empty or non-integer text falls back
     * to 0. For example, typing "-1" first stores 0 for "-", then -1 once the "1" is released.
     */
    private void jTextRipetiKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextRipetiKeyReleased
        int valore=0;
        // The caught exception leaves valore at its default of 0.
        try{valore=(Integer.valueOf(jTextRipeti.getText()));}catch(Exception e){};
        numeroRipetizioni=valore;
        // The model is written on every keystroke, so the model and the field always hold the same
        // value. This requires mod_condizione_appartenenza to be set.
        mod_condizione_appartenenza.setNumeroRipetizioneAzioni(numeroRipetizioni);
    }//GEN-LAST:event_jTextRipetiKeyReleased

    private void jTextRipetiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextRipetiActionPerformed
        
    }//GEN-LAST:event_jTextRipetiActionPerformed

//GEN-BEGIN:variables
// Variables declaration - do not modify
    private ButtonGroup buttonGroup1;
    /**
     * Holds the "Home" tab added by Disegna, and is the controller's default tab component.
     */
    private cpSSTAB cpSSTAB1;
    private JLabel jLabel3;
    private JLabel jLabel5;
    /**
     * The clickable title: a click toggles selection and it changes colour on hover.
     */
    private JLabel jLabelTitolo;
    private JLabel jLabeltesto1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * The repeat-count text box, read by the key-release handler and written by
     * setNumeroRipetizioni.
     */
    private JTextField jTextRipeti;
    // End of variables declaration//GEN-END:variables
    
}
