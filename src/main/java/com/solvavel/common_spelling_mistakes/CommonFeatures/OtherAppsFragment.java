/*
 * Shows a grid of other apps whose names, links and image URLs come from a Firebase location.
 * onCreateView clears three parallel lists. Each onChildAdded then appends one entry to all three
 * and sets a new adapter, so index i means the same app in every list. A grid tap passes its
 * position to openAppInPlayStore, which reads the static link list, so that list is shared by
 * every instance. The child listener lasts only as long as the view.
 */
package com.solvavel.common_spelling_mistakes.CommonFeatures;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.squareup.picasso.Picasso;
import com.solvavel.common_spelling_mistakes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OtherAppsFragment extends Fragment {
    private GridView gridView;
    static ArrayList<String> AppLink = new ArrayList<String>();
    ArrayList<String> AppName = new ArrayList<String>();
    ArrayList<String> ImageLink = new ArrayList<String>();
    Firebase ref;
    ChildEventListener listener;
    public static String referrer_string = "Common_Spelling_Mistakes";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.other_apps, container, false);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);

        // Each new view is filled again from the first child, so the old entries go first.
        AppLink.clear();
        AppName.clear();
        ImageLink.clear();
        ref = new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/links");
        // The Firebase client calls onChildAdded once for each child already stored and again for
        // each later one, so the grid grows one app at a time.
        listener = ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Each child must hold img, link and name values. They are appended in the same
                // order to keep the three lists aligned.
                HashMap<String, Object> result = dataSnapshot.getValue(HashMap.class);
                String imgLink = result.get("img").toString();
                ImageLink.add(imgLink);
                String link = result.get("link").toString();
                AppLink.add(link);
                String name = result.get("name").toString();
                AppName.add(name);
                // A fresh adapter per child rebuilds the grid over the whole lists. With five
                // children the adapter is replaced five times, and the last one shows all five.
                com.solvavel.common_spelling_mistakes.VizAdapter vizAdapter = new com.solvavel.common_spelling_mistakes.VizAdapter(getActivity(), AppName, AppLink, ImageLink);
                gridView.setAdapter(vizAdapter);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openAppInPlayStore(getActivity(),i);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The listener fills this view's grid, so it goes with the view.
        ref.removeEventListener(listener);
        super.onDestroyView();
    }
    public static void openAppInPlayStore(Context context, int i) {
        // The referrer is joined with &, so each stored link must already carry a query part. %3D
        // is the encoded equals sign, so the decoded query ends in
        // utm_source=Common_Spelling_Mistakes.
        Uri uri = Uri.parse(AppLink.get(i) + "&referrer=utm_source%3D" + referrer_string);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
    void flurry_track(String s) {

        Map<String, String> params = new HashMap<>();
        params.put("Promotion Page", s);
    }

    /**
     * Binds one row per app name. The name list is the adapter's data, so the row count follows
     * it, and the link and image lists are read at the same position.
     */
    class VizAdapter extends ArrayAdapter<String> {
        public ArrayList<String> app_link = new ArrayList<>();
        Context context;
        ArrayList<String> app_name = new ArrayList<>();
        ArrayList<String> img_link = new ArrayList<>();
        private int lastPosition = -1;

        public VizAdapter(Context c, ArrayList<String> name, ArrayList<String> link, ArrayList<String> img) {
            super(c, R.layout.launcher_single_row, R.id.textView, name);
            this.context = c;
            // Keeps the caller's list objects, not copies, so entries later added to them are seen
            // here.
            this.app_name = name;
            this.app_link = link;
            this.img_link= img;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            @SuppressLint("ViewHolder")
            View row = convertView;
            // Only a missing row is inflated; a recycled one is reused. Both paths then set a
            // fresh image and title.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.launcher_single_row, parent, false);
            }

            ImageView myImage = (ImageView) row.findViewById(R.id.imageView);
            TextView myTitle = (TextView) row.findViewById(R.id.textView);
            // Picasso loads the image off the main thread and sets it on the ImageView when ready.
            Picasso.with(context).load(img_link.get(position)).into(myImage);
            myTitle.setText(app_name.get(position));
            lastPosition = position;
            return row;
        }
    }
}
