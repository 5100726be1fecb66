/*
 * Shows twelve subscribe rows, each opening a link from the server in another app and, after a
 * fixed wait, adding points to this device's wallet. On create the screen loads a banner ad and
 * runs SubscribeLinkAsyncTask. That task stores the twelve links in shared preferences and then
 * starts SubscribeEnablebtnAsyncTask, which switches on the rows the server still reports as not
 * completed. Both tasks share the activity's progressDialog: the second one closes it, or the
 * first one does when parsing fails. A click opens the stored link, disables the row, marks its
 * WebsiteX field with the row number and starts a timer whose end runs WalletUpdateAsyncTask. A
 * wallet credit that gets a reply then runs SubscribeUpdateAsyncTask, which posts every WebsiteX
 * field and closes the dialog handed to it.
 */
package earnmoney.tutorcash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

/**
 * All network work runs in the inner AsyncTasks below. Being inner classes, they read and write
 * this activity's fields directly, such as deviceID, the WebsiteX flags and progressDialog.
 */
public class SubscribeActivity extends AppCompatActivity {
    /**
     * One view per row: web1 pairs with key WebsiteOne in preferences and in the server JSON, web2
     * with WebsiteTwo, and so on up to web12 with WebsiteTwelve.
     */
    TextView web1,web2,web3,web4,web5,web6,web7,web8,web9,web10,web11,web12;

    /**
     * Dialog shared by SubscribeLinkAsyncTask, which creates it, and SubscribeEnablebtnAsyncTask,
     * which dismisses it. The wallet and subscribe update tasks declare their own field with the
     * same name, which hides this one inside them.
     */
    ProgressDialog progressDialog;
    /**
     * Points credited for each finished row, sent to the server as the decimal string "10".
     */
    int websiteVisitPoints = 10;

    /**
     * Text a row shows once its timer ends.
     */
    String completed = "Completed";

    /**
     * ANDROID_ID, read in onCreate and sent as the device key in every request here. Its parameter
     * name differs by task: DeviceId, deviceID or deviceid.
     */
    String deviceID;
    /**
     * Per-row flags posted by SubscribeUpdateAsyncTask. Each starts as "0", and a click sets it to
     * the row number as text, "1" to "12". They are set at click time, not when the timer ends,
     * and nothing here resets them, so each later update repeats every row clicked so far.
     */
    String WebsiteOne = "0"; String WebsiteTwo = "0"; String WebsiteThree = "0";
    String WebsiteFour = "0";  String WebsiteFive = "0"; String WebsiteSix = "0";
    String WebsiteSeven = "0";  String WebsiteEight = "0";  String WebsiteNine = "0",WebsiteTen = "0";  String WebsiteEleven = "0"; String WebsiteTwelve = "0";
    AdView adView;
    AdRequest adRequest;
    /**
     * Ad unit id read from preferences key banner1.
     */
    String bannerAd;
    /**
     * Holds only the most recently started timer; each click replaces the reference while earlier
     * timers keep running.
     */
    CountDownTimer count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        // Same preferences file that SubscribeLinkAsyncTask writes the links into. The click
        // handlers read from it at click time, so they see links stored after onCreate returns.
        final SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
        bannerAd = sp.getString("banner1", "");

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

        // Read once and kept for every request this screen sends.
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // FOR BANNER AD;
        RelativeLayout layout = findViewById(R.id.bannerAdAdView);
        // The ad view is built in code, given the unit id from preferences and added to the
        // bannerAdAdView container before the request is made.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAd);
        layout.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Starts the load chain: links first, then enabling rows. The click handlers below are
        // attached at once, before the links arrive.
        new SubscribeLinkAsyncTask().execute();

        findViewById(R.id.web1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link for this row, as stored by SubscribeLinkAsyncTask; the default is used if
                // that task has not stored one.
                Uri uri = Uri.parse(sp.getString("WebsiteOne", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_DOCUMENT exists from API 21 (Lollipop), hence the check. With
                // MULTIPLE_TASK the link opens as its own document task, and NO_HISTORY keeps the
                // opened activity off the back stack once the user leaves it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                // Disabled at once so the same row cannot start a second timer, and a second
                // credit, while this one runs.
                v.setEnabled(false);
                // Set at click time, so any wallet update that finishes from now on reports this
                // row, even one started by another row's timer.
                WebsiteOne = "1";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                // Row one waits 20000 ms (20 s); rows two to twelve wait 30000 ms (30 s). The 1000
                // ms tick does nothing because onTick is empty, so only onFinish matters.
                count = new CountDownTimer(20000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // The timer is not tied to the activity and still fires after the activity
                        // is destroyed. Returning here skips both the row update and the credit,
                        // so leaving the screen before the wait ends earns nothing. Only
                        // destruction is checked, so a user still in the opened app when the wait
                        // ends is credited.
                        if (isDestroyed()) return;
                        web1.setText(completed);
                        findViewById(R.id.web1).setEnabled(false);
                        // deviceID and "10" (websiteVisitPoints joined to an empty string) arrive
                        // in doInBackground as params[0] and params[1].
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as row one, with key WebsiteTwo, flag value "2" and a 30 s wait.
                Uri uri = Uri.parse(sp.getString("WebsiteTwo", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteTwo = "2";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                // 30 s here, ten seconds longer than row one.
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web2.setText(completed);
                        WebsiteTwo = "2";
                        findViewById(R.id.web2).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as row one, with key WebsiteThree and flag value "3".
                Uri uri = Uri.parse(sp.getString("WebsiteThree", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteThree = "3";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web3.setText(completed);
                        findViewById(R.id.web3).setEnabled(false);
                        // Each row's credit is a separate WalletUpdateAsyncTask, so rows that
                        // finish close together run their requests side by side.
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row four follows the same steps with key WebsiteFour and flag "4"; rows five to
                // twelve follow them with their own key and number.
                Uri uri = Uri.parse(sp.getString("WebsiteFour", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteFour = "4";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web4.setText(completed);
                        findViewById(R.id.web4).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteFive", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteFive = "5";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web5.setText(completed);
                        findViewById(R.id.web5).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteSix", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteSix = "6";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web6.setText(completed);
                        findViewById(R.id.web6).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteSeven", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteSeven = "7";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web7.setText(completed);
                        findViewById(R.id.web7).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteEight", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteEight = "8";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web8.setText(completed);
                        findViewById(R.id.web8).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteNine", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteNine = "9";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web9.setText(completed);
                        findViewById(R.id.web9).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteTen", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteTen = "10";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web10.setText(completed);
                        findViewById(R.id.web10).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteEleven", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteEleven = "11";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web11.setText(completed);
                        findViewById(R.id.web11).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });

        findViewById(R.id.web12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sp.getString("WebsiteTwelve", ""));
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(i);
                v.setEnabled(false);
                WebsiteTwelve = "12";
                Toast.makeText(SubscribeActivity.this, "Please Note Both Subscribe And Pressing Bell icon is Mandatory", Toast.LENGTH_LONG).show();
                count = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (isDestroyed()) return;
                        web12.setText(completed);
                        findViewById(R.id.web12).setEnabled(false);
                        new WalletUpdateAsyncTask().execute(deviceID, "" + websiteVisitPoints);
                    }
                }.start();
            }
        });
    }


    /**
     * Reports to the server which rows have been clicked. onPreExecute creates no dialog, so
     * progressDialog must be set before execute, because onPostExecute dismisses it. Only
     * WalletUpdateAsyncTask starts this task, and it hands over its own dialog.
     */
    class SubscribeUpdateAsyncTask extends AsyncTask<Void,Void,String> {
        // the dialog of the wallet update that started this task
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            // The key deviceid is lower case here, unlike DeviceId in the other posts. The twelve
            // flags are read from the activity fields on the background thread, as they stand at
            // that moment. Example: rows 3 and 5 are clicked and row 3's timer ends first; this
            // update sends WebsiteThree "3", WebsiteFive "5" and "0" for the other ten.
            HashMap<String,String> map=new HashMap<>();
            map.put("deviceid",deviceID);
            map.put("WebsiteOne",WebsiteOne);
            map.put("WebsiteTwo",WebsiteTwo);
            map.put("WebsiteThree",WebsiteThree);
            map.put("WebsiteFour",WebsiteFour);
            map.put("WebsiteFive",WebsiteFive);
            map.put("WebsiteSix",WebsiteSix);
            map.put("WebsiteSeven",WebsiteSeven);
            map.put("WebsiteEight",WebsiteEight);
            map.put("WebsiteNine",WebsiteNine);
            map.put("WebsiteTen",WebsiteTen);
            map.put("WebsiteEleven",WebsiteEleven);
            map.put("WebsiteTwelve",WebsiteTwelve);
            // RequestHandler posts the map to the updatesubscribe address; the text it returns
            // goes to onPostExecute, which does not examine it.
            return new RequestHandler().sendPostRequest(WebServices.updatesubscribe(),map);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the dialog the wallet task opened, so one dialog stays up through both
            // requests.
            progressDialog.dismiss();
        }
    }

    /**
     * Credits points for one finished row. It shows its own non-cancelable dialog and posts the
     * device id and points to the addwallet address. If a reply is read, it passes the still-open
     * dialog to SubscribeUpdateAsyncTask.
     */
    class WalletUpdateAsyncTask extends AsyncTask<String,String,String> {
        // each update has its own dialog, so that updates which overlap each close theirs
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created here rather than in the constructor because onPreExecute runs on the UI
            // thread before the background work starts.
            progressDialog = new ProgressDialog(SubscribeActivity.this);
            progressDialog.setMessage("Please Wait..\nWhile We Are Adding Your Rupees...");
            progressDialog.show();
            // The user cannot back out of the dialog while the credit runs; only this task or
            // SubscribeUpdateAsyncTask closes it.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            StringBuilder sb = new StringBuilder();

            String data = "";
            // Encode all values.

            String deviceID = params[0];
            // Order matches the execute call in the timers: device id first, points second.
            String points = params[1];

            try {
                // Builds a form-encoded body such as deviceID=…&points=10, with both names and
                // values URL-encoded.
                data = URLEncoder.encode("deviceID", "UTF-8") + "=" + URLEncoder.encode(deviceID, "UTF-8")
                        + "&" + URLEncoder.encode("points", "UTF-8") + "=" + URLEncoder.encode(points, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // reached in practice; if it were, data would stay empty.
                e.printStackTrace();
            }

            // Address comes from WebServices; the body format above is this task's own and is
            // separate from RequestHandler.
            String strurl = WebServices.addwallet();

            try {
                URL url = new URL(strurl);

                URLConnection urlConnection = url.openConnection();
                // setDoOutput(true) makes an HTTP connection send the request as a POST carrying
                // the body written next.
                urlConnection.setDoOutput(true);
                OutputStreamWriter osw = new OutputStreamWriter(urlConnection.getOutputStream());
                osw.write(data);
                osw.flush();

                int ch;
                // For an http or https address, getInputStream throws an IOException when the
                // server answers with an error status of 400 or above, and that leads to the null
                // return below.
                InputStream inputStream = urlConnection.getInputStream();

                // Each byte is appended as one char with no charset decoding, so only single-byte
                // text comes through unchanged.
                while ((ch = inputStream.read()) != -1) {
                    sb.append((char) ch);
                }
                osw.close();
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
                // null tells onPostExecute the credit failed. Any reply that was read counts as
                // success, whatever its content.
                return null;
            }

            return sb.toString(); // Result from server, or null when the request failed.
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // No follow-up task runs on failure, so this path closes its own dialog.
            if (s == null) {
                progressDialog.dismiss();
                Toast.makeText(SubscribeActivity.this, "Coins Not Added, Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog is handed over instead of dismissed, so it stays up until the subscribe
            // update finishes; the success toast shows while that update is still running.
            SubscribeUpdateAsyncTask subscribeUpdate = new SubscribeUpdateAsyncTask();
            subscribeUpdate.progressDialog = progressDialog;
            subscribeUpdate.execute();
            Toast.makeText(SubscribeActivity.this, "Coins Added Successfully", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server which rows are still open for this device and enables them. It dismisses the
     * activity's progressDialog, so it must run only after SubscribeLinkAsyncTask has created that
     * dialog, as the chain in that task ensures.
     */
    class SubscribeEnablebtnAsyncTask extends AsyncTask<Void,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            HashMap<String,String> map=new HashMap<>();
            map.put("DeviceId",deviceID);
            // Posts DeviceId to the subscribebtnenabledlink address and passes the reply text on
            // unparsed.
            return new RequestHandler().sendPostRequest(WebServices.subscribebtnenabledlink(),map);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Expects a reply of the form {"result":[{…}]} with one string per WebsiteX key;
                // only the first array element is read.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray(TAG_RESULT);
                JSONObject c = jsonArray.getJSONObject(0);
                // A row changes only when its trimmed value is exactly "Not Completed"; any other
                // value leaves it untouched. A missing key throws and jumps to the catch: if
                // WebsiteFive were absent, rows one to four are handled and rows five to twelve
                // are not.
                if (c.getString("WebsiteOne").trim().equals("Not Completed")) {
                    web1.setEnabled(true);
                    // The 10 in this text is a literal and is not read from websiteVisitPoints.
                    web1.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteTwo").trim().equals("Not Completed")) {
                    web2.setEnabled(true);
                    web2.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteThree").trim().equals("Not Completed")) {
                    web3.setEnabled(true);
                    web3.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteFour").trim().equals("Not Completed")) {
                    web4.setEnabled(true);
                    web4.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteFive").trim().equals("Not Completed")) {
                    web5.setEnabled(true);
                    web5.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteSix").trim().equals("Not Completed")) {
                    web6.setEnabled(true);
                    web6.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteSeven").trim().equals("Not Completed")) {
                    web7.setEnabled(true);
                    web7.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteEight").trim().equals("Not Completed")) {
                    web8.setEnabled(true);
                    web8.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteNine").trim().equals("Not Completed")) {
                    web9.setEnabled(true);
                    web9.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteTen").trim().equals("Not Completed")) {
                    web10.setEnabled(true);
                    web10.setText("Subscribe And Get 10 Points");
                }
                if (c.getString("WebsiteEleven").trim().equals("Not Completed")) {
                    web11.setEnabled(true);
                    web11.setText("Subscribe And Get 10 Points");
                }
                 if (c.getString("WebsiteTwelve").trim().equals("Not Completed")) {
                    web12.setEnabled(true);
                    web12.setText("Subscribe And Get 10 Points");
                }
            } catch (Exception e) {
                // Catching Exception rather than JSONException means any failure to read the reply
                // ends here, not only malformed JSON.
                e.printStackTrace();
                Toast.makeText(SubscribeActivity.this, "App Data Not Loaded, Please Try Again", Toast.LENGTH_LONG).show();
            }
            // Reached on both success and error, so the loading dialog always closes at the end of
            // this task.
            progressDialog.dismiss();
        }
    }

    /**
     * Name of the array holding the single data object in both the link and the enable replies.
     */
    private static final String TAG_RESULT="result";
    /**
     * First step of the load chain: it fetches the twelve links, stores them in preferences for
     * the click handlers, then starts SubscribeEnablebtnAsyncTask.
     */
    class SubscribeLinkAsyncTask extends AsyncTask<Void,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns the activity field rather than a local, so SubscribeEnablebtnAsyncTask can
            // dismiss the same dialog later.
            progressDialog = new ProgressDialog(SubscribeActivity.this);
            progressDialog.setMessage("Please Wait..\nWhile We Are Fetching Your Data From Server...");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... params) {
            HashMap<String,String> map=new HashMap<>();
            map.put("DeviceId",deviceID);
            // Sent with the DeviceId name, the same name the enable task uses.
            return new RequestHandler().sendPostRequest(WebServices.subscribelink(),map);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray(TAG_RESULT);
                JSONObject c = jsonArray.getJSONObject(0);
                // These locals hide the activity's WebsiteX flags: link text goes only into
                // preferences, and the flags keep their "0" or row-number values. Each apply()
                // puts the edits so far into memory at once and saves to disk in the background.
                // If a key is missing, the code throws before its put, so links stored before it
                // stay saved and the rest keep their previous values.
                String WebsiteOne = c.getString("WebsiteOne").trim();
                editor.putString("WebsiteOne",WebsiteOne).apply();
                String WebsiteTwo = c.getString("WebsiteTwo").trim();
                editor.putString("WebsiteTwo",WebsiteTwo).apply();
                String WebsiteThree = c.getString("WebsiteThree").trim();
                editor.putString("WebsiteThree",WebsiteThree).apply();
                String WebsiteFour = c.getString("WebsiteFour").trim();
                editor.putString("WebsiteFour",WebsiteFour).apply();
                String WebsiteFive = c.getString("WebsiteFive").trim();
                editor.putString("WebsiteFive",WebsiteFive).apply();
                String WebsiteSix = c.getString("WebsiteSix").trim();
                editor.putString("WebsiteSix",WebsiteSix).apply();
                String WebsiteSeven = c.getString("WebsiteSeven").trim();
                editor.putString("WebsiteSeven",WebsiteSeven).apply();
                String WebsiteEight = c.getString("WebsiteEight").trim();
                editor.putString("WebsiteEight",WebsiteEight).apply();
                String WebsiteNine = c.getString("WebsiteNine").trim();
                editor.putString("WebsiteNine",WebsiteNine).apply();
                String WebsiteTen = c.getString("WebsiteTen").trim();
                editor.putString("WebsiteTen",WebsiteTen).apply();
                String WebsiteEleven = c.getString("WebsiteEleven").trim();
                editor.putString("WebsiteEleven",WebsiteEleven).apply();
                String WebsiteTwelve = c.getString("WebsiteTwelve").trim();
                editor.putString("WebsiteTwelve",WebsiteTwelve).apply();
            } catch (Exception e) {
                e.printStackTrace();
                // without the links the buttons would open nothing
                progressDialog.dismiss();
                Toast.makeText(SubscribeActivity.this, "App Data Not Loaded, Please Try Again", Toast.LENGTH_LONG).show();
                // Returning here skips the enable task, so no row is switched on when the links
                // fail to load.
                return;
            }
            // Started only after all twelve links are stored, so any row it enables already has
            // its link in preferences.
            new SubscribeEnablebtnAsyncTask().execute();
        }
    }

}
