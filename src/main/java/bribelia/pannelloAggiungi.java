/*
 * Provides the add button of a group view, which creates a new element in the group held by
 * contenitoreElementi. A click opens SelezionaTipoElementoNuovo and waits for the pick. It then
 * builds an Element25 of that kind and inserts its row into lista_elementi_gruppo on the shared
 * temporary connection. It adds the element to the global element list, shows it in the main
 * window and registers it with the controllers. The container must be set through
 * setContenitoreElementi before the button is used.
 */
package bribelia;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.Element25;
import lcelement25.val_send_message;

import bribelia.msElementV4.msElementV4;

import myshelterbridge.msBridge;

public class pannelloAggiungi extends javax.swing.JPanel {

    /**
     * The main window that creates and stores the graphic element for each new row.
     */
    private   Principale25 FinestraPrincipale;   
    /**
     * The group new elements go into; its id becomes the row's id_gruppo and its label the
     * element's category.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    /** Creates new form pannelloAggiungi */
    public pannelloAggiungi(Principale25 finestraprincipale) {
        initComponents();
        // Images A and B give the button its two looks; both resources are resolved relative to
        // Main.
        cpBottone1.setImmagineA(new javax.swing.ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new javax.swing.ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());
        this.FinestraPrincipale=finestraprincipale;             
    }


    private void AggiungiElemento()
    {
        SelezionaTipoElementoNuovo seleziona=new SelezionaTipoElementoNuovo();
        // Replaces the 750 by 600 size the dialog's constructor sets.
        seleziona.setSize(850, 600);
        libreriacpsoft.FunzioniVarie.CentraFinestra(seleziona);
        // Blocks here because the dialog is modal, and returns once a click hides it or the user
        // closes it.
        seleziona.setVisible(true);
        // An id of 0 means the dialog closed with no pick, so nothing is created.
        if (seleziona.getElementoSelezionato()!=0)
        {            
            msElementV4 elev4=null;
            // Only class-based kinds carry an instance, rebuilt from the stored class path;
            // built-in kinds pass null.
            if (seleziona.getElementoSelezionato()==14)
                elev4=msBridge.contenitore_element_V4.getNewIstanceFromElementName(seleziona.getElementV4ClassChoice());           
            AggiungiElementoNelDB(seleziona.getElementoSelezionato(),this.contenitoreElementi,seleziona.getCodice_elemento_selezionato(),elev4);
        }
    }
    
    
    /**
     * Any SQLException ends the method at the catch, so the steps after the failing call,
     * including the global list update and the dirty flag, do not run.
     */
    private void AggiungiElementoNelDB(int tipo,ContenitoreElementiGrafici con_el,String nome_elemento,msElementV4 elementv4)
    {
        Element25 el;
        try {
            el = new Element25(tipo, "Senza Nome", elementv4);
            // Only a send-message element (kind 10) gets a value object here; other kinds keep
            // what the constructor gave them.
            switch (el.getTipoElemento()) {
                case 10: //SEND MESSG
                    el.setVal_SendMessage(new val_send_message());                
                    break;
            }
            
            Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();            
            // A class-based row differs only by the extra CampoTestoN column, bound to the class
            // path so a stored row can tell which class it holds. The other columns get the same
            // start values as every other kind.
            if (tipo==14)
            {               
                PreparedStatement inserimento = msBridge.cnn_GeneraleTemp.prepareStatement("insert into lista_elementi_gruppo (id_gruppo, etichetta,tipo,id_elementi_scheda,CampoTestoA,CampoTestoB,nc,sincrono,sc_da,sc_a,ora_da,ora_a,CampotestoC,CampoTestoF,CampoTestoD,CampoTestoE,CampoTestoH,CampoTestoI,CampoTestoL,CampoTestoM,CampoTestoN) values ("+String.valueOf(con_el.getId_univoco())+",'Senza Nome',"+String.valueOf(el.getTipoElemento())+",0,'-1','0',0,1,'1970-01-01','2040-01-01','08:05:05','23:59:59','0','-1','0','0','10000','mV','1000','10000',?)");
                inserimento.setString(1, nome_elemento);
                inserimento.execute();
                inserimento.close();
            }
            else
            {
                lettore.execute("insert into lista_elementi_gruppo (id_gruppo, etichetta,tipo,id_elementi_scheda,CampoTestoA,CampoTestoB,nc,sincrono,sc_da,sc_a,ora_da,ora_a,CampotestoC,CampoTestoF,CampoTestoD,CampoTestoE,CampoTestoH,CampoTestoI,CampoTestoL,CampoTestoM) values ("+String.valueOf(con_el.getId_univoco())+",'Senza Nome',"+String.valueOf(el.getTipoElemento())+",0,'-1','0',0,1,'1970-01-01','2040-01-01','08:05:05','23:59:59','0','-1','0','0','10000','mV','1000','10000')");                                
            }
            // SQLite's last_insert_rowid reports the row added last on this connection, whichever
            // statement added it, so the new row's id is read back through the plain statement.
            ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
            el.setId_Lista_elementi_gruppo(rs.getLong("rec"));
            el.setId_Categoria(con_el.getId_univoco());
            el.setDescrizione_Categoria(con_el.getEtichettaContenitore());                    
            
            rs.close();lettore.close();
            // Runs once id and category are set on the element.
            el.Crea_Oggetti_ingressi_Appropriati();
            //ora aggiungo il programma al contenitore che lo deve contenere
            msBridge.ContenitoreGlobaleElementiV25.add(el);

            // Needs the row id read above, which is why the graphic element is only created after
            // the insert.
            ElementoGrafico ele_grafico=FinestraPrincipale.AggiungiElementoGraficoLeto((int)el.getId_Lista_elementi_gruppo(),tipo, el.getEtichettaElemento(), con_el,false,nome_elemento);      
            con_el.AggiornaContenitore();
            // Runs after the container refresh so the stored layout includes the new entry.
            FinestraPrincipale.AggiornaContenitoreGraficoSulDB(con_el);

            el.ModificaElemento();
            FinestraPrincipale.AggiornaElementoGraficoSulDB(ele_grafico);
            
            FunzioniVarie.AggiungiElementoAiController(el);//aggiungo l'elemento ai controller dove vengono/può essere richiamato                
          
            // Marks the project as changed so the new element is saved with it.
            msBridge.progetto_da_salvare=true;
        } catch (SQLException ex) {
            // Failures are logged only, and the user gets no message from this method.
            Logger.getLogger("Pannello Aggiungi").log(Level.SEVERE, null, ex);
        }
            

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cpBottone1 = new libreriacpsoft.BottoniApplicazioni.cpBottone();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        cpBottone1.setText("cpBottone1");
        cpBottone1.setDoubleBuffered(true);
        cpBottone1.setEffetto(4);
        cpBottone1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottone1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout cpBottone1Layout = new javax.swing.GroupLayout(cpBottone1);
        cpBottone1.setLayout(cpBottone1Layout);
        cpBottone1Layout.setHorizontalGroup(
            cpBottone1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 73, Short.MAX_VALUE)
        );
        cpBottone1Layout.setVerticalGroup(
            cpBottone1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 63, Short.MAX_VALUE)
        );

        add(cpBottone1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Every button press opens a new selection dialog through AggiungiElemento.
     */
    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cpBottone1ActionPerformed
        AggiungiElemento();        
    }//GEN-LAST:event_cpBottone1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private libreriacpsoft.BottoniApplicazioni.cpBottone cpBottone1;
    // End of variables declaration//GEN-END:variables

}
