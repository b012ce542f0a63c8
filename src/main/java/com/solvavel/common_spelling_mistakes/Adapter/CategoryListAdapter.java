/*
 * Fills a list with one card per spelling pair, showing the wrong and right forms found at the
 * same index in two parallel arrays. The constructor applies a font-size style to the host
 * activity before any row is built. getView then gives each row text margins chosen by the same
 * "AppliedTheme" preference and screen-size rule. Each card's colour comes from the per-entry
 * "spelling_<index>" flag that ViewpagerFragment sets when it shows that entry.
 */
package com.solvavel.common_spelling_mistakes.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavel.common_spelling_mistakes.AppApplication;
import com.solvavel.common_spelling_mistakes.Helper.SharedPreferenceManager;
import com.solvavel.common_spelling_mistakes.R;

public class CategoryListAdapter extends BaseAdapter {
    /**
     * Each adapter keeps the inflater of its own activity, so no old activity is held.
     */
    private LayoutInflater inflater = null;
    private String[] wrongSpellings;
    private String[] rightSpellings;
    Activity activity;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Both arrays are read by the same position, and the length of wrongSpellings sets the row
     * count, so rightSpellings must be at least as long.
     */
    public CategoryListAdapter(Activity context, String[] wrongSpellings, String[] rightSpellings) {
        super();
        activity = context;
        this.wrongSpellings = wrongSpellings;
        this.rightSpellings = rightSpellings;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreferenceManager = new SharedPreferenceManager(activity);
        setAppTheme();

    }

    /**
     * Picks the style from the "AppliedTheme" preference. "font1" or an empty value gives the
     * small style, and "font3" gives the large one; each uses its xlarge variant when the screen
     * size class is SCREENLAYOUT_SIZE_XLARGE. Any other non-empty value leaves the activity theme
     * unchanged. Because this runs in the constructor, rows inflated later through the activity's
     * inflater use the chosen style.
     */
    private void setAppTheme() {
        // Masking keeps only the size-class bits of screenLayout, so the result can be compared
        // with the SCREENLAYOUT_SIZE_* constants.
        int screenSize = activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (!AppApplication.preferenceGetString("AppliedTheme","").equals("")){
            if (AppApplication.preferenceGetString("AppliedTheme","").equals("font1")){

                if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    activity.setTheme(R.style.FontSizeSmall_xlarge);

                }else{
                    activity.setTheme(R.style.FontSizeSmall);
                }
                System.out.println("font1");
            }else if (AppApplication.preferenceGetString("AppliedTheme","").equals("font3")){

                if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    activity.setTheme(R.style.FontSizeLarge_xlarge);

                }else{
                    activity.setTheme(R.style.FontSizeLarge);
                }
                System.out.println("font3");
            }

        }else {
            if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                activity.setTheme(R.style.FontSizeSmall_xlarge);

            }else{
                activity.setTheme(R.style.FontSizeSmall);
            }
            System.out.println("else font1");
        }
    }

    @Override
    public int getCount() {
        return wrongSpellings.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every call inflates a new row and fills a new holder. The passed-in view is not reused,
        // and the holder is not stored as a tag.
        holder viewHolder = new holder();
        View rowView;
        rowView = inflater.inflate(R.layout.category_row, null);
        viewHolder.rightSpelling = (TextView) rowView.findViewById(R.id.rightSpelling);
        viewHolder.wrongSpelling = (TextView) rowView.findViewById(R.id.wrongSpelling);
        viewHolder.cardView = (CardView) rowView.findViewById(R.id.card);
        viewHolder.wrongImage = (ImageView)rowView.findViewById(R.id.wrongImage);

        viewHolder.wrongImage.setId(0);

        // Uses the same "spelling_"+index key that ViewpagerFragment writes, so both screens must
        // keep one index order for the colours to match.
        Boolean seen = sharedPreferenceManager.getBoolean("spelling_"+position);
        if (seen){
            viewHolder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.light_red));
        }else{
            viewHolder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.light_red_shade));
        }
        // Both text views share one params object. It only takes effect in the branches that call
        // setLayoutParams, so with "font3" the layout's own margins stay. Example: with no theme
        // saved on a normal-size screen, the text gets a left margin of 120 and a top margin of 8.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int screenSize = activity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        if (!AppApplication.preferenceGetString("AppliedTheme","").equals("")){
            if (AppApplication.preferenceGetString("AppliedTheme","").equals("font1")){

                if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    params.setMargins(50,8, 0, 0);
                }else{
                    params.setMargins(120, 8, 0, 0);
                }

                viewHolder.rightSpelling.setLayoutParams(params);
                viewHolder.wrongSpelling.setLayoutParams(params);
                System.out.println("font1");
            }else if (AppApplication.preferenceGetString("AppliedTheme","").equals("font3")){

                System.out.println("font3");
            }

        }else {
            if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                params.setMargins(50,8, 0, 0);

            }else{
                params.setMargins(120, 8, 0, 0);
            }

            viewHolder.rightSpelling.setLayoutParams(params);
            viewHolder.wrongSpelling.setLayoutParams(params);
            System.out.println("else font1");
        }
        viewHolder.wrongSpelling.setText(wrongSpellings[position]);
        viewHolder.rightSpelling.setText(rightSpellings[position]);

        return rowView;
    }

    public class holder {
        TextView wrongSpelling;
        ImageView wrongImage;
        TextView rightSpelling;
        CardView cardView;
    }

}
