/*
 * Walks the drawer from its first row to its last against the web-service replacement, printing
 * each screen's title and visible texts. A screen with listViewProgram is printed only once its
 * adapter is set, because the list fills after a fetch. For rows 1 to 3 the first list row is also
 * clicked. The viewer is built from the intent that click recorded, and it is printed once its
 * result message is gone.
 */
package com.evbelor.navarathiri;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

/**
 * The start, not a test: opens MainActivity under Robolectric, the app's host here, with the
 * web-service replacement running, picks each drawer entry in turn and prints what each screen
 * shows, opening the first sthothira of each list. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = WebService.start(WebService.PORT);
        // The server is stopped in finally, so a failed wait still frees the port for later tests.
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            ListAdapter menu = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
            for (int position = 0; position < menu.getCount(); position++) {
                TestScreens.pick(activity, position);
                ListView list = activity.findViewById(R.id.listViewProgram);
                if (list != null) {
                    TestScreens.until(() -> list.getAdapter() != null);
                }
                System.out.println("== " + activity.getSupportActionBar().getTitle());
                print(activity.findViewById(R.id.content_frame));

                if (list != null && position >= 1 && position <= 3) {
                    // Robolectric records the started intent instead of opening the activity, so
                    // the viewer is built from it by hand.
                    list.performItemClick(null, 0, 0);
                    Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
                    SothiraViewerActivity viewer = Robolectric.buildActivity(SothiraViewerActivity.class, viewerIntent).setup().get();
                    TextView result = viewer.findViewById(R.id.txtProgramResult);
                    TestScreens.until(() -> result.getVisibility() == View.GONE);
                    System.out.println("   -> opened the first one:");
                    print(viewer.findViewById(android.R.id.content));
                }
            }
        } finally {
            server.stop(0);
        }
    }

    /** The texts that a person sees, a list's rows included. */
    private static void print(View view) {
        // A hidden parent hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            if (((TextView) view).length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // ListView is checked before ViewGroup because it is one. Going through the adapter
            // prints every row, not just the rows laid out on screen.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
