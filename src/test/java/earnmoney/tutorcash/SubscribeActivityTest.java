/*
 * Tests the subscribe screen. The channel links are loaded into shared preferences, and channels
 * already subscribed on the backend load disabled. A click opens the channel and disables its
 * button, and after 30 seconds the screen adds 10 points and marks the channel. Further tests
 * cover two timers ending together, a failed wallet update and leaving the screen before the timer
 * ends.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SubscribeActivityTest extends WithBackend {

    SubscribeActivity open() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        idleFor(0);
        return activity;
    }

    @Test
    public void subscribingToAChannelAddsTenPointsWhenItsTimerEnds() {
        // WebsiteThree in the subscribed set must load web3 disabled while web2 stays enabled.
        backend.device(DEVICE).subscribed.add("WebsiteThree");
        SubscribeActivity activity = open();
        // The twelfth link, read back from shared preferences, must match the subscribe entry in
        // the links file.
        assertEquals("https://channels.example/tutorcash-12", prefs().getString("WebsiteTwelve", ""));
        TextView web2 = activity.findViewById(R.id.web2);
        assertTrue(web2.isEnabled());
        assertFalse(activity.findViewById(R.id.web3).isEnabled());

        web2.performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://channels.example/tutorcash-2", channel.getData().toString());
        // The button is disabled right at the click, before the timer ends, so it cannot be
        // pressed again while the timer runs.
        assertFalse(web2.isEnabled());
        // idleFor(30) moves the main looper's clock on 30 seconds, which fires the timer and
        // delivers the wallet and subscribe updates.
        idleFor(30);
        assertEquals("Completed", web2.getText().toString());
        assertFalse(web2.isEnabled());
        assertEquals(10, backend.device(DEVICE).wallet);
        assertTrue(backend.device(DEVICE).subscribed.contains("WebsiteTwo"));
    }

    @Test
    public void twoChannelsEndingTogetherEachCloseTheirDialog() {
        SubscribeActivity activity = open();
        activity.findViewById(R.id.web4).performClick();
        activity.findViewById(R.id.web5).performClick();
        idleFor(30);
        // Two channels at 10 points each give 20, and assertNoDialogLeftOpen checks every dialog
        // that was shown, not just the last one.
        assertEquals(20, backend.device(DEVICE).wallet);
        assertNoDialogLeftOpen();
    }

    @Test
    public void aFailedWalletUpdateIsToldAndCountsNothing() {
        open().findViewById(R.id.web6).performClick();
        // Set after the screen has loaded, so only the request made when the timer ends, the
        // wallet update, goes to the missing page.
        failing = 1;
        idleFor(30);
        assertEquals("Coins Not Added, Please Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.device(DEVICE).subscribed.isEmpty());
        assertNoDialogLeftOpen();
    }

    @Test
    public void leavingBeforeTheTimerEndsAddsNothing() {
        ActivityController<SubscribeActivity> screen = Robolectric.buildActivity(SubscribeActivity.class).setup();
        idleFor(0);
        screen.get().findViewById(R.id.web1).performClick();
        // The screen is destroyed 10 seconds before its timer would end, and 20 more seconds later
        // the wallet is still 0.
        screen.pause().stop().destroy();
        idleFor(20);
        assertEquals(0, backend.device(DEVICE).wallet);
    }
}
