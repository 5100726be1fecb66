/*
 * Runs a reward screen of twelve website buttons. On create it shows two banner ads, reads the
 * device ID, and starts WebsiteLinkAsyncTask. That task posts the ID, stores the twelve links it
 * gets back in shared preferences, and then starts WebsiteEnablebtnAsyncTask, which enables the
 * buttons still open for today. A click opens the stored link, disables the button, records a
 * marker in the matching WebsiteX field and starts a 30-second countdown. When the countdown ends,
 * WalletUpdateAsyncTask credits the points; on success it hands its dialog to
 * WebsiteVisitsUpdateAsyncTask, which reports all twelve markers.
 */
package earnmoney.tutorcash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebsiteActivity extends AppCompatActivity {

    /**
     * Each click assigns its new 30-second timer here; the field is used only to start that timer.
     */
    CountDownTimer count;
    /**
     * ANDROID_ID read in onCreate, sent as the device key in every request this screen makes.
     */
    String deviceID;
    /**
     * Shared by the link task, which shows it, and the enable task (or the link task's failure
     * path), which dismisses it; the wallet and visits tasks use their own dialog.
     */
    ProgressDialog progressDialog;
    AdRequest adRequest;
    AdView adView;
    /**
     * Ad unit ID read from the "banner1" preference; it is the empty string when that key was
     * never stored.
     */
    String bannerAd;

    /**
     * Label a button gets once its countdown has finished.
     */
    String completed = "Completed";
    /**
     * Points credited per finished visit, sent as the string "5" to the wallet update.
     */
    int websiteVisitPoints = 5;

    /**
     * Twelve views used as buttons; only WebsiteEnablebtnAsyncTask enables them, and a click or a
     * finished countdown disables them again.
     */
    TextView web1,web2,web3,web4,web5,web6,web7,web8,web9,web10,web11,web12;

    /**
     * Per-site visit markers, "0" until that site's button is clicked, then its position as text
     * ("1" for this one up to "12" for WebsiteTwelve). Nothing resets them, so every visits update
     * from this activity instance reports each site clicked so far, not only the one just
     * finished.
     */
    String WebsiteOne = "0";
    String WebsiteTwo = "0";
    String WebsiteThree = "0";
    String WebsiteFour = "0";
    String WebsiteFive = "0";
    String WebsiteSix = "0";
    String WebsiteSeven = "0";
    String WebsiteEight = "0";
    String WebsiteNine = "0";
    String WebsiteTen = "0";
    String WebsiteEleven = "0";
    String WebsiteTwelve = "0";

    /**
     * Sets up ads and views, starts the link-loading chain, and attaches one click handler per
     * button; all twelve handlers follow the web1 pattern and differ only in preference key,
     * field, marker and view ID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);

        //StartApp Banner Ad
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // All three listener callbacks are empty, so the result of this StartApp banner load is
        // ignored.
        new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });

        // Final because the click handlers capture it; they read the link at click time, so a
        // click sees whatever the link task has stored by then, or "" when the key is absent.
        final SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname),Context.MODE_PRIVATE);
        bannerAd = sp.getString("banner1","");

        web1 = findViewById(R.id.web1);
        web2 = findViewById(R.id.web2);
        web3 = findViewById(R.id.web3);
        web4 = findViewById(R.id.web4);
        web5 = findViewById(R.id.web5);
        web6 = findViewById(R.id.web6);
        web7 = findViewById(R.id.web7);
        web8 = findViewById(R.id.web8);
        web9 = findViewById(R.id.web9);
        web10 = findViewById(R.id.web10);
        web11 = findViewById(R.id.web11);
        web12 = findViewById(R.id.web12);

        // ANDROID_ID is per device, so server-side records for visits and wallet are keyed by
        // device rather than by account.
        deviceID = Settings.Secure.getString(WebsiteActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Show Ads Here
        RelativeLayout layout = findViewById(R.id.bannerAdAdView);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // Set before loadAd, since the ad request needs the unit ID; an empty bannerAd still
        // reaches setAdUnitId unchanged.
        adView.setAdUnitId(bannerAd);
        layout.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Only the link task is started here; it starts the enable task itself once the links are
        // stored, so the buttons are not enabled before their links exist.
        new WebsiteLinkAsyncTask().execute();

        // Opens site one and, after 30 seconds, credits the reward for it.
        findViewById(R.id.web1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteOne",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // FLAG_ACTIVITY_NEW_DOCUMENT exists from API 21, hence the check; together with
                // MULTIPLE_TASK and NO_HISTORY it opens the viewer as its own document task that
                // leaves no history entry.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                // Disabled at once so further taps during the countdown cannot start a second
                // timer and a second reward for the same site.
                v.setEnabled(false);

                // Marker read later by WebsiteVisitsUpdateAsyncTask when it reports this site as
                // visited.
                WebsiteOne = "1";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                // 30000 ms in total with a tick every 1000 ms; onTick receives the milliseconds
                // left.
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        // Integer division truncates, e.g. 29400 ms left gives "Wait 29 Seconds
                        // more".
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // The timer runs on after the user leaves; without this guard a destroyed
                        // activity would have its views changed and a progress dialog opened on
                        // it.
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web1)).setText(completed);
                        // Disabled again here in case anything enabled the view while the
                        // countdown was running.
                        findViewById(R.id.web1).setEnabled(false);
                        // Arguments arrive in doInBackground as strings[0] (device ID) and
                        // strings[1] (points, "5"); execute() uses AsyncTask's serial executor, so
                        // overlapping rewards run one after another.
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site two, preference key "WebsiteTwo" and marker "2".
        findViewById(R.id.web2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteTwo",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                // Marker for site two; the other handlers set their own field to their own
                // position number in the same way.
                WebsiteTwo = "2";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web2)).setText(completed);
                        findViewById(R.id.web2).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site three, marker "3".
        findViewById(R.id.web3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteThree",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteThree = "3";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web3)).setText(completed);
                        findViewById(R.id.web3).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site four, marker "4".
        findViewById(R.id.web4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteFour",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteFour = "4";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web4)).setText(completed);
                        findViewById(R.id.web4).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site five, marker "5".
        findViewById(R.id.web5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteFive",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteFive = "5";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web5)).setText(completed);
                        findViewById(R.id.web5).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site six, marker "6".
        findViewById(R.id.web6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteSix",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteSix = "6";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web6)).setText(completed);
                        findViewById(R.id.web6).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site seven, marker "7".
        findViewById(R.id.web7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteSeven",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteSeven = "7";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web7)).setText(completed);
                        findViewById(R.id.web7).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site eight, marker "8".
        findViewById(R.id.web8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteEight",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteEight = "8";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web8)).setText(completed);
                        findViewById(R.id.web8).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site nine, marker "9".
        findViewById(R.id.web9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteNine",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteNine = "9";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web9)).setText(completed);
                        findViewById(R.id.web9).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site ten; the marker becomes the two-character string "10".
        findViewById(R.id.web10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteTen",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteTen = "10";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web10)).setText(completed);
                        findViewById(R.id.web10).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site eleven, marker "11".
        findViewById(R.id.web11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteEleven",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteEleven = "11";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web11)).setText(completed);
                        findViewById(R.id.web11).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });

        // Same flow as web1 for site twelve, marker "12".
        findViewById(R.id.web12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteTwelve",""));
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }
                startActivity(intent);
                v.setEnabled(false);

                WebsiteTwelve = "12";
                Toast.makeText(WebsiteActivity.this, "Please Wait 30 Seconds", Toast.LENGTH_SHORT).show();
                count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        long sec = l/1000;
                        Toast.makeText(WebsiteActivity.this, "Wait "+sec+" Seconds more", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        ((TextView)findViewById(R.id.web12)).setText(completed);
                        findViewById(R.id.web12).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID,""+websiteVisitPoints);
                    }
                };
                count.start();
            }
        });
    }

    /**
     * First step of the loading chain: posts DeviceId to the website-link endpoint and expects
     * {"result":[{"WebsiteOne":..., ..., "WebsiteTwelve":...}]}, whose twelve values become the
     * button links.
     */
    class WebsiteLinkAsyncTask extends AsyncTask<Void,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(WebsiteActivity.this);
            progressDialog.setMessage("Please Wait..\nApp Data Is Loading...");
            progressDialog.show();
            // Made non-cancelable so the user cannot dismiss it before the enable task has set the
            // button states; it stays open until the enable task finishes or this task fails.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String,String> params = new HashMap<>();
            params.put("DeviceId",deviceID);
            RequestHandler requestHandler = new RequestHandler();
            // The raw response string goes unchanged to onPostExecute on the UI thread.
            return requestHandler.sendPostRequest(WebServices.websitelink(),params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            try {
                // A response that is not JSON, lacks "result", has an empty array or misses a key
                // throws here or below and ends in the catch.
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Only the first element of the result array is read; any further elements are
                // ignored.
                JSONObject object = jsonArray.getJSONObject(0);

                //Here Every link will store in Sp
                editor.putString("WebsiteOne",object.getString("WebsiteOne").trim()).apply();
                editor.putString("WebsiteTwo",object.getString("WebsiteTwo").trim()).apply();
                editor.putString("WebsiteThree",object.getString("WebsiteThree").trim()).apply();
                editor.putString("WebsiteFour",object.getString("WebsiteFour").trim()).apply();
                editor.putString("WebsiteFive",object.getString("WebsiteFive").trim()).apply();
                editor.putString("WebsiteSix",object.getString("WebsiteSix").trim()).apply();
                editor.putString("WebsiteSeven",object.getString("WebsiteSeven").trim()).apply();
                editor.putString("WebsiteEight",object.getString("WebsiteEight").trim()).apply();
                editor.putString("WebsiteNine",object.getString("WebsiteNine").trim()).apply();
                editor.putString("WebsiteTen",object.getString("WebsiteTen").trim()).apply();
                editor.putString("WebsiteEleven",object.getString("WebsiteEleven").trim()).apply();
                editor.putString("WebsiteTwelve",object.getString("WebsiteTwelve").trim()).apply();

            } catch (Exception e){
                e.printStackTrace();
                // without the links the buttons would open nothing
                progressDialog.dismiss();
                Toast.makeText(WebsiteActivity.this, "App Data Not Loaded, Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // Started only after every link was stored, so any button this enables already has its
            // link in preferences.
            new WebsiteEnablebtnAsyncTask().execute();
        }
    }

    /**
     * Second step of the loading chain: posts DeviceId to the enabled-state endpoint, reads
     * "Datee", "TodayDatee" and a status per site, and enables buttons accordingly.
     */
    class WebsiteEnablebtnAsyncTask extends AsyncTask<Void,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String,String> params = new HashMap<>();
            params.put("DeviceId",deviceID);
            RequestHandler requestHandler = new RequestHandler();
            // Runs after the link task's onPostExecute, so it reuses the dialog that task left
            // open.
            return requestHandler.sendPostRequest(WebServices.websitebtnenabledlink(),params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // As in the link task, only the first result object is used.
                JSONObject object = jsonArray.getJSONObject(0);

                // Dates are compared as trimmed text, not parsed. Equal means the stored record is
                // from today, so only sites whose status is exactly "Not Completed" are enabled;
                // e.g. if WebsiteThree is "Completed", web3 keeps its layout state and stays as
                // the layout set it.
                if(object.getString("Datee").trim().equals(object.getString("TodayDatee").trim())){

                    if(object.getString("WebsiteOne").trim().equals("Not Completed")){
                        web1.setEnabled(true);
                        web1.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteTwo").trim().equals("Not Completed")){
                        web2.setEnabled(true);
                        web2.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteThree").trim().equals("Not Completed")){
                        web3.setEnabled(true);
                        web3.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteFour").trim().equals("Not Completed")){
                        web4.setEnabled(true);
                        web4.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteFive").trim().equals("Not Completed")){
                        web5.setEnabled(true);
                        web5.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteSix").trim().equals("Not Completed")){
                        web6.setEnabled(true);
                        web6.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteSeven").trim().equals("Not Completed")){
                        web7.setEnabled(true);
                        web7.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteEight").trim().equals("Not Completed")){
                        web8.setEnabled(true);
                        web8.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteNine").trim().equals("Not Completed")){
                        web9.setEnabled(true);
                        web9.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteTen").trim().equals("Not Completed")){
                        web10.setEnabled(true);
                        web10.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteEleven").trim().equals("Not Completed")){
                        web11.setEnabled(true);
                        web11.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                    if(object.getString("WebsiteTwelve").trim().equals("Not Completed")){
                        web12.setEnabled(true);
                        web12.setText("Visit For 30 Sec \n(Get Your Reward)");
                    }
                }else {
                    web1.setEnabled(true);
                    web1.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web2.setEnabled(true);
                    web2.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web3.setEnabled(true);
                    web3.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web4.setEnabled(true);
                    web4.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web5.setEnabled(true);
                    web5.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web6.setEnabled(true);
                    web6.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web7.setEnabled(true);
                    web7.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web8.setEnabled(true);
                    web8.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web9.setEnabled(true);
                    web9.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web10.setEnabled(true);
                    web10.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web11.setEnabled(true);
                    web11.setText("Visit For 30 Sec \n(Get Your Reward)");
                    web12.setEnabled(true);
                    web12.setText("Visit For 30 Sec \n(Get Your Reward)");
                }
            } catch (Exception e){
                // On any parse failure no button is enabled by this task, and the user is told to
                // retry.
                e.printStackTrace();
                Toast.makeText(WebsiteActivity.this, "App Data Not Loaded, Please Try Again", Toast.LENGTH_LONG).show();
            }
            // Reached on both success and failure, closing the dialog the link task opened.
            progressDialog.dismiss();
        }
    }

    /**
     * Credits points to the wallet: sends deviceID and points as a form-encoded POST to the
     * add-wallet endpoint and returns the response text, or null on an I/O failure.
     */
    class WalletUpdateAsyncTask extends AsyncTask<String,String,String> {
        // each update has its own dialog, so that updates which overlap each close theirs
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(WebsiteActivity.this);
            progressDialog.setMessage("Please Wait..\nWhile We Are Adding Your Reward...");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Collects the response one byte at a time below.
            StringBuilder result = new StringBuilder();
            String deviceId = strings[0];
            String points = strings[1];
            String data = "";

            try {
                // Builds a body like "deviceID=<id>&points=5" with both names and values
                // URL-encoded.
                data = URLEncoder.encode("deviceID","UTF-8")+ "="+
                        URLEncoder.encode(deviceId,"UTF-8")+ "&"+
                        URLEncoder.encode("points","UTF-8")+ "="+
                        URLEncoder.encode(points,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this path is not
                // expected to run; if it did, data would stay "" and an empty body would be sent.
                e.printStackTrace();
            }
            try {
                String link = WebServices.addwallet();
                URL url = new URL(link);
                URLConnection con = url.openConnection();
                // Requesting output makes an HTTP URLConnection send a POST instead of a GET.
                con.setDoOutput(true);
                OutputStreamWriter op = new OutputStreamWriter(con.getOutputStream());
                op.write(data);
                // flush pushes the body out before getInputStream, which completes the request and
                // waits for the reply.
                op.flush();

                InputStream in = con.getInputStream();
                int ch;
                while ((ch=in.read()) != -1){
                    // Each byte is cast to a char, so only single-byte (ASCII) response text comes
                    // through unchanged; multi-byte characters are split into separate chars.
                    result.append((char)ch);
                }
                op.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                // null is the failure signal onPostExecute checks; it covers a bad URL, connect,
                // write or read error.
                return null;
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On failure this task's own dialog is closed and the visits update is skipped, so
            // this site's marker is reported only with some later successful reward.
            if (s == null) {
                progressDialog.dismiss();
                Toast.makeText(WebsiteActivity.this, "Coins Not Added, Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // Any non-null response, whatever its content, counts as success here. The dialog is
            // handed over so it stays up until the visits update finishes, and it must be set
            // before execute() because that task dismisses it unconditionally.
            WebsiteVisitsUpdateAsyncTask visitsUpdate = new WebsiteVisitsUpdateAsyncTask();
            visitsUpdate.progressDialog = progressDialog;
            visitsUpdate.execute();
            // Shown right away, before the visits update has finished.
            Toast.makeText(WebsiteActivity.this, "Coins Added Successfully", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports the twelve visit markers for this device to the update-visits endpoint after a
     * successful wallet credit; the response is ignored apart from closing the dialog.
     */
    class WebsiteVisitsUpdateAsyncTask extends AsyncTask<Void,Void,String> {
        // the dialog of the wallet update that started this task
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String,String> params = new HashMap<>();
            // This endpoint takes the key "deviceid" in lower case, unlike "DeviceId" in the link
            // and enable requests.
            params.put("deviceid",deviceID);
            // The markers are read from the activity fields when this runs on the background
            // thread, so they include any click made after the wallet update started.
            params.put("WebsiteOne",WebsiteOne);
            params.put("WebsiteTwo",WebsiteTwo);
            params.put("WebsiteThree",WebsiteThree);
            params.put("WebsiteFour",WebsiteFour);
            params.put("WebsiteFive",WebsiteFive);
            params.put("WebsiteSix",WebsiteSix);
            params.put("WebsiteSeven",WebsiteSeven);
            params.put("WebsiteEight",WebsiteEight);
            params.put("WebsiteNine",WebsiteNine);
            params.put("WebsiteTen",WebsiteTen);
            params.put("WebsiteEleven",WebsiteEleven);
            params.put("WebsiteTwelve",WebsiteTwelve);
            RequestHandler requestHandler = new RequestHandler();
            return requestHandler.sendPostRequest(WebServices.updatevisits(),params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the dialog received from WalletUpdateAsyncTask, ending the reward flow for
            // that countdown whatever the server answered.
            progressDialog.dismiss();
        }
    }
}
