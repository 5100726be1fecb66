/*
 * Checks that the invite screen shows the refer code saved under "ReferCode" in the app's shared
 * preferences, shares it in an ACTION_SEND text and copies it to the clipboard with a toast. No
 * backend is started here, so the code can only come from preferences.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @Test
    public void showsSharesAndCopiesTheReferCode() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.sharedpref_appname), Context.MODE_PRIVATE)
                .edit().putString("ReferCode", "TC1234").commit();
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        assertEquals("TC1234", ((TextView) activity.findViewById(R.id.refercode)).getText().toString());

        activity.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // Only the fragment with the code between asterisks is checked, so the rest of the share
        // text can change without breaking the test.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Input Referral Code : *TC1234*"));

        activity.findViewById(R.id.taptocopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must be exactly the code, with no other text around it.
        assertEquals("TC1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Refer Code Copied", ShadowToast.getTextOfLatestToast());
    }
}
