/*
 * A Robolectric test that sends an install-referrer broadcast to the app's own package and checks
 * that the referrer string appears on standard output while the broadcast is handled.
 */
package com.cydatec.androidconsumer.receivers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    @Test
    public void installReferrerBroadcastReachesTheReceiver() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, and the finally block puts System.out back even if sending the
        // broadcast throws.
        System.setOut(new PrintStream(printed, true));
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("referrer", "utm_source=friend&utm_campaign=REF42"));
            // Robolectric queues the broadcast on the main looper, so the receiver runs and prints
            // only when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        // The captured output is also the failure message, so a failing run shows what was
        // actually printed.
        assertTrue(printed.toString(), printed.toString().contains("utm_source=friend&utm_campaign=REF42"));
    }
}
