/*
 * Shows one pager page per spelling pair, with the wrong form, the right form and a button that
 * speaks the right form aloud. The constructor applies the font-size style to the context, starts
 * a TextToSpeech engine with this adapter as its init listener, and opens the shared preferences.
 * The speak button does not use the page it sits on. Instead it reads the "item_pos" preference
 * that ViewpagerFragment writes as pages change, and speaks that entry. The engine lives as long
 * as the adapter until shutdown releases it.
 */
package com.solvavel.common_spelling_mistakes.Adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavel.common_spelling_mistakes.AppApplication;
import com.solvavel.common_spelling_mistakes.Helper.SharedPreferenceManager;
import com.solvavel.common_spelling_mistakes.R;

import java.util.List;
import java.util.Locale;

public class ViewPagerAdapter extends PagerAdapter implements TextToSpeech.OnInitListener {
    Context context;
    List<String> wrongSpelling;
    List<String> rightSpelling;
    LayoutInflater inflater;
    private TextToSpeech textToSpeech;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The two lists are read by the same index, and the size of wrongSpelling sets the page count,
     * so rightSpelling must be at least as long.
     */
    public ViewPagerAdapter(Context context, List<String> wrongSpelling, List<String> rightSpelling) {
        this.context = context;
        this.wrongSpelling = wrongSpelling;
        this.rightSpelling = rightSpelling;
        setAppTheme();
        textToSpeech = new TextToSpeech(this.context, this);
        sharedPreferenceManager = new SharedPreferenceManager(this.context);
    }

    @Override
    public int getCount() {
        return wrongSpelling.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough. The
     * cast requires the root of viewpager_item to be a LinearLayout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }
    /**
     * The engine calls this once it has started. On success it selects English. An unavailable or
     * unsupported language, or a failed start, is only logged, and the pages still display.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.ENGLISH);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("error", "This Language is not supported");
            }

        } else {
            Log.e("error", "Initilization Failed!");
        }
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching it, then added to the pager explicitly below. The
        // same view is later removed in destroyItem.
        View itemView = inflater.inflate(R.layout.viewpager_item, container,
                false);

        holder mholder = new holder();
        mholder.wrongSpelling = (TextView) itemView.findViewById(R.id.wrongSpelling);
        mholder.rightSpelling = (TextView) itemView.findViewById(R.id.rightSpelling);
        mholder.textToSpeech = (Button)itemView.findViewById(R.id.text_to_speech);
        System.out.println("instantiateItem position="+position);
        // Capture position and set to the TextViews
        mholder.wrongSpelling.setText(wrongSpelling.get(position).toString());
        mholder.rightSpelling.setText(rightSpelling.get(position).toString());
        mholder.textToSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page's own position is ignored and the index last stored in "item_pos" is
                // spoken. The fragment must therefore keep that preference equal to the selected
                // page.
                int item_pos = sharedPreferenceManager.getInt("item_pos");
                System.out.println("item position : "+item_pos+" "+rightSpelling.get(item_pos).toString());
                convertTextToSpeech(rightSpelling.get(item_pos).toString());
            }
        });


        // Add viewpager_item.xml to ViewPager
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove viewpager_item.xml from ViewPager
        ((ViewPager) container).removeView((LinearLayout) object);

    }
    /**
     * Applies the same rule as CategoryListAdapter. "font1" or an empty value gives the small
     * style and "font3" the large one, with xlarge variants on extra-large screens; other values
     * leave the theme unchanged.
     */
    private void setAppTheme() {
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (!AppApplication.preferenceGetString("AppliedTheme","").equals("")){
            if (AppApplication.preferenceGetString("AppliedTheme","").equals("font1")){

                if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    context.setTheme(R.style.FontSizeSmall_xlarge);

                }else{
                    context.setTheme(R.style.FontSizeSmall);
                }
                System.out.println("font1");
            }else if (AppApplication.preferenceGetString("AppliedTheme","").equals("font3")){

                if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    context.setTheme(R.style.FontSizeLarge_xlarge);

                }else{
                    context.setTheme(R.style.FontSizeLarge);
                }
                System.out.println("font3");
            }

        }else {
            if (screenSize ==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                context.setTheme(R.style.FontSizeSmall_xlarge);

            }else{
                context.setTheme(R.style.FontSizeSmall);
            }
            System.out.println("else font1");
        }
    }
    public class holder {
        TextView wrongSpelling;
        TextView rightSpelling;
        Button textToSpeech;
    }
    /**
     * Releases the speech engine; the fragment calls it when its view goes.
     */
    public void shutdown() {
        textToSpeech.shutdown();
    }
    private void convertTextToSpeech(String str) {
        String text = str;
        // Null or empty text is replaced by a fixed prompt, so a tap always produces speech.
        if (text == null || "".equals(text)) {
            text = "Please give some input.";
        }

        // QUEUE_FLUSH drops anything still being spoken or queued, so repeated taps restart the
        // speech instead of stacking it.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        System.out.println("TEXT TO SPEECH "+text);

    }
}
