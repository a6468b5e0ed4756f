package bribelia.srvlc;

import bribelia.settings.OggettoImpostazioni;

import com.inceptium.util.INConsole;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * The integrated server of the program: HTTP on the port of the project settings
 * (PortaAscoltoServerIntegrato), from its creation until setServerAttivo(false). Each request goes
 * to the web commands of msBridge.containerWebCommand in turn, until one answers it; none: 404.
 */
public class AscoltoLeto {

    private HttpServer server;

    public AscoltoLeto() {
        try {
            // created before msBridge.impostazioni is loaded, it reads the port itself
            OggettoImpostazioni impostazioni = new OggettoImpostazioni();
            impostazioni.CaricaNew();
            // A backlog of 0 lets the system choose its default queue length.
            server = HttpServer.create(new InetSocketAddress(impostazioni.getPortaAscoltoServerIntegrato()), 0);
            // The root context receives every path, so the web commands do the routing.
            server.createContext("/", this::Rispondi);
            server.start();
            INConsole.println("BribeLia: integrated server on port " + impostazioni.getPortaAscoltoServerIntegrato());
        } catch (IOException | SQLException ex) {
            // On failure server stays null: no request is served, and setServerAttivo(false) does
            // nothing.
            Logger.getLogger(AscoltoLeto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void Rispondi(HttpExchange scambio) throws IOException {
        for (HttpHandler comando : msBridge.containerWebCommand) {
            comando.handle(scambio);
            // The code stays -1 until a handler sends headers. A command that ignores the request
            // must send nothing, or later commands never run. The list order decides which command
            // wins.
            if (scambio.getResponseCode() != -1) {
                return;
            }
        }
        // A length of -1 sends no body.
        scambio.sendResponseHeaders(404, -1);
        scambio.close();
    }

    public void setServerAttivo(boolean ServerAttivo) {
        // Only false acts; true does not restart a stopped server.
        if (!ServerAttivo && server != null) {
            // A delay of 0 stops without waiting for exchanges still in progress.
            server.stop(0);
            server = null;
        }
    }
}
