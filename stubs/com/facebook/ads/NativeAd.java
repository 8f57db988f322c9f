// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad network that has no ad to give; every load answers onError.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
