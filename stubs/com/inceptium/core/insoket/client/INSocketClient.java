// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.insoket.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Socket client of a command server. Protocol, one line each way: the client sends its
 * identifier, then every command as "password:command"; until the server accepts the password
 * (answer "OK:connectionCode" to a command, or "ERROR:message") its lines are answers, after
 * that every line is a call handed to onServerCall.
 * <p>
 * The setting (system property) {@code inceptium.redirect.<host>:<port>} = {@code host:port}
 * points the client at another address.
 */
public class INSocketClient extends Thread {

    private final INSocketClientEvent eventi;
    private final String host;
    private final int port;
    private final String identificativo;
    private final Socket socket = new Socket();
    private final CountDownLatch completo = new CountDownLatch(1);
    private PrintWriter uscita;
    private String password = "";

    public INSocketClient(INSocketClientEvent eventi, String host, int port, String identificativo) {
        this.eventi = eventi;
        this.host = host;
        this.port = port;
        this.identificativo = identificativo;
        setDaemon(true);
    }

    @Override
    public void run() {
        boolean accettato = false;
        try {
            String[] indirizzo = System.getProperty("inceptium.redirect." + host + ":" + port, host + ":" + port).split(":");
            socket.connect(new InetSocketAddress(indirizzo[0], Integer.parseInt(indirizzo[1])), 5000);
            BufferedReader ingresso = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                uscita = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
                uscita.println(identificativo);
            }
            completo.countDown();
            String riga;
            while ((riga = ingresso.readLine()) != null) {
                if (accettato) {
                    eventi.onServerCall(riga, this);
                } else if (riga.startsWith("OK:")) {
                    accettato = true;
                    eventi.onServerConnectionSuccess(riga.substring(3));
                } else {
                    eventi.onServerConnectionError(riga);
                    return;
                }
            }
            eventi.onServerConnectionError("connection closed by the server");
        } catch (IOException | RuntimeException ex) {
            // a socket closed here by close() is no server error
            if (!socket.isClosed()) {
                Logger.getLogger(INSocketClient.class.getName()).log(Level.SEVERE, null, ex);
                eventi.onServerConnectionError(String.valueOf(ex.getMessage()));
            }
        } finally {
            completo.countDown();
            close();
        }
    }

    public Socket getCurrentSocket() {
        return socket;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Waits until the client is connected and has sent its identifier, or has failed.
     */
    public void waitSocketComplete(int millisecondi) throws InterruptedException {
        completo.await(millisecondi, TimeUnit.MILLISECONDS);
    }

    public synchronized void executeCommand(String comando) {
        if (uscita != null) {
            uscita.println(password + ":" + comando);
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ex) {
            Logger.getLogger(INSocketClient.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
