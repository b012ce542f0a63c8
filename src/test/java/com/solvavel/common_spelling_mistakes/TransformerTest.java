package com.solvavel.common_spelling_mistakes;

import android.view.View;

import com.solvavel.common_spelling_mistakes.Helper.CubeOutTransformer;
import com.solvavel.common_spelling_mistakes.Helper.FlipHorizontalTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransformerTest {

    @Test
    public void pagesTurnWithPositionAndOnlyPagingTransformersSlide() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 200, 100);

        // Flip: half a turn per page width, held in place, hidden once past edge-on.
        new FlipHorizontalTransformer().transformPage(page, 0.25f);
        assertEquals(45f, page.getRotationY(), 0f);
        assertEquals(-50f, page.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, page.getVisibility());
        new FlipHorizontalTransformer().transformPage(page, -0.75f);
        assertEquals(-135f, page.getRotationY(), 0f);
        assertEquals(View.INVISIBLE, page.getVisibility());

        // Cube out pages slide with the pager and turn about the edge they share.
        new CubeOutTransformer().transformPage(page, -0.5f);
        assertEquals(-45f, page.getRotationY(), 0f);
        assertEquals(0f, page.getTranslationX(), 0f);
        assertEquals(200f, page.getPivotX(), 0f);
    }
}
