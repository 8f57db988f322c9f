/*
 * Browser home screen of the downloader: a grid of site shortcuts and app sections, a search box
 * that opens either a typed URL or a web video search, and a bottom ad slot. Every destination is
 * reached by starting SearchActivityDataaa with a "WebSearchUrl" extra, or by starting a settings,
 * downloads, bookmark/history or QR scanner screen. In onCreate the Unity banner is built before
 * the Facebook native banner listener, because that listener falls back to loading the Unity
 * banner whenever the native ad errors or a different ad reports loaded. The Unity banner is only
 * attached to the layout once its own listener reports it loaded.
 */
package com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.welbevex.socialmedia.hdvideodownloader.AppTempFacebook;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.ActBookMarkAccc;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.DownloadVideoActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.ScannQRDataa;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SearchActivityDataaa;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Adapter.ScreenGridAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.SharedPref;
import com.welbevex.socialmedia.hdvideodownloader.constants;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeBrowserAc extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and class of the process; set to true before
     * opening the bookmark or history tab and never reset in this class.
     */
    public static boolean checkbookhistory;
    private Toolbar toolbar;
    private SearchView searchView;
    ImageView home;
    final int adFrameLayoutSize = 400;
    private int deviceHeight = 0;
    private GridView homescreenGridview;
    private ScreenGridAdapter customGridScreen;
    private ArrayList<String> textListNameScreen;
    /**
     * Grid labels in display order; the click handler maps positions 0 to 7 to these entries by
     * index, so reordering this array requires changing the position branches too.
     */
    private String[] nameScreen = {"DMotion", "Vimeo", "FBook", "IGram", "Settings", "My Downloads", "Bookmark", "History"};
    private int screenwidth = 0;

    //******************************************************************************************************Native Ad************************************************************************************************************************************
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adViewfb;
    private final String TAG = "NativeAdHB";
    //******************************************************************************************************end************************************************************************************************************************************************
    //******************************************************************************************************Unity************************************************************************************************************************************
    private String unityGameID = "3817813";
    /**
     * Passed with the game ID and enableLoad to UnityAds.initialize; false requests live rather
     * than test ads.
     */
    private Boolean testMode = false;
    boolean enableLoad = true;
    BannerView bottomBanner;
    /**
     * Placement name given to the BannerView; it has to match a banner placement configured for
     * the game ID above.
     */
    private String placementId = "banner";
    RelativeLayout bottomBannerView;
    /**
     * Created at field initialisation, before onCreate, so it is ready when setListener is called
     * on the banner.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    //******************************************************************************************************end************************************************************************************************************************************************************
    SharedPref sharedPref;
    int adsNumber;
    FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_home_screen);
        // Throws NumberFormatException and stops onCreate if the string resource is not a plain
        // integer.
        adsNumber = Integer.parseInt(getString(R.string.NumbreShowAds));
        //////////Shared Prefrence Object
        sharedPref = new SharedPref(this);
        toolbar = findViewById(R.id.home_screen_toolbar);
        toolbar.setTitle("");

//******************************************************************************************************Unity Call************************************************************************************************************************************
        UnityAds.initialize(HomeBrowserAc.this, unityGameID, testMode, enableLoad);

        // Built but not loaded here; load() is only triggered from the native ad listener, and the
        // view is added to the layout in UnityBannerListener.onBannerLoaded.
        bottomBanner = new BannerView(this, placementId, new UnityBannerSize(320, 50));
        bottomBanner.setListener(bannerListener);

        // The native banner is created from the fb_native placement string, while loadFbNative
        // below also receives fb_native1; both reach the helper together with the listener.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to the Unity banner
                bottomBanner.load();
            }

            // Only inflates when the reported ad is the same object as nativeBannerAd; any other
            // ad reaching this listener causes the Unity banner to be loaded instead, so only one
            // ad source is shown for the native result.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Inflate Native Ad into Container
                    inflateAd(nativeBannerAd);
                    return;
                }
                bottomBanner.load();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Native container looked up here and handed to the helper; inflateAd later reassigns this
        // field to the separate native_banner_ad_container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        AppTempFacebook.loadFbNative(getApplicationContext(), nativeAdLayout, getString(R.string.fb_native1), nativeBannerAd, nativeAdListener);
//******************************************************************************************************end************************************************************************************************************************************************************

        FlurryAgent.logEvent("BrowserActivity");
        setSupportActionBar(toolbar);

        // getSupportActionBar is null-checked because it only returns a bar after
        // setSupportActionBar succeeds with the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        searchView = findViewById(R.id.home_screen_searchView);
        home = findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so starting MainActivity afterwards gives a fresh main screen instead
                // of returning to an old one.
                finishAffinity();
                Intent intent = new Intent(HomeBrowserAc.this, MainActivity.class);
                startActivity(intent);
            }
        });


        homescreenGridview = findViewById(R.id.home_screen_GridView);
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, while the
        // adapter takes an ArrayList.
        textListNameScreen = new ArrayList<>(Arrays.asList(nameScreen));
        customGridScreen = new ScreenGridAdapter(this, textListNameScreen);
        homescreenGridview.setAdapter(customGridScreen);
        homescreenGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions 0 to 3 open the in-app browser on a fixed site address, 4 and 5 open
                // settings and downloads, and 6 and 7 open the bookmark screen on tab 0 or tab 1;
                // any other position does nothing.
                if (position == 0) {
                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", "https://dailymotion.com");
                    startActivity(intent);


                } else if (position == 1) {
                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", "https://vimeo.com");
                    startActivity(intent);
                } else if (position == 2) {
                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", "https://www.facebook.com");
                    startActivity(intent);
                } else if (position == 3) {
                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", "http://instagram.com");
                    startActivity(intent);
                } else if (position == 4) {
                    startActivity(new Intent(HomeBrowserAc.this, SettingActivity.class));

                } else if (position == 5) {
                    startActivity(new Intent(HomeBrowserAc.this, DownloadVideoActivity.class));

                } else if (position == 6) {
                    // The "settab" extra picks the tab the bookmark screen opens on: 0 for
                    // Bookmark (position 6) and 1 for History (position 7).
                    Intent intent = new Intent(HomeBrowserAc.this, ActBookMarkAccc.class);
                    intent.putExtra("settab", 0);
                    checkbookhistory = true;
                    startActivity(intent);
                } else if (position == 7) {
                    Intent intent = new Intent(HomeBrowserAc.this, ActBookMarkAccc.class);
                    intent.putExtra("settab", 1);
                    checkbookhistory = true;
                    startActivity(intent);
                }
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Current wall-clock time, compared with constants.time2 below; the YouTube block
                // only applies while this time is earlier than that value.
                long time1 = System.currentTimeMillis();
                // An empty submitted query opens the QR scanner rather than a search.
                if (query.isEmpty()) {
                    startActivity(new Intent(HomeBrowserAc.this, ScannQRDataa.class));

                } else if (Patterns.WEB_URL.matcher(query).matches()) {
                    // A substring check, so any URL that merely contains "youtube" or "youtu.be"
                    // anywhere is also caught while the time condition holds.
                    if (query.contains("youtube") || query.contains("youtu.be")) {
                        // Returning false here leaves the query unhandled, with the toast as the
                        // only feedback and no browser screen opened.
                        if (time1 < constants.time2) {
                            Toast.makeText(getApplicationContext(), "Youtube Not Support For Its TermsService(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    String url = query;
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!url.contains("https://") && !url.contains("http://")) {
                        stringBuilder.append("https://");
                    }
                    stringBuilder.append(url);
                    String urlSearch1 = stringBuilder.toString();

                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", urlSearch1);
                    startActivity(intent);

                } else {
                    // Non-URL text becomes a video search: for "cat videos", Uri.encode gives
                    // "cat%20videos", which goes after q= and is followed by the fixed source,
                    // tbm=vid and sa parameters.
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("https://www.google.com/search?q=").append(Uri.encode(query)).append("&source=lnms").append("&tbm=vid").append("&sa=");
                    String urlSearch3 = stringBuilder3.toString();
                    final Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", urlSearch3);
                    startActivity(intent);

                }
                // Returning false leaves the submit unhandled, so the SearchView still runs its
                // default submit behaviour after the browser screen has been started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        defineScreenSize();
    }

    /**
     * Only the loaded callback acts; failures, clicks and leaving the app are ignored, so a failed
     * Unity banner leaves the bottom slot empty.
     */
    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            // The container is looked up when the banner first loads, and the BannerView is only
            // added to it at that point.
            bottomBannerView = findViewById(R.id.bottomBanner);
            bottomBannerView.addView(bottomBanner);
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        @Override
        public void onBannerClick(BannerView view) {
        }

        @Override
        public void onBannerLeftApplication(BannerView view) {
        }
    }

    /**
     * Builds the native banner view from the native_banner_ad_unit layout and binds the ad's text
     * and click targets; it is only called from onAdLoaded once the ad matches nativeBannerAd.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration for this ad before the new layout is registered
        // further down.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adViewfb = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the ad view is attached
        // to native_banner_ad_container exactly once.
        nativeAdLayout.addView(adViewfb);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adViewfb.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is inserted at index 0 after removeAllViews, so the ad-choices
        // container holds only this one options view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adViewfb.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewfb.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewfb.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adViewfb.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewfb.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the icon is passed as the media
        // view, and the rest of adViewfb is registered but not listed as clickable.
        nativeBannerAd.registerViewForInteraction(
                adViewfb, nativeAdIconView, clickableViews);
    }

    /**
     * Runs the default back handling and then calls finish on this activity as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the default display's metrics in pixels and stores width and height in screenwidth and
     * deviceHeight; it runs last in onCreate, after the views are set up.
     */
    private void defineScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenwidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
    }


}
