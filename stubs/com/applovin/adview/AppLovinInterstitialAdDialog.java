// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): showAndRender opens a plain dialog as the ad,
// telling the display listener when it is shown and closed and the click listener when it is tapped.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showAndRender(final AppLovinAd ad) {
        // In this stub the ad is only a button with fixed text, whatever the given ad holds,
        // unlike the AppLovin SDK, which renders the loaded ad's own content.
        Button adButton = new Button(context);
        adButton.setText("AppLovin Ad: Install");
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.adClicked(ad);
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(adButton);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (displayListener != null) displayListener.adDisplayed(ad);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (displayListener != null) displayListener.adHidden(ad);
            }
        });
        dialog.show();
    }
}
