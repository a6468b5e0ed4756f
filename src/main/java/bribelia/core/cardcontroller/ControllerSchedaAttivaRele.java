package bribelia.core.cardcontroller;

/**
 * Thread that sends the relay states of one card to the card.
 */
public class ControllerSchedaAttivaRele extends Thread {
}
