// Stand-in for the AppLovin SDK (not served by any registry used here): an ad network that has no ad to give; every load answers failedToReceiveAd(204).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
