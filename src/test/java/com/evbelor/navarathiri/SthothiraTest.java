/*
 * Robolectric tests that drive the sthothira list and SothiraViewerActivity against either
 * WebService or a one-answer server, then wait with TestScreens.until for the background fetch to
 * reach the views. They check which message lands in txtProgramResult in each case. They also
 * check that a failing or absent service still fills the list and the viewer from a bundled answer
 * of the matching type, with a message that hides after five seconds. Finally, a late failure must
 * not touch a screen picked since. Every test that starts a server leaves it in the field for the
 * After method to stop.
 */
package com.evbelor.navarathiri;

import static com.evbelor.navarathiri.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebService;

/**
 * The sthothira lists and the viewer against the web-service replacement, and their fall-backs
 * when it fails or isn't there.
 */
@RunWith(RobolectricTestRunner.class)
public class SthothiraTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** A server in the web service's place that gives every request the same answer once release opens. */
    private void answerEveryRequest(int status, String body, CountDownLatch release) throws IOException {
        // Binding WebService.PORT on loopback puts this server where the app's requests go, so
        // only one of it and WebService can run at a time.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), WebService.PORT), 0);
        server.createContext("/", exchange -> {
            try {
                // The handler runs on the server's thread, so holding it here delays only the
                // answer; a latch of zero answers at once.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] page = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }

    private static boolean gone(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.GONE;
    }

    private static SothiraViewerActivity openViewer(int type, String id) {
        // The extras use the same keys that a list click puts in the viewer's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SothiraViewerActivity.class)
                .putExtra("sthothiraType", type)
                .putExtra("sthothiraID", id);
        return Robolectric.buildActivity(SothiraViewerActivity.class, intent).setup().get();
    }

    @Test
    public void listOfOneTypeComesFromTheWebServiceAndOpensTheViewer() throws Exception {
        server = WebService.start(WebService.PORT);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestScreens.pick(activity, 1);
        ListView list = activity.findViewById(R.id.listViewProgram);
        // The adapter is set only after the fetch answers, so the test waits for it rather than
        // checking at once.
        TestScreens.until(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Thurka Devi Kavasam", text(row, R.id.txtVideoName));
        assertEquals("A prayer for protection", text(row, R.id.txtExpert));
        ImageView thumb = row.findViewById(R.id.imgVideoThumb);
        TestScreens.until(() -> TestScreens.showsBitmapOfWidth(thumb, 110));
        // The list's row count is also kept in shared preferences under this key.
        assertEquals(2, activity.getSharedPreferences("NAVARATHIRI", Context.MODE_PRIVATE)
                .getInt("SothiraListCount", 0));

        // Clicking row 1 must hand the viewer that row's ID, 12, and the list's type, 1.
        list.performItemClick(row, 1, 0);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SothiraViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("sthothiraType", 0));
        assertEquals("12", opened.getStringExtra("sthothiraID"));

        // A rebuilt view must come back with the same two rows once its adapter is set again.
        TestScreens.recreateShownView(activity);
        ListView again = activity.findViewById(R.id.listViewProgram);
        TestScreens.until(() -> again.getAdapter() != null);
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void viewerShowsTheSthothiraAsked() throws Exception {
        server = WebService.start(WebService.PORT);
        // Type 2 with ID 22 names the Laxmi Devi Pathigam entry in the replacement's data.
        SothiraViewerActivity viewer = openViewer(2, "22");
        View screen = viewer.findViewById(android.R.id.content);

        TestScreens.until(() -> text(screen, R.id.txtHomeTitle1).equals("Laxmi Devi Pathigam"));

        assertEquals("Come into our home, Mother, and stay with the lamp that we light.",
                text(screen, R.id.txtHomeMsg1));
        assertTrue(gone(screen, R.id.txtProgramResult));
    }

    @Test
    public void viewerShowsTheServiceMessageForAnIdThatIsNotThere() throws Exception {
        server = WebService.start(WebService.PORT);
        SothiraViewerActivity viewer = openViewer(2, "99");
        View screen = viewer.findViewById(android.R.id.content);

        TestScreens.until(() -> text(screen, R.id.txtProgramResult).equals("No such sthothiram."));

        assertFalse(gone(screen, R.id.txtProgramResult));
        // For an unknown ID the service's message is shown and the title is left empty.
        assertEquals("", text(screen, R.id.txtHomeTitle1));
    }

    @Test
    public void listWithoutSuccessShowsTheServiceMessage() throws Exception {
        // success comes as the string "0", and the list shows the service's own message.
        answerEveryRequest(200, "{\"success\":\"0\",\"message\":\"No sthothirams yet.\"}", new CountDownLatch(0));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestScreens.pick(activity, 1);
        View screen = activity.getWindow().getDecorView();

        TestScreens.until(() -> text(screen, R.id.txtProgramResult).equals("No sthothirams yet."));

        assertFalse(gone(screen, R.id.txtProgramResult));
    }

    @Test
    public void offlineOrFailingServiceFillsTheListFromTheBundledAnswer() throws Exception {
        // No server is started, so the list's request finds nothing listening on the port.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        TestScreens.pick(activity, 2);
        ListView offline = activity.findViewById(R.id.listViewProgram);
        TestScreens.until(() -> offline.getAdapter() != null);

        assertEquals("Laxmi Devi Sthothiram", text(offline.getAdapter().getView(0, null, offline), R.id.txtVideoName));
        // The bundled rows come with the common error message, not the no-internet one.
        assertEquals(activity.getString(R.string.er_common_error), text(screen, R.id.txtProgramResult));

        answerEveryRequest(500, "Internal error", new CountDownLatch(0));
        TestScreens.pick(activity, 3);
        ListView list = activity.findViewById(R.id.listViewProgram);
        TestScreens.until(() -> list.getAdapter() != null);

        assertEquals("Saraswati Devi Sthothiram", text(list.getAdapter().getView(0, null, list), R.id.txtVideoName));
        assertEquals(activity.getString(R.string.er_common_error), text(screen, R.id.txtProgramResult));
        // After five seconds of main-thread time the message is gone, so it is shown only for a
        // while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(gone(screen, R.id.txtProgramResult));
    }

    @Test
    public void failedAnswerThatComesAfterTheListWasLeftIsDropped() throws Exception {
        // A latch of one holds every answer until the test releases it.
        CountDownLatch release = new CountDownLatch(1);
        answerEveryRequest(500, "Internal error", release);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestScreens.pick(activity, 1);
        // Wallpapers replaces the list before the failed answer arrives.
        TestScreens.pick(activity, 4);

        release.countDown();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits up to 100 times 50 ms, five seconds in all, for the late answer to post work to
        // the main thread, then runs it.
        for (int i = 0; i < 100 && main.isIdle(); i++) {
            Thread.sleep(50);
        }
        main.idle();

        // Still 21 rows, so the late failure did not put the bundled sthothira list into the
        // Wallpapers screen.
        assertEquals(21, ((ListView) activity.findViewById(R.id.listViewProgram)).getAdapter().getCount());
    }

    @Test
    public void viewerFallsBackToTheBundledSthothiraOfItsType() throws Exception {
        SothiraViewerActivity viewer = openViewer(1, "11");
        View screen = viewer.findViewById(android.R.id.content);

        TestScreens.until(() -> text(screen, R.id.txtHomeTitle1).equals("Thurka Devi Sthothiram"));

        assertEquals("Mother who rides the lion, keep us from harm.", text(screen, R.id.txtHomeMsg1));
        // The viewer's fall-back carries the no-internet message, where the list's fall-back
        // carried the common error.
        assertEquals(viewer.getString(R.string.er_no_internet), text(screen, R.id.txtProgramResult));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(gone(screen, R.id.txtProgramResult));
    }
}
