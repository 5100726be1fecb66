/*
 * Tests the website-visit screen. A click opens the site and disables its button; 30 seconds later
 * the screen adds 5 points and records the visit with today's date, and that site stays disabled
 * when the screen is reopened. A visit from an earlier day does not block a site, failures in
 * loading or in the wallet update are shown as toasts, and leaving early adds nothing.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class WebsiteActivityTest extends WithBackend {

    WebsiteActivity open() {
        WebsiteActivity activity = Robolectric.buildActivity(WebsiteActivity.class).setup().get();
        idleFor(0);
        return activity;
    }

    @Test
    public void aVisitOf30SecondsAddsFivePointsAndCountsForTheDay() {
        WebsiteActivity activity = open();
        TextView web4 = activity.findViewById(R.id.web4);
        web4.performClick();
        assertEquals("https://websites.example/page-4", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(web4.isEnabled());
        // At 29 seconds the wallet is still 0 and at 30 it is 5, which pins the visit timer to 30
        // seconds.
        idleFor(29);
        assertEquals(0, backend.device(DEVICE).wallet);
        idleFor(1);
        assertEquals("Completed", web4.getText().toString());
        assertEquals(5, backend.device(DEVICE).wallet);
        // The backend stamps the visit with its own LocalDate.now(), so this matches the test's
        // date unless the run crosses midnight.
        assertEquals(LocalDate.now().toString(), backend.device(DEVICE).visitDay);

        WebsiteActivity reopened = open();
        assertFalse(reopened.findViewById(R.id.web4).isEnabled());
        // Only the visited site reopens disabled; web5 was never visited.
        assertTrue(reopened.findViewById(R.id.web5).isEnabled());
    }

    @Test
    public void onANewDayEverySiteIsOpenAgain() {
        backend.device(DEVICE).visited.add("WebsiteFour");
        // A visit dated yesterday must not keep web4 disabled today.
        backend.device(DEVICE).visitDay = LocalDate.now().minusDays(1).toString();
        assertTrue(open().findViewById(R.id.web4).isEnabled());
    }

    @Test
    public void twoVisitsEndingTogetherEachCloseTheirDialog() {
        WebsiteActivity activity = open();
        activity.findViewById(R.id.web1).performClick();
        activity.findViewById(R.id.web2).performClick();
        idleFor(30);
        assertEquals(10, backend.device(DEVICE).wallet);
        assertNoDialogLeftOpen();
    }

    @Test
    public void aFailedRequestIsToldAndCountsNothing() {
        // Only the first request made on opening goes to the missing page, so the buttons stay
        // disabled and a load error is shown.
        failing = 1;
        WebsiteActivity activity = open();
        assertFalse(activity.findViewById(R.id.web1).isEnabled());
        assertEquals("App Data Not Loaded, Please Try Again", ShadowToast.getTextOfLatestToast());

        activity = open();
        activity.findViewById(R.id.web3).performClick();
        // failing is set again after the second open, so only the wallet update made when the
        // visit ends fails.
        failing = 1;
        idleFor(30);
        assertEquals("Coins Not Added, Please Try Again", ShadowToast.getTextOfLatestToast());
        // visited stays empty: no visit is recorded when its points could not be added.
        assertTrue(backend.device(DEVICE).visited.isEmpty());
        assertNoDialogLeftOpen();
    }

    @Test
    public void leavingBeforeTheVisitEndsAddsNothing() {
        ActivityController<WebsiteActivity> screen = Robolectric.buildActivity(WebsiteActivity.class).setup();
        idleFor(0);
        screen.get().findViewById(R.id.web6).performClick();
        // The screen is destroyed right after the click; a full 30 seconds later the wallet is
        // still 0.
        screen.pause().stop().destroy();
        idleFor(30);
        assertEquals(0, backend.device(DEVICE).wallet);
    }
}
