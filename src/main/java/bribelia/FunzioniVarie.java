/*
 * Static helpers for the element tables of the project database reached through
 * msBridge.cnn_GeneraleTemp. Esporta_Gruppo_SuFile writes a group subtree as semicolon-separated
 * records framed by bracketed markers. Importa_Gruppo_DaFile parses that layout back and inserts
 * each record with a new rowid, marking it with its old id (id_Elementi_Scheda, or n1=1 on if- and
 * then-rows). It then rewrites old ids and aliases to new ones, reloads the rows into Main.me and
 * clears the marks. The other helpers read and write imp_def settings, pick an element icon by
 * type and register elements with the msBridge controllers.
 */
package bribelia;

import com.inceptium.util.INConsole;

import cpLibUI.ProgressBar.OggettoProgressBar;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import lcelement25.Element25;

import bribelia.core.imgElementi;
import bribelia.msElementV4.msElementV4TypeDirection;

import myshelterbridge.msBridge;

public final class FunzioniVarie {

    private static final java.util.concurrent.Semaphore semafero = new java.util.concurrent.Semaphore(1, true);

    /**
     * Widens the int's 32 bits to a long without sign extension. For example, -1 (all bits set)
     * gives 4294967295, while non-negative inputs come back unchanged.
     */
    public static long convertToUnsignedInt(int input) {
        return input & 0xFFFFFFFFL;
    }

    public static boolean attivo_funzione(javax.swing.JComponent osservatore) {
        boolean concedi = true;
        if (!concedi) {
            JOptionPane.showMessageDialog(osservatore, "Funzione disponibile nella versione ALCOR o Rigel", "Aggiorn"
                    + "a Versione!!!", JOptionPane.WARNING_MESSAGE);
        }
        return concedi;
    }

    /**
     * Imports a group tree written by Esporta_Gruppo_SuFile into id_gruppo_nel_quale_Importare in
     * stages. It reads every line into memory and rebuilds groups, elements, actions, conditions,
     * if-rows and then-rows as an OggettoImporta tree. It then inserts each record with a fresh
     * id, rewrites old ids to new ones and reloads the imported rows. PercorsoDaAnteporre goes in
     * front of every CampoTestoR, PB receives progress, and valoreCorrentePB is not read. Errors
     * are logged, not rethrown.
     */
    public static void Importa_Gruppo_DaFile(
            String nomeFile,
            int id_gruppo_nel_quale_Importare,
            String PercorsoDaAnteporre,
            boolean importa_da_file,
            OggettoProgressBar PB,
            int valoreCorrentePB) {

        // Holds every line of the file, already decoded, so the parsing passes below can scan it
        // again from the start as many times as they need.
        java.util.ArrayList arr_Righe = new java.util.ArrayList();
        int ValoreCorrentePB = 0;
        int ValoreMassimoPB = 0;
        FileReader leggiFile;
        try {
            leggiFile = new FileReader(nomeFile);
            BufferedReader file = new BufferedReader(leggiFile);
            try {
                String riga = "";
                int num_righe = 0;
                // riga starts as an empty string only so the loop is entered. When readLine
                // returns null, the continue skips it and the while test then ends the loop.
                while (riga != null) {
                    riga = file.readLine();
                    num_righe++;
                    if (riga == null) {
                        continue;
                    }
                    // Only the first line is checked. A file that does not open with [begin group]
                    // (case ignored) is closed and rejected before anything is parsed or written
                    // to the database.
                    if (num_righe == 1) {
                        if (!riga.equalsIgnoreCase("[begin group]")) {
                            file.close();
                            leggiFile.close();
                            JOptionPane.showMessageDialog(null, "Attenzione!!!\nIl file non è leggibile", "Errore", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Restores the line breaks that rest_Record_stringa encoded as /n/ so that
                    // each record could sit on one line of the file.
                    riga = riga.replaceAll("/n/", "\n");
                    arr_Righe.add(riga);
                }
                file.close();
                leggiFile.close();

                bribelia.ImportaEsporta.OggettoImporta Importa_Gruppo = new bribelia.ImportaEsporta.OggettoImporta();
                //copio i gruppi nel mio oggetto DA IMPORTARE
                String s = "";
                boolean memorizza = false;//trovato inizio gruppo
                bribelia.ImportaEsporta.Gruppi_imp gruppo_corrente = null;
                // cosa_importare is a small state. 0 waits for a marker, 1 means the next line is
                // a group record, and 3 means lines are collected as that group's extra
                // properties. Markers are tested after the switch, so a marker line only changes
                // the state for the line after it.
                int cosa_importare = 0;
                ValoreMassimoPB = 0;
                // The bound size()-1 leaves out the file's final line. In files written by
                // Esporta_Gruppo_SuFile that line is a closing marker.
                for (int i = 0; i < arr_Righe.size() - 1; i++) {
                    s = arr_Righe.get(i).toString();

                    // The group section ends at [end group]. Elements and actions are read by the
                    // later passes, which restart from the first line.
                    if (s.equalsIgnoreCase("[end group]")) {
                        cosa_importare = 0;
                        break;//ho finito d'importare i gruppi
                    }

                    switch (cosa_importare) {
                        case 1:
                            //memorizza il gruppo
                            String pezzetti[];
                            pezzetti = s.split(";");
                            // Field 0 of a record is the row's id in the exporting database. The
                            // element and action passes match it against their own field 2 to find
                            // which group a record belongs to.
                            int id_gruppo = Integer.valueOf(pezzetti[0]);
                            // add_gruppo keeps the whole line, so the later insert re-splits it
                            // instead of using pezzetti.
                            gruppo_corrente = Importa_Gruppo.add_gruppo(id_gruppo, s);

                            cosa_importare = 0;
                            break;
                        case 3:
                            //memorizza le altre proprietà del gruppo
                            gruppo_corrente.addAltreProprieta(s);
                            break;
                        default:
                            break;
                    }

                    if (s.equalsIgnoreCase("[end all property]")) {
                        // The exporter writes record, [begin all property], properties, [end all
                        // property] for each group, so after a property block the next line is the
                        // following group's record.
                        cosa_importare = 1;
                    }
                    if (s.equalsIgnoreCase("[begin all property]")) {
                        cosa_importare = 3;
                    }

                    if (s.equalsIgnoreCase("[begin group]")) {
                        cosa_importare = 1;
                    }
                }
                // With no group in the file, a placeholder group with id 0 is added. For id 0 the
                // passes below take every element and action without matching field 2, so a file
                // of loose elements still imports.
                if (Importa_Gruppo.getNumeroGruppi() == 0) {
                    Importa_Gruppo.add_gruppo(0, "[Nessuno]");
                }

                //copio tutti gli elementi NB si possono esportare elementi che non sono di un gruppo perche non svinc
                int id_gruppoGruppoElemento = 0;
                bribelia.ImportaEsporta.Elementi_imp el_imp_corrente = null;
                memorizza = false;
                // Each group triggers a full rescan for elements and another for actions. Each
                // matching condition adds two more full scans, so parsing time grows with the
                // number of groups times the number of lines.
                for (int i = 0; i < Importa_Gruppo.getNumeroGruppi(); i++) {
                    cosa_importare = 0;
                    // importa_elementi turns true only at [begin element]. This keeps the property
                    // markers inside the group section from starting element state 2 or 3.
                    boolean importa_elementi = false;
                    memorizza = false;
                    //i è la posizione del gruppo in cui disporre i dati importati
                    for (int l = 0; l < arr_Righe.size() - 1; l++) {
                        s = arr_Righe.get(l).toString();

                        if (s.equalsIgnoreCase("[end element]")) {
                            cosa_importare = 0;
                            break;//ho finito d'importare gli elementi
                        }

                        switch (cosa_importare) {
                            case 2:
                                el_imp_corrente = null;
                                try {
                                    String[] pezzetti = s.split(";");
                                    // Field 2 is the element's id_Gruppo in the exporting
                                    // database. For a real group, only elements whose field 2
                                    // equals the group's id are attached, and only those are
                                    // counted in ValoreMassimoPB.
                                    id_gruppoGruppoElemento = Integer.valueOf(pezzetti[2]);
                                    if (Importa_Gruppo.getGruppo(i).getId() != 0) {
                                        if (id_gruppoGruppoElemento == Importa_Gruppo.getGruppo(i).getId()) {
                                            el_imp_corrente = Importa_Gruppo.getGruppo(i).add_Elementi(Integer.valueOf(pezzetti[0].trim()), s);
                                            ValoreMassimoPB++;
                                        }
                                    } else {
                                        // The placeholder group (id 0) takes every element record,
                                        // without adding to ValoreMassimoPB.
                                        el_imp_corrente = Importa_Gruppo.getGruppo(i).add_Elementi(Integer.valueOf(pezzetti[0].trim()), s);
                                    }

                                } catch (Exception ex) {
                                    // A record that fails to parse is logged and skipped.
                                    // el_imp_corrente stays null, so the record's property lines
                                    // are dropped by the null check in case 3.
                                    java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                                }
                                cosa_importare = 0;
                                break;
                            case 3:
                                if (el_imp_corrente != null) {
                                    el_imp_corrente.addAltreProprieta(s);
                                }

                                break;
                            default:
                                break;
                        }

                        if (importa_elementi != false) {
                            if (s.equalsIgnoreCase("[end all property]")) {
                                cosa_importare = 2;
                            }
                            if (s.equalsIgnoreCase("[begin all property]")) {
                                cosa_importare = 3;
                            }
                        }

                        if (s.equalsIgnoreCase("[begin element]")) {
                            cosa_importare = 2;
                            importa_elementi = true;
                        }
                    }
                    //copio tutte le azioni
                    bribelia.ImportaEsporta.Azioni_imp azione_imp_corrente = null;
                    // Flags of the action pass. memorizza marks that the next line is an action
                    // record, memorizza_azione that the scan is inside an action block, and
                    // memorizza_proprieta that lines are the action's extra properties. Each line
                    // first clears flags, is then stored, and finally the markers at the bottom
                    // set flags for the following lines.
                    memorizza = false;
                    boolean memorizza_proprieta = false;
                    boolean memorizza_azione = false;
                    for (int l = 0; l < arr_Righe.size() - 1; l++) {

                        s = arr_Righe.get(l).toString();

                        if (s.equalsIgnoreCase("[end action]")) {
                            memorizza = false;
                            memorizza_azione = false;
                        }
                        if (s.equalsIgnoreCase("[begin condition]")) {
                            memorizza = false;
                        }
                        // Clearing memorizza_proprieta here, before the store just below, keeps
                        // the [end all property] line itself out of the action's properties.
                        if (memorizza_azione) {
                            if (s.equalsIgnoreCase("[end all property]")) {
                                memorizza_proprieta = false;
                                memorizza = false;
                            }

                        }

                        if (memorizza_proprieta) {
                            if (azione_imp_corrente != null) {
                                azione_imp_corrente.addAltreProprieta(s);
                            }
                        }
                        if (memorizza) {
                            //devo importare prima di tutto l'azione con il suo relativo p.program
                            String[] pezzetti = s.split(";");
                            azione_imp_corrente = null;

                            // For the placeholder group the id is forced to 0, so every action
                            // matches it. Otherwise field 2 is the action's id_Gruppo in the
                            // exporting database.
                            if (Importa_Gruppo.getGruppo(i).getId() != 0) {
                                id_gruppoGruppoElemento = Integer.valueOf(pezzetti[2]);
                            } else {
                                id_gruppoGruppoElemento = 0;
                            }

                            if (id_gruppoGruppoElemento == Importa_Gruppo.getGruppo(i).getId()) {
                                // The ValoreMassimoPB count covers only actions attached to a real
                                // or placeholder group here, one step per action.
                                bribelia.ImportaEsporta.Azioni_imp azione = Importa_Gruppo.getGruppo(i).add_Azioni(Integer.valueOf(pezzetti[0]), s);
                                azione_imp_corrente = azione;
                                ValoreMassimoPB++;

                                String s2 = "";
                                boolean memorizzaCondizione = false;

                                // Scans the whole file for condition records. memorizzaCondizione
                                // is true only on the line after [begin condition] or [end then].
                                // Because [begin if] and [end condition] clear it before the test,
                                // only the record right after [begin condition] is parsed.
                                for (int a = 0; a < arr_Righe.size() - 1; a++) {

                                    s2 = arr_Righe.get(a).toString();

                                    if (s2.equalsIgnoreCase("[end condition]")) {
                                        memorizzaCondizione = false;
                                    }

                                    if (s2.equalsIgnoreCase("[begin if]")) {
                                        memorizzaCondizione = false;
                                    }

                                    if (memorizzaCondizione != false) {
                                        //prendo i dettagli di questo elemento che sono i dettagli
                                        pezzetti = s2.split(";");
                                        // Field 6 of a condition record is its
                                        // id_Lista_Elementi_Gruppo, the id of its owning action.
                                        // This is the same position that
                                        // AggiungiCondizioneImportataNelDB overwrites with the new
                                        // action id.
                                        int id_condizioneAzione = Integer.valueOf(pezzetti[6]);
                                        //verifico che le condizioni appartengano a questa azione
                                        if (id_condizioneAzione == azione.getId()) {
                                            //memorizzo la condizione
                                            bribelia.ImportaEsporta.Condizioni_imp condi = azione.add_Condizione(Integer.valueOf(pezzetti[0]), s2);

                                            //memorizzo se della condizione
                                            String s3 = "";
                                            boolean memorizzaSE = false;

                                            // Full scan for if-rows between [begin if] and [end
                                            // if]. Field 4 is their id_Dettagli_Elementi, and a
                                            // row is kept only when it equals this condition's id
                                            // in the file.
                                            for (int c = 0; c < arr_Righe.size() - 1; c++) {

                                                s3 = arr_Righe.get(c).toString();

                                                if (s3.equalsIgnoreCase("[end if]")) {
                                                    memorizzaSE = false;
                                                }

                                                if (memorizzaSE != false) {
                                                    //prendo i dettagli di questo elemento che sono i dettagli degli elem
                                                    pezzetti = s3.split(";");
                                                    int id_seCondizione = Integer.valueOf(pezzetti[4]);
                                                    //verifico che le condizioni appartengano a questa azione
                                                    if (id_seCondizione == condi.getId()) {
                                                        //memorizzo la condizione
                                                        condi.add_se(Integer.valueOf(pezzetti[0]), s3);
                                                    }
                                                }
                                                if (s3.equalsIgnoreCase("[begin if]")) {
                                                    memorizzaSE = true;
                                                }
                                            }

                                            //memorizzo allora della condizione
                                            String s4 = "";
                                            boolean memorizzaAllora = false;

                                            // Same scan for then-rows between [begin then] and
                                            // [end then], also linked to the condition through
                                            // field 4.
                                            for (int d = 0; d < arr_Righe.size() - 1; d++) {

                                                s4 = arr_Righe.get(d).toString();

                                                if (s4.equalsIgnoreCase("[end then]")) {
                                                    memorizzaAllora = false;
                                                }

                                                if (memorizzaAllora != false) {
                                                    //prendo i dettagli di questo elemento che sono i dettagli degli elem
                                                    pezzetti = s4.split(";");
                                                    int id_AlloraCondizione = Integer.valueOf(pezzetti[4]);
                                                    //verifico che le condizioni appartengano a questa condizione
                                                    if (id_AlloraCondizione == condi.getId()) {
                                                        //memorizzo l'allora della condizione
                                                        condi.add_Allora(Integer.valueOf(pezzetti[0]), s4);
                                                    }
                                                }
                                                if (s4.equalsIgnoreCase("[begin then]")) {
                                                    memorizzaAllora = true;
                                                }
                                            }

                                        }
                                    }

                                    if (s2.equalsIgnoreCase("[end then]")) {
                                        memorizzaCondizione = true;
                                    }
                                    if (s2.equalsIgnoreCase("[begin condition]")) {
                                        memorizzaCondizione = true;
                                    }
                                }
                            }
                            // Only one record line follows [begin action], so memorizza is cleared
                            // as soon as that line is used.
                            memorizza = false;
                        }

                        if (s.equalsIgnoreCase("[begin action]")) {
                            memorizza = true;
                            memorizza_proprieta = false;
                            memorizza_azione = true;
                        }
                        if (s.equalsIgnoreCase("[end condition]")) {
                            memorizza = false;
                            memorizza_proprieta = false;
                        }

                        // Inside an action, [end all property] sets memorizza again. The [end
                        // action] that follows clears it at the top of the next iteration, before
                        // any record is parsed.
                        if (memorizza_azione) {
                            if (s.equalsIgnoreCase("[end all property]")) {
                                memorizza_proprieta = false;
                                memorizza = true;
                            }
                            if (s.equalsIgnoreCase("[begin all property]")) {
                                memorizza = false;
                                memorizza_proprieta = true;
                            }
                        }

                    }
                }

                // Releases the line list. From here on only the OggettoImporta tree and the
                // database are used.
                arr_Righe = null;//scarico le righe da memoria

                //azzero gli elementi importati presenti nel database
                try {
                    java.sql.Statement cancella = msBridge.cnn_GeneraleTemp.createStatement();
                    // Rows still carrying a nonzero id_Elementi_Scheda are deleted first. The
                    // remapping queries below select on that mark, so they see only this file's
                    // rows.
                    cancella.execute("delete from Lista_Elementi_Gruppo where id_Elementi_Scheda<>0");//cancello i gruppi importati
                    cancella.close();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }

                int ultimoId = 0;
                // The maximum is the number of counted elements and actions times three: one step
                // for the insert and one for each remapping pass below. For example, 4 elements
                // and 2 actions give 18. Group rows also advance the bar without being counted.
                ValoreMassimoPB = ValoreMassimoPB * 3;
                // Groups are inserted in file order, so the first group read from the file is the
                // one re-parented into the target group.
                for (int i = 0; i < Importa_Gruppo.getNumeroGruppi(); i++) {

                    //dato che se aggiungo elementi ad un gruppo il Lista_Gruppo_CampoTestoR non si aggiorna imposto un
                    //le dipendenze nei gruppi relative ai gruppi saranno settate per riferimento relativo [gruppo]
                    //che sarà poi valorizzato con l'identificativo di lista_elementi_gruppo di riferimento del gruppo
                    if (Importa_Gruppo.getGruppo(i).getId() != 0) {
                        ultimoId = 0;
                        // Only the group at position 0 gets questoEilprimogruppo true, so its
                        // id_Gruppo becomes the negated target id. The other groups keep their old
                        // parent ids for the first remapping pass to replace.
                        if (i == 0) {
                            ultimoId = AggiungiElementiImportatiNelDB(Importa_Gruppo.getGruppo(i).getId(), Importa_Gruppo.getGruppo(i).getStringa_Record(), PercorsoDaAnteporre, importa_da_file, id_gruppo_nel_quale_Importare, true, Importa_Gruppo.getGruppo(i).getAltrePoprieta());
                        } else {
                            ultimoId = AggiungiElementiImportatiNelDB(Importa_Gruppo.getGruppo(i).getId(), Importa_Gruppo.getGruppo(i).getStringa_Record(), PercorsoDaAnteporre, importa_da_file, id_gruppo_nel_quale_Importare, false, Importa_Gruppo.getGruppo(i).getAltrePoprieta());
                        }
                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);
                    }

                    bribelia.ImportaEsporta.Gruppi_imp gruppo_importa = Importa_Gruppo.getGruppo(i);

                    //Aggiungo gli Elementi nel database
                    for (int l = 0; l < gruppo_importa.getNumElementi(); l++) {
                        // Elements and actions keep the id_Gruppo from the file, because
                        // id_gruppo_nel_quale_Importare is ignored when questoEilprimogruppo is
                        // false. The remapping pass later rewrites that id_Gruppo to the parent's
                        // new id.
                        AggiungiElementiImportatiNelDB(gruppo_importa.getElemento(l).getId(), gruppo_importa.getElemento(l).getStringa_Record(), PercorsoDaAnteporre, importa_da_file, 0, false, gruppo_importa.getElemento(l).getAltrePoprieta());
                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);
                    }

                    //Aggiungo le Azioni nel database
                    int id_azione_aggiunta = 0;
                    int id_condizione = 0;
                    bribelia.ImportaEsporta.Azioni_imp azione_del_gruppo;
                    bribelia.ImportaEsporta.Condizioni_imp condizione;
                    for (int l = 0; l < gruppo_importa.getNumAzioni(); l++) {
                        // The new rowid of the action becomes the owner of its conditions, and
                        // each condition's new rowid becomes the owner of its if- and then-rows.
                        // These ownership links therefore need no remapping later.
                        id_azione_aggiunta = AggiungiElementiImportatiNelDB(gruppo_importa.getAzione(l).getId(), gruppo_importa.getAzione(l).getStringa_Record(), PercorsoDaAnteporre, importa_da_file, 0, false, gruppo_importa.getAzione(l).getAltrePoprieta());

                        //Aggiungo la condizioni relative alla particolare azione
                        azione_del_gruppo = gruppo_importa.getAzione(l);
                        for (int j = 0; j < azione_del_gruppo.getNumCondizioni(); j++) {
                            id_condizione = AggiungiCondizioneImportataNelDB(id_azione_aggiunta, azione_del_gruppo.getCondizione(j).getStringa_Record());

                            //Aggiungo gli SE relative alla particolare condizione
                            condizione = azione_del_gruppo.getCondizione(j);
                            for (int k = 0; k < condizione.getNumSE(); k++) {
                                Aggiungi_SE_ImportatoNelDB(id_condizione, condizione.getSE(k).getStringa_Record());
                            }

                            //Aggiungo gli allora relativi alla particolare condizione
                            for (int k = 0; k < condizione.getNumAllora(); k++) {
                                Aggiungi_Allora_ImportatoNelDB(id_condizione, condizione.getAllora(k).getStringa_Record());
                            }
                        }

                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);
                    }

                }

                //imposto le lettore dei rele per tutti gli elementi (sia i propri che quelli del gruppo)
                //correggo i vari id_gruppo
                try {
                    java.sql.Statement lettoreD = msBridge.cnn_GeneraleTemp.createStatement();
                    java.sql.Statement lettoreAggiorna = msBridge.cnn_GeneraleTemp.createStatement();
                    // First remapping pass over every marked row. In each row, id_Elementi_Scheda
                    // still holds the row's id from the file and id_lista_elementi_gruppo holds
                    // its new id.
                    String istruzione = "select * from lista_elementi_gruppo where id_Elementi_Scheda<>0  order by id_gruppo";
                    ResultSet rsD = lettoreD.executeQuery(istruzione);
                    while (rsD.next()) {

                        // For a group (Tipo 11), the children that still name its old id as
                        // id_Gruppo get the new id, written negated.
                        if (rsD.getInt("Tipo") == 11) { //se sono gruppi
                            lettoreAggiorna.execute("update Lista_Elementi_Gruppo set id_Gruppo=-" + rsD.getString("id_lista_elementi_gruppo") + " where id_Elementi_Scheda<>0 and id_gruppo=" + rsD.getString("id_Elementi_Scheda"));
                        }

                        //correggo i riferimenti agli elementi nei SE e negli ALLORA
                        lettoreAggiorna.execute("update Dettagli_Elementi_Se set n1=0, id_Elemento_SE=" + rsD.getString("id_lista_elementi_gruppo") + " where id_Elemento_SE=" + rsD.getString("id_Elementi_Scheda") + " and n1=1");
                        // Each imported if- and then-row was stored with n1=1. An element
                        // reference is rewritten only while n1 is 1, and the same update sets n1
                        // to 0. A reference already moved to a new id is therefore not moved again
                        // when a later row's old id happens to equal it.
                        lettoreAggiorna.execute("update Dettagli_Elementi_Allora set n1=0, id_Elemento_Da_Attivare=" + rsD.getString("id_lista_elementi_gruppo") + " where id_Elemento_Da_Attivare=" + rsD.getString("id_Elementi_Scheda") + " and n1=1");

                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);
                    }
                    rsD.close();
                    // new ids were written negated so that no later old id (nor the target group) matches them
                    lettoreAggiorna.execute("update Lista_Elementi_Gruppo set id_Gruppo=-id_Gruppo where id_Elementi_Scheda<>0 and id_Gruppo<0");
                    lettoreAggiorna.close();
                    lettoreD.close();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }

                //imposto correggendo tutti i campo U,R,N,O
                try {
                    java.sql.Statement lettoreD = msBridge.cnn_GeneraleTemp.createStatement();
                    java.sql.Statement lettoreAggiorna = msBridge.cnn_GeneraleTemp.createStatement();
                    // Second pass, again one progress step per marked row. It moves CampoTestoR
                    // paths, CampoTestoU aliases, and references inside CampoTestoN and
                    // CampoTestoO from old ids and aliases to new ones.
                    java.sql.PreparedStatement aggiornaAlias = msBridge.cnn_GeneraleTemp.prepareStatement("update Lista_Elementi_Gruppo set CampoTestoU=? where id_Elementi_Scheda<>0 and campotestoU=?");
                    java.sql.PreparedStatement aggiornaAliasTipo13 = msBridge.cnn_GeneraleTemp.prepareStatement("update Lista_Elementi_Gruppo set CampoTestoN=replace (CampoTestoN,?,?) where id_Elementi_Scheda<>0 and tipo=13");
                    java.sql.PreparedStatement aggiornaAliasTipo10 = msBridge.cnn_GeneraleTemp.prepareStatement("update Lista_Elementi_Gruppo set CampoTestoN=replace (CampoTestoN,?,?) where id_Elementi_Scheda<>0 and tipo=10");
                    String istruzione = "select * from lista_elementi_gruppo where id_Elementi_Scheda<>0 order by id_gruppo";//solo gli elementi
                    ResultSet rsD = lettoreD.executeQuery(istruzione);
                    while (rsD.next()) {

                        // CampoTestoR holds ids between commas, so ',old,' is replaced by ',new,'
                        // in every marked row. For example, old 12 and new 57 turn ',3,12,' into
                        // ',3,57,'. The delimiters keep 12 from matching inside 112.
                        lettoreAggiorna.execute("update Lista_Elementi_Gruppo set CampoTestoR=replace (CampoTestoR,'," + rsD.getString("id_Elementi_Scheda") + ",','," + rsD.getString("id_lista_elementi_gruppo") + ",') where id_Elementi_Scheda<>0");

                        if (rsD.getString("CampoTestoU") != null) {
                            String VecchiAlias = rsD.getString("CampoTestoU");
                            // restAliasNuovo looks only at unmarked rows, so an alias that clashes
                            // with an existing element gets a numeric suffix.
                            String nuovoAlias = restAliasNuovo(VecchiAlias);
                            //NB GLI ALIAS DEVONO SEMPRE ESSERE VALORIZZATI SOLO SUGLI ELEMENTI REALI QUINDI id_Elementi_Scheda<>0
                            aggiornaAlias.setString(1, nuovoAlias);
                            aggiornaAlias.setString(2, VecchiAlias);
                            aggiornaAlias.execute();
                            //il - 13 rimane sempre con id_Elementi_Scheda<>0 perche e solo di elementi
                            aggiornaAliasTipo13.setString(1, VecchiAlias + " ");
                            aggiornaAliasTipo13.setString(2, nuovoAlias + " ");
                            aggiornaAliasTipo13.execute();

                            //NB GLI ALIAS DEVONO SEMPRE ESSERE VALORIZZATI SOLO SUGLI ELEMENTI REALI QUINDI id_Elementi_Scheda<>0
                            aggiornaAliasTipo10.setString(1, "@" + VecchiAlias + "@");
                            aggiornaAliasTipo10.setString(2, "@" + nuovoAlias + "@");
                            aggiornaAliasTipo10.execute();
                        }

                        //O
                        String agg = "update Lista_Elementi_Gruppo set CampoTestoO=replace (CampoTestoO,'/" + rsD.getString("id_Elementi_Scheda") + "/','/" + rsD.getString("id_lista_elementi_gruppo") + "/') where id_Elementi_Scheda<>0 and tipo=10";
                        // For Tipo 10 rows, ids wrapped as /old/ in CampoTestoO become /new/.
                        lettoreAggiorna.execute(agg);

                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);

                    }
                    rsD.close();
                    aggiornaAlias.close();
                    aggiornaAliasTipo13.close();
                    aggiornaAliasTipo10.close();
                    lettoreAggiorna.close();
                    lettoreD.close();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }

                //rilancio e svuoto-inizializzo gli oggetti introdotti
                Main.me.AggiornaDipendenze();
                INConsole.println("BribeLia: load new element");
                // Both loads select rows by the nonzero mark, so they have to run before the marks
                // are cleared below.
                Main.me.caricaElementi("Select * from lista_elementi_gruppo where id_elementi_scheda<>0 order by id_gruppo,posizione");
                INConsole.println("BribeLia: new element loaded!!!");
                INConsole.println("BribeLia: load relays status");
                Main.me.CaricaStatoRele("Select * from lista_elementi_gruppo where id_elementi_scheda<>0");
                INConsole.println("BribeLia: relays status loaded!!!");
                //the imported rows lose their marks, or the next import or start deletes or remaps them
                try {
                    java.sql.Statement azzera = msBridge.cnn_GeneraleTemp.createStatement();
                    azzera.execute("update Lista_Elementi_Gruppo set id_Elementi_Scheda=0 where id_Elementi_Scheda<>0");
                    azzera.execute("update Dettagli_Elementi_Se set n1=0 where n1=1");
                    azzera.execute("update Dettagli_Elementi_Allora set n1=0 where n1=1");
                    azzera.close();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
                // The bar is reset to 0 once the import ends.
                PB.ImpostaValoriPB(ValoreMassimoPB, 0);
                PB.AggiornaComponenteGrafico(false);
                Importa_Gruppo = null;

            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the first alias not used by any unmarked row (id_Elementi_Scheda=0). That is the
     * trimmed alias if it is free, otherwise alias_da_cercare plus _1, _2 and so on. For example,
     * with 'Luce' and 'Luce_1' taken it returns 'Luce_2'. Suffixes go on the untrimmed argument, a
     * blank alias gives an empty string, and on a database error the last tried candidate is
     * returned.
     */
    private static String restAliasNuovo(String alias_da_cercare) {
        java.sql.PreparedStatement lettore;
        ResultSet rs;
        String istruzione_sql;
        boolean esci = false;
        int i = 0;
        String cerca = alias_da_cercare.trim();
        if (cerca.isEmpty()) {
            return "";
        }
        try {
            istruzione_sql = "Select * from Lista_Elementi_Gruppo where CampoTestoU=?"
                    + " and id_Elementi_Scheda=" + String.valueOf(0);
            lettore = msBridge.cnn_GeneraleTemp.prepareStatement(istruzione_sql);
            // Each loop reuses the prepared statement with the next candidate until a query finds
            // no row.
            while (esci == false) {
                lettore.setString(1, cerca);
                rs = lettore.executeQuery();
                if (rs.next()) {
                    i++;
                    cerca = alias_da_cercare + "_" + i;
                } else {
                    esci = true;
                }
                rs.close();
            }
            lettore.close();
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return cerca;
    }

    /**
     * Inserts one exported lista_elementi_gruppo record and returns its new rowid, or 0 after a
     * logged SQL error. Field 0 of s is dropped so the database assigns the id, and VecchioID goes
     * into id_Elementi_Scheda as the mark the remapping passes rely on. Fields from position 2 are
     * copied in order into id_Gruppo onward, already quoted as rest_Record_stringa wrote them.
     */
    public static int AggiungiElementiImportatiNelDB(int VecchioID, String s, String PercorsoDaAnteporre, boolean importato_Da_File, int id_gruppo_nel_quale_Importare, boolean questoEilprimogruppo, String altreproprieta) {
        int ultimo_id = 0;
        boolean marca = false;
        try {
            //caricare il primo pezzo preceduto dalla virgola
            String str_SQL = "insert into lista_elementi_gruppo"
                    + " (id_Elementi_Scheda,id_Gruppo,posx,posy,Etichetta,Tipo,Stato"
                    + ",CampoTestoA,CampoTestoB,CampoTestoC,CampoTestoD,CampoTestoE,CampoTestoF"
                    + ",CampoTestoG,CampoTestoH,CampoTestoI,CampoTestoL,CampoTestoM,CampoTestoN"
                    + ",CampoTestoO,CampoTestoP,CampoTestoQ,CampoTestoR,CampoTestoS,CampoTestoT"
                    + ",CampoTestoU,CampoTestoV,CampoTestoZ,Posizione,Attivo,TempoCPU"
                    + ",nc,sincrono,attivasempre,sc_da,sc_a,Ora_da,Ora_a,MonoBis"
                    + ",n1,n2,n3,n4,n5"
                    + ",b1,b2,b3,b4,b5"
                    + " ) values ("
                    + String.valueOf(VecchioID);//embrionale id_elementi_scheda
            //eccessivinel file
            String[] pezzi;
            // split drops trailing empty strings, so the final ';' of each record adds no field
            // and pezzi holds one entry per exported column.
            pezzi = s.split(";");

            if (questoEilprimogruppo) {
                // Position 2 is id_Gruppo. For the first group it becomes minus the target group
                // id, which the first remapping pass flips back to positive after all old ids have
                // been matched.
                pezzi[2] = String.valueOf(-id_gruppo_nel_quale_Importare);
            }

            for (int p = 2; p < pezzi.length; p++) {
                // Position 23 is CampoTestoR. The quote that opens the value is removed and
                // written back in front of PercorsoDaAnteporre. For example, '/a/' with prefix /x
                // gives '/x/a/'.
                if (p == 23) {
                    str_SQL = str_SQL + ",'" + PercorsoDaAnteporre + pezzi[p].replaceFirst("'", "");
                } else {
                    // Position 8 is CampoTestoA, compared together with its SQL quotes. Any value
                    // other than '-1' sets marca and, when importing from a file, is stored as
                    // '-1'. A value of '-1' is copied unchanged.
                    if (p == 8) {
                        if (!pezzi[p].equalsIgnoreCase("'-1'")) {
                            if (importato_Da_File) {
                                str_SQL = str_SQL + "," + "'-1'";
                            } else {
                                str_SQL = str_SQL + "," + pezzi[p];
                            }
                            marca = true;
                        } else {
                            str_SQL = str_SQL + "," + pezzi[p];
                        }

                    } else {
                        // Position 25 is CampoTestoT. Position 8 is handled earlier in the loop,
                        // so marca is already known here; when it is set, the literal '[cambiohd]'
                        // replaces the exported value.
                        if (p == 25) {
                            if (marca) {
                                str_SQL = str_SQL + "," + "'[cambiohd]'";
                            } else {
                                str_SQL = str_SQL + "," + pezzi[p];
                            }

                        } else {
                            str_SQL = str_SQL + "," + pezzi[p];
                        }
                    }
                }
            }

            str_SQL = str_SQL + ")";

            java.sql.Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            lettore.execute(str_SQL);//eseguo l'istruzione

            // last_insert_rowid() is SQLite's rowid of the latest insert on this connection, here
            // the row just added.
            ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
            ultimo_id = rs.getInt("Rec");
            rs.close();
            lettore.close();
            // A detached Element25 bound to the new id carries the extra properties. The same
            // altreproprieta string is applied to its advanced-properties object and to its notes
            // object, and each is saved.
            lcelement25.Element25 el = new lcelement25.Element25(0, "", null);
            el.setId_Lista_elementi_gruppo(ultimo_id);
            setObjectFromString(el.getOggettoProprietaAvanzate(), altreproprieta);
            el.getOggettoProprietaAvanzate().SalvaOggetto();
            setObjectFromString(el.getOggettoNoteElemento(), altreproprieta);
            el.getOggettoNoteElemento().SalvaOggetto();
            
            // Flags the project as changed; the three insert helpers below do the same.
            msBridge.progetto_da_salvare = true;
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return ultimo_id;
    }

    /**
     * Inserts one exported Dettagli_Elementi record and returns its new rowid, or 0 after a logged
     * SQL error. Field 0, the old id, is skipped, and fields from position 1 fill the listed
     * columns in order. Position 6 (id_Lista_Elementi_Gruppo) is replaced by Id_Azione so the
     * condition belongs to the newly inserted action.
     */
    public static int AggiungiCondizioneImportataNelDB(int Id_Azione, String s) {
        int ultimo_id = 0;

        try {
            //caricare il primo pezzo preceduto dalla virgola
            String str_SQL = "INSERT INTO Dettagli_Elementi (Formula,id_Elemento_SE,Elemento_SE_Attivo,id_Elemento_Da_Attivare,Elemento_Da_Attivare_Attiva,id_Lista_Elementi_Gruppo,sqllite,Posizione,TipoCondizione ) VALUES (";

            //eccessivinel file
            String[] pezzi;
            pezzi = s.split(";");

            str_SQL = str_SQL + pezzi[1];

            for (int p = 2; p < pezzi.length; p++) {
                if (p == 6) {
                    str_SQL = str_SQL + "," + String.valueOf(Id_Azione);
                } else {
                    str_SQL = str_SQL + "," + pezzi[p];
                }

            }

            str_SQL = str_SQL + ")";
            java.sql.Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            lettore.execute(str_SQL);//eseguo l'istruzione

            ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
            ultimo_id = rs.getInt("Rec");
            rs.close();
            lettore.close();

            msBridge.progetto_da_salvare = true;
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return ultimo_id;
    }

    /**
     * Inserts one exported Dettagli_Elementi_SE record and returns its new rowid, or 0 after a
     * logged SQL error. Field 0 is skipped, and position 4 (id_Dettagli_Elementi) becomes
     * id_condizione. Position 18 (n1) is forced to 1 so the first remapping pass knows
     * id_Elemento_SE still holds an id from the file.
     */
    public static int Aggiungi_SE_ImportatoNelDB(int id_condizione, String s) {
        int ultimo_id = 0;

        try {
            //caricare il primo pezzo preceduto dalla virgola
            String str_SQL = "INSERT INTO Dettagli_Elementi_SE (Formula,id_Elemento_SE,Elemento_SE_Attivo,id_Dettagli_Elementi,sqllite,Posizione,ValoreElementoSe,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,n1,n2,n3,n4,n5,n6,n7,n8,n9,n10,b1,b2,b3,b4,b5,b6,b7,b8,b9,b10 ) VALUES (";

            //eccessivinel file
            String[] pezzi;
            pezzi = s.split(";");

            str_SQL = str_SQL + pezzi[1];

            for (int p = 2; p < pezzi.length; p++) {
                if (p == 4) {
                    str_SQL = str_SQL + "," + String.valueOf(id_condizione);
                } else {
                    if (p == 18) {
                        str_SQL = str_SQL + "," + "1";
                    } else {
                        str_SQL = str_SQL + "," + pezzi[p];
                    }
                }
            }

            str_SQL = str_SQL + ")";

            java.sql.Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            lettore.execute(str_SQL);//eseguo l'istruzione

            ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
            ultimo_id = rs.getInt("Rec");
            rs.close();
            lettore.close();

            msBridge.progetto_da_salvare = true;
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return ultimo_id;
    }

    /**
     * Inserts one exported Dettagli_Elementi_Allora record and returns its new rowid, or 0 after a
     * logged SQL error. Field 0 is skipped, and position 4 (id_Dettagli_Elementi) becomes
     * id_condizione. Position 13 (n1) is forced to 1, marking id_Elemento_Da_Attivare for the
     * first remapping pass.
     */
    public static int Aggiungi_Allora_ImportatoNelDB(int id_condizione, String s) {
        int ultimo_id = 0;

        try {
            //caricare il primo pezzo preceduto dalla virgola
            String str_SQL = "INSERT INTO Dettagli_Elementi_Allora (Formula,id_Elemento_Da_Attivare,Elemento_Da_Attivare_Attiva,id_Dettagli_Elementi,sqllite,Posizione,DopoAspetta,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5 ) VALUES (";

            //eccessivinel file
            String[] pezzi;
            pezzi = s.split(";");

            str_SQL = str_SQL + pezzi[1];
            for (int p = 2; p < pezzi.length; p++) {
                if (p == 4) {
                    str_SQL = str_SQL + "," + String.valueOf(id_condizione);
                } else {
                    if (p == 13) {
                        str_SQL = str_SQL + "," + "1";
                    } else {
                        str_SQL = str_SQL + "," + pezzi[p];
                    }

                }

            }

            str_SQL = str_SQL + ")";

            java.sql.Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            lettore.execute(str_SQL);//eseguo l'istruzione

            ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
            ultimo_id = rs.getInt("Rec");
            rs.close();
            lettore.close();

            msBridge.progetto_da_salvare = true;
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return ultimo_id;
    }

    /**
     * Serializes the fields of o into one string through util.ClassToDB, returning an empty string
     * after a logged reflection error. Esporta_Gruppo_SuFile writes the result as one line of a
     * property block, which setObjectFromString reads back on import.
     */
    public static String restObjecttoString(Object o) {
        String rest = "";

        util.ClassToDB ctodb = util.ClassToDB.getNewInstance(null);
        try {
            rest = ctodb.getObjectFieldToString(o);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return rest;

    }

    /**
     * Applies a string produced by restObjecttoString to the fields of o through util.ClassToDB.
     * Reflection errors are logged and not rethrown.
     */
    public static void setObjectFromString(Object o, String s) {
        util.ClassToDB ctodb = util.ClassToDB.getNewInstance(null);//con null ottengo quell'istanza
        try {
            ctodb.SaveObjectProprertyFromString(o, s);

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

    }

    /**
     * Writes every lista_elementi_gruppo row whose CampoTestoR begins with PercorsoGruppo to
     * nomeFile, in the marker layout Importa_Gruppo_DaFile parses: groups, then other elements,
     * then actions with their conditions and if- and then-rows. percorsoDaTroncare is cut from
     * each CampoTestoR. Returns the records written plus one, or the count reached before an
     * error.
     */
    public static int Esporta_Gruppo_SuFile(String nomeFile, String PercorsoGruppo, java.sql.Connection cnn, String percorsoDaTroncare, OggettoProgressBar PB) {
        Main.me.AggiornaDipendenze();

        int ValoreMassimoPB = 0;
        int ValoreCorrentePB = 0;

        //esporto tutti gli elementi il cui campo R inizia come PercorsoGruppo
        try {
            java.sql.Statement lettore = cnn.createStatement();
            // The row count sets the progress maximum. It counts lista_elementi_gruppo rows only,
            // while conditions, if-rows and then-rows also advance the counter.
            String istruzioneSQL = "Select count(id_lista_elementi_gruppo) as tot from lista_elementi_gruppo where substr(CampoTestoR,1," + PercorsoGruppo.length() + ")='" + PercorsoGruppo + "'";
            ResultSet rsConta = lettore.executeQuery(istruzioneSQL);
            if (rsConta.next()) {
                ValoreMassimoPB = rsConta.getInt("tot");
            }
            rsConta.close();

            // Groups (Tipo 11) are sorted by CampoTestoR. The first group written is the one the
            // import attaches to its target group.
            istruzioneSQL = "Select * from lista_elementi_gruppo where substr(CampoTestoR,1," + PercorsoGruppo.length() + ")='" + PercorsoGruppo + "' and tipo=11" + " order by campotestoR";
            ResultSet rs = lettore.executeQuery(istruzioneSQL);

            //apro il file in scrittura
            java.io.FileOutputStream file;
            java.io.PrintStream uscita;
            try {

                file = new java.io.FileOutputStream(nomeFile);

                uscita = new java.io.PrintStream(file);
                // [begin group] must be the first line, since the import rejects any file that
                // does not start with it.
                uscita.println("[begin group]");

                while (rs.next()) {
                    uscita.println(rest_Record_stringa(rs, percorsoDaTroncare));

                    ValoreCorrentePB++;
                    PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                    PB.AggiornaComponenteGrafico(false);

                    uscita.println("[begin all property]");
                    // Extra properties come from the in-memory element with the same id. When no
                    // such element is found, the block is written empty.
                    lcelement25.Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(rs.getLong("id_Lista_Elementi_Gruppo"), "");
                    if (el != null) {
                        uscita.println(restObjecttoString(el.getOggettoProprietaAvanzate()));
                        uscita.println(restObjecttoString(el.getOggettoNoteElemento()));
                    }
                    uscita.println("[end all property]");

                }
                // [end group] ends the import's group pass, as [end element] below ends its
                // element pass.
                uscita.println("[end group]");

                rs.close();
                uscita.println("[begin element]");
                //elementi che non sono gruppi ne azioni
                istruzioneSQL = "Select * from lista_elementi_gruppo where substr(CampoTestoR,1," + PercorsoGruppo.length() + ")='" + PercorsoGruppo + "'" + " and tipo<>11 and tipo<>4";
                rs = lettore.executeQuery(istruzioneSQL);

                while (rs.next()) {
                    uscita.println(rest_Record_stringa(rs, percorsoDaTroncare));

                    ValoreCorrentePB++;
                    PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                    PB.AggiornaComponenteGrafico(false);

                    uscita.println("[begin all property]");
                    lcelement25.Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(rs.getLong("id_Lista_Elementi_Gruppo"), "");
                    if (el != null) {
                        uscita.println(restObjecttoString(el.getOggettoProprietaAvanzate()));
                        uscita.println(restObjecttoString(el.getOggettoNoteElemento()));
                    }
                    uscita.println("[end all property]");
                }

                uscita.println("[end element]");

                istruzioneSQL = "Select * from lista_elementi_gruppo where substr(CampoTestoR,1," + PercorsoGruppo.length() + ")='" + PercorsoGruppo + "'" + " and tipo=4";
                rs = lettore.executeQuery(istruzioneSQL);

                while (rs.next()) {
                    uscita.println("[begin action]");
                    uscita.println(rest_Record_stringa(rs, percorsoDaTroncare));

                    ValoreCorrentePB++;
                    PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                    PB.AggiornaComponenteGrafico(false);

                    //ora scrivo le condizioni relative...se ci sono
                    istruzioneSQL = "SELECT * FROM Dettagli_Elementi WHERE id_Lista_Elementi_Gruppo = " + String.valueOf(rs.getInt("id_lista_elementi_Gruppo"));
                    // Condition, if and then queries use their own statements because rs from
                    // lettore is still being iterated, and executing lettore again would close it.
                    java.sql.Statement lettore2 = cnn.createStatement();
                    ResultSet rs_det = lettore2.executeQuery(istruzioneSQL);

                    while (rs_det.next()) {
                        uscita.println("[begin condition]");
                        uscita.println(rest_Record_stringa(rs_det, percorsoDaTroncare));

                        ValoreCorrentePB++;
                        PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                        PB.AggiornaComponenteGrafico(false);
                        //recupero i dettagli del SE
                        istruzioneSQL = "SELECT * FROM Dettagli_Elementi_se WHERE id_dettagli_elementi = " + String.valueOf(rs_det.getInt("id_dettagli_elementi"));
                        java.sql.Statement lettore_se = cnn.createStatement();
                        ResultSet rs_if = lettore_se.executeQuery(istruzioneSQL);

                        // The if and then markers are written even when no row follows, keeping
                        // the marker sequence the import's flags expect.
                        uscita.println("[begin if]");
                        while (rs_if.next()) {
                            uscita.println(rest_Record_stringa(rs_if, percorsoDaTroncare));

                            ValoreCorrentePB++;
                            PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                            PB.AggiornaComponenteGrafico(false);
                        }
                        uscita.println("[end if]");
                        rs_if.close();
                        lettore_se.close();

                        //se presenti recupero i dettagli del ALLORA
                        istruzioneSQL = "SELECT * FROM Dettagli_Elementi_allora WHERE id_dettagli_elementi = " + String.valueOf(rs_det.getInt("id_dettagli_elementi"));
                        java.sql.Statement lettore_allora = cnn.createStatement();
                        ResultSet rs_allora = lettore_allora.executeQuery(istruzioneSQL);

                        uscita.println("[begin then]");
                        while (rs_allora.next()) {
                            uscita.println(rest_Record_stringa(rs_allora, percorsoDaTroncare));

                            ValoreCorrentePB++;
                            PB.ImpostaValoriPB(ValoreMassimoPB, ValoreCorrentePB);
                            PB.AggiornaComponenteGrafico(false);
                        }
                        uscita.println("[end then]");
                        rs_allora.close();
                        lettore_allora.close();

                        uscita.println("[end condition]");
                    }

                    // An action's property block follows all its conditions, just before [end
                    // action].
                    uscita.println("[begin all property]");
                    lcelement25.Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(rs.getLong("id_Lista_Elementi_Gruppo"), "");
                    if (el != null) {
                        uscita.println(restObjecttoString(el.getOggettoProprietaAvanzate()));
                        uscita.println(restObjecttoString(el.getOggettoNoteElemento()));
                    }
                    uscita.println("[end all property]");

                    rs_det.close();
                    lettore2.close();
                    uscita.println("[end action]");
                }

                uscita.close();
                file.close();

                // The extra count after closing makes the return value one more than the records
                // written, while the bar itself is reset to 0.
                ValoreCorrentePB++;
                PB.ImpostaValoriPB(ValoreMassimoPB, 0);
                PB.AggiornaComponenteGrafico(false);

            } catch (IOException e) {
                java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, e);
            }

            rs.close();
            lettore.close();
        } catch (SQLException ex) {

            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        return ValoreCorrentePB;

    }

    /**
     * Returns the icon for an element type, scaled to 65 by 55: image A when not activated, image
     * B when activated. Types outside 2 to 13, such as 14, get imgElementoEliminato.
     */
    public static java.awt.Image RestImmagineRidottaDalTipo(int tipo, boolean attivata) {
        imgElementi img_scelta = null;
        switch (tipo) {
            case 2:
                img_scelta = msBridge.imgElementoTimer;
                break;
            case 3:
                img_scelta = msBridge.imgElementoInterruttore;
                break;
            case 4:
                img_scelta = msBridge.imgElementoAzione;
                break;
            case 5:
                img_scelta = msBridge.imgElementoIngresso;
                break;
            case 6:
                img_scelta = msBridge.imgElementoInterruttoreTemp;
                break;
            case 7:
                img_scelta = msBridge.imgElementoIngressoAnalogico;
                break;
            case 8:
                img_scelta = msBridge.imgPulsanteIngresso;
                break;
            case 9:
                img_scelta = msBridge.imgMonitorStatus;
                break;
            case 10:
                img_scelta = msBridge.imgSendMessage;
                break;
            case 11:
                img_scelta = msBridge.imgElementoGruppoProgetto;
                break;
            case 12:
                img_scelta = msBridge.imgRFID;
                break;
            case 13:
                img_scelta = msBridge.imgElementoExpression;
                break;
            default:
                img_scelta = msBridge.imgElementoEliminato;
                break;
        }

        java.awt.Image immrest = null;
        if (attivata == false) {
            immrest = img_scelta.getImmagineA().getScaledInstance(65, 55, java.awt.Image.SCALE_DEFAULT);
        } else {
            immrest = img_scelta.getImmagineB().getScaledInstance(65, 55, java.awt.Image.SCALE_DEFAULT);
        }
        return immrest;
    }

    /**
     * Turns the current row of rs into one line of the export format, with each column followed by
     * ';'. Text and date/time values are wrapped in quotes and other types are left unquoted. The
     * quoted values are already SQL literals, which the import helpers paste into INSERT
     * statements unchanged.
     */
    public static String rest_Record_stringa(ResultSet rs, String PercorsoDaTroncare) throws SQLException {

        String RigaDaScrivere = "";
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
            // A null column is written as the bare word null, whatever its type.
            if (rs.getObject(i) == null) {
                RigaDaScrivere = RigaDaScrivere + "null;";
                continue;
            }

            switch (rs.getMetaData().getColumnType(i)) {
                case java.sql.Types.INTEGER:
                    RigaDaScrivere = RigaDaScrivere + Rest_No_Null_StringDB(rs.getObject(i)) + ";";
                    break;
                case java.sql.Types.VARCHAR:
                    // CampoTestoR loses the first match of PercorsoDaTroncare, read as a regular
                    // expression. On import, PercorsoDaAnteporre is put in its place.
                    if (rs.getMetaData().getColumnName(i).equalsIgnoreCase("CampoTestoR")) {
                        RigaDaScrivere = RigaDaScrivere + "'" + Rest_No_Null_StringDB(rs.getObject(i)).replaceFirst(PercorsoDaTroncare, "") + "';";
                        // The newline encoding runs over the whole line built so far. Only this
                        // value is affected, because earlier values were already encoded.
                        RigaDaScrivere = RigaDaScrivere.replaceAll("\n", "/n/");//vado ad a capo sul percorso per il relais
                    } else {
                        // Other text drops every ';', the field separator, and encodes line breaks
                        // as /n/ so the record stays on one line. For example, a;b is written as
                        // 'ab'.
                        RigaDaScrivere = RigaDaScrivere + "'" + Rest_No_Null_StringDB(rs.getObject(i)).replaceAll(";", "").replaceAll("\n", "/n/") + "';";
                    }
                    break;
                case java.sql.Types.BOOLEAN:
                    RigaDaScrivere = RigaDaScrivere + Rest_No_Null_StringDB(rs.getObject(i)) + ";";
                    break;

                case java.sql.Types.DATE:
                    RigaDaScrivere = RigaDaScrivere + "'" + Rest_No_Null_StringDB(rs.getObject(i)) + "';";
                    break;

                case java.sql.Types.TIME:
                    RigaDaScrivere = RigaDaScrivere + "'" + Rest_No_Null_StringDB(rs.getObject(i)) + "';";
                    break;

                default:
                    RigaDaScrivere = RigaDaScrivere + Rest_No_Null_StringDB(rs.getObject(i)) + ";";
                    break;
            }
        }
        return RigaDaScrivere;

    }

    /**
     * Returns the bare word null for a null value, which an INSERT reads as SQL NULL. Otherwise it
     * returns the text passed through the library's AggiungiApostrofo.
     */
    public static String Rest_No_Null_StringDB(Object valore) {
        if (valore == null) {
            return "null";
        }
        return libreriacpsoft.FunzioniVarie.AggiungiApostrofo(valore.toString());

    }

    /**
     * True only for the string "1"; "0", "true" or any other text gives false.
     */
    public static boolean RestBooleanValue(String v) {
        return v.equalsIgnoreCase("1");
    }

    /**
     * Creates the setting Chiave in imp_def with valore '0' when no row has that name. The
     * Statement passed in is closed on success, so the caller cannot reuse it; after a logged SQL
     * error it is left open.
     */
    public static void VerificaEsistenzaChiaveImpostazione(java.sql.Statement st, String Chiave) {

        try {
            ResultSet rs = st.executeQuery("select * from imp_def where nome='" + Chiave + "'");
            if (!rs.next()) {
                st.execute("insert into imp_def (nome,valore) values ('" + Chiave + "','0')");
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the valore stored for nomeValore in imp_def. It returns an empty string when the
     * name is absent or a query fails, and null when the stored value is null.
     */
    public static String getValoreImpostazioneDB_LCImp(String nomeValore) {
        String rest = "";
        try {
            java.sql.PreparedStatement lettore = msBridge.cnn_GeneraleTemp.prepareStatement("select * from imp_def where nome=?");
            lettore.setString(1, String.valueOf(nomeValore));
            ResultSet rs = lettore.executeQuery();
            if (rs.next()) {
                rest = rs.getString("valore");
            }

            rs.close();
            lettore.close();

        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        return rest;
    }

    /**
     * Only updates an existing row: a name missing from imp_def is not created, so
     * VerificaEsistenzaChiaveImpostazione must have added it first. With no open connection the
     * call does nothing.
     */
    public static void SalvaValoreImpostazioneDB_LCImp(String nomeValore, String valore) {
        if (msBridge.cnn_GeneraleTemp != null) {
            try {
                java.sql.PreparedStatement lettore = msBridge.cnn_GeneraleTemp.prepareStatement("update imp_def set valore=? where nome=?");
                lettore.setString(1, String.valueOf(valore));
                lettore.setString(2, String.valueOf(nomeValore));
                lettore.execute();
                lettore.close();
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FunzioniVarie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Removes the element from each of the six controllers regardless of its type or log time.
     * This covers every registration AggiungiElementoAiController can make.
     */
    public static void RimuoviElementoDaiController(Element25 el_Leto) {
        msBridge.controller_log.Remove_Elementi(el_Leto);
        msBridge.controller_ingressi.Remove_Elementi(el_Leto);
        msBridge.controller_ingressi_analogici.Remove_Elementi(el_Leto);
        msBridge.controller_ingressi_rfid.Remove_Elementi(el_Leto);
        msBridge.controller_ingressi_pulsante_auto.Remove_Elementi(el_Leto);
        msBridge.controller_ingressi_V31.Remove_Elementi(el_Leto);
    }

    /**
     * Registers the element with the log controller when its log time is positive. It then creates
     * its input objects and adds it to at most one input controller chosen by type: 5, 7, 8, 12,
     * or 14 when an associated V4 element has direction IN. Other types are registered for logging
     * only, if at all.
     */
    public static void AggiungiElementoAiController(Element25 el_leto) {

        if (el_leto.getTempoLog() > 0) {
            msBridge.controller_log.Add_Elementi(el_leto);
        }

        // Input objects are created before the element is handed to an input controller.
        el_leto.Crea_Oggetti_ingressi_Appropriati();

        switch (el_leto.getTipoElemento()) {
            case 5: //ingresso digitale
                msBridge.controller_ingressi.Add_Elementi(el_leto);
                break;
            case 7: //ingresso analogico
                msBridge.controller_ingressi_analogici.Add_Elementi(el_leto);
                break;
            case 8: //pulsante
                msBridge.controller_ingressi_pulsante_auto.Add_Elementi(el_leto);
                break;
            case 12: //RFID
                msBridge.controller_ingressi_rfid.Add_Elementi(el_leto);
                break;
            case 14:
                //solo gli elementi V4 associati in ingresso vanno nel controller V31
                if (el_leto.getElementV4Associato() != null) {
                    if (el_leto.getElementV4Associato().getTypeDirection() == msElementV4TypeDirection.IN) {
                        msBridge.controller_ingressi_V31.Add_Elementi(el_leto);
                    }
                }

                break;
            default:
            //do nothing
        }
    }

}
