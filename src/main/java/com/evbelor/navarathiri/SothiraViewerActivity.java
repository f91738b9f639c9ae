/*
 * Shows one hymn's title and body text, picked by type and id from the launching intent, with a
 * banner ad below it. onCreate reads the extras and calls setUI, which binds the views, starts the
 * ad and queues a Volley GET through AppController. The listeners then hand a JSON object to
 * loadResponseResult. When the request fails, a JSON string bundled in resources for the current
 * type is parsed instead, so the screen still shows text without a network. The txtResult label
 * carries the wait message, error messages and server messages, and each path shows or hides it.
 */
package com.evbelor.navarathiri;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.evbelor.navarathiri.controller.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SothiraViewerActivity extends AppCompatActivity {
    ImageView imageViewHeader;
    TextView txtTitle, txtContent,txtResult;
    ScrollView scrollViewSothira;
    /**
     * These defaults hold only until onCreate overwrites them from the intent; types 1, 2 and 3
     * each pick a different bundled fallback result.
     */
    int sthothiraType = 1;
    String sthothiraID = "1";
	private AdView adView;
	String tag_json_obj = "json_obj_req";
	private static String SCREEN_LABEL = "Sthothira Viewer";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sothira_viewer);
		// The type falls back to 1 when the extra is absent, while the id has no default and is
		// taken as given.
		sthothiraType = getIntent().getIntExtra("sthothiraType",1);
		sthothiraID = getIntent().getStringExtra("sthothiraID");
		setUI();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void setUI() {
			txtTitle = (TextView) findViewById(R.id.txtHomeTitle1);
		txtContent = (TextView)findViewById(R.id.txtHomeMsg1);
		txtResult  = (TextView)findViewById(R.id.txtProgramResult);

		// Start Adds
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAds);
		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.ads_banner_navathiriSpecial ));
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		layout.addView(adView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		adView.loadAd(adRequest);
		// End Adds

		txtResult.setVisibility(View.VISIBLE);
		// The wait message stays visible until a response or an error arrives.
		setLoaclTextToTextview(txtResult, getResources().getString(R.string.info_please_wait));
		// The query carries the type, an auth code built from a string resource plus a fixed
		// suffix, and the id, and the path is appended to the service base URL below; for example,
		// type 2 and id "7" give a query that starts strType=2 and ends id=7.
		String url = getResources().getString(R.string.ser_get_sthothira_detail)+"?strType="+sthothiraType
				+"&authCode="+getResources().getString(R.string.val_auth_code )+"AUTH_CODE_SUFFIX&id="+sthothiraID;
		try{
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
					getResources().getString(R.string.wservice_base_url)
							+ url,
					null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// The wait label is hidden before the result is written, so a message in the
					// result stays on show.
					txtResult.setVisibility(View.GONE);
					loadResponseResult(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
                    // Fall back to the bundled result for the current type
                    JSONObject jSonStatus = null;

                    // The bundled fallback is chosen before the error type is examined, so every
                    // branch below loads the same object.
                    try {
                        if(sthothiraType == 1){
                            jSonStatus = new JSONObject(getString(R.string.er_result_thurka));
                        } else if(sthothiraType == 2){
                            jSonStatus = new JSONObject(getString(R.string.er_result_laxumi));
                        } else if(sthothiraType == 3){
                            jSonStatus = new JSONObject(getString(R.string.er_result_saraswati));
                        }
                    } catch (JSONException e) {e.printStackTrace();}

                    txtResult.setVisibility(View.VISIBLE);
					// Each branch shows its message for five seconds and then renders the
					// fallback. Volley's NoConnectionError is a subclass of NetworkError, so a
					// missing connection matches the first branch and shows the no-internet text.
					if (error instanceof NetworkError) {
						showShortTimeErrorLabel(txtResult, R.string.er_no_internet);
                        loadResponseResult(jSonStatus);
					} else if (error instanceof ServerError) {
						showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(jSonStatus);
					} else if (error instanceof AuthFailureError) {
						showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(jSonStatus);
					} else if (error instanceof ParseError) {
						showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(jSonStatus);
					} else if (error instanceof NoConnectionError) {
						showShortTimeErrorLabel(txtResult, R.string.er_common_error);
                        loadResponseResult(jSonStatus);
					} else if (error instanceof TimeoutError) {
						showShortTimeErrorLabel(txtResult, R.string.er_time_out_error);
                        loadResponseResult(jSonStatus);
					}
				}
			});

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq,tag_json_obj);
		}  catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Expects a success field equal to the string "1" and a songs array, and renders only the
	 * first element's title and content. Any other success value shows the message field in the
	 * result label. A missing key or an empty array throws JSONException, which is only logged, so
	 * the views stay as they were.
	 */
	void loadResponseResult(JSONObject jSonStatus) {

		try {
			if (jSonStatus.getString("success").equals("1")) {
				JSONArray array = jSonStatus.getJSONArray("songs");
				setLoaclText(array.getJSONObject(0).getString("title"), array.getJSONObject(0).getString("content"));

				// SCREEN_LABEL is static, so the title stored here outlives this activity and is
				// seen by the next instance.
				if (sthothiraType == 1) {
					SCREEN_LABEL = array.getJSONObject(0).getString("title");
				} else if (sthothiraType == 2) {
					SCREEN_LABEL = array.getJSONObject(0).getString("title");
				} else if (sthothiraType == 3) {
					SCREEN_LABEL = array.getJSONObject(0).getString("title");
				}

			} else {
				txtResult.setVisibility(View.VISIBLE);
				setLoaclTextToTextview(txtResult, jSonStatus.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
    /**
     * The text is set now and the view is hidden 5000 ms later; the delayed hide runs even if
     * another path has made the label visible again in the meantime.
     */
    void showShortTimeErrorLabel(final TextView txtView, int label) {
        setLoaclTextToTextview(txtView, getResources().getString(label));
        txtView.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtView.setVisibility(View.GONE);
            }
        }, 5000);
    }
	/**
	 * Sets the text only and never hides the label.
	 */
	void showErrorLabel(final TextView txtView, int label) {
		setLoaclTextToTextview(txtView, getResources().getString(label));

	}
	/**
	 * Below Jelly Bean both texts go through AppController.setCustomText instead of a plain
	 * setText.
	 */
	void setLoaclText(String title,String contant) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			AppController.setCustomText(txtTitle, title);
			AppController.setCustomText(txtContent, contant);
		} else {
			txtTitle.setText(title);
			txtContent.setText(contant);
		}
	}
    void setLoaclTextToTextview(TextView view, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AppController.setCustomText(view, text);
        } else {
            view.setText(text);
        }
    }

	/**
	 * The up arrow enabled in onCreate closes this screen instead of navigating to a parent.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onStart() {
			super.onStart();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		// The ad follows the activity's lifecycle: it is resumed after super.onResume here, and it
		// is paused and destroyed before the super calls below.
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
