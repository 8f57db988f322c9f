// Stand-in for the Unity Ads SDK (not served by any registry used here): an ad network that has no ad to give; every banner load answers onBannerFailedToLoad.
package com.unity3d.services.banners;

public enum BannerErrorCode {
    UNKNOWN,
    NATIVE_ERROR,
    WEBVIEW_ERROR,
    NO_FILL
}
