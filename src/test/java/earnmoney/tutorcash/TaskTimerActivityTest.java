/*
 * Drives a task from the start screen into the timer screen and checks what the backend records
 * for the signed-in email: the task marked Done, and the impression, click and install counters.
 * An email is put in preferences before each test. Watching to the end counts an impression, while
 * tapping the ad counts a click, or an install when a package has appeared since the task was
 * started.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class TaskTimerActivityTest extends WithBackend {
    static final String EMAIL = "user@example.com";

    @Before
    public void signIn() {
        prefs().edit().putString("Email", EMAIL).commit();
    }

    // presses task n on the start screen and opens the timer screen that it starts
    TaskTimerActivity startTask(int n) {
        TaskStartActivity start = Robolectric.buildActivity(TaskStartActivity.class).setup().get();
        // taskButtons is 0-based, so task n sits at index n - 1.
        start.findViewById(start.taskButtons[n - 1]).performClick();
        assertEquals(n, prefs().getInt("TaskStarted", 0));
        Intent timer = shadowOf(start).getNextStartedActivity();
        TaskTimerActivity activity = Robolectric.buildActivity(TaskTimerActivity.class, timer).setup().get();
        idleFor(0);
        return activity;
    }

    Map<String, String> reported() {
        return backend.tasks(EMAIL);
    }

    @Test
    public void watchingTheAdToTheEndRecordsAnImpressionEachTask() {
        // The stored impression count of 4 plus this watch gives taskimp 5; task five later gives
        // 6.
        prefs().edit().putInt("Impression", 4).commit();
        TaskTimerActivity activity = startTask(2);
        ShadowDialog.getLatestDialog().dismiss();
        // Six seconds of looper time let the countdown run out, after which the count view reads
        // Finish.
        idleFor(6);
        assertEquals("Finish", ((TextView) activity.findViewById(R.id.count)).getText().toString());
        assertEquals("Done", reported().get("TaskTwo"));
        assertEquals("5", reported().get("taskimp"));

        // The timer screen's next intent is opened as a start screen to check that task 2 now
        // shows as completed and disabled.
        Intent finished = shadowOf(activity).getNextStartedActivity();
        TaskStartActivity start = Robolectric.buildActivity(TaskStartActivity.class, finished).setup().get();
        Button task2 = start.findViewById(R.id.task2);
        assertEquals(start.getString(R.string.completed), task2.getText().toString());
        assertFalse(task2.isEnabled());

        startTask(5);
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(6);
        assertEquals("Done", reported().get("TaskFive"));
        assertEquals("6", reported().get("taskimp"));
    }

    @Test
    public void tappingTheAdCountsAClickOrAnInstall() {
        startTask(1).findViewById(R.id.applovin).performClick();
        tapLatestAd();
        ShadowDialog.getLatestDialog().dismiss();
        // The task is reported right after the ad tap and the dialog's dismissal, without waiting
        // for the timer.
        idleFor(0);
        assertEquals("Done", reported().get("TaskOne"));
        assertEquals("1", reported().get("taskclk"));
        assertEquals("0", reported().get("taskinstall"));

        TaskTimerActivity activity = startTask(3);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.advertised.app";
        // The package is installed after the start press stored the installed-app count, so this
        // tap counts as an install; taskclk stays 1 from task one, as the tap is not counted as a
        // click.
        shadowOf(activity.getPackageManager()).installPackage(app);
        activity.findViewById(R.id.applovin).performClick();
        tapLatestAd();
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
        assertEquals("1", reported().get("taskinstall"));
        assertEquals("1", reported().get("taskclk"));
    }

    @Test
    public void aFailedUpdateIsToldAsFailed() {
        startTask(6);
        // failing is set after the screen has loaded, so the task update sent when the timer ends
        // is the request that gets a 404.
        failing = 1;
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(6);
        assertEquals("Task Not Updated, Please Try Again", ShadowToast.getTextOfLatestToast());
        // TaskSix must be absent from the backend's map, not merely set to some value other than
        // Done.
        assertEquals(null, reported().get("TaskSix"));
    }

    @Test
    public void backOnlyAsksToWaitForTheTimer() {
        TaskTimerActivity activity = startTask(4);
        // Back must not close the screen while the timer runs; it only shows a toast.
        activity.onBackPressed();
        assertEquals("Please Wait Until The Timer Finish", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
