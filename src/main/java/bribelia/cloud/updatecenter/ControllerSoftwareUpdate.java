/*
 * Runs a background check that asks the cloud update centre for the latest "version:build" of this
 * software and prints a console line when it is newer than the running one. The check repeats
 * until msBridge.FermaTuttiThread is set. Versions are compared as arrays of dotted integers, and
 * the build number decides only when the versions are equal.
 */
package bribelia.cloud.updatecenter;

import bribelia.cloud.ControllerBribeLiaCloud;

import com.inceptium.httpclient.INHTTPClient;
import com.inceptium.util.INConsole;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Thread of the update controller: while the program runs it asks the update centre of the cloud
 * service, every hour, for the last version ("version:build"), and reports one newer than this.
 */
public class ControllerSoftwareUpdate extends Thread {

    private static final long INTERVALLO = 3600000L;

    @Override
    public void run() {
        // The first check runs as soon as the thread starts. The stop flag is read again only
        // after each sleep.
        while (!msBridge.FermaTuttiThread) {
            VerificaAggiornamento();
            try {
                // An interrupt only cuts the wait short. The loop goes on unless the stop flag is
                // set.
                sleep(INTERVALLO);
            } catch (InterruptedException ex) {
                // interrupted to stop
            }
        }
    }

    private void VerificaAggiornamento() {
        INHTTPClient cli = new INHTTPClient(ControllerBribeLiaCloud.ConfigurazioneCloud(), "");
        cli.getNewWebSession(true, true);
        // An answer with no colon, or with more than one, does not split into exactly two parts
        // and is ignored.
        String[] ultima = cli.sendCommand("/getlastversion?software=bribelia", true, true).split(":");
        try {
            if (ultima.length == 2 && PiuRecente(ultima[0], ultima[1])) {
                INConsole.println("BribeLia: new version available: " + ultima[0] + " - BUILD " + ultima[1]);
            }
        } catch (NumberFormatException ex) {
            // A part that is not numeric ends up here, and the check reports nothing.
            Logger.getLogger(ControllerSoftwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static boolean PiuRecente(String versione, String build) {
        int confronto = Arrays.compare(Numeri(versione), Numeri(msBridge.softwareVersion));
        // For example, "2.10" against "2.9" compares [2,10] with [2,9] and is newer. With equal
        // versions, build 15 beats build 14.
        return confronto > 0 || confronto == 0 && Integer.parseInt(build) > Integer.parseInt(msBridge.softwareBuild);
    }

    private static int[] Numeri(String versione) {
        return Arrays.stream(versione.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }
}
