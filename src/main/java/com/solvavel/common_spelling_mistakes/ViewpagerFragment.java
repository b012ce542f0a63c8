/*
 * Shows the spelling pairs one page at a time, starting at the index passed in the "position"
 * argument. It loads both lists from the "spellings" table, builds a ViewPagerAdapter over them,
 * and keeps the arrow buttons, a "current/total" label and the seen and unseen counters in step
 * with the pager. Two fields track the page. pos follows onPageSelected and feeds the "item_pos"
 * preference that the speak button reads. val follows scrolling and arrow taps, and picks the
 * entry the arrows move from and the share button sends. Seen state lives in preferences as one
 * flag per index plus a running total.
 */
package com.solvavel.common_spelling_mistakes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavel.common_spelling_mistakes.Adapter.ViewPagerAdapter;
import com.solvavel.common_spelling_mistakes.DatabaseHelper.DatabaseAccess;
import com.solvavel.common_spelling_mistakes.Helper.FlipHorizontalTransformer;
import com.solvavel.common_spelling_mistakes.Helper.SharedPreferenceManager;

import java.util.List;

public class ViewpagerFragment extends Fragment{
    /**
     * Kept as a field so the page listener can read the page count. It is assigned before
     * setCurrentItem, the first call here that can fire the listener.
     */
    PagerAdapter adapter;

    ImageView btn_left, btn_right, btn_share;

    List<String> wrongSpelling;
    List<String> rightSpelling;
    TextView totalCount, seenCount, unseenCount;
    int pos;
    private int val;
    ViewPager viewPager;
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewpager_fragment, container, false);

        // The fragment must be given an arguments Bundle. A missing "position" key starts at index
        // 0.
        pos = getArguments().getInt("position",0);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();

        viewPager = (ViewPager) rootView.findViewById(R.id.pager1);

        btn_left = (ImageView) rootView.findViewById(R.id.left_btn);
        btn_right = (ImageView) rootView.findViewById(R.id.right_btn);
        btn_share = (ImageView)rootView.findViewById(R.id.share);

        totalCount = (TextView)rootView.findViewById(R.id.total_count);
        seenCount = (TextView)rootView.findViewById(R.id.seen_count);
        unseenCount = (TextView)rootView.findViewById(R.id.unseen_count);
        // Both lists come from the same table and are paired by index. That index is also the one
        // used in the "spelling_" seen keys.
        wrongSpelling = databaseAccess.getWrongSPelling("spellings");
        rightSpelling = databaseAccess.getRightSPelling("spellings");

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        val = pos;
        // The initial page does not always trigger onPageSelected, so store it for text to speech here
        sharedPreferenceManager.setInt("item_pos", pos);
        if (pos == 0) {
            btn_left.setVisibility(View.GONE);
        }
        // Shows a one-based position; for example, index 4 of 120 entries reads "5/120".
        totalCount.setText((pos+1)+"/"+wrongSpelling.size());
        setSeenCount(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll the reported position is the first page visible, so val and the
                // arrow visibility track the page being dragged, not only settled selections. The
                // left arrow is hidden only at index 0, and the right arrow only at the last
                // index.
                val = position;
                if (position > 0) {
                    btn_left.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    btn_left.setVisibility(View.GONE);
                }
                if (position == adapter.getCount() - 1) {
                    btn_right.setVisibility(View.GONE);
                }
                if (position < adapter.getCount() - 1) {
                    btn_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

                // Runs for each settled page change, including those caused by the arrows. The
                // label, the stored speak index and the seen counters therefore follow the page
                // the user lands on.
                pos = position;
                System.out.println("onPageSelected position="+pos);
                sharedPreferenceManager.setInt("item_pos", pos);
                totalCount.setText((position+1)+"/"+wrongSpelling.size());
                setSeenCount(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new ViewPagerAdapter(getActivity(),wrongSpelling,rightSpelling);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new FlipHorizontalTransformer());
        viewPager.setCurrentItem(pos);

        // The right arrow is hidden here when the start page is the last entry, just as the left
        // arrow was for the first.
        if (pos == adapter.getCount() - 1) {

            btn_right.setVisibility(View.GONE);
        }

        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps val back and moves the pager. At index 0 the left arrow is hidden, so it
                // cannot be pressed again there.
                val = val - 1;
                if (val == 0) {
                    btn_left.setVisibility(View.GONE);
                }
                btn_right.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(val);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps val forward. At the last index the right arrow is hidden, so val does not
                // pass the final page through this button.
                val = val + 1;
                if (val == (adapter.getCount() - 1)) {
                    btn_right.setVisibility(View.GONE);
                }
                btn_left.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(val);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the entry at val as plain text through the system chooser, followed by a
                // download line for the app.
                String share_text = "Check your own Spelling Mistake " + "\n" + "Wrong - "+wrongSpelling.get(val)+"\nRight - "+rightSpelling.get(val)
                        + "\n\n" + "To learn your own Common Spelling Mistakes - " +"\n"+ "Download now - "
                        + "https://play.google.com/store/apps/details?id=com.solvavel.common_spelling_mistakes";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, share_text);
                startActivity(Intent.createChooser(shareIntent, "Share using"));

            }

        });

        return rootView;
    }
    @Override
    public void onDestroyView() {
        // The adapter and its speech engine are made with the view, so they go with it.
        ((ViewPagerAdapter) adapter).shutdown();
        super.onDestroyView();
    }
    /**
     * The total only grows the first time an index is marked, so revisiting a page does not count
     * it twice. Example: with a stored total of 3 and index 7 not yet seen, the flag for 7 is set
     * and the total becomes 4. With 120 entries the labels then read "Seen : 4" and "Unseen :
     * 116".
     */
    private void setSeenCount(int pos){
        int totalSeenCount = sharedPreferenceManager.getInt("seenCount");
        Boolean seen = sharedPreferenceManager.getBoolean("spelling_"+pos);
        if (!seen){
            sharedPreferenceManager.setBoolean("spelling_"+pos,true);
            totalSeenCount = totalSeenCount +1;
            sharedPreferenceManager.setInt("seenCount",totalSeenCount);
        }
        seenCount.setText("Seen : "+totalSeenCount);
        unseenCount.setText("Unseen : "+(wrongSpelling.size()-totalSeenCount));

    }
}
