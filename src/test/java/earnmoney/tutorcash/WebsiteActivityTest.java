package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        idleFor(29);
        assertTrue(web4.isEnabled());
        idleFor(1);
        assertEquals("Completed", web4.getText().toString());
        assertEquals(5, backend.device(DEVICE).wallet);
        assertEquals(LocalDate.now().toString(), backend.device(DEVICE).visitDay);

        WebsiteActivity reopened = open();
        assertFalse(reopened.findViewById(R.id.web4).isEnabled());
        assertTrue(reopened.findViewById(R.id.web5).isEnabled());
    }

    @Test
    public void onANewDayEverySiteIsOpenAgain() {
        backend.device(DEVICE).visited.add("WebsiteFour");
        backend.device(DEVICE).visitDay = LocalDate.now().minusDays(1).toString();
        assertTrue(open().findViewById(R.id.web4).isEnabled());
    }
}
