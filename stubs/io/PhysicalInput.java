// Small replacement written from this project's callers: the maker's library is not served by any registry.
package io;

import java.util.concurrent.atomic.AtomicBoolean;

import lccontrollerv30.LCControllerInterface;

/**
 * One input: its global id, its number on its card, and whether it is closed.
 */
public class PhysicalInput {

    private String EtichettaScheda;
    private String IndirizzoScheda = "";
    private int id_Ingresso;
    private int NumeroIngresso;
    private final AtomicBoolean IngressoChiuso = new AtomicBoolean(false);
    private InputOutputType InputType = InputOutputType.DIGIT;
    private String DescriptionInputType = "";
    private InputOutputValue InputLC = new InputOutputValue(InputOutputType.DIGIT, "");
    private LCControllerInterface cardcontroller;

    public String getEtichettaScheda() {
        return EtichettaScheda;
    }

    public void setEtichettaScheda(String EtichettaScheda) {
        this.EtichettaScheda = EtichettaScheda;
    }

    public String getIndirizzoScheda() {
        return IndirizzoScheda;
    }

    public void setIndirizzoScheda(String IndirizzoScheda) {
        this.IndirizzoScheda = IndirizzoScheda == null ? "" : IndirizzoScheda;
    }


    public void setid_Ingresso(int id_Ingresso) {
        this.id_Ingresso = id_Ingresso;
    }

    public int getNumeroIngresso() {
        return NumeroIngresso;
    }

    public void setNumeroIngresso(int NumeroIngresso) {
        this.NumeroIngresso = NumeroIngresso;
    }

    public AtomicBoolean getIngressoChiuso() {
        return IngressoChiuso;
    }

    public void setInputType(InputOutputType InputType) {
        this.InputType = InputType;
    }

    public void setDescriptionInputType(String DescriptionInputType) {
        this.DescriptionInputType = DescriptionInputType;
    }

    public InputOutputValue getInputLC() {
        return InputLC;
    }

    public void setInputValue(InputOutputValue InputLC) {
        this.InputLC = InputLC;
    }

    public LCControllerInterface getCardcontroller() {
        return cardcontroller;
    }

    public void setCardcontroller(LCControllerInterface cardcontroller) {
        this.cardcontroller = cardcontroller;
    }
}
