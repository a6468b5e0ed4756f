// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.httpclient;

import java.util.Properties;

/**
 * Where an HTTP client connects and with which credentials.
 */
public class INHTTPClientConfig {

    private String ReversePath = "";
    private String ServerIP = "";
    private String ServerPort = "";
    private boolean Ssl_mode;
    private INHTTPClientCredential InceptiumCredential;

    public INHTTPClientConfig(Properties proprieta) {
    }

    public void setReversePath(String ReversePath) {
        this.ReversePath = ReversePath;
    }

    public void setServerIP(String ServerIP) {
        this.ServerIP = ServerIP;
    }

    public void setServerPort(String ServerPort) {
        this.ServerPort = ServerPort;
    }

    public void setSsl_mode(boolean Ssl_mode) {
        this.Ssl_mode = Ssl_mode;
    }

    public void setInceptiumCredential(INHTTPClientCredential InceptiumCredential) {
        this.InceptiumCredential = InceptiumCredential;
    }

    public String getReversePath() {
        return ReversePath;
    }

    public String getServerIP() {
        return ServerIP;
    }

    public String getServerPort() {
        return ServerPort;
    }

    public boolean isSsl_mode() {
        return Ssl_mode;
    }

    public INHTTPClientCredential getInceptiumCredential() {
        return InceptiumCredential;
    }
}
