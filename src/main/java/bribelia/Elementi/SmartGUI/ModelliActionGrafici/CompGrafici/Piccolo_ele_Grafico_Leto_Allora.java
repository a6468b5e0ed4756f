/*
 * Shows a small toggle tile for a single Record_Allora. It paints one of two images depending on
 * an active flag, and each left click switches the record's setting type between 0 and 1. The
 * caller supplies both images and the record through the setters, then switches the image with
 * setAttivo, which repaints immediately. The current type is read back from the record before the
 * other one is written, so the record, not the panel, holds the state. Pressing the mouse shows an
 * etched border until release, and the popup menu built in initComponents opens on the platform
 * popup gesture.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_Allora;

/**
 * Has no child components; what appears is the grey background plus at most one painted image.
 */
public class Piccolo_ele_Grafico_Leto_Allora extends javax.swing.JPanel {

    /**
     * Drawn while inactive, and only if ImmagineB is non-null as well.
     */
    private Image ImmagineA;
    /**
     * Drawn while active, and only if ImmagineA is non-null as well.
     */
    private Image ImmagineB;
    /**
     * Selects the image for paintComponent; set it through setAttivo so the change becomes
     * visible.
     */
    private boolean Attivo;

    /**
     * Record whose setting type a left click toggles; it must be set before the first left click,
     * since formMouseClicked uses it without a null check.
     */
    protected Record_Allora rec_allora;

    /**
     * @return the rec_allora
     */
    public Record_Allora getRec_allora() {
        return rec_allora;
    }

    /**
     * @param rec_allora the rec_allora to set
     */
    public void setRec_allora(Record_Allora rec_allora) {
        this.rec_allora = rec_allora;
    }
    private int stato_condizione = 0;

    public Image getImmagineA() {
        return ImmagineA;
    }

    /**
     * No repaint happens here; the new image appears at the next paint, for example after
     * setAttivo.
     */
    public void setImmagineA(Image ImmagineA) {
        this.ImmagineA = ImmagineA;
    }

    public Image getImmagineB() {
        return ImmagineB;
    }

    public void setImmagineB(Image ImmagineB) {
        this.ImmagineB = ImmagineB;
    }

    /**
     * Draws ImmagineB when active, otherwise ImmagineA, unscaled from the top-left corner; with
     * either image null, only the background is painted.
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D gg = (Graphics2D) g;
        // The background is filled first so that it does not cover the image drawn after it.
        super.paintComponent(gg);

        if ((ImmagineA != null) && (ImmagineB != null)) {
            if (Attivo) {

                // se attivo
                gg.drawImage(ImmagineB, 0, 0, this);
            } else {
                // se non attivo
                gg.drawImage(ImmagineA, 0, 0, this);

            }
        }
        gg.setColor(java.awt.Color.BLACK);

    }

    public boolean isAttivo() {
        return Attivo;
    }

    /**
     * Calls repaint, so switching the flag immediately swaps the image on screen.
     */
    public void setAttivo(boolean Attivo) {
        this.Attivo = Attivo;
        repaint();
    }

    /**
     * Creates new form
     */
    public Piccolo_ele_Grafico_Leto_Allora() {
        // Creates the popup menu and listeners; the images and record remain null until their
        // setters are called.
        initComponents();
    }

    private void CaricaIMG(int tipoelementoleto) {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every menu item and separator up front; they are configured and added in display
        // order below.
        jPopupMenuContenitore = new javax.swing.JPopupMenu();
        jMenuItemNuovaFinestra = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuItemProprieta = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuItemEsporta = new javax.swing.JMenuItem();
        jMenuItemDuplica = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuItemElimina = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItemSmartGUI = new javax.swing.JMenuItem();

        jMenuItemNuovaFinestra.setText("Apri Gruppo a nuova Finestra");
        jMenuItemNuovaFinestra.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNuovaFinestraActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemNuovaFinestra);
        jPopupMenuContenitore.add(jSeparator2);

        jMenuItemProprieta.setText("Proprietà");
        jMenuItemProprieta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemProprietaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemProprieta);
        jPopupMenuContenitore.add(jSeparator1);

        jMenuItemEsporta.setText("Esporta");
        jMenuItemEsporta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEsportaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemEsporta);

        jMenuItemDuplica.setText("Duplica");
        jMenuItemDuplica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDuplicaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemDuplica);
        jPopupMenuContenitore.add(jSeparator3);

        jMenuItemElimina.setText("Elimina");
        jMenuItemElimina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEliminaActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemElimina);
        jPopupMenuContenitore.add(jSeparator4);

        jMenuItemSmartGUI.setText("Smart GUI Action Editor");
        // The action command differs from the label, so listeners reading getActionCommand see
        // "Smart GUI Editor".
        jMenuItemSmartGUI.setActionCommand("Smart GUI Editor");
        jMenuItemSmartGUI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSmartGUIActionPerformed(evt);
            }
        });
        jPopupMenuContenitore.add(jMenuItemSmartGUI);

        // This grey shows wherever no image is drawn, and across the whole tile when either image
        // is null.
        setBackground(new java.awt.Color(216, 216, 216));
        // Swing opens the menu on the platform popup gesture without any extra mouse handling.
        setComponentPopupMenu(jPopupMenuContenitore);
        // mouseClicked fires only after a press and release at the same spot, so a drag does not
        // toggle the record.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        setLayout(new java.awt.BorderLayout());
    }// </editor-fold>//GEN-END:initComponents

    private void formMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        // Gives pressed feedback until the matching release removes it.
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
    }//GEN-LAST:event_formMousePressed

    private void formMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
    }//GEN-LAST:event_formMouseDragged

    private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        // Only the primary button toggles the record; other buttons only trigger the border and
        // the popup.
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
            // Left-click

            // gestisco l'allora singolo: alterna il tipo tra 0 e 1

            if (rec_allora.getMod_Righe_Allora().getTipo_Di_Allora() == 1) {
              
                // A current type of 1 becomes 0.
                rec_allora.setTipoSettaggioAllora(0);

            } else {
                
                // Any other current type becomes 1. A 0 gives 1, and an out-of-range value such as
                // 2 also gives 1, so later clicks fall into the 0/1 cycle.
                rec_allora.setTipoSettaggioAllora(1);
            }

        }
    }//GEN-LAST:event_formMouseClicked

    private void jMenuItemNuovaFinestraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNuovaFinestraActionPerformed
    }//GEN-LAST:event_jMenuItemNuovaFinestraActionPerformed

    private void jMenuItemProprietaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemProprietaActionPerformed
    }//GEN-LAST:event_jMenuItemProprietaActionPerformed

    private void jMenuItemEliminaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEliminaActionPerformed
    }//GEN-LAST:event_jMenuItemEliminaActionPerformed

    private void formMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseReleased
        // Removes the border completely, including any border set by other code.
        setBorder(null);
    }//GEN-LAST:event_formMouseReleased

    private void jMenuItemEsportaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEsportaActionPerformed
    }//GEN-LAST:event_jMenuItemEsportaActionPerformed

    private void jMenuItemDuplicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDuplicaActionPerformed
    }//GEN-LAST:event_jMenuItemDuplicaActionPerformed

    private void jMenuItemSmartGUIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSmartGUIActionPerformed
    }//GEN-LAST:event_jMenuItemSmartGUIActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem jMenuItemDuplica;
    private javax.swing.JMenuItem jMenuItemElimina;
    private javax.swing.JMenuItem jMenuItemEsporta;
    private javax.swing.JMenuItem jMenuItemNuovaFinestra;
    private javax.swing.JMenuItem jMenuItemProprieta;
    private javax.swing.JMenuItem jMenuItemSmartGUI;
    /**
     * Installed on the panel through setComponentPopupMenu in initComponents.
     */
    private javax.swing.JPopupMenu jPopupMenuContenitore;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    // End of variables declaration//GEN-END:variables
}
