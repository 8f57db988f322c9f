// Stand-in for the Unity Ads SDK (not served by any registry used here): an ad network that has no ad to give; every banner load answers onBannerFailedToLoad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing: posts onBannerFailedToLoad with No fill to the main thread, or does
     * nothing without a listener.
     */
    public void load() {
        final IListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("No fill"));
            }
        });
    }
}
