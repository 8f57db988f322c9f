/*
 * Tests the browser part of the app end to end in Robolectric, starting from the launcher screen
 * and following the intent each tap produces. home() reaches the browser home, build() starts the
 * expected activity from an intent, and tap() clicks a grid tile or list row and returns the
 * intent it fired. A local HTTP server supplies the file to download, and a QR code made with
 * ZXing serves as the camera's picture.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.ActBookMarkAccc;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.DownloadVideoActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.ScannQRDataa;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SearchActivityDataaa;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Activity.HomeBrowserAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /** From the app's start, bottom bar 5 opens the browser home. */
    private HomeBrowserAc home() {
        AppHost.phone();
        MainActivity main = AppHost.start().get();
        // Empties the start queue of whatever the main screen launched on startup, so the next
        // read returns the browser's intent.
        while (AppHost.nextStarted() != null) { }
        main.findViewById(R.id.linearLayoutBar5).performClick();
        AppHost.idle();
        // Fails unless bottom bar 5 started HomeBrowserAc.
        return build(HomeBrowserAc.class, AppHost.nextStarted());
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checks the target before building, so a tap that opened the wrong screen fails here
        // rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.idle();
        return activity;
    }

    /** Taps a grid tile or list row and returns what it started. */
    private static Intent tap(AdapterView<?> list, int position) {
        // Builds a fresh row view and clicks it, passing the position as the id too, as a real tap
        // would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.idle();
        return AppHost.nextStarted();
    }

    private static Intent tile(HomeBrowserAc home, int position) {
        return tap((AdapterView<?>) home.findViewById(R.id.home_screen_GridView), position);
    }

    private static String url(Intent intent) {
        // Every site opens through SearchActivityDataaa, with the address in the "WebSearchUrl"
        // extra.
        assertEquals(SearchActivityDataaa.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("WebSearchUrl");
    }

    private static WebView web(SearchActivityDataaa page) {
        return page.findViewById(R.id.webView);
    }

    @Test
    public void tilesOpenSitesAndScreens() {
        HomeBrowserAc home = home();
        AdapterView<?> grid = home.findViewById(R.id.home_screen_GridView);
        // Position 5 is the downloads tile, identified by its label.
        assertEquals("My Downloads", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.grid_name)).getText().toString());
        String[] sites = {"https://dailymotion.com", "https://vimeo.com", "https://www.facebook.com", "http://instagram.com"};
        // Tiles 0 to 3 map to these addresses in order; only the fourth uses http.
        for (int i = 0; i < 4; i++) {
            assertEquals(sites[i], url(tile(home, i)));
        }
        SearchActivityDataaa page = build(SearchActivityDataaa.class, tile(home, 3));
        // The address from the intent is the first thing the web view loads, and JavaScript is on.
        assertEquals("http://instagram.com", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(web(page).getSettings().getJavaScriptEnabled());
        // Tile 4 opens the settings screen. Tile 5 opens the downloads list, which starts empty
        // and says so.
        assertEquals(SettingActivity.class.getName(), tile(home, 4).getComponent().getClassName());
        DownloadVideoActivity downloads = build(DownloadVideoActivity.class, tile(home, 5));
        TextView empty = downloads.findViewById(R.id.empty_list);
        assertEquals("No downloads yet", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        for (int tab = 0; tab < 2; tab++) {
            // Tiles 6 and 7 open the same screen on tab 0 and tab 1. The bookmark test shows that
            // tab 0 holds bookmarks and tab 1 holds history.
            ActBookMarkAccc marks = build(ActBookMarkAccc.class, tile(home, 6 + tab));
            assertEquals(tab, ((TabLayout) marks.findViewById(R.id.tabs_list)).getSelectedTabPosition());
        }
    }

    @Test
    public void searchBoxOpensAddressesSearchesTextAndRefusesYoutube() {
        SearchView search = home().findViewById(R.id.home_screen_searchView);
        search.setQuery("example.com", true);
        assertEquals("https://example.com", url(AppHost.nextStarted()));
        search.setQuery("funny cats", true);
        // Plain words become a video search address, with the space encoded as %20.
        assertEquals("https://www.google.com/search?q=funny%20cats&source=lnms&tbm=vid&sa=", url(AppHost.nextStarted()));
        search.setQuery("https://www.youtube.com/watch?v=abc", true);
        // This watch address is refused with a toast, and no activity is started.
        assertEquals("Youtube Not Support For Its TermsService(TOS) please select other sites.", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void videoThePageLoadsIsDownloadedListedAndPlayed() throws Exception {
        final byte[] bytes = "not really a video, but bytes".getBytes();
        // Port 0 lets the system choose a free port on loopback; the port is read back below to
        // form the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path beginning with /clip.mp4 answers with the fixed bytes and their exact length,
        // so the request with a query string below still matches.
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            HomeBrowserAc home = home();
            SearchActivityDataaa page = build(SearchActivityDataaa.class, tile(home, 0));
            WebViewClient client = shadowOf(web(page)).getWebViewClient();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            client.onLoadResource(web(page), base + "/style.css");
            // Two resources are loaded, but only the .mp4 is offered: the dialog holds one item.
            client.onLoadResource(web(page), base + "/clip.mp4?token=1");
            ((Toolbar) page.findViewById(R.id.toolbar_web)).getMenu().performIdentifierAction(R.id.action_download, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(1, shadowOf(dialog).getItems().length);
            shadowOf(dialog).clickOnItem(0);
            // Polls up to 100 times at 50 ms, about 5 s in all, running main-looper tasks so the
            // completion toast can appear while the download proceeds.
            for (int i = 0; i < 100 && !"Download complete".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // The saved name has no query string: clip.mp4 rather than clip.mp4?token=1.
            File file = new File(MainActivity.RootDirectoryVD, "clip.mp4");
            assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));

            DownloadVideoActivity downloads = build(DownloadVideoActivity.class, tile(home, 5));
            ListView list = downloads.findViewById(R.id.list_browser);
            // Exactly one file is listed, the one just downloaded.
            assertEquals(1, list.getAdapter().getCount());
            Intent play = tap(list, 0);
            assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
            // The player receives the absolute path in the "videoItem" extra.
            assertEquals(file.getAbsolutePath(), play.getStringExtra("videoItem"));
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }

    @Test
    public void visitedAndBookmarkedPagesReopen() {
        HomeBrowserAc home = home();
        SearchActivityDataaa page = build(SearchActivityDataaa.class, tile(home, 1));
        // The finished-page callback records history under its own address. The bookmark instead
        // saves the address the view loaded for tile 1.
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), "https://vimeo.com/visited");
        ((Toolbar) page.findViewById(R.id.toolbar_web)).getMenu().performIdentifierAction(R.id.action_bookmark, 0);

        ActBookMarkAccc marks = build(ActBookMarkAccc.class, tile(home, 6));
        ListView list = marks.findViewById(R.id.list_browser);
        // One row in each tab shows that each action saved exactly one page.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("https://vimeo.com", url(tap(list, 0)));
        ((TabLayout) marks.findViewById(R.id.tabs_list)).getTabAt(1).select();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("https://vimeo.com/visited", url(tap(list, 0)));
    }

    @Test
    public void qrPictureOpensItsUrlOrTellsNoneFound() throws Exception {
        SearchView search = home().findViewById(R.id.home_screen_searchView);
        // SearchView never submits an empty query itself; the listener's empty branch opens the scanner.
        SearchView.OnQueryTextListener listener = ReflectionHelpers.getField(search, "mOnQueryChangeListener");
        // An empty submit opens the scanner screen; its intent is kept for each photo() call.
        listener.onQueryTextSubmit("");
        Intent scan = AppHost.nextStarted();

        // Draws the encoded code pixel by pixel into a 160 by 160 picture, black for set modules
        // and white otherwise.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org", BarcodeFormat.QR_CODE, 160, 160);
        Bitmap code = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 160; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals("https://example.org", url(photo(scan, code)));

        Bitmap blank = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A plain white picture holds no code, so the scanner opens nothing and shows a toast.
        assertNull(photo(scan, blank));
        assertEquals("No QR code found", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the scanner, answers its camera request with the picture, returns what it opened. */
    private static Intent photo(Intent scan, Bitmap picture) {
        // A new scanner is built for each picture, and each one starts its own camera request.
        ScannQRDataa qr = build(ScannQRDataa.class, scan);
        Intent camera = AppHost.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Answers that request as a camera without an output file does, with the picture in the
        // "data" extra.
        shadowOf(qr).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        AppHost.idle();
        // The scanner closes after a result, whether or not it found a code.
        assertTrue(qr.isFinishing());
        return AppHost.nextStarted();
    }
}
