package bribelia.webcommand;

import bribelia.FunzioniVarie;
import bribelia.user.remoteclient.LetoCronoCNN;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import myshelterbridge.msBridge;

/**
 * The web command of the appliance, registered at start: "/connetti" accepts the connection of a
 * GUI (LetoCronoCNN) when the MD5 it sends is that of the integrated server's password (imp_def
 * PasswordServerIntegrato; none when empty), answering the version of the program; otherwise 401
 * naming MD5.
 */
public class web_command_appliance_command implements HttpHandler {

    @Override
    public void handle(HttpExchange scambio) throws IOException {
        // Sends nothing, so the response code stays -1 and AscoltoLeto tries the next command.
        if (!"/connetti".equals(scambio.getRequestURI().getPath())) {
            return;
        }
        String password = FunzioniVarie.getValoreImpostazioneDB_LCImp("PasswordServerIntegrato");
        // An empty password admits every request, with or without the header. Otherwise the header
        // must equal the 32 lowercase hex digits exactly.
        if (password.isEmpty() || LetoCronoCNN.md5(password).equals(scambio.getRequestHeaders().getFirst("X-BribeLia-Password"))) {
            byte[] versione = msBridge.RestVersione().getBytes(StandardCharsets.UTF_8);
            // The length is counted in bytes of the UTF-8 text, not in characters.
            scambio.sendResponseHeaders(200, versione.length);
            scambio.getResponseBody().write(versione);
        } else {
            // Added before sendResponseHeaders, because headers can no longer change once sent.
            scambio.getResponseHeaders().add("WWW-Authenticate", "MD5");
            scambio.sendResponseHeaders(401, -1);
        }
        // Reached from both branches, ending the exchange either way.
        scambio.close();
    }
}
