// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

import bribelia.core.Elemento_DB;
import bribelia.msElementV4.msElementV4;

import io.PhysicalInput;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.expression.Espressioni_Elemento;

import myshelterbridge.msBridge;

/**
 * One element of the project (switch, timer, input, action, ...): the values read from its row
 * of lista_elementi_gruppo and its state. A switch drives the relay with the global index
 * IndiceElementoComandato; an input follows the input with that index.
 */
public class Element25 {

    private final int TipoElemento;
    private String EtichettaElemento;
    private final msElementV4 ElementV4Associato;
    private String Name = "";
    private long Id_Lista_elementi_gruppo;
    private int Id_Categoria;
    private String Descrizione_Categoria = "";
    private String PercorsoInChiaroElemento = "";
    private boolean EsponiSuWeb;
    private String Simbolo_Valore = "";
    private boolean Ripristina_ultimo_stato_durante_riavvio;
    private boolean ValoreMinimoConversione;
    private final VariabiliElemento VariabiliElemento = new VariabiliElemento();
    private final OggettoProprietaAvanzate OggettoProprietaAvanzate;
    private final OggettoNoteElemento OggettoNoteElemento;

    // timer (2)
    private Date TimerDal, TimerAl, OraDal, OraAl;
    private String Giorni_Settimana = "";
    private boolean OraDelGionoDopo;
    // inputs (5, 8, 12)
    private boolean Bistabile;
    private int ContaFinoA;
    private int TempoAttivaIngresso;
    private int TempoDisattivaIngresso;
    private int Valore_Analogico_Ingresso_Pulsante_Auto;
    private String ValoreIngressoRFID_ATTIVA = "";
    // timed switch (6)
    private boolean ConteggioCrescente;
    private long TempoMassimoInterruttoreTempo;
    // analogue input (7)
    private double Valore_Max_10V, Valore_Min_0V;
    private int ValoreConversione, ValoreConversioneMin, SecondiTempoMedia, Tolleranza_ing_Ana;
    private String ValoreAnalogicoDa = "0", ValoreAnalogicoA = "0";
    private double ValoreAnalogico;
    // status monitor (9), send message (10), expression (13)
    private val_monitor_stato Val_StatusMonitor;
    private val_send_message Val_SendMessage;
    private Espressioni_Elemento Espressioni_Elemento;
    private int TipoInvioMessaggio;

    private int IndiceElementoComandato = -1;
    private int IndiceElementoComandatoPulsante = -1;
    private long TempoLog;
    private String Tool = "";

    private volatile boolean Attivo;
    private boolean Nc;
    private PhysicalInput IngressoAssociato;
    private final Semaphore semaforo = new Semaphore(1, true);

    public Element25(int TipoElemento, String EtichettaElemento, msElementV4 ElementV4Associato) {
        this.TipoElemento = TipoElemento;
        this.EtichettaElemento = EtichettaElemento;
        this.ElementV4Associato = ElementV4Associato;
        this.OggettoProprietaAvanzate = new OggettoProprietaAvanzate(this);
        this.OggettoNoteElemento = new OggettoNoteElemento(this);
    }

    public int getTipoElemento() {
        return TipoElemento;
    }

    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public msElementV4 getElementV4Associato() {
        return ElementV4Associato;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getId_Lista_elementi_gruppo() {
        return Id_Lista_elementi_gruppo;
    }

    public void setId_Lista_elementi_gruppo(long Id_Lista_elementi_gruppo) {
        this.Id_Lista_elementi_gruppo = Id_Lista_elementi_gruppo;
    }

    public int getId_Categoria() {
        return Id_Categoria;
    }

    public void setId_Categoria(int Id_Categoria) {
        this.Id_Categoria = Id_Categoria;
    }

    public void setDescrizione_Categoria(String Descrizione_Categoria) {
        this.Descrizione_Categoria = Descrizione_Categoria;
    }

    public String getPercorsoInChiaroElemento() {
        return PercorsoInChiaroElemento;
    }

    public void setPercorsoInChiaroElemento(String PercorsoInChiaroElemento) {
        this.PercorsoInChiaroElemento = PercorsoInChiaroElemento;
    }


    public void setEsponiSuWeb(boolean EsponiSuWeb) {
        this.EsponiSuWeb = EsponiSuWeb;
    }

    public void setSimbolo_Valore(String Simbolo_Valore) {
        this.Simbolo_Valore = Simbolo_Valore;
    }

    public boolean isRipristina_ultimo_stato_durante_riavvio() {
        return Ripristina_ultimo_stato_durante_riavvio;
    }

    public void setRipristina_ultimo_stato_durante_riavvio(boolean Ripristina_ultimo_stato_durante_riavvio) {
        this.Ripristina_ultimo_stato_durante_riavvio = Ripristina_ultimo_stato_durante_riavvio;
    }

    public void setValoreMinimoConversione(boolean ValoreMinimoConversione) {
        this.ValoreMinimoConversione = ValoreMinimoConversione;
    }

    public VariabiliElemento getVariabiliElemento() {
        return VariabiliElemento;
    }

    public OggettoProprietaAvanzate getOggettoProprietaAvanzate() {
        return OggettoProprietaAvanzate;
    }

    public OggettoNoteElemento getOggettoNoteElemento() {
        return OggettoNoteElemento;
    }

    public void setTimerDal(Date TimerDal) {
        this.TimerDal = TimerDal;
    }

    public void setTimerAl(Date TimerAl) {
        this.TimerAl = TimerAl;
    }

    public void setOraDal(Date OraDal) {
        this.OraDal = OraDal;
    }

    public void setOraAl(Date OraAl) {
        this.OraAl = OraAl;
    }

    public void setGiorni_Settimana(String Giorni_Settimana) {
        this.Giorni_Settimana = Giorni_Settimana;
    }

    public void setOraDelGionoDopo(boolean OraDelGionoDopo) {
        this.OraDelGionoDopo = OraDelGionoDopo;
    }

    public void setBistabile(boolean Bistabile) {
        this.Bistabile = Bistabile;
    }

    public void setContaFinoA(int ContaFinoA) {
        this.ContaFinoA = ContaFinoA;
    }

    public void setTempoAttivaIngresso(int TempoAttivaIngresso) {
        this.TempoAttivaIngresso = TempoAttivaIngresso;
    }

    public void setTempoDisattivaIngresso(int TempoDisattivaIngresso) {
        this.TempoDisattivaIngresso = TempoDisattivaIngresso;
    }

    public void setConteggioCrescente(boolean ConteggioCrescente) {
        this.ConteggioCrescente = ConteggioCrescente;
    }

    public void setValore_Max_10V(double Valore_Max_10V) {
        this.Valore_Max_10V = Valore_Max_10V;
    }

    public void setValore_Min_0V(double Valore_Min_0V) {
        this.Valore_Min_0V = Valore_Min_0V;
    }

    public void setValoreConversione(int ValoreConversione) {
        this.ValoreConversione = ValoreConversione;
    }

    public void setValoreConversioneMin(int ValoreConversioneMin) {
        this.ValoreConversioneMin = ValoreConversioneMin;
    }

    public void setSecondiTempoMedia(int SecondiTempoMedia) {
        this.SecondiTempoMedia = SecondiTempoMedia;
    }

    public void setValore_Analogico_Ingresso_Pulsante_Auto(int Valore_Analogico_Ingresso_Pulsante_Auto) {
        this.Valore_Analogico_Ingresso_Pulsante_Auto = Valore_Analogico_Ingresso_Pulsante_Auto;
    }

    public void setVal_StatusMonitor(val_monitor_stato Val_StatusMonitor) {
        this.Val_StatusMonitor = Val_StatusMonitor;
    }

    public void setVal_SendMessage(val_send_message Val_SendMessage) {
        this.Val_SendMessage = Val_SendMessage;
    }

    public void setValoreIngressoRFID_ATTIVA(String ValoreIngressoRFID_ATTIVA) {
        this.ValoreIngressoRFID_ATTIVA = ValoreIngressoRFID_ATTIVA;
    }

    public Espressioni_Elemento getEspressioni_Elemento() {
        return Espressioni_Elemento;
    }

    public void setEspressioni_Elemento(Espressioni_Elemento Espressioni_Elemento) {
        this.Espressioni_Elemento = Espressioni_Elemento;
    }

    public void setValoreAnalogicoDa(String ValoreAnalogicoDa) {
        this.ValoreAnalogicoDa = ValoreAnalogicoDa;
    }

    public void setValoreAnalogicoA(String ValoreAnalogicoA) {
        this.ValoreAnalogicoA = ValoreAnalogicoA;
    }

    public double getValoreAnalogico() {
        return ValoreAnalogico;
    }

    public void setIndiceElementoComandatoPulsante(int IndiceElementoComandatoPulsante) {
        this.IndiceElementoComandatoPulsante = IndiceElementoComandatoPulsante;
    }

    public void setTolleranza_ing_Ana(int Tolleranza_ing_Ana) {
        this.Tolleranza_ing_Ana = Tolleranza_ing_Ana;
    }

    public void setIndiceElementoComandato(int IndiceElementoComandato) {
        this.IndiceElementoComandato = IndiceElementoComandato;
    }

    public void setTempoMassimoInterruttoreTempo(long TempoMassimoInterruttoreTempo) {
        this.TempoMassimoInterruttoreTempo = TempoMassimoInterruttoreTempo;
    }

    public void setTipoInvioMessaggio(int TipoInvioMessaggio) {
        this.TipoInvioMessaggio = TipoInvioMessaggio;
    }

    public long getTempoLog() {
        return TempoLog;
    }

    public void setTempoLog(long TempoLog) {
        this.TempoLog = TempoLog;
    }

    public String getTool() {
        return Tool;
    }

    /**
     * Builds the tooltip of the element: label, path and, where it has one, the relay or input
     * it is bound to.
     */
    public void settaTool() {
        Tool = EtichettaElemento + " - " + PercorsoInChiaroElemento
                + (IndiceElementoComandato >= 0 ? " - I/O " + IndiceElementoComandato : "");
    }

    public boolean isAttivo() {
        return Attivo;
    }

    public void setAttivo(boolean Attivo) {
        this.Attivo = Attivo;
    }

    public boolean isNc() {
        return Nc;
    }

    public void setNc(boolean Nc) {
        this.Nc = Nc;
    }

    /**
     * Links an input element (digital, button, analogue, RFID) to the input with the global
     * index it names; other types and indexes outside the loaded inputs get none.
     */
    public void Crea_Oggetti_ingressi_Appropriati() {
        IngressoAssociato = null;
        if ((TipoElemento == 5 || TipoElemento == 7 || TipoElemento == 8 || TipoElemento == 12)
                && IndiceElementoComandato >= 0 && IndiceElementoComandato < msBridge.physical_In.length) {
            IngressoAssociato = msBridge.physical_In[IndiceElementoComandato];
        }
    }

    public PhysicalInput getIngressoAssociato() {
        return IngressoAssociato;
    }

    /**
     * Applies the state set with setAttivo: the commanded relay is closed when the element is
     * active, or open when it is normally closed (nc), and the state is kept in last_status
     * (not while the program starts, so that the last states survive until they are restored).
     */
    public void SbloccaElemento() throws InterruptedException {
        semaforo.acquire();
        try {
            if (TipoElemento != 5 && TipoElemento != 7 && TipoElemento != 8 && TipoElemento != 12
                    && IndiceElementoComandato >= 0 && IndiceElementoComandato < msBridge.physical_Out.length
                    && msBridge.physical_Out[IndiceElementoComandato] != null) {
                msBridge.physical_Out[IndiceElementoComandato].setReleAttivo(Attivo != Nc);
            }
            if (msBridge.log_leto != null && !msBridge.AvvioLetoCronoInCorso.get()) {
                msBridge.log_leto.SalvaStatoElemento(this);
            }
        } finally {
            semaforo.release();
        }
    }

    /**
     * The value of an analogue input, read from its input.
     */
    public void setValoreAnalogico(double ValoreAnalogico) {
        this.ValoreAnalogico = ValoreAnalogico;
    }

    /**
     * Reads the advanced properties and the notes of the element from the project database.
     */
    public void loadModelBaseElement() {
        OggettoProprietaAvanzate.CaricaOggetto();
        OggettoNoteElemento.CaricaOggetto();
    }

    /**
     * Writes the label, web flag and path of the element back to its row; the path is computed
     * from its groups as the start computes it (Elemento_DB), and so is its tooltip.
     */
    public void ModificaElemento() {
        Elemento_DB el_db = new Elemento_DB(Id_Lista_elementi_gruppo);
        String percorso = Elemento_DB.getPercorsoElementoDBSync(el_db);
        PercorsoInChiaroElemento = el_db.getPercorsoElementoDBInChiaro();
        settaTool();
        try (PreparedStatement agg = msBridge.cnn_GeneraleTemp.prepareStatement(
                "update lista_elementi_gruppo set etichetta=?, b1=?, CampoTestoR=?, CampoTestoS=? where id_lista_elementi_gruppo=?")) {
            agg.setString(1, EtichettaElemento);
            agg.setBoolean(2, EsponiSuWeb);
            agg.setString(3, percorso);
            agg.setString(4, PercorsoInChiaroElemento);
            agg.setLong(5, Id_Lista_elementi_gruppo);
            agg.execute();
        } catch (SQLException ex) {
            Logger.getLogger(Element25.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
