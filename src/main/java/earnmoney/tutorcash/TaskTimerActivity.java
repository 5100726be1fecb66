/*
 * Runs a timed ad task and reports its outcome to the server. onCreate loads ads from three
 * networks. Closing the AdMob interstitial or hiding the AppLovin one calls
 * updateTaskClickImpression. That method uses adClicks, which ad click callbacks raise, and the
 * TaskStarted number (1 to 6) in shared preferences to decide whether to count an install, a click
 * or, after a five-second countdown, an impression. The chosen counters and task marker sit in
 * fields that UpdateTaskAsyncTask saves to preferences and posts with the user's email, while
 * TaskStartActivity is started with the task number in the "final" extra.
 */
package earnmoney.tutorcash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;

public class TaskTimerActivity extends AppCompatActivity {
    /**
     * AdMob interstitial, created only when a network is available and shown as soon as it
     * finishes loading.
     */
    private InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    TextView count;
    CountDownTimer countDownTimer;
    /**
     * Raised once per ad click, either when an AdMob click leaves the app or when an AppLovin ad
     * is clicked; with TaskStarted between 1 and 6, any value above zero makes
     * updateTaskClickImpression count a click or install instead of running the timer.
     */
    int adClicks = 0;
    AdView adView1, adView2;
    AdRequest adRequest1, adRequest2;
    /**
     * Read from shared preferences in onCreate, and only when a network is available; email is
     * sent with every task update.
     */
    String interstitialAdUnit, bannerAdUnit, email;
    /**
     * Markers posted as TaskOne to TaskSix; each stays "0" until updateTaskClickImpression sets it
     * to its own task number, and it keeps that value for the life of the activity, so later posts
     * repeat it.
     */
    String task1 = "0", task2 = "0", task3 = "0", task4 = "0", task5 = "0", task6 = "0";
    String finish = "Finish";
    /**
     * Working copies of the Click, Install and Impression preference counters;
     * updateTaskClickImpression loads them and raises at most one, and UpdateTaskAsyncTask writes
     * them back and posts them.
     */
    int clk, install, imp;
    Button showAD;
    /**
     * Latest AppLovin interstitial from loadNextAd; it stays null until adReceived runs, and the
     * showAD button passes whatever it holds at the moment of the click.
     */
    private AppLovinAd loadedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_timer);

        // The SDK is initialised before getInstance is used below to load an ad.
        AppLovinSdk.initializeSdk(this);
        showAD=findViewById(R.id.applovin);

        // Requests one interstitial in advance so the button can show it without waiting; a failed
        // request is not retried, and loadedAd keeps its earlier value.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Store reference to ad for showing it later.
                loadedAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        } );



        StartAppSDK.init(TaskTimerActivity.this, "YOUR_STARTAPP_APP_ID", false);

            new Banner(TaskTimerActivity.this, new BannerListener() {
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



                // The AdMob banners, the interstitial, the preference reads and the lookup of the
                // countdown view all happen only with a connected network.
                if (isNetworkAvailable()) {
                    SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
                    interstitialAdUnit = sp.getString("interstitial1", "");
                    bannerAdUnit = sp.getString("banner1", "");
                    email = sp.getString("Email", "");

//BannerAdViews
                    RelativeLayout layout = findViewById(R.id.bannerAdAdView1);
                    adView1 = new AdView(this);
                    adView1.setAdSize(AdSize.BANNER);
                    adView1.setAdUnitId(bannerAdUnit);
                    layout.addView(adView1);
//Bannerad Methods
                    adRequest1 = new AdRequest.Builder().build();
                    adView1.loadAd(adRequest1);


                    // Both banners use the same unit ID from banner1, each with its own request.
                    RelativeLayout layout2 = findViewById(R.id.bannerAdAdView2);
                    adView2 = new AdView(this);
                    adView2.setAdSize(AdSize.BANNER);
                    adView2.setAdUnitId(bannerAdUnit);
                    layout2.addView(adView2);
//Bannerad Methods
                    adRequest2 = new AdRequest.Builder().build();
                    adView2.loadAd(adRequest2);

                    count = findViewById(R.id.count);


                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(interstitialAdUnit);
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            // The interstitial appears the moment it loads, with no user action.
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // An ad click that sends the user out of the app is counted here,
                            // which lets onAdClosed record a click or install instead of starting
                            // the timer.
                            adClicks = adClicks + 1;
                            Toast.makeText(TaskTimerActivity.this, "Please Wait For 40 Sec And Press Back", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Starts a new request after a failure; isLoaded is checked straight
                            // away, so the ad is shown here only if one is already loaded, and
                            // otherwise onAdLoaded shows it when the new request succeeds.
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // Closing the interstitial ends the task, whether or not the ad was
                            // clicked.
                            updateTaskClickImpression();
                        }

                    });
                }


        // The AppLovin dialog is created whether or not a network was found; its listeners below
        // mirror the AdMob ones.
        final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), this);

        showAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showAndRender(loadedAd);
            }
        });

        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) { }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Hiding the AppLovin ad ends the task in the same way as closing the AdMob
                // interstitial.
                updateTaskClickImpression();
            }
        });

        dialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                // An AppLovin click raises the same counter as an AdMob click, so both networks
                // lead to the same branches in updateTaskClickImpression.
                adClicks = adClicks + 1;
                Toast.makeText(TaskTimerActivity.this, "Please Install App & Open App For 10 Sec", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Check Internet Connectivity
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // True only when an active network exists and is connected; with no active network,
        // getActiveNetworkInfo returns null and the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    // Send the updated task counters to the server; without an ad interaction, count down first and record an impression
    public void updateTaskClickImpression() {
        // Final so that the CountDownTimer callbacks below can read it.
        final SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);


        // The six branches differ only in which task marker and "final" extra they set; each
        // condition reads TaskStarted from preferences again.
        if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 1) {
            // Counts an install when the device now holds exactly one more application than the
            // stored apps_installed baseline: with a baseline of 40 and 41 installed apps, 40 + 1
            // == 41, so Install goes up by one; with 40 or 42 apps the click branch runs instead.
            if (sp.getInt("apps_installed",0)+1 == getPackageManager().getInstalledApplications(0).size()) {
                task1 = "1";
                // Install is raised while Click and Impression are reloaded unchanged; execute
                // runs onPreExecute at once and saves these fields, so they must be set before it.
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                // TaskStartActivity starts without waiting for the server answer, and this
                // activity is not finished here.
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "1");
                startActivity(i);
            } else {
                // No new application was found, so the ad interaction counts as a click instead.
                task1 = "1";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "1");
                startActivity(i);
            }
        } else if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 2) {
            if (sp.getInt("apps_installed", 0) + 1 == getPackageManager().getInstalledApplications(0).size()) {
                task2 = "2";
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "2");
                startActivity(i);
            } else {
                task2 = "2";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "2");
                startActivity(i);
            }
        } else if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 3) {
            if (sp.getInt("apps_installed", 0) + 1 == getPackageManager().getInstalledApplications(0).size()) {
                task3 = "3";
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "3");
                startActivity(i);
            } else {
                task3 = "3";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "3");
                startActivity(i);
            }
        } else if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 4) {
            if (sp.getInt("apps_installed", 0) + 1 == getPackageManager().getInstalledApplications(0).size()) {
                task4 = "4";
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "4");
                startActivity(i);
            } else {
                task4 = "4";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "4");
                startActivity(i);
            }
        } else if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 5) {
            if (sp.getInt("apps_installed", 0) + 1 == getPackageManager().getInstalledApplications(0).size()) {
                task5 = "5";
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "5");
                startActivity(i);
            } else {
                task5 = "5";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "5");
                startActivity(i);
            }
        } else if (adClicks > 0 && sp.getInt("TaskStarted", 0) == 6) {
            if (sp.getInt("apps_installed", 0) + 1 == getPackageManager().getInstalledApplications(0).size()) {
                task6 = "6";
                install = sp.getInt("Install", 0);
                install = install + 1;
                clk = sp.getInt("Click", 0);
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "6");
                startActivity(i);
            } else {
                task6 = "6";
                install = sp.getInt("Install", 0);
                clk = sp.getInt("Click", 0);
                clk = clk + 1;
                imp = sp.getInt("Impression", 0);
                new UpdateTaskAsyncTask().execute();
                Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                i.putExtra("final", "6");
                startActivity(i);
            }
        } else {
            // Reached when no ad was clicked or TaskStarted is outside 1 to 6: five seconds with
            // one-second ticks, and the view shows whole seconds left by integer division, so 3999
            // ms displays 3.
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                    count.setText("" + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    // Stops a late timer from changing views or starting an activity after this
                    // one is destroyed.
                    if (isDestroyed()) return;
                    count.setText(finish);

                    count.setTextSize(20);
                    // Impression path: TaskStarted picks the marker, and only Impression is
                    // raised; if TaskStarted is outside 1 to 6, nothing is posted or started after
                    // the text changes.
                    if (sp.getInt("TaskStarted", 0) == 1) {
                        task1 = "1";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        // For example, a stored Impression of 9 is posted and saved as 10, while
                        // Click and Install keep their stored values.
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "1");
                        startActivity(i);
                    } else if (sp.getInt("TaskStarted", 0) == 2) {
                        task2 = "2";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "2");
                        startActivity(i);
                    } else if (sp.getInt("TaskStarted", 0) == 3) {
                        task3 = "3";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "3");
                        startActivity(i);
                    } else if (sp.getInt("TaskStarted", 0) == 4) {
                        task4 = "4";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "4");
                        startActivity(i);
                    } else if (sp.getInt("TaskStarted", 0) == 5) {
                        task5 = "5";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "5");
                        startActivity(i);
                    } else if (sp.getInt("TaskStarted", 0) == 6) {
                        task6 = "6";
                        install = sp.getInt("Install", 0);
                        clk = sp.getInt("Click", 0);
                        imp = sp.getInt("Impression", 0);
                        imp = imp + 1;
                        new UpdateTaskAsyncTask().execute();
                        Intent i = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                        i.putExtra("final", "6");
                        startActivity(i);
                    }
                }
            }.start();


        }
    }

    // Prevent back button
    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close this screen and only shows this
        // message.
        Toast.makeText(this, "Please Wait Until The Timer Finish", Toast.LENGTH_SHORT).show();
    }


// UpdateTaskAsyncTask to update task values on server after task completion

    class UpdateTaskAsyncTask extends AsyncTask<Void, Void, String> {
        // each update has its own dialog, so that updates which overlap each close theirs
        ProgressDialog progressDialog;

        /**
         * Runs on the main thread inside execute(), before doInBackground, so it sees the counters
         * the caller has just set.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Saves the counters before the request, so the next task starts from them even if the
            // post fails; apply writes to disk asynchronously.
            getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE).edit().putInt("Install", install).putInt("Click", clk).putInt("Impression", imp).apply();

            progressDialog = new ProgressDialog(TaskTimerActivity.this);
            progressDialog.setMessage("Please Wait..\nWe Are Updating Your Task...");
            progressDialog.show();
            // Non-cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // RequestHandler answers "" when the request fails or the server refuses it
            if (s == null || s.isEmpty()) {
                Toast.makeText(TaskTimerActivity.this, "Task Not Updated, Please Try Again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TaskTimerActivity.this, "Task Updated Successfully", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();

        }


        /**
         * Runs off the main thread but reads the activity's fields directly, so it posts the
         * values they hold when it runs.
         */
        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> map = new HashMap<>();

            map.put("email", email);
            map.put("TaskOne", task1);
            map.put("TaskTwo", task2);
            map.put("TaskThree", task3);
            map.put("TaskFour", task4);
            map.put("TaskFive", task5);
            map.put("TaskSix", task6);
            // Counters go as decimal strings; for example, clk 7 is sent as "7".
            map.put("taskclk", "" + clk);
            map.put("taskimp", "" + imp);
            map.put("taskinstall", "" + install);

            RequestHandler requestHandler = new RequestHandler();
            // Whatever RequestHandler returns is handed unchanged to onPostExecute, which treats
            // null or empty as failure.
            return requestHandler.sendPostRequest(WebServices.taskupdatelink(), map);
        }

    }
}
