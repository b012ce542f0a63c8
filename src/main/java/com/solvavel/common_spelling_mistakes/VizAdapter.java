/*
 * Builds launcher-style list rows, each with an app name and an image that Picasso loads from the
 * matching URL. Each time a row is bound, an animation plays on its image. The lists are read by
 * the same position, and app_name sets the row count.
 */
package com.solvavel.common_spelling_mistakes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

//Adapter class to populate listview items
public class VizAdapter extends ArrayAdapter<String> {
    Context context;

    ArrayList<String> app_name = new ArrayList<>();

    /**
     * This field is static, so each constructor call replaces it, and the last adapter built
     * decides what the class-wide list holds.
     */
    public  static ArrayList<String> app_link = new ArrayList<>();

    ArrayList<String> img_link = new ArrayList<>();
    private int lastPosition = -1;

    public VizAdapter(Context c, ArrayList<String> app_name, ArrayList<String> app_link, ArrayList<String> img_link) {
        super(c, R.layout.launcher_single_row, R.id.textView, app_name);
        this.context = c;
        this.app_name = app_name;
        VizAdapter.app_link = app_link;
        this.img_link = img_link;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Otherwise a new row is inflated without
        // attaching it, and the list adds it to the parent.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.launcher_single_row, parent, false);
        }
        ImageView myImage = (ImageView) row.findViewById(R.id.imageView);
        TextView myTitle = (TextView) row.findViewById(R.id.textView);

        Picasso.with(context).load(img_link.get(position)).into(myImage);
        myTitle.setText(app_name.get(position));

        // set animation
        lastPosition = position;
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.btn_animation);
        myImage.startAnimation(animation);

        return row;
    }

}
