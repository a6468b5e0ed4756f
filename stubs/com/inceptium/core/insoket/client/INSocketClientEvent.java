// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.insoket.client;

import com.inceptium.core.insoket.INSoketStatus;

import java.net.Socket;

/**
 * Events of a socket client: calls of the server, connection success and error.
 */
public interface INSocketClientEvent {

    INSoketStatus onServerCall(String serverevent, INSocketClient socketclient);

    void onSocketFree(Socket s, String command);

    void onServerConnectionSuccess(String connectionCode);

    void onServerConnectionError(String message);
}
