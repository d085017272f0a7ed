package com.lorrotor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the UI thread, and reading what the plug-in told Unity. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until done holds (server replies and background tasks come back there); 10 s at most. */
    public static void await(BooleanSupplier done) {
        // Real time, not the looper's clock, bounds the wait.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs everything already due on the main looper. The sleep that follows gives server
            // and background threads time to post more work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** What the plug-in told Unity through one bridge method, oldest first. */
    public static List<String> sent(String method) {
        List<String> found = new ArrayList<>();
        // The loop iterates under the list's own lock. Entries are matched on index 1 and yield
        // index 2.
        synchronized (UnityPlayer.sentMessages) {
            for (String[] m : UnityPlayer.sentMessages) {
                if (m[1].equals(method)) {
                    found.add(m[2]);
                }
            }
        }
        return found;
    }
}
