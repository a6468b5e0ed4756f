// Small replacement written from this project's callers: the maker's library is not served by any registry.
package io;

import lccontrollerv30.LCControllerInterface;

/**
 * One relay: its global id, its number on its card, and its state.
 */
public class PhysicalOutput {

    private String EtichettaScheda;
    private String IndirizzoScheda;
    private int Id_Rele;
    private int NumeroRele;
    private volatile boolean ReleAttivo;
    private InputOutputType OutputType = InputOutputType.DIGIT;
    private String DescriptionOutputType = "";
    private InputOutputValue OutputLC = new InputOutputValue(InputOutputType.DIGIT, "");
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
        this.IndirizzoScheda = IndirizzoScheda;
    }

    public void setId_Rele(int Id_Rele) {
        this.Id_Rele = Id_Rele;
    }

    public int getNumeroRele() {
        return NumeroRele;
    }

    public void setNumeroRele(int NumeroRele) {
        this.NumeroRele = NumeroRele;
    }

    public boolean isReleAttivo() {
        return ReleAttivo;
    }

    public void setReleAttivo(boolean ReleAttivo) {
        this.ReleAttivo = ReleAttivo;
    }

    public void setOutputType(InputOutputType OutputType) {
        this.OutputType = OutputType;
    }


    public void setDescriptionOutputType(String DescriptionOutputType) {
        this.DescriptionOutputType = DescriptionOutputType;
    }

    public InputOutputValue getOutputLC() {
        return OutputLC;
    }

    public void setOutputValue(InputOutputValue OutputLC) {
        this.OutputLC = OutputLC;
    }

    public LCControllerInterface getCardcontroller() {
        return cardcontroller;
    }

    public void setCardcontroller(LCControllerInterface cardcontroller) {
        this.cardcontroller = cardcontroller;
    }
}
