/*
 * Runs MainActivity under Robolectric and checks the drawer: the start screen and its five
 * entries, what picking a row through TestScreens.pick shows, which row gets the click icon, the
 * home button, and the screen kept over recreation.
 */
package com.evbelor.navarathiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.evbelor.navarathiri.adapter.NavigationItemAdapter;
import com.evbelor.navarathiri.fragments.SthothiraListFragment;
import com.evbelor.navarathiri.fragments.VideoListFragment;
import com.evbelor.navarathiri.fragments.VirathakaalaFragment;
import com.evbelor.navarathiri.utils.Menus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the fragment now in the content frame, which showScreen replaces on each pick.
     */
    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void opensOnVirathaKaalamAndPicksLaxmiDeviList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Viratha Kaalam", activity.getSupportActionBar().getTitle());
        assertTrue(screen(activity) instanceof VirathakaalaFragment);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        String[] entries = {"Viratha Kaalam", "Thurka Devi", "Laxmi Devi", "Saraswati Devi", "Wallpapers"};
        // The entry count and order must match MainActivity.showScreen's positions, since a row's
        // index is the position it passes.
        assertEquals(entries.length, drawer.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], ((NavigationItemAdapter) drawer.getAdapter().getItem(i)).title);
        }

        TestScreens.pick(activity, 2);

        assertEquals("Laxmi Devi", activity.getSupportActionBar().getTitle());
        assertTrue(screen(activity) instanceof SthothiraListFragment);
        // Row 2 passes its own position on as the list's sthothiraType.
        assertEquals(2, screen(activity).getArguments().getInt("sthothiraType"));
    }

    @Test
    public void drawerRowOfTheShownScreenShowsItsClickIcon() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestScreens.pick(activity, 3);
        ListView drawer = activity.findViewById(R.id.left_drawer);

        // A null convert view makes getView inflate a fresh row, so the icon is chosen from the
        // list's checked state at this moment. Row 3 is checked by the pick and row 0 no longer
        // is.
        ImageView shown = drawer.getAdapter().getView(3, null, drawer).findViewById(R.id.imgNavIcon);
        ImageView other = drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.imgNavIcon);

        assertEquals(R.drawable.ic_thurka_click, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.navarathiri_sirapu, shadowOf(other.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeButtonOpensTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));

        // Menus.HOME is the id that onOptionsItemSelected answers by opening the drawer.
        shadowOf(activity).clickMenuItem(Menus.HOME);
        // nothing draws under Robolectric, so the drawer's slide is stepped as a frame would
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }

        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void pickedScreenSurvivesRecreation() {
        // buildActivity with setup keeps the controller, which recreate needs; setupActivity would
        // only hand back the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestScreens.pick(controller.get(), 4);

        // Recreation saves the instance state and builds a new activity, so onCreate takes its
        // restoring branch with position 4.
        controller.recreate();

        MainActivity activity = controller.get();
        assertEquals("Wallpapers", activity.getSupportActionBar().getTitle());
        // The fragment comes back through the fragment manager, while the title and checked row
        // come from the saved lastPosition.
        assertTrue(screen(activity) instanceof VideoListFragment);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertTrue(drawer.isItemChecked(4));
    }
}
