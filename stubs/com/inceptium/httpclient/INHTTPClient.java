// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTP client with a web session. A new session is asked at "newsession?id=InceptiumID" with the
 * credential as Basic authorization; the server answers the session id, which the commands then
 * carry as cookie "session". Every path is under the configured reverse path.
 * <p>
 * Settings (system properties): {@code inceptium.redirect.<host>:<port>} = {@code host:port}
 * points the client at another address; {@code inceptium.httpclient.trust} = a PEM certificate
 * file that TLS connections trust instead of the JDK's authorities.
 */
public class INHTTPClient {

    private final INHTTPClientConfig config;
    private String sessione = "";

    public INHTTPClient(INHTTPClientConfig config, String percorso) {
        this.config = config;
    }

    /**
     * Opens a new web session, with the credential when {@code login}.
     */
    public void getNewWebSession(boolean login, boolean ssl) {
        INHTTPClientCredential cre = config.getInceptiumCredential();
        String autorizzazione = null;
        if (login && cre != null) {
            autorizzazione = "Basic " + Base64.getEncoder().encodeToString((cre.getLogin() + ":" + cre.getPassword()).getBytes(StandardCharsets.UTF_8));
        }
        sessione = richiesta("newsession?id=" + (cre == null ? "" : cre.getInceptiumID()), "Authorization", autorizzazione);
    }

    public String getCurrentWebSession() {
        return sessione;
    }

    /**
     * Sends a command (path and query under the reverse path), in the current session when
     * {@code conSessione}; answers the body, empty on error.
     */
    public String sendCommand(String comando, boolean conSessione, boolean ssl) {
        return richiesta(comando, "Cookie", conSessione ? "session=" + sessione : null);
    }

    private String richiesta(String comando, String intestazione, String valore) {
        try {
            String[] indirizzo = System.getProperty("inceptium.redirect." + config.getServerIP() + ":" + config.getServerPort(),
                    config.getServerIP() + ":" + config.getServerPort()).split(":");
            String percorso = config.getReversePath() + (comando.startsWith("/") ? comando.substring(1) : comando);
            URL url = new URL((config.isSsl_mode() ? "https" : "http") + "://" + indirizzo[0] + ":" + indirizzo[1] + "/" + percorso);
            HttpURLConnection cnn = (HttpURLConnection) url.openConnection();
            if (cnn instanceof HttpsURLConnection && System.getProperty("inceptium.httpclient.trust") != null) {
                ((HttpsURLConnection) cnn).setSSLSocketFactory(contestoFidato(System.getProperty("inceptium.httpclient.trust")).getSocketFactory());
            }
            cnn.setConnectTimeout(5000);
            cnn.setReadTimeout(5000);
            if (valore != null) {
                cnn.setRequestProperty(intestazione, valore);
            }
            if (cnn.getResponseCode() != 200) {
                return "";
            }
            try (InputStream in = cnn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException | RuntimeException ex) {
            Logger.getLogger(INHTTPClient.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
    }

    private static SSLContext contestoFidato(String pem) throws IOException {
        try (InputStream in = Files.newInputStream(Path.of(pem))) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            ks.setCertificateEntry("trust", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            return ctx;
        } catch (java.security.GeneralSecurityException ex) {
            throw new IOException(ex);
        }
    }
}
