package com.solvavel.common_spelling_mistakes.Helper;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers. position is the page's offset from the centre in page widths:
 * 0 is the current page, -1 the one to its left and 1 the one to its right.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    /**
     * True lets pages slide with the pager. False holds every page in place, so only the
     * transformation shows the page turning.
     */
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }
}
