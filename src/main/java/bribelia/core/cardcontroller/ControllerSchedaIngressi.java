package bribelia.core.cardcontroller;

/**
 * Thread that reads the inputs of one card: the inputs from inizio to fine (excluded) of the
 * global list.
 */
public class ControllerSchedaIngressi extends Thread {

    private final String Indirizzo;
    private final int inizio;
    private final int fine;
    private final int ReleDa;
    private final int ReleA;
    private final ControllerSchedaAttivaRele crtlAttivaRele;

    public ControllerSchedaIngressi(String Indirizzo, int inizio, int fine, int ReleDa, int ReleA, ControllerSchedaAttivaRele crtlAttivaRele) {
        this.Indirizzo = Indirizzo;
        this.inizio = inizio;
        this.fine = fine;
        this.ReleDa = ReleDa;
        this.ReleA = ReleA;
        this.crtlAttivaRele = crtlAttivaRele;
    }
}
