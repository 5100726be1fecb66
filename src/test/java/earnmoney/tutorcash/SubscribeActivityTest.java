package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscribeActivityTest extends WithBackend {

    @Test
    public void subscribingToAChannelAddsTenPointsWhenItsTimerEnds() {
        backend.device(DEVICE).subscribed.add("WebsiteThree");
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        idleFor(0);
        assertEquals("https://channels.example/tutorcash-12", prefs().getString("WebsiteTwelve", ""));
        TextView web2 = activity.findViewById(R.id.web2);
        assertTrue(web2.isEnabled());
        assertFalse(activity.findViewById(R.id.web3).isEnabled());

        web2.performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://channels.example/tutorcash-2", channel.getData().toString());
        idleFor(30);
        assertEquals("Completed", web2.getText().toString());
        assertFalse(web2.isEnabled());
        assertEquals(10, backend.device(DEVICE).wallet);
        assertTrue(backend.device(DEVICE).subscribed.contains("WebsiteTwo"));
    }
}
