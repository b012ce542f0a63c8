package com.solvavel.common_spelling_mistakes.Helper;

import android.view.View;

public class FlipHorizontalTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // A whole page width turns the page half a turn about its vertical centre line. Halfway
        // through, at 90 degrees, it stands edge-on; past that its back would show, so it is hidden.
        float rotation = 180f * position;
        view.setVisibility(Math.abs(rotation) > 90f ? View.INVISIBLE : View.VISIBLE);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(rotation);
    }
}
