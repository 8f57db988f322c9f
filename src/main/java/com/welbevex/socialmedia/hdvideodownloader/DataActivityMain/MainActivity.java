/*
 * Runs the home screen: a toolbar with a navigation drawer, a five-tab bottom bar, and a content
 * frame that swaps the folder, all-video and status fragments, while other choices launch separate
 * activities. Drawer rows and bottom tabs share one selection index, default_check_View, which
 * DefaultSelection replays on each onResume to restore the highlight and the fragment. Storage
 * features read a boolean in the Permissioncheck preferences, which checkPermission or
 * onRequestPermissionsResult writes once the runtime permission is held. Ads fall back from a
 * native banner to a Unity banner to an AppLovin view. Back clears list selections, closes the
 * drawer or asks to exit.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Activity.HomeBrowserAc;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.AllVideos;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.Folders;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.WhatsappStatus;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.constants;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the drawer and bottom-bar views as fields because the click handlers, setView and
 * DefaultSelection all restyle the same rows and tabs. The drawer rows are plain views inside the
 * NavigationView header rather than menu items, so their selected look is painted by hand in each
 * place.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * Drawer rows come as layout, icon and label triples that share a suffix. A selected row gets
     * the clickBackground colour, colorPrimary text and its selected icon, and the others get
     * white, black text and the plain icon. The selected icon is not always the ...1 drawable: the
     * downloader row uses video_downloader_icon1, the status row uses download_icon2 and the
     * stream row uses ic_link_white_24dp.
     */
    ImageView i_folder, i_all_videos, i_music_player, i_all_videos_downloader, i_wp_status_download, i_nstream,i_settings, i_share, i_rate, i_hide;
    LinearLayout l_folder, l_all_videos, l_music_player, l_all_videos_downloader, l_nstream, l_wp_status_download, l_share, l_rate, l_hide,l_settings;
    TextView t_folder, t_all_videos, t_music_player, t_all_videos_downloader, t_wp_status_download, t_nstream,t_settings, t_share, t_rate, t_hide;

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult ignores any callback
     * whose code differs, so the two uses must stay in step.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    DrawerLayout main_drawerLayout;
    NavigationView main_navigationView;
    Toolbar main_toolbar;
    FrameLayout main_frameLayout;
    LinearLayout main_nav_layout;
    /**
     * Holds the stream-URL dialog built by networkStreamVideo, so its Cancel and OK listeners,
     * which are created before the dialog exists, can dismiss it. It is assigned before show(), so
     * it is set by the time either button can be tapped. Each call replaces it with the newest
     * dialog.
     */
    AlertDialog aDialog = null;
    ActionBarDrawerToggle mDrawerToggle;
    FloatingActionButton fab;
    /**
     * Computed once, when the class loads, from the external storage root plus
     * /Download/VideoDownload. onCreate creates the folder if it is missing. Being public static,
     * it can be read without an activity instance.
     */
    public static File RootDirectoryVD = new File(Environment.getExternalStorageDirectory() + "/Download/VideoDownload");


    long back_pressed;
    /**
     * Index of the last chosen tab, read by DefaultSelection: 0 folders, 1 all videos, 3 status,
     * plus branches for 2 and 4 that launch activities. Within this class it is only assigned 0, 1
     * or 3. Tapping music, the downloader or a drawer-only item therefore leaves it on the
     * previous tab, and the next onResume restores that tab.
     */
    int default_check_View = 0;
    /**
     * Bottom-bar tab parts. mViewBar* is the indicator shown under the active tab, mImageViewBar*
     * takes the icon as a background resource, and mTextViewBar* is coloured colorPrimary when
     * active and black otherwise. Tab n belongs to linearLayoutBar n.
     */
    public AppCompatImageView mImageViewBar1, mImageViewBar2, mImageViewBar3, mImageViewBar4, mImageViewBar5;
    public View mViewBar1, mViewBar2, mViewBar3, mViewBar4, mViewBar5;
    private LinearLayout mLLBar1, mLLBar2, mLLBar3, mLLBar4, mLLBar5;
    public AppCompatTextView mTextViewBar1, mTextViewBar2, mTextViewBar3, mTextViewBar4, mTextViewBar5;
    /**
     * Toolbar titles indexed by selectItem's position. Index 2 is never read there, because
     * position 2 starts an activity and skips the title update. onCreate also uses these strings
     * as bottom-bar labels.
     */
    String[] fragment_list_title = {"Video File", "All Videos", "Music Player", "Downloader"};

    //Unity Banner
    AppLovinAdView adView;
    /**
     * Fallback ad state. bottomBanner is the Unity 320x50 banner, loaded only when the native
     * banner fails. bottomBannerView is the container it joins once loaded. adView is the AppLovin
     * view, asked for an ad when the Unity banner fails.
     */
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    /// UnityAds Details
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    boolean enableLoad = true;
    private String placementId = "banner";
    /**
     * Created at field initialisation, so it already exists when onCreate attaches it to
     * bottomBanner. As an inner class it reads the activity's bottomBanner and adView fields.
     */
    UnityBannerListener bannerListener = new UnityBannerListener();
    //End Unity Banner


    //fb native ads
    private NativeBannerAd nativeBannerAd;
    /**
     * Native banner state. inflateAd finds nativeAdLayout in the activity layout and inflates
     * adViewfb into it.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adViewfb;


    //rateus
    boolean doubleBackToExitPressedOnce = false;
    /**
     * When true, onStart finishes the whole task before the screen shows. It starts false.
     */
    boolean rateApp = false;
    /**
     * Kept as fields because the review request completes asynchronously. Its result must be
     * handed to launchReviewFlow from inside the completion callback.
     */
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    /**
     * Filled in onCreate and used by setShareApp to build the store link. RateApp calls
     * getPackageName() directly instead.
     */
    public String PACKAGE_NAME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // mkdirs creates the whole path, including /Download, when needed. If the folder already
        // exists, nothing happens.
        if (!(RootDirectoryVD.exists())) {
            RootDirectoryVD.mkdirs();
        }
        // The Unity SDK is initialised before the BannerView below is built. The banner is not
        // loaded here, only when the native ad fails.
        UnityAds.initialize(this, unityGameID, testMode, enableLoad);
        //Banner
        bottomBanner = new BannerView(this, placementId, new UnityBannerSize(320, 50));
        // The listener is attached before any load() call from the native ad callbacks, so
        // onBannerLoaded is in place when a Unity banner arrives.
        bottomBanner.setListener(bannerListener);
        // The AppLovin view comes from the layout. It is only asked for an ad by the Unity
        // banner's failure callback.
        adView = (AppLovinAdView) findViewById(R.id.ad_view);

        //fb native ads

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native));


        // Drives the first step of the ad chain. A loaded native ad is rendered by inflateAd,
        // while an error, or a callback for some other ad object, triggers the Unity banner load
        // instead. The remaining callbacks only satisfy the interface.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }


            // Any load error hands the slot to the Unity banner.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to the Unity banner
                bottomBanner.load();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // The identity check catches a callback for an ad other than the one held in
                    // nativeBannerAd, or one arriving after the field was cleared. Such a result
                    // is not rendered, and the Unity banner is loaded in its place.
                    bottomBanner.load();
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        //********************* Start Flurry Analytics + Event logs *********************//
        new FlurryAgent.Builder().withLogEnabled(true).build(this, "YOUR_FLURRY_API_KEY");
        // Records one MainActivity event per onCreate, so re-creating the activity, as on
        // rotation, logs it again.
        FlurryAgent.logEvent("MainActivity");

        // All AppLovin callbacks registered below are empty, so loads, displays, clicks and
        // full-screen events cause no action in this activity. The view itself only gets an ad
        // when UnityBannerListener calls loadNextAd.
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });

        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }
        });

        adView.setAdClickListener(new AppLovinAdClickListener() {
            // This method is invoked when the ad is clicked.
            @Override
            public void adClicked(final AppLovinAd ad) {
            }
        });

        adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(final AppLovinAd ad, final AppLovinAdView adView) {
            }

            @Override
            public void adClosedFullscreen(final AppLovinAd ad, final AppLovinAdView adView) {
            }

            // This method is invoked when the ad leaves the application from this adView, such as by the user clicking on a link inside the ad.
            @Override
            public void adLeftApplication(final AppLovinAd ad, final AppLovinAdView adView) {
            }

            // This method is invoked when an ad playback is canceled due to an error.
            @Override
            public void adFailedToDisplay(final AppLovinAd ad, final AppLovinAdView adView, final AppLovinAdViewDisplayErrorCode code) {
            }
        });


        PACKAGE_NAME = getApplicationContext().getPackageName();
        main_frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        main_drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        main_toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // The toolbar becomes the action bar. selectItem later changes its title and title colour.
        setSupportActionBar(main_toolbar);

        // The floating button clears the changepass flag and opens PasscodeActivity, the same
        // steps the drawer's hide row takes.
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Below API 23 storage permissions are granted at install time, so the stored
                    // flag is not consulted. From API 23 the flag in Permissioncheck must be true.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                        sharedPreferencesEditor.putBoolean("changepass", false);
                        // commit() writes synchronously, so the false value is saved before
                        // PasscodeActivity is started.
                        sharedPreferencesEditor.commit();
                        startActivity(new Intent(MainActivity.this, PasscodeActivity.class));
                    } else {
                        if (getPermissionCheck("savepermission")) {

                            SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            sharedPreferencesEditor.putBoolean("changepass", false);
                            sharedPreferencesEditor.commit();
                            startActivity(new Intent(MainActivity.this, PasscodeActivity.class));
                        } else {
                            // Without the stored flag the user only sees a toast. No permission
                            // request is made from this button.
                            Toast.makeText(MainActivity.this, R.string.notpermission, Toast.LENGTH_LONG).show();
                        }
                    }
            }
        });

        // Builds mDrawerToggle first, because the next line registers it as the drawer listener
        // and onPostCreate later calls syncState on it.
        setupDrawerToggle();
        main_drawerLayout.setDrawerListener(mDrawerToggle);
        main_navigationView = (NavigationView) findViewById(R.id.nav_view);


        // The drawer's rows are views inside header 0 of the NavigationView, so each row is found
        // and wired by hand rather than through menu item selection.
        View headerLayout = main_navigationView.getHeaderView(0);
        main_nav_layout = (LinearLayout) headerLayout.findViewById(R.id.main_navigation_layout);
        main_nav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header's outer layout only closes the drawer. The row layouts inside
                // it get their own handlers below.
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });




        // Each drawer row is looked up as layout, icon and text from the header view. They must
        // all be assigned before DefaultSelection runs, since it restyles each one.
        l_folder = (LinearLayout) headerLayout.findViewById(R.id.lll_folder);
        i_folder = (ImageView) headerLayout.findViewById(R.id.img_folder);
        t_folder = (TextView) headerLayout.findViewById(R.id.text_folder);

        l_all_videos = (LinearLayout) headerLayout.findViewById(R.id.lll_all_videos);
        i_all_videos = (ImageView) headerLayout.findViewById(R.id.img_all_videos);
        t_all_videos = (TextView) headerLayout.findViewById(R.id.text_all_videos);

        l_music_player = (LinearLayout) headerLayout.findViewById(R.id.lll_music_player);
        i_music_player = (ImageView) headerLayout.findViewById(R.id.img_music_player);
        t_music_player = (TextView) headerLayout.findViewById(R.id.text_music_player);

        l_all_videos_downloader = (LinearLayout) headerLayout.findViewById(R.id.lll_all_videos_downloader);
        i_all_videos_downloader = (ImageView) headerLayout.findViewById(R.id.img_all_videos_downloader);
        t_all_videos_downloader = (TextView) headerLayout.findViewById(R.id.text_all_videos_downloader);

        l_wp_status_download = (LinearLayout) headerLayout.findViewById(R.id.lll_wp_status_downloader);
        i_wp_status_download = (ImageView) headerLayout.findViewById(R.id.img_wp_status_downloader);
        t_wp_status_download = (TextView) headerLayout.findViewById(R.id.text_wp_status_downloader);

        l_nstream = (LinearLayout) headerLayout.findViewById(R.id.lll_nStream);
        i_nstream = (ImageView) headerLayout.findViewById(R.id.img_nStream);
        t_nstream = (TextView) headerLayout.findViewById(R.id.text_nStream);

        l_hide = (LinearLayout) headerLayout.findViewById(R.id.lll_hide);
        i_hide = (ImageView) headerLayout.findViewById(R.id.img_hide);
        t_hide = (TextView) headerLayout.findViewById(R.id.text_hide);

        l_rate = (LinearLayout) headerLayout.findViewById(R.id.lll_rate);
        i_rate = (ImageView) headerLayout.findViewById(R.id.img_rate);
        t_rate = (TextView) headerLayout.findViewById(R.id.text_rate);

        l_share = (LinearLayout) headerLayout.findViewById(R.id.lll_share);
        i_share = (ImageView) headerLayout.findViewById(R.id.img_share);
        t_share = (TextView) headerLayout.findViewById(R.id.text_share);

        l_settings = (LinearLayout) headerLayout.findViewById(R.id.lll_settings);
        i_settings = (ImageView) headerLayout.findViewById(R.id.img_settings);
        t_settings = (TextView) headerLayout.findViewById(R.id.text_settings);

        // Bottom bar
        mLLBar1 = (LinearLayout) findViewById(R.id.linearLayoutBar1);
        // The bottom bar lives in the activity layout, not the drawer header, so it is found with
        // the activity's findViewById.
        mLLBar2 = (LinearLayout) findViewById(R.id.linearLayoutBar2);
        mLLBar3 = (LinearLayout) findViewById(R.id.linearLayoutBar3);
        mLLBar4 = (LinearLayout) findViewById(R.id.linearLayoutBar4);
        mLLBar5 = (LinearLayout) findViewById(R.id.linearLayoutBar5);
        // Indicator views under the tabs. setView and DefaultSelection normally leave one of them
        // visible.
        mViewBar1 = findViewById(R.id.viewBar1);
        mViewBar2 = findViewById(R.id.viewBar2);
        mViewBar3 = findViewById(R.id.viewBar3);
        mViewBar4 = findViewById(R.id.viewBar4);
        mViewBar5 = findViewById(R.id.viewBar5);
        mImageViewBar1 = (AppCompatImageView) findViewById(R.id.imageViewBar1);
        mImageViewBar2 = (AppCompatImageView) findViewById(R.id.imageViewBar2);
        mImageViewBar3 = (AppCompatImageView) findViewById(R.id.imageViewBar3);
        mImageViewBar4 = (AppCompatImageView) findViewById(R.id.imageViewBar4);
        mImageViewBar5 = (AppCompatImageView) findViewById(R.id.imageViewBar5);

        mTextViewBar1 = (AppCompatTextView) findViewById(R.id.textViewBar1);
        mTextViewBar2 = (AppCompatTextView) findViewById(R.id.textViewBar2);
        mTextViewBar3 = (AppCompatTextView) findViewById(R.id.textViewBar3);
        mTextViewBar4 = (AppCompatTextView) findViewById(R.id.textViewBar4);
        mTextViewBar5 = (AppCompatTextView) findViewById(R.id.textViewBar5);

        // checkPermission either stores the granted flag or starts the system request. The request
        // is asynchronous, so DefaultSelection runs at once with the current state, and
        // onRequestPermissionsResult calls it again after a grant.
        checkPermission();
        DefaultSelection();

        // Initial tab look with folders active. It matches what DefaultSelection has just painted
        // for index 0, and onResume applies it again.
        mImageViewBar1.setBackgroundResource(R.drawable.folders_icon1);
        mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
        mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
        mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
        mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

        // Labels come from fragment_list_title. Only the first tab starts coloured colorPrimary.
        mTextViewBar1.setText(fragment_list_title[0]);
        mTextViewBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        mTextViewBar2.setText(fragment_list_title[1]);
        mTextViewBar3.setText(fragment_list_title[2]);
        mTextViewBar4.setText(fragment_list_title[3]);
        mTextViewBar5.setText(fragment_list_title[3]);

        mLLBar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs 1, 2 and 4 record their index before setView, so a later onResume returns
                // to that tab. checkPermission runs after the switch, so content may open before a
                // permission request appears.
                default_check_View = 0;
                setView(v);
                checkPermission();
            }
        });

        mLLBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                default_check_View = 1;
                setView(v);
                checkPermission();
            }
        });
        mLLBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The music tab leaves default_check_View unchanged. setView starts the music
                // player activity, and on return onResume repaints the previously recorded tab.
                setView(v);
                checkPermission();
            }
        });
        mLLBar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                default_check_View = 3;
                setView(v);
                checkPermission();
            }
        });
        mLLBar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The downloader tab follows the same pattern: setView opens HomeBrowserAc when
                // allowed, and the recorded tab comes back on return.
                setView(v);
                checkPermission();
            }
        });

        // Navigation drawer items

        l_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drawer folder row. It records index 0 and refreshes the permission flag first.
                // It then paints this row as selected and the other nine as plain.
                default_check_View = 0;
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_folder.setImageResource(R.drawable.folders_icon1);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                // The four drawer rows that have a bottom-bar counterpart (folders, all videos,
                // music, downloader) also move the indicator, icons and label colours, so both
                // menus agree.
                mViewBar1.setVisibility(View.VISIBLE);
                mViewBar2.setVisibility(View.INVISIBLE);
                mViewBar3.setVisibility(View.INVISIBLE);
                mViewBar4.setVisibility(View.INVISIBLE);
                mViewBar5.setVisibility(View.INVISIBLE);

                mImageViewBar1.setBackgroundResource(R.drawable.folders_icon1);
                mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
                mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
                mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
                mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);
                mTextViewBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                // The drawer is closed before selectItem swaps in the Folders fragment. selectItem
                // closes it again, which has no further effect.
                main_drawerLayout.closeDrawer(Gravity.START);

                selectItem(0);
            }
        });

        l_all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the folder row, but for index 1 and the AllVideos fragment.
                default_check_View = 1;
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_all_videos.setImageResource(R.drawable.all_videos_icon1);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                mViewBar1.setVisibility(View.INVISIBLE);
                mViewBar2.setVisibility(View.VISIBLE);
                mViewBar3.setVisibility(View.INVISIBLE);
                mViewBar4.setVisibility(View.INVISIBLE);
                mViewBar5.setVisibility(View.INVISIBLE);

                mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
                mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon1);
                mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
                mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
                mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

                mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                main_drawerLayout.closeDrawer(Gravity.START);

                selectItem(1);
            }
        });

        l_music_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The music row does not change default_check_View. It highlights the music tab,
                // and selectItem(2) launches the music player activity when allowed.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_music_player.setImageResource(R.drawable.music_player_icon1);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                mViewBar1.setVisibility(View.INVISIBLE);
                mViewBar2.setVisibility(View.INVISIBLE);
                mViewBar3.setVisibility(View.VISIBLE);
                mViewBar4.setVisibility(View.INVISIBLE);
                mViewBar5.setVisibility(View.INVISIBLE);

                mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
                mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
                mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon1);
                mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
                mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

                mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                main_drawerLayout.closeDrawer(Gravity.START);

                // selectItem(2) starts the music player
                selectItem(2);
            }
        });

        l_all_videos_downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The downloader row also leaves default_check_View alone. It opens HomeBrowserAc
                // only below API 23 or when the stored flag is true. Because checkPermission ran
                // first, a permission already held is stored before the flag is read here.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon1);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                mViewBar1.setVisibility(View.INVISIBLE);
                mViewBar2.setVisibility(View.INVISIBLE);
                mViewBar3.setVisibility(View.INVISIBLE);
                mViewBar4.setVisibility(View.INVISIBLE);
                mViewBar5.setVisibility(View.VISIBLE);

                mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
                mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
                mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
                mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
                mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon1);

                mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                mTextViewBar4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                mTextViewBar5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

                main_drawerLayout.closeDrawer(Gravity.START);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
                    }
                }
            }
        });
        l_wp_status_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status download row opens WSDownload rather than the WhatsappStatus fragment
                // that bottom tab 4 shows. The bottom bar is not touched, so it keeps the previous
                // tab's highlight.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_wp_status_download.setImageResource(R.drawable.download_icon2);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(MainActivity.this, WSDownload.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(MainActivity.this, WSDownload.class));
                    }
                }
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });


        l_nstream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stream row shows the URL dialog from networkStreamVideo when allowed. On API
                // 23 or higher with the flag unset, the tap only restyles the drawer and closes
                // it.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_nstream.setImageResource(R.drawable.ic_link_white_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The application context is passed in, but networkStreamVideo uses it only to
                    // get a LayoutInflater. The dialog itself is built on the activity.
                    networkStreamVideo(getApplicationContext());
                } else {
                    if (getPermissionCheck("savepermission")) {
                        networkStreamVideo(getApplicationContext());
                    }
                }
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });
        l_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hide row does the same preference write and PasscodeActivity launch as the
                // floating button. Here, though, a missing flag gives no toast.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_hide.setImageResource(R.drawable.hide_icon1);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                    sharedPreferencesEditor.putBoolean("changepass", false);
                    sharedPreferencesEditor.commit();
                    startActivity(new Intent(MainActivity.this, PasscodeActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {

                        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                        sharedPreferencesEditor.putBoolean("changepass", false);
                        sharedPreferencesEditor.commit();
                        startActivity(new Intent(MainActivity.this, PasscodeActivity.class));
                    }
                }
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });

        l_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rate row highlights itself and opens the store listing through RateApp. That
                // needs no permission, but checkPermission still runs and may show the system
                // request.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_rate.setImageResource(R.drawable.rate_icon1);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                RateApp();
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });
        l_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share row opens the system share chooser through setShareApp after restyling
                // the rows.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_share.setImageResource(R.drawable.share_icon1);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_settings.setImageResource(R.drawable.settings_icon2);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                setShareApp();
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });

        l_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings row opens SettingActivity under the same API and permission gate as
                // the downloader row.
                checkPermission();
                l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_folder.setImageResource(R.drawable.folders_icon2);
                t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos.setImageResource(R.drawable.all_videos_icon2);
                t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_music_player.setImageResource(R.drawable.music_player_icon2);
                t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
                t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_wp_status_download.setImageResource(R.drawable.download_icon);
                t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
                t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_hide.setImageResource(R.drawable.hide_icon2);
                t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_rate.setImageResource(R.drawable.rate_icon2);
                t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                i_share.setImageResource(R.drawable.share_icon2);
                t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
                i_settings.setImageResource(R.drawable.settings_icon1);
                t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                    }
                }
                main_drawerLayout.closeDrawer(Gravity.START);
            }
        });

    }

    /**
     * Shows a dialog where the user types a video URL to stream. OK first checks connectivity. If
     * neither mobile nor Wi-Fi reports CONNECTED, a separate offline alert appears and the URL
     * dialog closes. Otherwise the trimmed text is validated and, if valid, handed to
     * VideoViewActivity. Either way, the URL dialog closes after OK.
     */
    public void networkStreamVideo(Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        final View dialogView = layoutInflater.inflate(R.layout.nstream_dialog, null);

        final EditText url_edit = (EditText) dialogView.findViewById(R.id.url_edit);
        final TextView url_ok = (TextView) dialogView.findViewById(R.id.url_ok);
        TextView url_cancel = (TextView) dialogView.findViewById(R.id.url_cancel);

        url_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aDialog refers to the dialog built at the end of this method, which exists by
                // the time this button can be tapped.
                aDialog.dismiss();
            }
        });
        url_ok.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ConnectivityManager cm;
                cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                // The offline alert appears only when both mobile and Wi-Fi report not connected
                // (a device without one of them has no info for it). Either one connected lets
                // the URL through.
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED)
                        && (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState() != NetworkInfo.State.CONNECTED)) {
                    AlertDialog alert;

                    // The offline alert is a separate dialog with only a Cancel button. It is
                    // shown and the URL dialog is then dismissed, so to retry the user must reopen
                    // the stream row.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("No Internet Connection");
                    alertDialog.setMessage("Please Turn On Internet Connection To Continue.");
                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    alert = alertDialog.create();
                    alert.setCancelable(true);
                    alert.show();
                    aDialog.dismiss();
                } else {
                    String url = url_edit.getText().toString().trim();
                    if (isValidURL(url)) {
                        // VideoViewActivity receives the URL under videoItemurl and position 0
                        // under posss.
                        Intent intent = new Intent(MainActivity.this, VideoViewActivity.class);
                        intent.putExtra("posss", 0);
                        intent.putExtra("videoItemurl", url);
                        startActivity(intent);
                    } else {
                        // An invalid URL shows a toast. The dismiss below then also closes the
                        // dialog, discarding the typed text.
                        Toast.makeText(MainActivity.this, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
                    }

                    aDialog.dismiss();
                }
            }
        });
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        // create() runs after both listeners are set, and aDialog is assigned before show(), so
        // the listeners' reference to aDialog is valid whenever they are clicked.
        aDialog = alertDialogBuilder.create();
        aDialog.show();
    }

    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return URLUtil.isValidUrl(url);
        }
    }


    /**
     * Switches the bottom bar to the tapped tab by view id and mirrors the choice onto the drawer
     * rows. Tabs 1, 2 and 4 then call selectItem with 0, 1 and 3. Tab 3 calls selectItem(2), which
     * launches the music player. Tab 5 opens HomeBrowserAc directly under the API and permission
     * gate. A view with any other id only hides the indicators.
     */
    public void setView(View v) {
        // All indicators are hidden first, so each branch below only needs to show one.
        mViewBar1.setVisibility(View.INVISIBLE);
        mViewBar2.setVisibility(View.INVISIBLE);
        mViewBar3.setVisibility(View.INVISIBLE);
        mViewBar4.setVisibility(View.INVISIBLE);
        mViewBar5.setVisibility(View.INVISIBLE);


        if (v.getId() == R.id.linearLayoutBar1) {
            mViewBar1.setVisibility(View.VISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon1);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);
            mTextViewBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_folder.setImageResource(R.drawable.folders_icon1);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            // Position 0 puts the Folders fragment in the content frame and sets the title "Video
            // File".
            selectItem(0);

        } else if (v.getId() == R.id.linearLayoutBar2) {
            mViewBar2.setVisibility(View.VISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon1);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_all_videos.setImageResource(R.drawable.all_videos_icon1);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            // Position 1 shows AllVideos with the title "All Videos".
            selectItem(1);
        } else if (v.getId() == R.id.linearLayoutBar3) {
            mViewBar3.setVisibility(View.VISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon1);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_music_player.setImageResource(R.drawable.music_player_icon1);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            // Position 2 has no fragment. selectItem starts the music player activity and leaves
            // the current fragment and title in place.
            selectItem(2);

        } else if (v.getId() == R.id.linearLayoutBar4) {

            mViewBar4.setVisibility(View.VISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon1);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            // The fourth tab maps to position 3, the WhatsappStatus fragment, titled "Downloader".
            selectItem(3);

        } else if (v.getId() == R.id.linearLayoutBar5) {
            mViewBar5.setVisibility(View.VISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon1);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon1);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            // The fifth tab has no fragment. It launches the browser activity directly, and the
            // content frame keeps whatever was shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
            } else {
                if (getPermissionCheck("savepermission")) {
                    startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
                }
            }
        }
    }

    /**
     * Maps a position to content: 0 Folders, 1 AllVideos, 3 WhatsappStatus, and 2 launches the
     * music player activity. When a fragment was made, it replaces whatever is in content_frame,
     * the toolbar title is taken from fragment_list_title at the same position, and the drawer
     * closes. Each call builds a new fragment instance, so the previous one's view state is
     * dropped.
     */
    public void selectItem(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Folders();
                break;
            case 1:
                fragment = new AllVideos();
                break;
            case 2:
                // The music player is a separate activity, no fragment is shown
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The music player activity shares the simple name MainActivity with this
                    // class, so it is referenced by its full package name.
                    startActivity(new Intent(MainActivity.this, com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities.MainActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(MainActivity.this, com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities.MainActivity.class));
                    }
                }
                // Leaving fragment null skips the transaction and title change below.
                break;
            case 3:
                fragment = new WhatsappStatus();
                break;
            default:
                fragment = new Folders();
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the swap run even if the activity's state has already
            // been saved, instead of throwing IllegalStateException. Such a swap may then be lost
            // if the activity is later restored from that saved state.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment).commitAllowingStateLoss();

            if (fragment_list_title != null) {
                // For example, position 3 gives the title "Downloader" and position 0 gives "Video
                // File".
                main_toolbar.setTitle(fragment_list_title[position]);
            } else if (fragment_list_title == null) {
                main_toolbar.setTitle("Video Folders");
            }
            // The title colour is reset to white on each swap.
            main_toolbar.setTitleTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            main_drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Replays the recorded selection in default_check_View. It styles the drawer rows and bottom
     * bar to match, then opens that content. It is called from onCreate, from each onResume and
     * after a permission grant, so a fragment tab is rebuilt whenever the screen returns. Values
     * outside 0 to 4 do nothing.
     */
    public void DefaultSelection() {
        // Index 0 mirrors the folder tab and drawer row and loads Folders.
        if (default_check_View == 0) {
            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_folder.setImageResource(R.drawable.folders_icon1);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            mViewBar1.setVisibility(View.VISIBLE);
            mViewBar2.setVisibility(View.INVISIBLE);
            mViewBar3.setVisibility(View.INVISIBLE);
            mViewBar4.setVisibility(View.INVISIBLE);
            mViewBar5.setVisibility(View.INVISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon1);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);
            mTextViewBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


            selectItem(0);
        } else if (default_check_View == 1) {

            // Index 1 highlights all videos in both menus and loads AllVideos.
            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_all_videos.setImageResource(R.drawable.all_videos_icon1);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            mViewBar1.setVisibility(View.INVISIBLE);
            mViewBar2.setVisibility(View.VISIBLE);
            mViewBar3.setVisibility(View.INVISIBLE);
            mViewBar4.setVisibility(View.INVISIBLE);
            mViewBar5.setVisibility(View.INVISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon1);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


            selectItem(1);
        } else if (default_check_View == 2) {
            // Index 2 highlights music in both menus and, through selectItem(2), launches the
            // music player activity rather than a fragment.
            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_music_player.setImageResource(R.drawable.music_player_icon1);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            mViewBar1.setVisibility(View.INVISIBLE);
            mViewBar2.setVisibility(View.INVISIBLE);
            mViewBar3.setVisibility(View.VISIBLE);
            mViewBar4.setVisibility(View.INVISIBLE);
            mViewBar5.setVisibility(View.INVISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon1);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));


            selectItem(2);
        } else if (default_check_View == 3) {

            // Index 3 highlights the status tab and loads WhatsappStatus. The drawer has no
            // matching row here, so all ten rows are painted plain.
            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            mViewBar1.setVisibility(View.INVISIBLE);
            mViewBar2.setVisibility(View.INVISIBLE);
            mViewBar3.setVisibility(View.INVISIBLE);
            mViewBar4.setVisibility(View.VISIBLE);
            mViewBar5.setVisibility(View.INVISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon1);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            mTextViewBar5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));


            selectItem(3);
        } else if (default_check_View == 4) {

            // Index 4 highlights the downloader row and the fifth tab's icon. It then opens
            // HomeBrowserAc under the same API and permission gate used elsewhere.
            l_folder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_folder.setImageResource(R.drawable.folders_icon2);
            t_folder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_all_videos.setImageResource(R.drawable.all_videos_icon2);
            t_all_videos.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_music_player.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_music_player.setImageResource(R.drawable.music_player_icon2);
            t_music_player.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_all_videos_downloader.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.clickBackground));
            i_all_videos_downloader.setImageResource(R.drawable.video_downloader_icon1);
            t_all_videos_downloader.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

            l_wp_status_download.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_wp_status_download.setImageResource(R.drawable.download_icon);
            t_wp_status_download.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_nstream.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_nstream.setImageResource(R.drawable.ic_link_black_24dp);
            t_nstream.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_hide.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_hide.setImageResource(R.drawable.hide_icon2);
            t_hide.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_rate.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_rate.setImageResource(R.drawable.rate_icon2);
            t_rate.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_share.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_share.setImageResource(R.drawable.share_icon2);
            t_share.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            l_settings.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            i_settings.setImageResource(R.drawable.settings_icon2);
            t_settings.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

            mViewBar1.setVisibility(View.INVISIBLE);
            mViewBar2.setVisibility(View.INVISIBLE);
            mViewBar3.setVisibility(View.INVISIBLE);
            mViewBar4.setVisibility(View.VISIBLE);
            mViewBar5.setVisibility(View.INVISIBLE);

            mImageViewBar1.setBackgroundResource(R.drawable.folders_icon2);
            mImageViewBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            mImageViewBar3.setBackgroundResource(R.drawable.music_player_icon2);
            mImageViewBar4.setBackgroundResource(R.drawable.wp_status_icon2);
            mImageViewBar5.setBackgroundResource(R.drawable.video_downloader_icon1);

            mTextViewBar1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            mTextViewBar4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            mTextViewBar5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
            } else {
                if (getPermissionCheck("savepermission")) {
                    startActivity(new Intent(MainActivity.this, HomeBrowserAc.class));
                }
            }

        }
    }

    /**
     * Refreshes the stored permission flag. If storage access is already held, it writes true to
     * Permissioncheck. Otherwise it asks the system, and the answer arrives later in
     * onRequestPermissionsResult. It runs before most feature launches, so a permission granted
     * from system settings is recorded before getPermissionCheck is read.
     */
    public void checkPermission() {
        if (isReadStorageAllowed()) {
            savePermissionCheck("savepermission", true);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Returns true if either the read or the write external-storage permission is granted. For
     * example, read denied but write granted still returns true, so the flag is stored.
     */
    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        int result_ = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result_ == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks for both storage permissions in one system request under STORAGE_PERMISSION_CODE. If
     * the user chose not to be asked again, the system can answer at once with a denial.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode != STORAGE_PERMISSION_CODE) {
            return;
        }
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result decides the outcome, which is the read permission as
                // listed in requestStoragePermission. So a granted read with a denied write still
                // stores true. An empty result array, which the system can send when the request
                // is interrupted, falls to the denial branch.
                savePermissionCheck("savepermission", true);
                Toast.makeText(this, "Permission Granted Now You Can Read The Storage", Toast.LENGTH_LONG).show();
                // Re-runs DefaultSelection so the current tab reloads now that storage can be
                // read.
                DefaultSelection();
            } else {
                // A denial shows the notpermission message and leaves the stored flag as it was.
                Toast.makeText(this, R.string.notpermission, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void RateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the store page opens in its own new task entry, and NO_HISTORY drops it
            // once the user leaves it.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Exit prompt shown after the review flow. Exit finishes all activities in this task's
     * affinity, closing the app's screens, while Stay only closes the dialog. The dialog is not
     * cancelable, so Back or an outside tap does not dismiss it.
     */
    public void GivenRateApp() {
        new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Rate App").setMessage("You want to exit ?").setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.finishAffinity(MainActivity.this);
            }
        }).setNeutralButton("Stay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
    }

    public void setShareApp() {
        {
            // Builds the share text as the share_text_prefix string followed by the store web link
            // for PACKAGE_NAME, which onCreate sets.
            String s = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
            String tmp = getString(R.string.share_text_prefix);
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            it.putExtra(Intent.EXTRA_TEXT, tmp + s);
            // The chooser is titled with this activity's title, and the subject is fixed to "Share
            // App".
            startActivity(Intent.createChooser(it, getTitle()));
        }
    }


    /**
     * Stores a boolean under the given key in Permissioncheck with apply(). apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a getPermissionCheck
     * right after sees the new value.
     */
    private void savePermissionCheck(String function, boolean enabled) {
        SharedPreferences preferences = getSharedPreferences("Permissioncheck", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(function, enabled);
        editor.apply();
    }

    /**
     * Reads the flag from Permissioncheck. A key never written reads as false, so on a fresh
     * install the gated features stay closed until true is stored.
     */
    public boolean getPermissionCheck(String function) {
        SharedPreferences preferences = getSharedPreferences("Permissioncheck", MODE_PRIVATE);
        return preferences.getBoolean(function, false);
    }


    @Override
    public void onResume() {
        // DefaultSelection runs on every resume, so on launch it runs twice, once from onCreate
        // and once here. Each time, the recorded tab's fragment is replaced with a fresh instance.
        DefaultSelection();
        super.onResume();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // syncState after restoration makes the toggle's icon match whether the drawer is open.
        // mDrawerToggle is set in onCreate, which runs before this.
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    public void setupDrawerToggle() {
        // The same string resource serves as both the open and the close description.
        mDrawerToggle = new ActionBarDrawerToggle(this, main_drawerLayout, main_toolbar, R.string.app_name, R.string.app_name);
        mDrawerToggle.syncState();

    }

    /**
     * Saves a string under the key in the pref file with commit(), a synchronous disk write.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value); // value to store
        editor.commit();
    }

    /**
     * Returns the stored string, or "0" when the key is absent.
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    /**
     * Renders a loaded native banner. It clears any earlier view registration, inflates the ad
     * unit layout into the container and adds the ad-choices view. It then fills the text fields
     * from the ad and registers the view so impressions and clicks are tracked. It is only called
     * from onAdLoaded, with the ad held in nativeBannerAd.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregistering first releases any views the ad was bound to, before it is bound again at
        // the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflate the Ad view.
        adViewfb = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the cast to LinearLayout
        // applies to the ad unit's own root rather than to the container.
        nativeAdLayout.addView(adViewfb);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adViewfb.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves the options view as the only child of the choices container.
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
        // Without a call to action the button becomes INVISIBLE, which keeps its space in the
        // layout rather than collapsing it.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks. The icon is passed as
        // the media view so the SDK can fill it with the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adViewfb,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * When rateApp is true, all activities of this task are finished before the screen becomes
     * visible. Otherwise onStart proceeds normally.
     */
    @Override
    protected void onStart() {
        if (rateApp) {
            ActivityCompat.finishAffinity(MainActivity.this);
        }
        super.onStart();
    }

    /**
     * Back is handled in priority order. A selection mode active in AllVideos, Folders or
     * WhatsappStatus is cleared first, read from their static check_selection flags. Otherwise an
     * open drawer closes. Otherwise an in-app review is requested and the exit prompt follows. The
     * activity is never finished directly here, only through the prompt's Exit.
     */
    @Override
    public void onBackPressed() {
        // The static flags are checked in this order, so if more than one is set, only the first
        // matching adapter's selection is cleared on this press.
        if (AllVideos.check_selection) {
            AllVideos.allVideosAdapter.removeSelection();
        } else if (Folders.check_selection == true) {
            Folders.foldersAdapter.removeSelection();
        } else if (WhatsappStatus.check_selection == true) {
            WhatsappStatus.statusVideoAdapter.removeSelection();
        } else if (main_drawerLayout.isDrawerOpen(Gravity.START)) {
            main_drawerLayout.closeDrawer(Gravity.START);
        } else {
            // A new ReviewManager is created on each such press. requestReviewFlow runs
            // asynchronously, and the listener below continues once it completes.
            manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(requestTask -> {
                if (requestTask.isSuccessful()) {
                    reviewInfo = requestTask.getResult();
                    // GivenRateApp runs when the launch task completes, whether or not a review
                    // form was actually shown, since the task does not report that.
                    manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(launchTask -> {
                        GivenRateApp();
                    });
                } else {
                    // If the review info cannot be obtained, the exit prompt appears straight
                    // away.
                    GivenRateApp();
                }
            });
        }
    }


    //Banner Unity ADS Over
    private class UnityBannerListener implements BannerView.IListener {
        /**
         * Second and third steps of the ad chain. A loaded Unity banner is placed in the layout,
         * and a failed one may hand over to the AppLovin view. The click and leave callbacks do
         * nothing.
         */
        UnityBannerListener() {
        }

        public void onBannerLoaded(BannerView bannerView) {
            // The container is looked up when the banner loads rather than in onCreate, and the
            // banner view is added to it as a child.
            bottomBannerView = (RelativeLayout) findViewById(R.id.bottomBanner);
            bottomBannerView.addView(bottomBanner);
        }

        public void onBannerClick(BannerView bannerView) {
        }

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
            // The AppLovin view is only asked for an ad when the current time is past
            // constants.time2. Before that, a Unity failure leaves the slot empty.
            if (System.currentTimeMillis() > constants.time2) {
                adView.loadNextAd();
            }
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }


}
