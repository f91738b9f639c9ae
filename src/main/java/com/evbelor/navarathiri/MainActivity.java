/*
 * Puts one screen at a time into the content frame, chosen by the drawer row's position. A row
 * click runs showScreen, which swaps the fragment and then calls showTitle. showTitle is the one
 * place that sets lastPosition, the checked drawer row and the action-bar title, so these three
 * stay in step. onSaveInstanceState writes lastPosition and onCreate reads it back; on that path
 * it restores only the title and the checked row, because the fragment manager restores the
 * fragment itself.
 */
package com.evbelor.navarathiri;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.evbelor.navarathiri.adapter.NavigationList;
import com.evbelor.navarathiri.fragments.SthothiraListFragment;
import com.evbelor.navarathiri.fragments.VideoListFragment;
import com.evbelor.navarathiri.fragments.VirathakaalaFragment;
import com.evbelor.navarathiri.utils.Constant;
import com.evbelor.navarathiri.utils.Menus;
import com.evbelor.navarathiri.utils.Utils;

/**
 * The start: a drawer whose menu opens each screen in the content frame. The position shown is
 * kept across recreation.
 */
public class MainActivity extends AppCompatActivity {

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private int lastPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(NavigationList.getNavigationAdapter(this));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showScreen(position);
				drawerLayout.closeDrawer(drawerList);
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null) {
			showScreen(0);
		} else {
			// the fragment manager brings the screen back itself
			showTitle(savedInstanceState.getInt(Constant.LAST_POSITION, 0));
		}
	}

	/**
	 * Menu positions: 0 Viratha Kaalam, 1 to 3 the sthothira lists of types 1 to 3, 4 Wallpapers.
	 */
	void showScreen(int position) {
		Fragment fragment;
		// Positions 1 to 3 pass on unchanged as the fragment's sthothiraType, so row 2 gives type
		// 2. Any position outside 1 to 4 falls through to the Viratha Kaalam fragment.
		if (position >= 1 && position <= 3) {
			fragment = new SthothiraListFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("sthothiraType", position);
			fragment.setArguments(bundle);
		} else if (position == 4) {
			fragment = new VideoListFragment();
		} else {
			fragment = new VirathakaalaFragment();
		}
		// replace drops whatever fragment the frame held. commit only schedules the change, so the
		// new fragment appears once the main thread runs the transaction.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		showTitle(position);
	}

	private void showTitle(int position) {
		lastPosition = position;
		// NavigationAdapter reads this checked state in getView to pick the click icon, so this
		// call is what moves the highlighted icon.
		drawerList.setItemChecked(position, true);
		getSupportActionBar().setTitle(Utils.getTitleItem(this, position));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(Constant.LAST_POSITION, lastPosition);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menus.HOME) {
			drawerLayout.openDrawer(GravityCompat.START);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
