/*
 * Shows a fixed title and body text from string resources and, on the store build, adds a Facebook
 * banner below them. onCreateView inflates the layout, stretches it to its parent and calls setUI,
 * which finds the views, sets the text and adds the banner. onDestroyView detaches that banner,
 * and onDestroy later destroys it.
 */
package com.evbelor.navarathiri.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.controller.AppController;
import com.evbelor.navarathiri.fb.StoreCheck;
import com.google.android.gms.ads.AdView;

public class VirathakaalaFragment extends Fragment {
    /**
     * Found in setUI; they must be set before setLoaclText runs.
     */
    TextView txtTitle, txtContent;

    private static final String SCREEN_LABEL = "Viratha Kaalam";
    private LinearLayout layoutAds;
    private AdView adView;
    private com.facebook.ads.AdView bannerFbAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paamaalai_viewer, container, false);
        // Makes the inflated view fill its parent in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setUI(view);
        return view;
    }

    private void setUI(View view){
        txtTitle = (TextView) view.findViewById(R.id.txtHomeTitle1);
        txtContent = (TextView) view.findViewById(R.id.txtHomeMsg1);

        layoutAds = (LinearLayout) view.findViewById(R.id.layoutAds);

        setLoaclText(getResources().getString(R.string.virathakaala_title), getResources().getString(R.string.virathakaala_content));

        if(!getActivity().equals(null)){
            // StoreCheck decides the build; on any other build no banner is added and layoutAds
            // stays empty.
            if (StoreCheck.isStoreVersion(getActivity())) {
                //use Facebook ad
                bannerFbAdView = StoreCheck.getFbAdView(getContext(), R.string.ad_fb_banner_id);

                layoutAds.addView(bannerFbAdView);

            }
        }
    }

    /**
     * Below Jelly Bean both texts pass through AppController.setCustomText; otherwise they use
     * plain setText.
     */
    void setLoaclText(String title, String content){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AppController.setCustomText(txtTitle, title);
            AppController.setCustomText(txtContent, content);
        } else {
            txtTitle.setText(title);
            txtContent.setText(content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Runs after onDestroyView has already detached the banner, so here it is only destroyed
        // and cleared.
        if (bannerFbAdView != null) {
            bannerFbAdView.destroy();
            bannerFbAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The fragment and its banner field can outlive the view, so the banner is detached here
        // to leave the old layout free of it.
        layoutAds.removeView(bannerFbAdView);
        super.onDestroyView();
    }
}
