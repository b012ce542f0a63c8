/*
 * Lets the user pick a small or large text size from a title-less, transparent dialog. The value
 * saved under the AppliedTheme key first decides which radio button is checked, and only then are
 * the listeners attached. Checking a button stores font1 or font3 under that key and restarts the
 * activity stack.
 */
package com.solvavel.common_spelling_mistakes.CommonFeatures;

import android.app.DialogFragment;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solvavel.common_spelling_mistakes.AppApplication;
import com.solvavel.common_spelling_mistakes.HomeActivity;
import com.solvavel.common_spelling_mistakes.R;

import java.util.HashMap;
import java.util.Map;

public class FontDialog extends DialogFragment{
    RadioButton font1,font3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.font_dialog,null, false);
        // Window features must be requested before the dialog's content is set, so this happens
        // here in onCreateView. The transparent background means only the inflated layout is
        // drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        font1 = (RadioButton) view.findViewById(R.id.font_small);
        font3 = (RadioButton) view.findViewById(R.id.font_large);
        // Runs before the listeners exist, so checking the saved option here neither stores it
        // again nor restarts activities.
        setRadioButton();
        font1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    AppApplication.preferencePutString("AppliedTheme","font1");
                    flurry_track("Small");
                    // Relaunches HomeActivity with the current activity's intent on top, so the
                    // screen is rebuilt and Back still leads to the home screen.
                    TaskStackBuilder.create(getActivity())
                            .addNextIntent(new Intent(getActivity(),HomeActivity.class))
                            .addNextIntent(getActivity().getIntent())
                            .startActivities();
                }
            }
        });
        font3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    AppApplication.preferencePutString("AppliedTheme","font3");
                    flurry_track("Large");
                    TaskStackBuilder.create(getActivity())
                            .addNextIntent(new Intent(getActivity(), HomeActivity.class))
                            .addNextIntent(getActivity().getIntent())
                            .startActivities();
                }
            }
        });
        return view;
    }
     void setRadioButton(){
        // With no saved value (the empty default), the small option is checked. A value other than
        // font1 or font3 leaves both buttons unchecked.
        if(!AppApplication.preferenceGetString("AppliedTheme","").equals("")){
            if(AppApplication.preferenceGetString("AppliedTheme","").equals("font1"))
                font1.setChecked(true);
            else if(AppApplication.preferenceGetString("AppliedTheme","").equals("font3"))
                font3.setChecked(true);
        }
        else
            font1.setChecked(true);

    }
    void flurry_track(String s){

        Map<String, String> params = new HashMap<>();
        params.put("Font", s);
    }
}
