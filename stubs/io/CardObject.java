// Small replacement written from this project's callers: the maker's library is not served by any registry.
package io;

/**
 * One relay/input card of the project.
 */
public class CardObject {

    private final String etichetta;
    private int id_card;
    private int n_input;
    private int n_out;
    private String IP_Schede = "";
    private long RefreshRate;
    private String ClassCardController = "card.lchw_old";

    public CardObject(String etichetta) {
        this.etichetta = etichetta;
    }

    public String getEtichetta() {
        return etichetta;
    }

    public int getId_card() {
        return id_card;
    }

    public void setId_card(int id_card) {
        this.id_card = id_card;
    }

    public int getN_input() {
        return n_input;
    }

    public void setN_input(int n_input) {
        this.n_input = n_input;
    }

    public int getN_out() {
        return n_out;
    }

    public void setN_out(int n_out) {
        this.n_out = n_out;
    }

    public String getIP_Schede() {
        return IP_Schede;
    }

    public void setIP_Schede(String IP_Schede) {
        this.IP_Schede = IP_Schede == null ? "" : IP_Schede;
    }

    public long getRefreshRate() {
        return RefreshRate;
    }

    public void setRefreshRate(long RefreshRate) {
        this.RefreshRate = RefreshRate;
    }

    public String getClassCardController() {
        return ClassCardController;
    }

    public void setClassCardController(String ClassCardController) {
        this.ClassCardController = ClassCardController;
    }
}
