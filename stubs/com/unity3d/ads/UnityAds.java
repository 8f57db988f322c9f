// Stand-in for the Unity Ads SDK (not served by any registry used here): an ad network that has no ad to give; every banner load answers onBannerFailedToLoad.
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {
    private UnityAds() {
    }

    /**
     * Empty body: nothing is initialized.
     */
    public static void initialize(Context context, String gameId, Boolean testMode, boolean enableLoad) {
    }
}
