// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a blank ad.
package com.applovin.sdk;

public class AppLovinAd {
}
