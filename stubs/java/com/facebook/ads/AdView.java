// Stand-in for the Facebook Audience Network banner, which can't be had here: a plain empty view.
// There is no ad network here, so a load shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
