/*
 * Robolectric tests of the install screen against the local Backend that WithBackend starts. They
 * check that the install and complete buttons follow the device's downloaded list, that install
 * opens a store link, and that completing with the package present adds 200 points and marks the
 * app. They also check the toasts for a missing package, a failed wallet update and no network.
 * open builds the activity and drains the main looper so the data requested at start has arrived.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InstallActivityTest extends WithBackend {

    InstallActivity open() {
        InstallActivity activity = Robolectric.buildActivity(InstallActivity.class).setup().get();
        // idleFor(0) runs the main-looper work already due, which is where the AsyncTask results
        // that WithBackend's executor produces at once are delivered.
        idleFor(0);
        return activity;
    }

    static Button button(InstallActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void installThenCompleteAddsPointsAndMarksTheAppDownloaded() {
        // AppTwo is marked downloaded beforehand, so installbtn2 must load disabled while
        // installbtn1 and installbtn6 stay enabled.
        backend.device(DEVICE).downloaded.add("AppTwo");
        InstallActivity activity = open();
        assertTrue(button(activity, R.id.installbtn1).isEnabled());
        assertEquals("Install", button(activity, R.id.installbtn1).getText().toString());
        assertFalse(button(activity, R.id.installbtn2).isEnabled());
        assertTrue(button(activity, R.id.installbtn6).isEnabled());
        // completebtn1 starts disabled and becomes usable only after installbtn1 is pressed, as
        // the assertion below shows.
        assertFalse(button(activity, R.id.completebtn1).isEnabled());

        button(activity, R.id.installbtn1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data must equal the app1 string resource exactly.
        assertEquals(activity.getString(R.string.app1), store.getData().toString());
        assertTrue(button(activity, R.id.completebtn1).isEnabled());

        PackageInfo app = new PackageInfo();
        // The shadow package manager is given com.winzo.gold so the completion check finds the
        // first app installed; the next test shows that without a package the task fails.
        app.packageName = "com.winzo.gold";
        shadowOf(activity.getPackageManager()).installPackage(app);
        button(activity, R.id.completebtn1).performClick();
        idleFor(0);
        assertEquals(activity.getString(R.string.completed), button(activity, R.id.installbtn1).getText().toString());
        assertFalse(button(activity, R.id.installbtn1).isEnabled());
        // The wallet of a fresh backend device starts at 0, so 200 is exactly the credit for this
        // one app.
        assertEquals(200, backend.device(DEVICE).wallet);

        // A second screen opened on the same backend loads installbtn1 disabled, which shows the
        // download was stored on the backend and not only in the first view.
        assertFalse(button(open(), R.id.installbtn1).isEnabled());
    }

    @Test
    public void completeWithoutTheAppFailsAndAddsNothing() {
        InstallActivity activity = open();
        button(activity, R.id.installbtn3).performClick();
        // No package is installed here, so completing app three must fail with a toast, add
        // nothing and leave completebtn3 enabled for another try.
        button(activity, R.id.completebtn3).performClick();
        idleFor(0);
        assertEquals("Your Task Got Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.device(DEVICE).wallet);
        assertTrue(button(activity, R.id.completebtn3).isEnabled());
    }

    @Test
    public void aFailedWalletUpdateIsToldAndMarksNothing() {
        InstallActivity activity = open();
        button(activity, R.id.installbtn5).performClick();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.paytm.paytmplay";
        shadowOf(activity.getPackageManager()).installPackage(app);
        // failing = 1 sends only the next AsyncTask, the wallet update, to a missing page, so that
        // request gets a 404.
        failing = 1;
        button(activity, R.id.completebtn5).performClick();
        idleFor(0);
        assertEquals("Coins Not Added, Please Try Again", ShadowToast.getTextOfLatestToast());
        // The downloaded set stays empty: an app is not marked when its points could not be added.
        assertTrue(backend.device(DEVICE).downloaded.isEmpty());
    }

    @Test
    public void tappingTheAppLovinAdAdds30Points() {
        InstallActivity activity = open();
        button(activity, R.id.applovin).performClick();
        // tapLatestAd clicks the first child of the last dialog's content view, which the test
        // treats as the ad.
        tapLatestAd();
        idleFor(0);
        assertEquals(30, backend.device(DEVICE).wallet);
    }

    @Test
    public void withoutANetworkTheScreenAsksForOne() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen ask for a connection as soon as it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertTrue(ShadowToast.showedToast("Please On Your Internet Connection and Open App again"));
    }
}
