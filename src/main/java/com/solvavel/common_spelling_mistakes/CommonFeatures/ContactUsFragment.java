/*
 * Shows the contact screen and turns the start of its email text into a styled link. onCreateView
 * inflates the layout and keeps the email TextView, then calls setLinkToGmail. That call must come
 * after the field is set, because it reads the view's current text and writes it back with spans.
 * Tapping the link builds a send intent to the support address and offers a chooser.
 */
package com.solvavel.common_spelling_mistakes.CommonFeatures;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavel.common_spelling_mistakes.R;

public class ContactUsFragment extends Fragment {
    public static final String ARG_POSITION = "position";
    TextView textView;

    public ContactUsFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_us, container, false);
        textView = (TextView) rootView.findViewById(R.id.email);
        setLinkToGmail();

        return rootView;
    }

    private void setLinkToGmail() {
        String myString = textView.getText ().toString ();
        SpannableString ss = new SpannableString ( myString );
        String first = "support@contact.example";
        // Opens mail compose. The second setType replaces the first, so the intent goes out as
        // message/rfc822. setPackage limits it to one mail app package, and the chooser wraps it.
        ClickableSpan firstwordClick = new ClickableSpan () {
            @Override
            public void onClick(View widget) {
                String to = "support@contact.example";
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/html");
                email.setPackage("com.google.android.gm");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }
        };
        // Every span here covers indices 0 up to the address length, so the layout text must begin
        // with the address for the link to land on it.
        ss.setSpan ( firstwordClick,0,first.length (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        ForegroundColorSpan color1 = new ForegroundColorSpan ( Color.parseColor ( "#FFFFFF" ) );
        ss.setSpan ( color1,0,first.length (),0 );
        UnderlineSpan underlineSpan = new UnderlineSpan ();
        ss.setSpan ( underlineSpan,0,first.length (),0 );
        StyleSpan styleSpan = new StyleSpan ( Typeface.BOLD );
        ss.setSpan ( styleSpan,0,first.length (),0 );
        // Underlines from the start through the end of the first "offer". If that word is absent,
        // indexOf gives -1 and the span ends at index 4.
        ss.setSpan ( new UnderlineSpan (), 0, myString.indexOf ( "offer" ) + 5, 0);
        textView.setLinksClickable ( true );
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        textView.setMovementMethod ( LinkMovementMethod.getInstance() );
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }

}
