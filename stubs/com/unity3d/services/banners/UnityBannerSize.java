// Stand-in for the Unity Ads SDK (not served by any registry used here): an ad network that has no ad to give; every banner load answers onBannerFailedToLoad.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are discarded.
     */
    public UnityBannerSize(int width, int height) {
    }
}
