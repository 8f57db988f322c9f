// Stand-in for the Unity Ads SDK (not served by any registry used here): an ad network that has no ad to give; every banner load answers onBannerFailedToLoad.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "BannerErrorInfo(" + errorMessage + ")";
    }
}
