/*
 * Shows a list of items of one type (1, 2 or 3, read from the fragment arguments), fetched as JSON
 * from a web service through the app-wide Volley queue. When the request fails, it falls back to
 * JSON stored in string resources. onCreateView counts opens in shared preferences, preloads an
 * interstitial once the count passes 4, chooses a Facebook or AdMob banner, and then calls
 * loadList. loadResponseResult turns the JSON into SothiraModel rows and a SothiraListAdapter.
 * Tapping a row opens SothiraViewerActivity and shows any preloaded interstitial, which resets the
 * count.
 */
package com.evbelor.navarathiri.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.SothiraViewerActivity;
import com.evbelor.navarathiri.adapter.SothiraListAdapter;
import com.evbelor.navarathiri.controller.AppController;
import com.evbelor.navarathiri.fb.StoreCheck;
import com.evbelor.navarathiri.model.SothiraModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SthothiraListFragment extends Fragment {
    ListView listViewSothiram;
    TextView txtResult;
    /**
     * Rows of the latest parsed response. The adapter and the click listener both index this same
     * list, so a tapped position maps to its row.
     */
    ArrayList<SothiraModel> sothiraList = new ArrayList<>();

    private SharedPreferences appPreferences;
    /**
     * Open counter kept under "SothiraListCount" in the "NAVARATHIRI" preferences and shared by
     * every instance of this screen.
     */
    int sothiraListCount;

    private AdView adView;
    private com.facebook.ads.AdView bannerFbAdView;
    LinearLayout layoutAds;

    /**
     * Static, so one value serves all instances; a type outside 1 to 3 leaves whatever label it
     * held before.
     */
    private static String SCREEN_LABEL = "Sthothira List";
    /**
     * Tag passed with the request when it is queued in AppController.
     */
    String tag_json_obj = "json_obj_req";
    int sthothiraType = 1; //default is Thurka Devi
    /**
     * Guards the add in the AdMob onAdLoaded callback so a banner that loads again is not added to
     * layoutAds a second time; reset for each new AdView.
     */
    private boolean isBannerAdsRun = false;
    /**
     * Set only by a successful load; cleared after it is shown or when a load fails. Null means a
     * tap opens the viewer with no ad.
     */
    private InterstitialAd mInterstitial = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        Bundle bundle = this.getArguments();
        // The type picks the service query, the bundled fallback JSON and the label; a missing key
        // gives 1.
        sthothiraType = bundle.getInt("sthothiraType", 1);

        //screen label depends on the type
        if(sthothiraType == 1){
            SCREEN_LABEL = "Thurka Devi List";
        }else if(sthothiraType == 2){
            SCREEN_LABEL = "Laxmi Devi List";
        }else if(sthothiraType == 3){
            SCREEN_LABEL = "Saraswati Devi List";
        }

        listViewSothiram = (ListView) view.findViewById(R.id.listViewProgram);
        txtResult = (TextView) view.findViewById(R.id.txtProgramResult);
        appPreferences = this.getActivity().getSharedPreferences("NAVARATHIRI", Context.MODE_PRIVATE);
        // The stored value defaults to 1, so with an empty store the first open stores 2, the
        // second 3, the third 4 and the fourth 5, which passes the check below.
        sothiraListCount = appPreferences.getInt("SothiraListCount", 1);
        sothiraListCount += 1;//Increase by 1

        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putInt("SothiraListCount", sothiraListCount);
        editor.commit();

        if(sothiraListCount > 4) {
            //5th counter, try load ads if available, otherwise ads counter increase by 1, next time again try
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous, so a row tapped before onAdLoaded runs finds mInterstitial
            // null and no ad is shown.
            InterstitialAd.load(getActivity(),
                    getResources().getString(R.string.ads_interstitial_thothiram),
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitial reference will be null until
                            // an ad is loaded.
                            mInterstitial = interstitialAd;
                            Log.i(AppController.TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.d(AppController.TAG, loadAdError.toString());
                            mInterstitial = null;
                        }
                    });
        }

        layoutAds = (LinearLayout) view.findViewById(R.id.layoutAds);
        if(!getActivity().equals(null)){
            if (StoreCheck.isStoreVersion(getActivity())) {
                //use Facebook ad
                if (bannerFbAdView != null) {
                    // The fragment can outlive its view, so a banner made by an earlier
                    // onCreateView is destroyed before a new one is built.
                    bannerFbAdView.destroy();
                }
                bannerFbAdView = StoreCheck.getFbAdView(getContext(), R.string.ad_fb_banner_id);

                if(bannerFbAdView != null){
                    layoutAds.addView(bannerFbAdView);
                }

                if(bannerFbAdView == null){//if No fb ad, load admob
                    loadAdmobView();
                }
            } else {
                loadAdmobView();
            }
        }


        // The view is returned before any answer arrives; the Volley callbacks fill
        // listViewSothiram and txtResult later.
        loadList();

        return view;
    }

    /**
     * Builds an AdMob banner, destroying the one of an earlier view, and adds it to layoutAds on
     * its first onAdLoaded only. Adding the same view to a parent twice would throw.
     */
    private void loadAdmobView(){

        if(getActivity() != null) {
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(getActivity());
            isBannerAdsRun = false;
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.ads_banner_thothiram));

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!isBannerAdsRun) {
                        layoutAds.addView(adView);
                        isBannerAdsRun = true;
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }

    void loadList(){
        // The query carries the type and the auth code; for example, type 2 sends strType=2.
        String serviceURL = getResources().getString(R.string.ser_get_all_sthothiram) +
                "?strType="+this.sthothiraType+
                "&authCode=" +
                getResources().getString(R.string.val_auth_code)+"AUTH_CODE_SUFFIX";
        // The please-wait text stays until onResponse hides it or an error handler replaces it.
        txtResult.setVisibility(View.VISIBLE);
        setLoaclTextToTextview(txtResult, getResources().getString(R.string.info_please_wait));

        try{
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    getResources().getString(R.string.wservice_base_url) + serviceURL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Hidden before parsing, so loadResponseResult can show it again with the
                    // server's message when the list is empty or success is not 1.
                    txtResult.setVisibility(View.GONE);
                    loadResponseResult(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An answer that comes after the fragment has left its activity has no screen
                    // to fill.
                    if (getActivity() == null) {
                        return;
                    }
                    //fall back to the list bundled in the resources
                    JSONObject response = null;
                    try {
                        if(sthothiraType == 1){//Thurka Devi
                            response = new JSONObject(getString(R.string.er_result_thurka_list));
                        }else if(sthothiraType == 2){//Laxmi Devi
                            response = new JSONObject(getString(R.string.er_result_laxumi_list));
                        }else if(sthothiraType == 3){//Sarawati Devi
                            response = new JSONObject(getString(R.string.er_result_sarawati_list));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    txtResult.setVisibility(View.VISIBLE);
                    // A network error keeps the message on screen and leaves the list empty. The
                    // other handled errors, a lost connection among them, show a message for five
                    // seconds and fill the list from the bundled JSON.
                    if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                        showErrorLabel(txtResult, R.string.er_no_internet);
                    } else if (error instanceof ServerError) {
                        showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(response);
                    } else if (error instanceof AuthFailureError) {
                        showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(response);
                    } else if (error instanceof ParseError) {
                        showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(response);
                    } else if (error instanceof NoConnectionError) {
                        showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(response);
                    } else if (error instanceof TimeoutError) {
                        showShortTimeErrorLabel(txtResult, R.string.er_time_out_error);
                        loadResponseResult(response);
                    }
                }
            });
            // Queued under tag_json_obj in the queue owned by AppController.
            AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
        }catch (Exception e){
            // An exception while building the request is only printed, no request is queued, and
            // the please-wait text stays.
            e.printStackTrace();
        }
    }

    //Fills the list from a response
    void loadResponseResult(JSONObject response){
        try {
            // getString turns a numeric 1 into "1", so success sent as a number or as a string
            // both match. A missing key throws JSONException, which is caught at the end.
            String resultStatus = response.getString("success");

            if(resultStatus.equals("1")){
                JSONArray songsList = response.getJSONArray("songs");
                // Cleared first, so a refill replaces the rows instead of appending to them.
                sothiraList.clear();
                for (int i = 0; i < songsList.length(); i++) {
                    SothiraModel sothiramModel = new SothiraModel();
                    // Each entry needs all four keys; a missing one throws and ends parsing before
                    // any adapter or click listener is set.
                    sothiramModel.setID(songsList.getJSONObject(i).getString("ID"));
                    sothiramModel.setTitle(songsList.getJSONObject(i).getString("title"));
                    sothiramModel.setExpert(songsList.getJSONObject(i).getString("expert"));
                    sothiramModel.setImgURL(songsList.getJSONObject(i).getString("imgURL"));
                    sothiraList.add(sothiramModel);
                }

                if(sothiraList.size() > 0) {
                    // The answer can arrive after the fragment has left its activity; then no
                    // adapter is built.
                    if(getActivity() != null) {
                        SothiraListAdapter programListAdapter = new SothiraListAdapter(getActivity(), sothiraList);
                        listViewSothiram.setAdapter(programListAdapter);
                    }
                }else{
                    txtResult.setVisibility(View.VISIBLE);
                    txtResult.setText(response.getString("message"));
                }

                // Set on the success path even when the list is empty; an empty list has no rows
                // to tap.
                listViewSothiram.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity() , SothiraViewerActivity.class);
                        intent.putExtra("sthothiraType", sthothiraType);
                        // The position indexes sothiraList, the list the adapter was built on.
                        intent.putExtra("sthothiraID", sothiraList.get(position).getID());

                        startActivity(intent);

                        // The counter resets only when an interstitial was loaded and shown. If
                        // the load failed, the next open tries again. A shown ad is spent.
                        if(mInterstitial != null){
                            mInterstitial.show(getActivity());
                            mInterstitial = null;

                            SharedPreferences.Editor editor = appPreferences.edit();
                            // Storing 1 makes the next open store 2, so three more opens pass
                            // before the next load is tried.
                            editor.putInt("SothiraListCount", 1);
                            editor.commit();
                        }
                    }
                });

            } else{
                txtResult.setVisibility(View.VISIBLE);
                txtResult.setText(response.getString("message"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The message hides itself after 5000 ms, while the caller fills the list at once, not after
     * the delay.
     */
    void showShortTimeErrorLabel(final TextView txtView, int label){
        setLoaclTextToTextview(txtView, getResources().getString(label));

        txtView.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtView.setVisibility(View.GONE);
            }
        }, 5000);//5 seconds
    }

    /**
     * The message stays visible, with no timer to hide it.
     */
    void showErrorLabel(TextView txtView, int label){
        setLoaclTextToTextview(txtView, getResources().getString(label));
    }

    /**
     * Below Jelly Bean the text goes through AppController.setCustomText; otherwise it uses plain
     * setText. The body is the same as setLoaclTextToTextview.
     */
    void setLoaclText(TextView txtview, String localString){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AppController.setCustomText(txtview, localString);
        } else {
            txtview.setText(localString);
        }
    }

    /**
     * Every message this class shows goes through here, including the please-wait text and both
     * error labels.
     */
    void setLoaclTextToTextview(TextView txtview, String localString){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AppController.setCustomText(txtview, localString);
        } else {
            txtview.setText(localString);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the AdMob banner follows the fragment's pause and resume; the Facebook banner gets
        // no such calls here.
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
        // Cleared after destroy, so the null checks in onCreateView and here skip a banner that is
        // already gone.
        if (bannerFbAdView != null) {
            bannerFbAdView.destroy();
            bannerFbAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This detaches the Facebook banner from layoutAds when the view is torn down. The banner
        // itself is destroyed when a new view replaces it, or in onDestroy.
        layoutAds.removeView(bannerFbAdView);
        super.onDestroyView();
    }
}
