/*
 * Checks both constructors, with and without an attribute set, so that either one sets up the two
 * lists; child 0 is the left list and child 1 the right.
 */
package com.landevio.job.widget;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** DoubleListTestView (no screen uses it): the left list gets its 29 sample rows, the right its 37. */
@RunWith(RobolectricTestRunner.class)
public class DoubleListTestViewTest {
    @Test
    public void eachListGetsItsOwnRows() {
        DoubleListTestView[] views = {
                new DoubleListTestView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()),
                new DoubleListTestView(RuntimeEnvironment.getApplication())};
        // Each constructor must give the same counts, so one that skipped filling an adapter would
        // fail here.
        for (DoubleListTestView view : views) {
            assertEquals(29, ((RecyclerView) view.getChildAt(0)).getAdapter().getItemCount());
            assertEquals(37, ((RecyclerView) view.getChildAt(1)).getAdapter().getItemCount());
        }
    }
}
