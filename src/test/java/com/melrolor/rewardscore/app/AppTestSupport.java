package com.melrolor.rewardscore.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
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
