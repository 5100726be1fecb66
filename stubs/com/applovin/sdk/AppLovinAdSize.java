// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): the ad sizes the app asks for.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
