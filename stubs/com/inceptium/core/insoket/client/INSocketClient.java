// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.insoket.client;

import java.net.Socket;

/**
 * Socket client of a command server.
 */
public class INSocketClient extends Thread {

    private final INSocketClientEvent eventi;
    private final String host;
    private final int port;
    private final String identificativo;
    private Socket socket;
    private String password = "";

    public INSocketClient(INSocketClientEvent eventi, String host, int port, String identificativo) {
        this.eventi = eventi;
        this.host = host;
        this.port = port;
        this.identificativo = identificativo;
    }

    public Socket getCurrentSocket() {
        return socket;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void waitSocketComplete(int millisecondi) {
    }

    public void executeCommand(String comando) {
    }

    public void close() {
    }
}
