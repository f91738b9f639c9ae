/*
 * Shows a fixed list of image names in a ListView. loadList parses a JSON string held in the code
 * into VideoModel rows and sets a VideoListAdapter on them. No network request is made and no
 * click handling is set.
 */
package com.evbelor.navarathiri.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.adapter.VideoListAdapter;
import com.evbelor.navarathiri.model.VideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment {
    ListView listViewProgram;
    TextView txtResult;

    /**
     * The field outlives each view, so loadList clears it before refilling; without that, a
     * recreated view would show the rows twice.
     */
    ArrayList<VideoModel> wallpaperList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        listViewProgram = (ListView) view.findViewById(R.id.listViewProgram);
        txtResult = (TextView) view.findViewById(R.id.txtProgramResult);

        loadList();
        return view;
    }

    void loadList(){
        // Twenty-one entries, each with Name and ID, listed from ID 21 down to 1.
        String myJsonResponse = "{\"success\":1,\"wallpapers\":[{\"Name\":\"ayyappan_21.jpg\",\"ID\":\"21\"},{\"Name\":\"ayyappan_20.jpg\",\"ID\":\"20\"},{\"Name\":\"ayyappan_19.jpg\",\"ID\":\"19\"},{\"Name\":\"ayyappan_18.jpg\",\"ID\":\"18\"},{\"Name\":\"ayyappan_17.jpg\",\"ID\":\"17\"},{\"Name\":\"ayyappan_16.jpg\",\"ID\":\"16\"},{\"Name\":\"ayyappan_15.jpg\",\"ID\":\"15\"},{\"Name\":\"ayyappan_14.jpg\",\"ID\":\"14\"},{\"Name\":\"ayyappan_13.jpg\",\"ID\":\"13\"},{\"Name\":\"ayyappan_12.jpg\",\"ID\":\"12\"},{\"Name\":\"ayyappan_11.jpg\",\"ID\":\"11\"},{\"Name\":\"ayyappan_10.jpg\",\"ID\":\"10\"},{\"Name\":\"ayyappan_9.jpg\",\"ID\":\"9\"},{\"Name\":\"ayyappan_8.jpg\",\"ID\":\"8\"},{\"Name\":\"ayyappan_7.jpg\",\"ID\":\"7\"},{\"Name\":\"ayyappan_6.jpg\",\"ID\":\"6\"},{\"Name\":\"ayyappan_5.jpg\",\"ID\":\"5\"},{\"Name\":\"ayyappan_4.jpg\",\"ID\":\"4\"},{\"Name\":\"ayyappan_3.jpg\",\"ID\":\"3\"},{\"Name\":\"ayyappan_2.jpg\",\"ID\":\"2\"},{\"Name\":\"ayyappan_1.jpg\",\"ID\":\"1\"}]}";

        try{
            JSONObject response = new JSONObject(myJsonResponse);

            // The success field is never checked; only the wallpapers array is read.
            JSONArray wallpapers = response.getJSONArray("wallpapers");
            wallpaperList.clear();
            for (int i = 0; i < wallpapers.length(); i++) {
                VideoModel wallpaperModel = new VideoModel();
                // Only Name is copied, through setNotiSubject; the ID of each entry is not read.
                wallpaperModel.setNotiSubject(wallpapers.getJSONObject(i).getString("Name"));
                wallpaperList.add(wallpaperModel);
            }

            VideoListAdapter programListAdapter = new VideoListAdapter(getActivity(), wallpaperList);
            listViewProgram.setAdapter(programListAdapter);

        } catch (JSONException e) {
            // A string that fails to parse leaves the ListView without an adapter; the error is
            // only printed.
            e.printStackTrace();
        }
    }
}
