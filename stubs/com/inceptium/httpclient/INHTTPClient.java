// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.httpclient;

/**
 * HTTP client with a web session.
 */
public class INHTTPClient {

    private final INHTTPClientConfig config;
    private String sessione = "";

    public INHTTPClient(INHTTPClientConfig config, String percorso) {
        this.config = config;
    }

    public void getNewWebSession(boolean login, boolean ssl) {
    }

    public String getCurrentWebSession() {
        return sessione;
    }

    public String sendCommand(String comando, boolean conSessione, boolean ssl) {
        return "";
    }
}
