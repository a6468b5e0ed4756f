/*
 * Builds the appliance-configuration window: a frame whose centre is a tabbed area holding one
 * "Home" tab with a grid of clickable group icons. The constructor fills in the header with the
 * connected appliance's serial number, hands the tab area to the shared controller
 * msBridge.ctrlGen_Config_Appliance, and then calls Disegna to build the icon tree. Disegna makes
 * a root container with two groups. "Azioni Apparato" depends on whether an appliance is
 * connected. "Configura Telefonia" opens a second container whose list of groups depends on
 * whether feature 1 is authorised. Each group's child container comes from
 * get_newContenitoreElementiGrafici, which optionally wires an "add" panel to it in both
 * directions.
 */
package bribelia;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;
import cpLibUI.interfacciaPannelloAggiungi;
import cpLibUI.sstab.cpSSTAB;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import libreriacpsoft.ElementiGrafici.TestataFinestre;
import libreriacpsoft.ElementiGrafici.TestataFinestreLight;

import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiApparato;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiCPS;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiComandiLeto;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiFunzioniSpeciali;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiGruppiDiRisposta;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiGruppoAccesso;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiInstradamentoChiamateEntranti;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiLCR;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiLinee;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiMessaggiAudio;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiPianoNumerazioneInterno;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiRegoleUscita;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiUtenti;
import bribelia.Config_Appliance.pannelloAggiungi_CPS;
import bribelia.Config_Appliance.pannelloAggiungi_ComandiLeto;
import bribelia.Config_Appliance.pannelloAggiungi_FunzioniSpeciali;
import bribelia.Config_Appliance.pannelloAggiungi_GruppiDiRisposta;
import bribelia.Config_Appliance.pannelloAggiungi_GruppoAccesso;
import bribelia.Config_Appliance.pannelloAggiungi_InstradamentoChiamateEntranti;
import bribelia.Config_Appliance.pannelloAggiungi_LCR;
import bribelia.Config_Appliance.pannelloAggiungi_MessaggiAudio;
import bribelia.Config_Appliance.pannelloAggiungi_PianoNumerazioneInterno;
import bribelia.Config_Appliance.pannelloAggiungi_Regole_Uscita;
import bribelia.Config_Appliance.pannelloAggiungi_Utenti;
import bribelia.Config_Appliance.pannelloAggiungi_linea_telefonica;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.settings.TipoLetoCronoDesk;

import myshelterbridge.msBridge;

/**
 * Swing frame holding a header bar, the tab area and a footer bar; see initComponents for how they
 * are placed.
 */
public class ConfigureAppliance extends javax.swing.JFrame {

    private ImageIcon imgruA, imgruB;
    /**
     * Handler attached to the root container and the "Telefonia" container; it stays null until
     * the constructor assigns it, which happens before Disegna reads it.
     */
    private EventiElementoGrafico eventielemento = null;
    /**
     * One handler instance used both by the "Linee Telefoniche" group icon and by that group's
     * child container, so events from either side reach the same object.
     */
    private eventiElementiGraficiLinee eventiLinee;
    /**
     * Creates new form ConfigureAppliance
     */
    public ConfigureAppliance() {
        // Must run first: it creates testataFinestre1, jLabelSerialeAppliance and cpSSTAB1, which
        // are all null until then and are used on the following lines.
        initComponents();
        // The header is switched to its light style as soon as it exists.
        testataFinestre1.SetTestataChiara();
        // Both branches overwrite the placeholder text set in initComponents. The serial number is
        // read from the GUIContext singleton only when the bridge flag says an appliance is
        // connected.
        if (msBridge.appliance_connesso) {
            jLabelSerialeAppliance.setText("SN: " + GUIContext.getInstance().getCurrentlyConnectedAppliance().getSerialNumber());
        }else{
            jLabelSerialeAppliance.setText("APPLIANCE NON CONNESSO !!!");
        }
        
        // The path has no leading slash, so getResource resolves it relative to Main's package; if
        // the file is absent getResource returns null and the ImageIcon constructor throws.
        imgruA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/ElementoAppliance.png"));
        imgruB = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/ElementoAppliance.png")); // da cambiare l'immagine !!!
        
        
        // Created before Disegna, which attaches it to the "Linee Telefoniche" group and its
        // container.
        eventiLinee = new eventiElementiGraficiLinee();
        
        // The handler given to the top-level containers; its methods have empty bodies except
        // el_Prima_che_apro_Gruppo.
        eventielemento=new EventiElementoGrafico(){

            

            public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
                
                
            }

            // Always returns true for every clicked element.
            public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
                return true;
            }

            @Override
            public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
                
            }

            public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
                
            }

            public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
                
            }

            public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
                
            }

            public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {
                
            }
            
        };
        
        // The tab component is told which frame owns it before any tab is added.
        cpSSTAB1.setFinestra_Madre(this);
        
        
        // Registers this window's tab area with the shared controller that every container below
        // is built with; this happens before Disegna adds the "Home" tab.
        msBridge.ctrlGen_Config_Appliance.setSSTAB_def(cpSSTAB1);
        
        // Builds and adds the icon tree; it needs eventielemento and eventiLinee, both assigned
        // above.
        Disegna();
    }

    /**
     * Builds the containers and groups from scratch and adds them as the "Home" tab, so each call
     * adds another tab to cpSSTAB1.
     */
    private void Disegna() {
        

         // The same menu image is used for both image arguments of every element added below.
         ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/ElementiMenu.png"));
         ImageIcon imB = new ImageIcon(Main.class.getResource("RisorseGrafiche/ElementiMenu.png"));
         
         
        //Definizione contenitore
        ContenitoreElementiGrafici con_el = new ContenitoreElementiGrafici(msBridge.ctrlGen_Config_Appliance,0,"primo");
        // Events from the root icons go to the handler built in the constructor.
        con_el.add_eventi_elementi(eventielemento);

        // Every container in this window uses 130 x 102 cells with a 95 x 20 label, so the grids
        // line up from level to level.
        con_el.setDim_X_Def_Elemento(130);
        con_el.setDim_Y_Def_Elemento(102);
        con_el.Set_Pos_Def_Etichetta(12, 70);
        con_el.Set_Dim_Def_Etichetta(95, 20);
        
        ContenitoreElementiGrafici con_el_apparato = new ContenitoreElementiGrafici(msBridge.ctrlGen_Config_Appliance,0,"primo");
        
        con_el_apparato.add_eventi_elementi(eventielemento);

        con_el_apparato.setDim_X_Def_Elemento(130);
        con_el_apparato.setDim_Y_Def_Elemento(102);
        con_el_apparato.Set_Pos_Def_Etichetta(12, 70);
        con_el_apparato.Set_Dim_Def_Etichetta(95, 20);
        
        
        // Container shown when "Configura Telefonia" is opened; it holds the telephony groups
        // added below.
        ContenitoreElementiGrafici con_el_centralino = new ContenitoreElementiGrafici(msBridge.ctrlGen_Config_Appliance,0,"primo");
        
        con_el_centralino.add_eventi_elementi(eventielemento);

        con_el_centralino.setDim_X_Def_Elemento(130);
        con_el_centralino.setDim_Y_Def_Elemento(102);
        // Its label sits at y 90 instead of the y 70 used by the other containers.
        con_el_centralino.Set_Pos_Def_Etichetta(12, 90);
        con_el_centralino.Set_Dim_Def_Etichetta(95, 20);
        
        
        
        // First root group; the trailing three false flags are passed the same way for every
        // element in this method.
        ElementoGrafico gruppoConfiguraApparato = con_el.add_Elemento(1,"Azioni Apparato", "Azioni Apparato", imA.getImage(), imB.getImage(), false, false, false);
        
        // When no appliance is connected the group is flagged with problems and marked as holding
        // no elements. Otherwise it gets its own handler and is marked as a group.
        if (!msBridge.appliance_connesso) {
                gruppoConfiguraApparato.setElementiConProblemi(true);
                gruppoConfiguraApparato.setContieneElementi(false);
            }else{
                gruppoConfiguraApparato.add_Eventi_Elementi(new eventiElementiGraficiApparato());
                gruppoConfiguraApparato.setContieneElementi(true);
        }
                // A child container is attached in both connection states. The null panel means it
                // gets no "add" control, and it reuses the container name "LineeTelefoniche".
                gruppoConfiguraApparato.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("LineeTelefoniche", null,gruppoConfiguraApparato.getEvtElemento(),gruppoConfiguraApparato));
        

                // Second root group; its child is the prebuilt con_el_centralino rather than one
                // made by the helper.
                ElementoGrafico gruppoConfiguraCentralino = con_el.add_Elemento(2,"Configura Telefonia", "Configura Telefonia", imA.getImage(), imB.getImage(), false, false, false);
                                gruppoConfiguraCentralino.setContieneElementi(true);

                gruppoConfiguraCentralino.setSuoContenitoreElementi(con_el_centralino);

                // The only group whose handler comes from a field and not from a fresh object.
                ElementoGrafico gruppoLinee = con_el_centralino.add_Elemento(3,"Linee Telefoniche", "Linee Telefoniche", imA.getImage(), imB.getImage(), false, false, false);
                        gruppoLinee.add_Eventi_Elementi(eventiLinee);
                        gruppoLinee.setContieneElementi(true);
                        // Both the element and its container receive the same eventiLinee, and the
                        // container gets an "add" panel for new lines.
                        gruppoLinee.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("LineeTelefoniche",new pannelloAggiungi_linea_telefonica(),eventiLinee, gruppoLinee));

                // Shown in both feature states; only whether its container offers an "add" panel
                // changes.
                ElementoGrafico GruppoRegoleUscita = con_el_centralino.add_Elemento(4,"Gruppi Priorita' Linee", "Gruppi Priorita' Linee", imA.getImage(), imB.getImage(), false, false, false);
                GruppoRegoleUscita.add_Eventi_Elementi(new eventiElementiGraficiRegoleUscita());
                GruppoRegoleUscita.setContieneElementi(true);
                
                // With feature 1 authorised, the container gets no "add" panel (null). Without it,
                // a pannelloAggiungi_Regole_Uscita is attached.
                if(TipoLetoCronoDesk.isAutorizzaFunzione(1)){
                GruppoRegoleUscita.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("RegoleUscita",null,GruppoRegoleUscita.getEvtElemento(),GruppoRegoleUscita));
                }else{
                    GruppoRegoleUscita.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("RegoleUscita",new pannelloAggiungi_Regole_Uscita(),GruppoRegoleUscita.getEvtElemento(),GruppoRegoleUscita));
                    
                }
                

        //Se la funzione 1 non è autorizzata mostra gli altri elementi
        if(!TipoLetoCronoDesk.isAutorizzaFunzione(1)){
            
                        //*************    AGGIUNTA NUOVO ELEMENTO **********************************
                ElementoGrafico GruppoAccesso = con_el_centralino.add_Elemento(5,"Gruppo Di Accesso", "Gruppo Di Accesso", imA.getImage(), imB.getImage(), false, false, false);
                // From here to the end of the block each group is marked as a container and given
                // a new handler before getEvtElemento is read for its child container.
                GruppoAccesso.setContieneElementi(true);
                GruppoAccesso.add_Eventi_Elementi(new eventiElementiGraficiGruppoAccesso());
                //*************    AGGIUNTA NUOVO ELEMENTO **********************************
                GruppoAccesso.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("GruppoAccesso",new pannelloAggiungi_GruppoAccesso(),GruppoAccesso.getEvtElemento(),GruppoAccesso));


                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoUtenti = con_el_centralino.add_Elemento(6,"Utenti", "Utenti", imA.getImage(), imB.getImage(), false, false, false);
                // Same three steps as above, with a users handler and an users add panel.
                GruppoUtenti.setContieneElementi(true);
                GruppoUtenti.add_Eventi_Elementi(new eventiElementiGraficiUtenti());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoUtenti.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("Utenti",new pannelloAggiungi_Utenti(),GruppoUtenti.getEvtElemento(),GruppoUtenti));

                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoLCR = con_el_centralino.add_Elemento(8,"Instradamento automatico basato sul prefisso (LCR)", "Instradamento automatico basato sul prefisso (LCR)", imA.getImage(), imB.getImage(), false, false, false);
                // Each group in this block gets its own new panel instance, so no two containers
                // share an add panel.
                GruppoLCR.setContieneElementi(true);
                GruppoLCR.add_Eventi_Elementi(new eventiElementiGraficiLCR());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoLCR.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("LCR",new pannelloAggiungi_LCR(),GruppoLCR.getEvtElemento(),GruppoLCR));

                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoCPS = con_el_centralino.add_Elemento(9,"Instradamento con prefisso di preselezione della linea (CPS)", "Instradamento con prefisso di preselezione della linea (CPS)", imA.getImage(), imB.getImage(), false, false, false);
                // Same pattern for the CPS group.
                GruppoCPS.setContieneElementi(true);
                GruppoCPS.add_Eventi_Elementi(new eventiElementiGraficiCPS());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoCPS.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("CPS",new pannelloAggiungi_CPS(),GruppoCPS.getEvtElemento(),GruppoCPS));
                
            
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoComandiLeto = con_el_centralino.add_Elemento(10,"Comandi LetoCrono", "Comandi BribeLia", imA.getImage(), imB.getImage(), false, false, false);
                // The element's name and label text are passed as two different strings here.
                GruppoComandiLeto.setContieneElementi(true);
                GruppoComandiLeto.add_Eventi_Elementi(new eventiElementiGraficiComandiLeto());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoComandiLeto.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("ComandiLeto",new pannelloAggiungi_ComandiLeto(),GruppoComandiLeto.getEvtElemento(),GruppoComandiLeto));
                            
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoInstadamentoChiamteEntranti = con_el_centralino.add_Elemento(11,"Instradamento Chiamate Entranti", "Instradamento Chiamate Entranti", imA.getImage(), imB.getImage(), false, false, false);
                // Same pattern for incoming-call routing; the container name passed is
                // "INCHIAEntra".
                GruppoInstadamentoChiamteEntranti.setContieneElementi(true);
                GruppoInstadamentoChiamteEntranti.add_Eventi_Elementi(new eventiElementiGraficiInstradamentoChiamateEntranti());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoInstadamentoChiamteEntranti.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("INCHIAEntra",new pannelloAggiungi_InstradamentoChiamateEntranti(),GruppoInstadamentoChiamteEntranti.getEvtElemento(),GruppoInstadamentoChiamteEntranti));
                
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoPianoDiNumerazioneInterno = con_el_centralino.add_Elemento(12,"Piano di numerazione interno", "Piano di numerazione interno", imA.getImage(), imB.getImage(), false, false, false);
                // Same pattern for the internal numbering plan.
                GruppoPianoDiNumerazioneInterno.setContieneElementi(true);
                GruppoPianoDiNumerazioneInterno.add_Eventi_Elementi(new eventiElementiGraficiPianoNumerazioneInterno());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoPianoDiNumerazioneInterno.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("PianoNumerazioneInterno",new pannelloAggiungi_PianoNumerazioneInterno(),GruppoPianoDiNumerazioneInterno.getEvtElemento(),GruppoPianoDiNumerazioneInterno));
                
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoGruppiDiRisposta = con_el_centralino.add_Elemento(14,"Gruppi di Risposta", "Gruppi di Risposta", imA.getImage(), imB.getImage(), false, false, false);
                // Same pattern for answer groups.
                GruppoGruppiDiRisposta.setContieneElementi(true);
                GruppoGruppiDiRisposta.add_Eventi_Elementi(new eventiElementiGraficiGruppiDiRisposta());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoGruppiDiRisposta.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("GruppiDiRisposta",new pannelloAggiungi_GruppiDiRisposta(),GruppoGruppiDiRisposta.getEvtElemento(),GruppoGruppiDiRisposta));
                
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++

                ElementoGrafico GruppoFunzioniSpeciali = con_el_centralino.add_Elemento(14,"Funzioni Speciali", "Funzioni Speciali", imA.getImage(), imB.getImage(), false, false, false);
                // Same pattern again, with a special-functions handler and panel.
                GruppoFunzioniSpeciali.setContieneElementi(true);
                GruppoFunzioniSpeciali.add_Eventi_Elementi(new eventiElementiGraficiFunzioniSpeciali());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoFunzioniSpeciali.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("GruppiDiRisposta",new pannelloAggiungi_FunzioniSpeciali(),GruppoFunzioniSpeciali.getEvtElemento(),GruppoFunzioniSpeciali));
      
        
                
            
        }
        
        //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                
                ElementoGrafico GruppoMessaggiAudio = con_el_centralino.add_Elemento(14,"Messaggi Audio", "Messaggi Audio", imA.getImage(), imB.getImage(), false, false, false);
                // Added after the feature check, so it appears in both states. With feature 1
                // authorised, the telephony container holds 3 groups (lines, priority groups,
                // audio messages); without it, it holds 12.
                GruppoMessaggiAudio.setContieneElementi(true);
                GruppoMessaggiAudio.add_Eventi_Elementi(new eventiElementiGraficiMessaggiAudio());
                //************************* CREAZIONE NUOVO ELEMENTO GRAFICO ***********************++++
                GruppoMessaggiAudio.setSuoContenitoreElementi(get_newContenitoreElementiGrafici("MessaggiAudio",new pannelloAggiungi_MessaggiAudio(),GruppoMessaggiAudio.getEvtElemento(),GruppoMessaggiAudio));
      
        // Only the root container is refreshed explicitly, after all its groups and their children
        // are attached.
        con_el.AggiornaContenitore();
                
        
        
        // The finished root container becomes the single "Home" tab of the tab area registered
        // with the controller.
        cpSSTAB1.Aggiungi_Scheda("Home", con_el);
        
        
        
    }
    
     
    /**
     * Creates a child container for a group and, when pannello_aggiungi is non-null, adds an "add"
     * control backed by that panel and links panel, container and group to each other. Passing
     * null yields a plain container with none of those links.
     */
    private ContenitoreElementiGrafici get_newContenitoreElementiGrafici(String Nome, interfacciaPannelloAggiungi pannello_aggiungi,EventiElementoGrafico eventi,ElementoGrafico elementoGrafico_tipo_gruppo){
                 // Every child container uses the shared controller and level 0, like the root;
                 // only the name differs.
                 ContenitoreElementiGrafici cont =new ContenitoreElementiGrafici(msBridge.ctrlGen_Config_Appliance,0,Nome);
                // The handler passed in receives this container's element events.
                cont.add_eventi_elementi(eventi);
                // Same cell and label geometry as the root container.
                cont.setDim_X_Def_Elemento(130);
                cont.setDim_Y_Def_Elemento(102);
                cont.Set_Pos_Def_Etichetta(12, 70);
                cont.Set_Dim_Def_Etichetta(95, 20);
                
                // With a null panel the method skips all three links below and returns the sized
                // container as is.
                if (pannello_aggiungi!=null) {
                    cont.setPanelPerElementoDiControllo(pannello_aggiungi);
                    // The panel is set on the container before AggiungiElementoDiControllo is
                    // called.
                    cont.AggiungiElementoDiControllo();
                    
                    // Back-reference from the container to the group icon that opens it.
                    cont.setSuoElementoGraficoTipoGruppo(elementoGrafico_tipo_gruppo);
                    
                    // Reverse link, so the panel can reach the container it was placed in.
                    pannello_aggiungi.setContenitoreElementi(cont);
                }
                
                
                
                // Returned to the caller, which attaches it with setSuoContenitoreElementi.
                return cont;
    }
    
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All five components are created before any layout refers to them.
        testataFinestreLight1 = new TestataFinestreLight();
        cpSSTAB1 = new cpSSTAB();
        testataFinestre1 = new TestataFinestre();
        jLabelTipoDiAzione = new javax.swing.JLabel();
        jLabelSerialeAppliance = new javax.swing.JLabel();

        // Closing the window disposes only this frame; the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title ends with the version string held by msBridge.
        setTitle("by Esempio Software s.r.l.s - BribeLia " + msBridge.VersioneCorrenteLetoCrono);

        // Footer bar 40 px high; its preferred width matches the header layout below.
        testataFinestreLight1.setPreferredSize(new java.awt.Dimension(483, 40));

        org.jdesktop.layout.GroupLayout testataFinestreLight1Layout = new org.jdesktop.layout.GroupLayout(testataFinestreLight1);
        testataFinestreLight1.setLayout(testataFinestreLight1Layout);
        // The footer layout has no children: it only fixes a preferred 701 x 40 size that can
        // grow.
        testataFinestreLight1Layout.setHorizontalGroup(
            testataFinestreLight1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 701, Short.MAX_VALUE)
        );
        testataFinestreLight1Layout.setVerticalGroup(
            testataFinestreLight1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 40, Short.MAX_VALUE)
        );

        // The frame's content pane uses BorderLayout: footer SOUTH, tabs CENTER, header NORTH.
        getContentPane().add(testataFinestreLight1, java.awt.BorderLayout.SOUTH);
        getContentPane().add(cpSSTAB1, java.awt.BorderLayout.CENTER);

        // Header preferred size; the GroupLayout below widens it to its own preferred width.
        testataFinestre1.setPreferredSize(new java.awt.Dimension(627, 40));

        jLabelTipoDiAzione.setBackground(new java.awt.Color(204, 204, 204));
        jLabelTipoDiAzione.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        jLabelTipoDiAzione.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTipoDiAzione.setText("Configurazione Appliance");

        jLabelSerialeAppliance.setBackground(new java.awt.Color(204, 204, 204));
        jLabelSerialeAppliance.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        jLabelSerialeAppliance.setForeground(new java.awt.Color(0, 102, 51));
        jLabelSerialeAppliance.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Placeholder text that the constructor replaces with the serial number or the
        // not-connected message.
        jLabelSerialeAppliance.setText("Configurazione Appliance");

        org.jdesktop.layout.GroupLayout testataFinestre1Layout = new org.jdesktop.layout.GroupLayout(testataFinestre1);
        testataFinestre1.setLayout(testataFinestre1Layout);
        // Serial label row: 223 px gap + 260 px label + 218 px gap = 701 px, the same width as the
        // footer. The action label sits at the left edge with a 192 px fixed width, so the two
        // labels do not overlap.
        testataFinestre1Layout.setHorizontalGroup(
            testataFinestre1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testataFinestre1Layout.createSequentialGroup()
                .add(223, 223, 223)
                .add(jLabelSerialeAppliance, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .add(218, 218, 218))
            .add(testataFinestre1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, testataFinestre1Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jLabelTipoDiAzione, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 192, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(503, Short.MAX_VALUE)))
        );
        // Vertically the serial label takes 8 + 25 + 9 px and the action label 3 + 33 px, which
        // fits the 40 px bar.
        testataFinestre1Layout.setVerticalGroup(
            testataFinestre1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testataFinestre1Layout.createSequentialGroup()
                .add(8, 8, 8)
                .add(jLabelSerialeAppliance, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(9, Short.MAX_VALUE))
            .add(testataFinestre1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(testataFinestre1Layout.createSequentialGroup()
                    .add(3, 3, 3)
                    .add(jLabelTipoDiAzione, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 33, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // The header is added last, into the NORTH slot.
        getContentPane().add(testataFinestre1, java.awt.BorderLayout.NORTH);

        // pack sizes the frame from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpSSTAB cpSSTAB1;
    /**
     * Its text is set in two places: the placeholder here and the serial/not-connected text set by
     * the constructor.
     */
    private javax.swing.JLabel jLabelSerialeAppliance;
    private javax.swing.JLabel jLabelTipoDiAzione;
    private TestataFinestre testataFinestre1;
    private TestataFinestreLight testataFinestreLight1;
    // End of variables declaration//GEN-END:variables
}
