/*
 * Rotates each page about its edge nearest the centre by 90 degrees times its offset; for example,
 * -0.5 gives -45 degrees.
 */
package com.solvavel.common_spelling_mistakes.Helper;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }


    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
