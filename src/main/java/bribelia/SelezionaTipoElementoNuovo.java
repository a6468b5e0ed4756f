/*
 * Shows a modal picker of element kinds and records the one clicked. The constructor fills a grid
 * container with two kinds of entry. The first is a fixed set of built-in kinds, each with its own
 * numeric id. The second is one entry per class registered in msBridge.contenitore_element_V4, all
 * sharing id 14. A click handler stores the entry's id and name in the fields and hides the
 * dialog. A caller that showed the dialog with setVisible(true) then reads the choice through the
 * getters, and an id of 0 means nothing was picked.
 */
package bribelia;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import libreriacpsoft.ElementiGrafici.cpPictureBox;

import bribelia.msElementV4.msElementV4;

import myshelterbridge.msBridge;

/**
 * Each instance serves one pick: it is built, shown once and queried, and nothing here resets the
 * fields for reuse.
 */
public class SelezionaTipoElementoNuovo extends javax.swing.JDialog {

    /**
     * Stays 0 until an entry is clicked, so closing the window without a click leaves 0 and
     * callers treat that as a cancel.
     */
    protected int ElementoSelezionato = 0;
    protected String codice_elemento_selezionato = "";
    /**
     * Gets the same element name as codice_elemento_selezionato; callers read it only when the id
     * is 14, to rebuild an instance of the chosen class.
     */
    private String elementV4ClassChoice = "";
    public String getElementV4ClassChoice() {
        return elementV4ClassChoice;
    }
    public void setElementV4ClassChoice(String elementV4ClassChoice) {
        this.elementV4ClassChoice = elementV4ClassChoice;
    }
    public String getCodice_elemento_selezionato() {
        return codice_elemento_selezionato;
    }
    public void setCodice_elemento_selezionato(String codice_elemento_selezionato) {
        this.codice_elemento_selezionato = codice_elemento_selezionato;
    }
    
    public int getElementoSelezionato() {
        return ElementoSelezionato;
    }

    /**
     * Hiding the dialog is what ends the modal setVisible(true) in the caller, so a click both
     * records the choice and closes the picker.
     */
    public void setElementoSelezionato(int ElementoSelezionato) {
        this.ElementoSelezionato = ElementoSelezionato;
        this.setVisible(false);
    }
    
    

    /** Creates new form SelezionaTipoElementoNuovo */
    public SelezionaTipoElementoNuovo() {
        initComponents();
        // Overrides the size that pack() chose in initComponents; a caller may still resize before
        // showing, as pannelloAggiungi does with 850 by 600.
        this.setSize(750,600);
        
        // A fresh root container built on the controller shared through msBridge, so its entries
        // are handled like the application's other graphic containers.
        ContenitoreElementiGrafici Contenitore = new ContenitoreElementiGrafici(new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici), 0, "Root");        
        Contenitore.setTipologia("scegli_elementi_letocrono");
        // Only el_cliccato does anything; the other callbacks are empty, and the group-opening
        // hook returns true so that action is never vetoed.
        Contenitore.add_eventi_elementi(new EventiElementoGrafico() {
            @Override public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {return true;}
            @Override public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {}
            @Override public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {}
            @Override public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {}
            @Override public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {}
            @Override public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {}
            @Override public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato){}
            @Override public void el_cliccato(ElementoGrafico el_cliccato, java.awt.event.MouseEvent evt) {               
                // The dialog is hidden first, but this handler runs on the event thread, so the
                // caller's blocking setVisible(true) cannot return until the two name setters
                // below have also run.
                SelezionaTipoElementoNuovo.this.setElementoSelezionato(el_cliccato.getId_univoco());
                SelezionaTipoElementoNuovo.this.setCodice_elemento_selezionato(el_cliccato.getNomeElemento());
                SelezionaTipoElementoNuovo.this.setElementV4ClassChoice(el_cliccato.getNomeElemento());
            }
        });
        
        // Each cell is 148 by 148, with its caption 100 by 20 placed at x 18, y 111 inside the
        // cell.
        Contenitore.setDim_X_Def_Elemento(148);
        Contenitore.setDim_Y_Def_Elemento(148);
        Contenitore.Set_Pos_Def_Etichetta(18,111);
        Contenitore.Set_Dim_Def_Etichetta(100, 20);     
              
        // Built-in kinds use one image for both states. The first argument is the id the caller
        // receives, e.g. clicking "Interruttore" yields 3, and a click on the expression entry
        // yields 13.
        Contenitore.add_Elemento(11, "Gruppo", "Gruppo" , msBridge.imgElementoGruppo.getImmagineA(), msBridge.imgElementoGruppo.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(3, "Interruttore", "Interruttore", msBridge.imgElementoInterruttore.getImmagineA(), msBridge.imgElementoInterruttore.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(6, "Interr. a Tempo", "Interr. a Tempo", msBridge.imgElementoInterruttoreTemp.getImmagineA(), msBridge.imgElementoInterruttoreTemp.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(8, "Pulsante Auto", "Pulsante Auto", msBridge.imgPulsanteIngresso.getImmagineA(), msBridge.imgPulsanteIngresso.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(2, "Schedulatore", "Schedulatore", msBridge.imgElementoTimer.getImmagineA(), msBridge.imgElementoTimer.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(5, "Ingresso", "Ingresso", msBridge.imgElementoIngresso.getImmagineA(), msBridge.imgElementoIngresso.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(7, "Ingresso Analogico", "Ing. Analogico", msBridge.imgElementoIngressoAnalogico.getImmagineA(), msBridge.imgElementoIngressoAnalogico.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(4, "Azioni", "Azioni", msBridge.imgElementoAzione.getImmagineA(), msBridge.imgElementoAzione.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(9, "Status Monitor", "Status Monitor", msBridge.imgMonitorStatus.getImmagineA(), msBridge.imgMonitorStatus.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(10, "Send Message", "Send Message", msBridge.imgSendMessage.getImmagineA(), msBridge.imgSendMessage.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(12, "RFID", "RFID", msBridge.imgRFID.getImmagineA(), msBridge.imgRFID.getImmagineA(),false,false,false);
        Contenitore.add_Elemento(13, "EXPRESSION", "Espressioni Matematiche", msBridge.imgElementoExpression.getImmagineA(), msBridge.imgElementoExpression.getImmagineA(),false,false,false);
        
        // Adds one entry per registered class after the built-in ones, so the grid grows with
        // whatever classes the V4 container holds.
        msBridge.contenitore_element_V4.getClasses()
                .forEach(cel -> {
                    // A throwaway instance is created only to reach its panel's two images for the
                    // icon; the caller builds its own instance later.
                    msElementV4 lcele = msBridge.contenitore_element_V4
                            .getNewIstanceFromElementName(cel.getPathSingleClass());
                    // Id 14 is shared by every class entry, so the class path given as the name is
                    // the only thing that tells them apart. It is the same string passed to
                    // getNewIstanceFromElementName above.
                    Contenitore.add_Elemento(14, cel.getPathSingleClass(), cel.getDescription(),
                            lcele.getElementPanelRef().getImageA().getImage(), 
                            lcele.getElementPanelRef().getImageB().getImage(), false, false, false);
                });
        
        // The holder panel uses BorderLayout and no constraint is given, so the container takes
        // the centre and fills the area inside the margins.
        this.jPanelContenitoreContenitore.add(Contenitore);
        // Run once, after every entry has been added and the container sits in its panel.
        Contenitore.AggiornaContenitore();
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        cpPictureBox1 = new cpPictureBox();
        jPanelContenitoreContenitore = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        setAlwaysOnTop(true);
        // Toolkit modality makes setVisible(true) block its caller until the dialog is hidden, and
        // always-on-top keeps the picker above the main window meanwhile.
        setModalityType(java.awt.Dialog.ModalityType.TOOLKIT_MODAL);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        cpPictureBox1.setAutoSize(true);
        cpPictureBox1.setNonSelezionabile(true);
        cpPictureBox1.setRidimensiona(true);
        cpPictureBox1.setLayout(new java.awt.BorderLayout());

        jPanelContenitoreContenitore.setOpaque(false);
        jPanelContenitoreContenitore.setLayout(new java.awt.BorderLayout());
        // The transparent holder sits in the centre of the picture box, so the box's image shows
        // behind the grid.
        cpPictureBox1.add(jPanelContenitoreContenitore, java.awt.BorderLayout.CENTER);

        // This panel and the three that follow are transparent 15-pixel strips on the west, east,
        // top and bottom of the picture box, framing the grid with a margin.
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new java.awt.Dimension(15, 10));

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 335, Short.MAX_VALUE)
        );

        cpPictureBox1.add(jPanel4, java.awt.BorderLayout.WEST);

        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(15, 10));
        jPanel3.setSize(new java.awt.Dimension(10, 10));

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 335, Short.MAX_VALUE)
        );

        cpPictureBox1.add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(413, 15));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 455, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );

        cpPictureBox1.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new java.awt.Dimension(10, 15));

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 455, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );

        cpPictureBox1.add(jPanel5, java.awt.BorderLayout.SOUTH);

        jPanel1.add(cpPictureBox1, java.awt.BorderLayout.CENTER);

        // A 50-pixel-high light grey header across the top of the dialog, with the title centred
        // in both directions by equal flexible gaps.
        jPanel6.setBackground(new java.awt.Color(237, 237, 237));
        jPanel6.setPreferredSize(new java.awt.Dimension(455, 50));

        jLabel1.setFont(new java.awt.Font("Arial", 0, 18)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Elemento da inserire nel Gruppo");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 455, Short.MAX_VALUE)
            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        jPanel1.add(jPanel6, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the window to its preferred layout; the constructor then replaces this with a
        // fixed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpPictureBox cpPictureBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanelContenitoreContenitore;
    // End of variables declaration//GEN-END:variables

}
