package earnmoney.tutorcash;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import backend.Backend;

// Starts the backend stand-in on a free port and points the app at it; the device has an ANDROID_ID.
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    static final String DEVICE = "device-1";
    Backend backend;
    Context context;
    // the requests of the next `failing` AsyncTasks go to a page the backend doesn't have (404)
    int failing;

    @Before
    public void startBackend() throws IOException {
        backend = new Backend(0, Paths.get("stubs/backend/links.properties"));
        final String server = "http://127.0.0.1:" + backend.port();
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // an AsyncTask's background work runs when it is queued; its result reaches the main looper
        ShadowPausedAsyncTask.overrideExecutor(work -> {
            System.setProperty("tutorcash.server", failing-- > 0 ? server + "/missing" : server);
            work.run();
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.sharedpref_appname), 0);
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void assertNoDialogLeftOpen() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    // taps the ad in the dialog shown last
    static void tapLatestAd() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }
}
