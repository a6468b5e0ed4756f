/*
 * Logs elements on a timer. Add_Elementi and Remove_Elementi change the set of elements, and run
 * calls LogElementiScaduti once a second. The method compares each element's last log time with
 * its TempoLog and sends due entries to msBridge.schedulatore_log. The thread ends when
 * msBridge.FermaTuttiThread is set or when it is interrupted.
 */
package bribelia.log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Thread that logs each of its elements every TempoLog seconds until the program stops.
 */
public class Controller_Log extends Thread {

    /**
     * Copy-on-write, so elements can be added or removed while the loop iterates.
     */
    private final List<Element25> elementi = new CopyOnWriteArrayList<>();
    private final Map<Element25, Long> ultimoLog = new ConcurrentHashMap<>();

    public void Add_Elementi(Element25 el) {
        if (!elementi.contains(el)) {
            elementi.add(el);
        }
    }

    /**
     * Dropping the timestamp too means a re-added element logs on the next pass.
     */
    public void Remove_Elementi(Element25 el) {
        elementi.remove(el);
        ultimoLog.remove(el);
    }

    /**
     * Logs the elements whose log time has passed since their last entry.
     */
    public void LogElementiScaduti(long adesso) {
        for (Element25 el : elementi) {
            Long ultimo = ultimoLog.get(el);
            // A new element logs at once. With TempoLog 5 and the last entry at 10000 ms, nothing
            // is logged at 14999 and the element logs at 15000.
            if (ultimo == null || adesso - ultimo >= el.getTempoLog() * 1000) {
                // The time is stored before the send, so a failed insert still waits a full
                // interval.
                ultimoLog.put(el, adesso);
                msBridge.schedulatore_log.inviaRichiesta(el.getEtichettaElemento(), el.getId_Lista_elementi_gruppo(), el.getTipoElemento(),
                        el.getValoreAnalogico(), "", el.getId_Categoria(), el.isAttivo(), "");
            }
        }
    }

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread) {
            LogElementiScaduti(System.currentTimeMillis());
            try {
                // Checks run once a second, so the actual spacing between entries is rounded up to
                // the next whole second.
                sleep(1000);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
