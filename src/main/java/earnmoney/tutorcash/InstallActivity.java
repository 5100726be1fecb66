/*
 * Runs a screen where the user earns points for installing six listed apps. On start it asks a
 * server which of the six slots this device has not yet downloaded and enables the Install button
 * for each of those slots, then sets up banner and interstitial ads from three ad SDKs. An Install
 * button opens its app link and enables the matching Complete button. Complete checks the package
 * manager for a fixed package name; on a match it marks the slot done, posts points to the wallet
 * endpoint, and the wallet task then sends all six slot flags to the install-update endpoint. The
 * AppOne..AppSix fields are the state shared between the click handlers and that final request,
 * and deviceID keys every request.
 */
package earnmoney.tutorcash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

public class InstallActivity extends AppCompatActivity {

    AdRequest adRequest;
    AdView adView;
    String bannerAd;
    InterstitialAd interstitialAd;
    /**
     * The ad unit ids are read from shared preferences under "interstitial1" and "banner1" in
     * onCreate, before any ad is built from them.
     */
    String interstitialAdUnit;
    /**
     * Only InstallEnablebtnAsyncTask uses this field; the wallet and install-update tasks each
     * declare their own dialog field, which hides this one inside them.
     */
    ProgressDialog progressDialog;
    /**
     * Set from Settings.Secure.ANDROID_ID in onCreate before the first task starts. It is the only
     * user key sent to the server.
     */
    String deviceID;

    /**
     * Tapping this button shows the interstitial cached in loadedAd.
     */
    Button showAD;
    /**
     * Stays null until the adReceived callback below fires, and is loaded only once per onCreate.
     */
    private AppLovinAd loadedAd;

    /**
     * One flag per install slot, each starting at "0". A Complete handler sets its slot to the
     * slot's own number ("1" for AppOne through "6" for AppSix) once the package check passes.
     * These flags are never filled from the server response, so a new activity instance starts
     * them all at "0" again.
     */
    String AppOne="0";
    String AppTwo="0";
    String AppThree="0";
    String AppFour="0";
    String AppFive="0";
    String AppSix="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        // The SDK is initialized first so the ad service used on the next line is ready.
        AppLovinSdk.initializeSdk(this);
        showAD=findViewById(R.id.applovin);
        // Preloads one interstitial; its callback stores the ad for the showAD button to render
        // later.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });



        // The StartApp SDK must be initialized before the Banner below is constructed.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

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

        // ANDROID_ID is stable per device and app-signing key, so the same device maps to the same
        // server record across launches.
        deviceID= Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This starts before the connectivity check, so it runs whether or not a network is up.
        // Its non-cancelable dialog blocks the screen until the response is handled.
        new InstallEnablebtnAsyncTask().execute();
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
        interstitialAdUnit = sharedPreferences.getString("interstitial1", "");
        bannerAd = sharedPreferences.getString("banner1", "");
        // Every ad and all twelve button listeners are set up only inside this branch. Offline, no
        // Install or Complete button gets a click listener, even if the fetch above enables it.
        if (isNetworkAvailable()) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerAd);

            RelativeLayout layout = findViewById(R.id.bannerAdAdView);
            layout.addView(adView);
            adRequest = new AdRequest.Builder().build();

            // The ad unit id is set above before loadAd, which the ads library needs in order to
            // request this banner.
            adView.loadAd(adRequest);


            interstitialAd = new InterstitialAd(InstallActivity.this);
            interstitialAd.setAdUnitId(interstitialAdUnit);
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // The interstitial is shown as soon as it loads, with no user action.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A fresh load is requested here. The show call below runs only if the ad
                    // already reports loaded at this point.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });



            //AppLovin


            // Obtain an ad dialog
            final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

            // Show ad

            showAD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Renders whatever loadedAd holds at the moment of the click.
                    dialog.showAndRender( loadedAd );
                }
            });

            // Each time the ad is shown a hint toast appears, and each time it is closed the
            // failure toast appears, whether or not anything was installed.
            dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                    Toast.makeText(InstallActivity.this, "Click On Ads & Install App & Open App For 10 Sec And Get Reward", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    Toast.makeText(InstallActivity.this, "Install Faild", Toast.LENGTH_SHORT).show();
                }
            });


            // Each ad click posts 30 points through WalletUpdateAsyncTask, which also chains the
            // install-slot update with the current flags.
            dialog.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    new WalletUpdateAsyncTask().execute(deviceID, "30");
                    Toast.makeText(InstallActivity.this, "Please Install App & Open App For 10 Sec", Toast.LENGTH_SHORT).show();
                }
            });

            // This is the pattern for all six Install buttons. The button opens its app-link
            // string resource with ACTION_VIEW and then enables its own Complete button. Slots 2
            // to 6 differ only in the resource and button ids they use.
            findViewById(R.id.installbtn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.app1));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_DOCUMENT only exists from API 21. With these flags the
                    // store page opens as its own task and is not kept in history, so Back returns
                    // here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    // Complete is enabled as soon as the link is launched, not when the install
                    // finishes. The package check in the Complete handler is what confirms the
                    // install.
                    findViewById(R.id.completebtn1).setEnabled(true);
                }
            });

            // Same as slot 1, using app2 and completebtn2.
            findViewById(R.id.installbtn2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(getString(R.string.app2));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    findViewById(R.id.completebtn2).setEnabled(true);
                }
            });

            // Same as slot 1, using app3 and completebtn3.
            findViewById(R.id.installbtn3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.app3));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    findViewById(R.id.completebtn3).setEnabled(true);
                }
            });

            // Same as slot 1, using app4 and completebtn4.
            findViewById(R.id.installbtn4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.app4));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    findViewById(R.id.completebtn4).setEnabled(true);
                }
            });

            // Same as slot 1, using app5 and completebtn5.
            findViewById(R.id.installbtn5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.app5));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    findViewById(R.id.completebtn5).setEnabled(true);
                }
            });

            // Same as slot 1, using app6 and completebtn6.
            findViewById(R.id.installbtn6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.app6));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                    findViewById(R.id.completebtn6).setEnabled(true);
                }
            });



            // This is the pattern for all six Complete buttons. If the fixed package name is
            // installed, both buttons of the slot are disabled so this screen cannot reward the
            // slot twice. The Install label then reads the completed string, the slot flag is set,
            // and the reward is posted. If the package is absent, only the failure toast is shown.
            findViewById(R.id.completebtn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPackageExisted("com.winzo.gold"))
                    {
                        findViewById(R.id.completebtn1).setEnabled(false);
                        findViewById(R.id.installbtn1).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn1)).setText(getString(R.string.completed));
                        // The flag must be set before the wallet task starts, because the chained
                        // install update reads it later on a background thread.
                        AppOne="1";
                        // Points per slot are 200, 100, 210, 150, 150 and 150 for slots 1 to 6.
                        // The amount is passed as a decimal string.
                        new WalletUpdateAsyncTask().execute(deviceID,"200");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();


                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Slot 2 rewards 100 points and sets AppTwo to "2".
            findViewById(R.id.completebtn2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPackageExisted("in.workindia.janedoe.workindiaandroid"))
                    {
                        findViewById(R.id.completebtn2).setEnabled(false);
                        findViewById(R.id.installbtn2).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn2)).setText(getString(R.string.completed));
                        AppTwo="2";
                        new WalletUpdateAsyncTask().execute(deviceID,"100");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Slot 3 rewards 210 points and sets AppThree to "3".
            findViewById(R.id.completebtn3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPackageExisted("best.bulbsmash.cash"))
                    {
                        findViewById(R.id.completebtn3).setEnabled(false);
                        findViewById(R.id.installbtn3).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn3)).setText(getString(R.string.completed));
                        AppThree="3";
                        new WalletUpdateAsyncTask().execute(deviceID,"210");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Slot 4 rewards 150 points and sets AppFour to "4".
            findViewById(R.id.completebtn4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if (isPackageExisted("play.game.champ.win.cash.alpha"))
                    {
                        findViewById(R.id.completebtn4).setEnabled(false);
                        findViewById(R.id.installbtn4).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn4)).setText(getString(R.string.completed));
                        AppFour="4";
                        new WalletUpdateAsyncTask().execute(deviceID,"150");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Slot 5 rewards 150 points and sets AppFive to "5".
            findViewById(R.id.completebtn5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isPackageExisted("com.paytm.paytmplay"))
                    {
                        findViewById(R.id.completebtn5).setEnabled(false);
                        findViewById(R.id.installbtn5).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn5)).setText(getString(R.string.completed));
                        AppFive="5";
                        new WalletUpdateAsyncTask().execute(deviceID,"150");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }



                }
            });

            // Slot 6 rewards 150 points and sets AppSix to "6".
            findViewById(R.id.completebtn6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isPackageExisted("info.earntalktime"))
                    {
                        findViewById(R.id.completebtn6).setEnabled(false);
                        findViewById(R.id.installbtn6).setEnabled(false);
                        ((TextView)findViewById(R.id.installbtn6)).setText(getString(R.string.completed));
                        AppSix="6";
                        new WalletUpdateAsyncTask().execute(deviceID,"150");
                        Toast.makeText(InstallActivity.this, "Reward Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(InstallActivity.this, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });




        } else {
            // Reached only when isNetworkAvailable is false. The user must reopen the screen to
            // get the ads and button handlers.
            Toast.makeText(InstallActivity.this, "Please On Your Internet Connection and Open App again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans the full installed-application list linearly and returns true at the first exact,
     * case-sensitive package-name match. It returns false if nothing matches.
     */
    public boolean isPackageExisted(String targetPackage){
        for (ApplicationInfo packageInfo : getPackageManager().getInstalledApplications(0)) {

            if(packageInfo.packageName.equals(targetPackage))return true;

        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network at all (getActiveNetworkInfo returns null)
        // or when the active network is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Posts this device's id to the install-enabled endpoint. It expects a response of the form
     * {"result":[{ "AppOne": ..., "AppSix": ... }]} and reads only the first array element. A slot
     * whose trimmed value equals "Not Downloaded" gets its Install button enabled and labelled
     * "Install". Any other value leaves the button as the layout set it.
     */
    class InstallEnablebtnAsyncTask extends AsyncTask<Void, Void, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(InstallActivity.this);
            progressDialog.setMessage("Please Wait..\nApp Data Is Loading...");
            progressDialog.show();
            // The dialog is dismissed at the end of onPostExecute on both the success path and the
            // failure path.
            progressDialog.setCancelable(false);
        }


        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> params = new HashMap<>();
            // This endpoint takes the key "DeviceId". The install update sends "deviceid" and the
            // wallet call sends "deviceID", each exactly as written.
            params.put("DeviceId", deviceID);
            RequestHandler requestHandler = new RequestHandler();
            return requestHandler.sendPostRequest(WebServices.installbtnenabledlink(), params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);



            try {
                // A null or malformed body, a missing "result", an empty array or any missing key
                // throws here and lands in the catch. Keys are read in order, so if AppThree is
                // missing, slots 1 and 2 may already be enabled while slots 3 to 6 stay untouched.
                JSONObject jsonObject1 = new JSONObject(s);
                JSONArray jsonArray = jsonObject1.getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // The trimmed AppTwo value is shown as a toast first. If the AppTwo key is
                // missing, this throws before any button is enabled.
                Toast.makeText(InstallActivity.this, jsonObject.getString("AppTwo").trim(), Toast.LENGTH_SHORT).show();

                if (jsonObject.getString("AppOne").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn1);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }


                if (jsonObject.getString("AppTwo").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn2);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }

                if (jsonObject.getString("AppThree").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn3);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }

                if (jsonObject.getString("AppFour").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn4);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }

                if (jsonObject.getString("AppFive").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn5);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }

                if (jsonObject.getString("AppSix").trim().equals("Not Downloaded"))
                {
                    Button btn=findViewById(R.id.installbtn6);
                    btn.setEnabled(true);
                    btn.setText("Install");
                }


            }catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(InstallActivity.this, "App Data Not Loaded, Please Try Again", Toast.LENGTH_SHORT).show();
            }



            // This runs after the try/catch, so the loading dialog always closes.
            progressDialog.dismiss();
        }
    }

    /**
     * Takes {deviceId, points} as varargs and posts them form-encoded to the addwallet endpoint.
     * It returns the raw response body, or null if any I/O step fails.
     */
    class WalletUpdateAsyncTask extends AsyncTask<String, String, String> {
        // each update has its own dialog, so that updates which overlap each close theirs
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays open through the chained install update, which dismisses it when
            // the chain succeeds.
            progressDialog = new ProgressDialog(InstallActivity.this);
            progressDialog.setMessage("Please Wait..\nApp Data Is Loading...");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {

            String data = "";
            StringBuilder sb = new StringBuilder();
            // Both callers pass deviceID first and then the points string.
            String userid = strings[0];
            String points = strings[1];
            try {
                // For example, id "abc" and points "200" give the body "deviceID=abc&points=200".
                // UTF-8 is always supported in Java, so in practice the catch branch does not run.
                data = URLEncoder.encode("deviceID", "UTF-8") + "=" + URLEncoder.encode(userid, "UTF-8");
                data += "&" + URLEncoder.encode("points", "UTF-8") + "=" + URLEncoder.encode(points, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                data = "";
            }

            String link = WebServices.addwallet();

            try {
                URL url = new URL(link);
                // With setDoOutput(true), an HTTP connection sends the body as a POST.
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                // The writer uses the platform default charset. That is harmless here because
                // URL-encoded data is plain ASCII.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                // Response is read byte by byte, each byte taken as one char
                InputStream inputStream = conn.getInputStream();
                int ch;
                // The body is not decoded as UTF-8, so non-ASCII response text becomes several
                // chars. Callers only test the result for null.
                while ((ch = inputStream.read()) != -1) {
                    sb.append((char) ch);
                }
                wr.close();
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
                // Null marks failure for onPostExecute. An empty response body still counts as
                // success.
                return null;
            }

            return sb.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On failure the task closes its own dialog and does not start the install update.
            if (s == null) {
                progressDialog.dismiss();
                Toast.makeText(InstallActivity.this, "Coins Not Added, Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog is handed to the install update, which dismisses it when done. The
            // success toast shows immediately and does not wait for the second request.
            InstallUpdateAsyncTask installUpdate = new InstallUpdateAsyncTask();
            installUpdate.progressDialog = progressDialog;
            installUpdate.execute();
            Toast.makeText(InstallActivity.this, "Coins Added Successfully", Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Posts the device id and all six slot flags to the install-update endpoint. The
     * progressDialog field must be assigned before execute, because onPostExecute dismisses it.
     */
    class InstallUpdateAsyncTask extends AsyncTask<Void, Void, String>{
        // the dialog of the wallet update that started this task
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... voids) {
            // The flags are read when doInBackground runs, so a slot set by the Complete click
            // that started this chain is already included.
            HashMap<String, String> params = new HashMap<>();
            params.put("deviceid", deviceID);
            params.put("AppOne", AppOne);
            params.put("AppTwo", AppTwo);
            params.put("AppThree", AppThree);
            params.put("AppFour", AppFour);
            params.put("AppFive", AppFive);
            params.put("AppSix", AppSix);
            RequestHandler requestHandler = new RequestHandler();
            return requestHandler.sendPostRequest(WebServices.updateinstalls(), params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Shows the current AppOne flag. The server response s is not inspected.
            Toast.makeText(InstallActivity.this, AppOne+"", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }




}
