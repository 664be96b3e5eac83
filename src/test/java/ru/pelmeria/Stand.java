package ru.pelmeria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import ru.pelmeria.stubserver.StubServer;

/** The stand-in server for a test, and waiting for the app's main-thread callbacks. */
public final class Stand {
    private Stand() {
    }

    public static StubServer startServer() throws Exception {
        return new StubServer(0, StubServer.defaultDataFile()).start();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("no answer within 10 s");
            // Idling the main looper runs callbacks posted to it. The 10 ms sleep lets background
            // threads post more before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
