// STAND-IN FOR THE CLOUD SERVICE (cloud-service.example, socket 6666 and HTTPS 443): it runs on this
// machine; the settings it prints point the program's clients at it.
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud service. HTTPS (self-signed certificate for "localhost", made at start
 * with the JDK's keytool): "inapi/newsession" gives a session to the account's Basic
 * authorization, "inapi/getsocketpassword?id_socket=ID::" gives a socket password to a session,
 * "inapi/getlastversion" the version of the update centre.
 * Socket: the client sends its ID, then "password:command" lines; "Ready" is answered
 * "OK:connectionCode" (or "ERROR:..." and the connection is closed); then the service sends calls
 * "code:command" (code of 10 characters) and reads the answers "code:answer" and the
 * "CMD:UPDATE:..." lines. Events "CONNECTED id", "UPDATE data", "CLOSED id" are queued.
 */
public class CloudServiceStandIn {

    private final String account;
    private final String password;
    private final String versione;
    private final Path certificato;
    private final SSLContext ssl;
    private final Map<String, String> passwordSocket = new ConcurrentHashMap<>();
    private final Set<String> sessioni = ConcurrentHashMap.newKeySet();
    private final Set<Socket> aperti = ConcurrentHashMap.newKeySet();
    private final Map<String, CompletableFuture<String>> attese = new ConcurrentHashMap<>();
    private final BlockingQueue<String> eventi = new LinkedBlockingQueue<>();
    private final AtomicInteger contatore = new AtomicInteger();
    private volatile PrintWriter corrente;
    private ServerSocket serverSocket;
    private HttpsServer https;

    /**
     * The update centre answers the given version ("version:build"). The certificate and its key
     * are kept in this folder and made there when missing, so a restarted stand-in keeps the
     * certificate its clients trust.
     */
    public CloudServiceStandIn(String account, String password, String versione, Path cartella) throws Exception {
        this.account = account;
        this.password = password;
        this.versione = versione;
        Files.createDirectories(cartella);
        Path ks = cartella.resolve("cloud.p12");
        String pw = "standin";
        if (!Files.exists(ks)) {
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", ks.toString(), "-storepass", pw, "-keypass", pw).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore chiavi = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks.toFile())) {
            chiavi.load(in, pw.toCharArray());
        }
        certificato = cartella.resolve("cloud.pem");
        Files.writeString(certificato, "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(chiavi.getCertificate("cloud").getEncoded())
                + "\n-----END CERTIFICATE-----\n");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chiavi, pw.toCharArray());
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
    }

    /** Starts on these ports of this machine (0: any free port). */
    public void start(int portaSocket, int portaHttps) throws IOException {
        serverSocket = new ServerSocket(portaSocket, 50, InetAddress.getLoopbackAddress());
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), portaHttps), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/inapi/", this::http);
        https.start();
        ServerSocket ss = serverSocket;
        Thread accetta = new Thread(() -> {
            try {
                while (true) {
                    Socket s = ss.accept();
                    aperti.add(s);
                    Thread t = new Thread(() -> connessione(s));
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException ex) {
                // stopped
            }
        });
        accetta.setDaemon(true);
        accetta.start();
    }

    /** Stops the service and closes the connections of its clients. */
    public void stop() throws IOException {
        serverSocket.close();
        https.stop(0);
        for (Socket s : aperti) {
            s.close();
        }
    }

    public int getPortaSocket() {
        return serverSocket.getLocalPort();
    }

    public int getPortaHttps() {
        return https.getAddress().getPort();
    }

    /** PEM file of the certificate the clients must trust. */
    public Path getCertificato() {
        return certificato;
    }

    /** The next event that starts with this prefix (others are dropped), null after the wait. */
    public String attendiEvento(String prefisso, long millisecondi) throws InterruptedException {
        long fine = System.currentTimeMillis() + millisecondi;
        String e;
        while ((e = eventi.poll(Math.max(0, fine - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (e.startsWith(prefisso)) {
                return e;
            }
        }
        return null;
    }

    /** Sends a command to the last connected client; its answer, null when none comes in time. */
    public String chiama(String comando, long millisecondi) throws Exception {
        String codice = String.format("%010d", contatore.incrementAndGet());
        CompletableFuture<String> risposta = new CompletableFuture<>();
        attese.put(codice, risposta);
        PrintWriter out = corrente;
        if (out != null) {
            out.println(codice + ":" + comando);
        }
        try {
            return risposta.get(millisecondi, TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.TimeoutException ex) {
            return null;
        } finally {
            attese.remove(codice);
        }
    }

    private void connessione(Socket s) {
        String id = "";
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8);
            id = in.readLine();
            boolean accettato = false;
            String riga;
            while (id != null && (riga = in.readLine()) != null) {
                int i = riga.indexOf(':');
                String pw = passwordSocket.get(id);
                if (i < 0 || pw == null || !pw.equals(riga.substring(0, i))) {
                    out.println("ERROR:wrong password");
                    break;
                }
                String comando = riga.substring(i + 1);
                if (!accettato) {
                    accettato = comando.equals("Ready");
                    if (accettato) {
                        out.println("OK:" + contatore.incrementAndGet());
                        corrente = out;
                        eventi.add("CONNECTED " + id);
                    }
                } else if (comando.startsWith("CMD:UPDATE:")) {
                    eventi.add("UPDATE " + comando.substring(11));
                } else if (comando.length() > 10) {
                    CompletableFuture<String> attesa = attese.get(comando.substring(0, 10));
                    if (attesa != null) {
                        attesa.complete(comando.substring(11));
                    }
                }
            }
        } catch (IOException ex) {
            // connection closed
        } finally {
            aperti.remove(s);
            eventi.add("CLOSED " + id);
        }
    }

    private void http(HttpExchange ex) throws IOException {
        String percorso = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String corpo = null;
        boolean inSessione = sessioni.contains(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).replace("session=", ""));
        if (percorso.endsWith("/newsession")) {
            String attesa = "Basic " + Base64.getEncoder().encodeToString((account + ":" + password).getBytes(StandardCharsets.UTF_8));
            if (attesa.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                corpo = UUID.randomUUID().toString();
                sessioni.add(corpo);
            }
        } else if (percorso.endsWith("/getlastversion") && inSessione) {
            corpo = versione;
        } else if (percorso.endsWith("/getsocketpassword") && query.startsWith("id_socket=") && inSessione) {
            String id = query.substring(10).replaceAll("::$", "");
            corpo = UUID.randomUUID().toString().replace("-", "");
            passwordSocket.put(id, corpo);
        }
        byte[] dati = corpo == null ? new byte[0] : corpo.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(corpo == null ? 403 : 200, dati.length == 0 ? -1 : dati.length);
        ex.getResponseBody().write(dati);
        ex.close();
    }

    /**
     * Runs the stand-in: arguments account, password, the version its update centre answers
     * ("version:build") and optionally the certificate folder (default: "cloud-standin" in the
     * temporary folder), the socket and HTTPS ports.
     * Prints the settings for the program and its events; each line read is sent as a call
     * ("cmd:TEXT" and "class:NAME" are sent with TEXT, NAME in Base64) and its answer printed.
     */
    public static void main(String[] args) throws Exception {
        CloudServiceStandIn servizio = new CloudServiceStandIn(args[0], args[1], args[2],
                Path.of(args.length > 3 ? args[3] : System.getProperty("java.io.tmpdir") + "/cloud-standin"));
        servizio.start(args.length > 4 ? Integer.parseInt(args[4]) : 0, args.length > 5 ? Integer.parseInt(args[5]) : 0);
        System.out.println("-Dinceptium.redirect.cloud-service.example:6666=localhost:" + servizio.getPortaSocket()
                + " -Dinceptium.redirect.cloud-service.example:443=localhost:" + servizio.getPortaHttps()
                + " -Dinceptium.httpclient.trust=" + servizio.getCertificato());
        Thread stampa = new Thread(() -> {
            try {
                while (true) {
                    System.out.println("event: " + servizio.eventi.take());
                }
            } catch (InterruptedException ex) {
                // end
            }
        });
        stampa.setDaemon(true);
        stampa.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String riga;
        while ((riga = in.readLine()) != null) {
            int i = riga.indexOf(':');
            if (riga.startsWith("cmd:") || riga.startsWith("class:")) {
                riga = riga.substring(0, i + 1) + Base64.getEncoder().encodeToString(riga.substring(i + 1).getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("answer: " + servizio.chiama(riga, 10000));
        }
        servizio.stop();
    }
}
