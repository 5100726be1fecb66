// Stand-in for the StartApp SDK (an ad service, not rebuilt here): the banner is a plain View that loads nothing.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, BannerListener listener) {
        super(context);
    }
}
