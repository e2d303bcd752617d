// Part of the backend stand-in: the tools server's Socket.IO endpoint (netty-socketio). A client is
// known by the session cookie sent with its handshake and joins its user's room; a tracker change
// stored for a user is pushed to every connection of that user (chapter_change, chapter_topic_change).
package com.tellefen.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

final class SocketPush {

    private final SocketIOServer server;
    private final int port;

    SocketPush(AuthState auth) {
        port = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String user = null;
            String cookies = client.getHandshakeData().getHttpHeaders().get("Cookie");
            for (String pair : cookies == null ? new String[0] : cookies.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(AuthState.COOKIE)) {
                    try {
                        user = auth.userOf(kv[1]);
                    } catch (StandInState.ApiError e) {
                        user = null;
                    }
                }
            }
            if (user == null) client.disconnect();
            else client.joinRoom("user:" + user);
        });
        server.start();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free port for the socket server", e);
        }
    }

    String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Sends [event] with [data] to each connection of [user]. */
    void push(String user, String event, JsonObject data) {
        server.getRoomOperations("user:" + user).sendEvent(event, new Gson().fromJson(data, Map.class));
    }

    void stop() {
        server.stop();
    }
}
