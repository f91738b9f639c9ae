/*
 * Each test sets up a fresh MainActivity under Robolectric and reads views by id through
 * TestScreens.text. Tests that fetch images start WebService on its fixed port and wait with
 * TestScreens.until, because the image loads off the main thread. The server sits in a field so
 * the After method stops it whether or not the test passed.
 */
package com.evbelor.navarathiri;

import static com.evbelor.navarathiri.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evbelor.navarathiri.adapter.ImageListAdapter;
import com.evbelor.navarathiri.adapter.VideoListAdapter;
import com.evbelor.navarathiri.imageloader.Utils;
import com.evbelor.navarathiri.model.ImageModel;
import com.evbelor.navarathiri.model.VideoModel;
import com.evbelor.navarathiri.utils.CustomToast;
import com.evbelor.navarathiri.utils.NetworkModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

/**
 * Viratha Kaalam, the wallpapers and their thumbnails, the image grid, the toast and the network
 * check.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Set only by the tests that load images.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that never start a server leave the field null.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void virathaKaalamShowsItsTextsAndTheBannerOnlyWhenInstalledFromTheStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.virathakaala_title), text(activity.getWindow().getDecorView(), R.id.txtHomeTitle1));
        assertEquals(activity.getString(R.string.virathakaala_content), text(activity.getWindow().getDecorView(), R.id.txtHomeMsg1));
        // With no installer set for the package, the comparison with the store's installer name
        // fails, so the ads layout gets no child.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layoutAds)).getChildCount());

        // StoreCheck.isStoreVersion compares the installer with this package name. The first
        // activity is left as it was, and a new one is set up so its screen makes the check again.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        MainActivity fromStore = Robolectric.setupActivity(MainActivity.class);

        LinearLayout ads = fromStore.findViewById(R.id.layoutAds);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void wallpapersListsItsTwentyOneNamesInOrder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestScreens.pick(activity, 4);
        ListView list = activity.findViewById(R.id.listViewProgram);

        assertEquals(21, list.getAdapter().getCount());
        // Rebuilding the shown fragment's view must refill the list with the same 21 rows.
        TestScreens.recreateShownView(activity);
        ListView again = activity.findViewById(R.id.listViewProgram);

        assertEquals(21, again.getAdapter().getCount());
        for (int i = 0; i < 21; i++) {
            View row = again.getAdapter().getView(i, null, again);
            // Names run backwards from the end: row 0 shows ayyappan_21.jpg and row 20 shows
            // ayyappan_1.jpg.
            assertEquals("ayyappan_" + (21 - i) + ".jpg", text(row, R.id.txtVideoName));
        }
    }

    @Test
    public void rowThumbnailComesThroughTheImageLoaderScaledTowardTheSizeAsked() throws Exception {
        // The image is fetched over HTTP from img_base_url, which the test expects the replacement
        // on WebService.PORT to serve.
        server = WebService.start(WebService.PORT);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        VideoModel wallpaper = new VideoModel();
        wallpaper.setNotiSubject("laxmi");
        wallpaper.setImgURL(activity.getString(R.string.img_base_url) + "laxmi.png");
        ArrayList<VideoModel> wallpapers = new ArrayList<>();
        wallpapers.add(wallpaper);

        View row = new VideoListAdapter(activity, wallpapers).getView(0, null, null);
        ImageView thumb = row.findViewById(R.id.imgVideoThumb);
        // Until the background load finishes, ImageLoader.DisplayImage shows the launcher icon, so
        // this holds right after getView.
        assertEquals(R.drawable.ic_launcher, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // the 400 px wide image, halved while both sides stay at least 100 px
        TestScreens.until(() -> TestScreens.showsBitmapOfWidth(thumb, 200));
    }

    @Test
    public void gridCellLoadsItsImageAndAnEmptyUrlLoadsNothing() throws Exception {
        server = WebService.start(WebService.PORT);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ImageModel withImage = new ImageModel();
        withImage.setImgURL("saraswati.png");
        ImageModel withoutImage = new ImageModel();
        withoutImage.setImgURL("");
        ArrayList<ImageModel> images = new ArrayList<>();
        images.add(withImage);
        images.add(withoutImage);
        // The grid is built with 250, the width the loaded cell bitmap is then expected to have.
        ImageListAdapter adapter = new ImageListAdapter(activity, images, 250);

        ImageView cell = adapter.getView(0, null, null).findViewById(R.id.imgWallpaper);
        ImageView emptyCell = adapter.getView(1, null, null).findViewById(R.id.imgWallpaper);

        TestScreens.until(() -> TestScreens.showsBitmapOfWidth(cell, 250));
        // An empty URL must leave the cell with no drawable at all. This rules out even the
        // launcher placeholder that ImageLoader sets on every uncached load, so no load was
        // started for it.
        assertNull(emptyCell.getDrawable());
    }

    @Test
    public void networkCheckAnswersOnlineAndWarnsOffline() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric's default connectivity counts as online, so both forms answer true without a
        // toast or a dialog.
        assertTrue(NetworkModule.checkInternetConnection(activity));
        assertTrue(NetworkModule.checkInternetConnection(activity, true, true));
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a Wi-Fi-only tablet: no mobile network at all
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no mobile network info at all, the check must still answer from Wi-Fi rather than
        // fail on the missing entry.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkModule.checkInternetConnection(activity));
        assertTrue(NetworkModule.checkInternetConnection(activity, true, true));

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // When offline, the three-argument form shows its alert dialog only when its last flag is
        // true. The one-argument form warns with the custom toast instead.
        assertFalse(NetworkModule.checkInternetConnection(activity, true, false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(NetworkModule.checkInternetConnection(activity, true, true));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(NetworkModule.checkInternetConnection(activity));
        assertEquals("Please check the Internet connection.", text(ShadowToast.getLatestToast().getView(), R.id.toast_txt));
    }

    @Test
    public void copyPassesOnAFailedRead() {
        // Every read fails, as a dropped connection would in the middle of a copy.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };

        // CopyStream has to pass the failure on, because ImageLoader.getBitmap catches it to
        // delete the partly written cache file and return null.
        assertThrows(IOException.class, () -> Utils.CopyStream(failing, new ByteArrayOutputStream()));
    }

    @Test
    public void toastFormsTakeTheEdgeAndDurationAsked() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);

        // The three-argument form leaves the duration at LENGTH_SHORT; the four-argument form
        // takes it from the caller.
        CustomToast.CustomToast(activity, "at the top", CustomToast.TOP);
        Toast top = ShadowToast.getLatestToast();
        CustomToast.CustomToast(activity, "long", CustomToast.BOTTOM, Toast.LENGTH_LONG);
        Toast longer = ShadowToast.getLatestToast();

        assertEquals("at the top", text(top.getView(), R.id.toast_txt));
        assertEquals(Gravity.TOP, top.getGravity());
        assertEquals(Toast.LENGTH_SHORT, top.getDuration());
        assertEquals(Gravity.BOTTOM, longer.getGravity());
        assertEquals(Toast.LENGTH_LONG, longer.getDuration());
    }
}
