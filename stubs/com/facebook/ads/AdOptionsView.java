// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad network that has no ad to give; every load answers onError.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        // Both arguments are ignored, and no AdChoices icon is shown.
        super(context);
    }
}
