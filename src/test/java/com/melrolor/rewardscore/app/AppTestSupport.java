package com.melrolor.rewardscore.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app against the stand-in backend on this machine: one server per test run, whose port
 * the app's base URLs read from the backend.port property.
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("backend.port", String.valueOf(server.getPort()));
        }
        return server;
    }

    /**
     * An outside service (an offerwall, a payout provider) calls the backend, not through the device:
     * the data of the push that its reply carries, or null when the backend refuses the call.
     */
    public static Bundle pushOf(String call) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().getPort()
                    + "/api/" + call).openConnection(Proxy.NO_PROXY);
            System.out.println(call.substring(0, call.indexOf('?')) + ": HTTP " + connection.getResponseCode());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            JsonObject pushed = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("push");
            Bundle data = new Bundle();
            pushed.keySet().forEach(key -> data.putString(key, pushed.get(key).getAsString()));
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and the network run until the condition holds, for at most 30 s. It waits
     * in real time: the device's clock stands still, so no delayed task, alarm or job window opens
     * however long the network takes; a test lets that time pass itself.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
