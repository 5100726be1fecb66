/*
 * Shows the referral code stored in shared preferences and lets the user either share an invite
 * text containing it through a send intent or copy it to the clipboard. It also fills two banner
 * containers with one banner ad unit id taken from the same preferences.
 */
package earnmoney.tutorcash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InviteFriendActivity extends AppCompatActivity {

    AdView adView1,adView3;
    AdRequest adRequest1,adRequest3;

    String refercode,bannerAd;
    ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
        // The code saved under "ReferCode" is read once per onCreate and reused by the share and
        // copy handlers below.
        refercode = sharedPreferences.getString("ReferCode","");
        bannerAd=sharedPreferences.getString("banner1","");

        // Both banners use the same unit id and each sends its own request. The unit id only has
        // to be set before loadAd, so for adView1 it can follow addView.
        adView1 = new AdView(this);
        adView1.setAdSize(AdSize.BANNER);

        RelativeLayout layout = findViewById(R.id.adView1);
        layout.addView(adView1);
        adRequest1 = new AdRequest.Builder().build();
        adView1.setAdUnitId(bannerAd);
        adView1.loadAd(adRequest1);

        adView3 = new AdView(this);
        adView3.setAdSize(AdSize.BANNER);
        adView3.setAdUnitId(bannerAd);
        RelativeLayout layout3 = findViewById(R.id.adView3);
        layout3.addView(adView3);
        adRequest3 = new AdRequest.Builder().build();
        adView3.loadAd(adRequest3);

        TextView refer = findViewById(R.id.refercode);
        refer.setText(refercode);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The invite text joins three string resources, the code wrapped in asterisks, a
                // join line and the store link, with blank lines between them.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text1) + "\n\n" +
                        getString(R.string.app_share_text2) + "\n\n" +
                        getString(R.string.app_share_text3) + "\n\nInput Referral Code : *"+
                        refercode+"*\n\n*Join Now*\n\n" +
                        getString(R.string.play_store_link));
                // The send intent is started directly without a chooser.
                startActivity(intent);
            }
        });


        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        findViewById(R.id.taptocopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label is the preferences name string. The code TextView below copies
                // the code the same way.
                ClipData clipData = ClipData.newPlainText(getString(R.string.sharedpref_appname), refercode);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(InviteFriendActivity.this, "Refer Code Copied", Toast.LENGTH_SHORT).show();
            }
        });


        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipData clipData = ClipData.newPlainText(getString(R.string.sharedpref_appname), refercode);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(InviteFriendActivity.this, "Refer Code Copied", Toast.LENGTH_SHORT).show();

            }
        });

    }

}
