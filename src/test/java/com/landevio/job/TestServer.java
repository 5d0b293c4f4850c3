package com.landevio.job;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landevio.job.server.StubServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts the server stand-in (stubs/server) once, in-process on a free port, and points the JVM's
 * HTTP proxy at it, so the app's requests to APIHost.BASE and to the news host reach it. The store
 * is start().store(); change it inside synchronized (start()).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    /** Until the next start() (reset() calls it): the proxy points at a closed port, so every request fails as offline. */
    public static void offline() {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code that data_code made for the phone (null if none). */
    public static String smsCode(String phone) {
        return start().smsCode(phone);
    }

    /** The id of the user with that phone; the seed has 13900000001 to 13900000008, password 123456. */
    public static String userId(String phone) {
        return start().userId(phone);
    }

    /** The first object of the store's array whose key has that value (null if none). */
    public static JsonObject find(String array, String key, String value) {
        synchronized (start()) {
            for (JsonElement e : start().store().getAsJsonArray(array)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Back to the seed of the data file. */
    public static void reset() {
        start().reset();
    }
}
