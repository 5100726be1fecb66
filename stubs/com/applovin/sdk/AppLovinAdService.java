// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): every load hands a blank ad to the listener.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        listener.adReceived(new AppLovinAd());
    }
}
