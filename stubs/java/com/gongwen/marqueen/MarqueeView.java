// Stand-in for MarqueeViewLibrary (com.gongwen.marqueen), written from this app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/** Flips through the pages of its factory. */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(MarqueeFactory<?, ?> factory) {
        factory.marqueeView = this;
        removeAllViews();
        for (View view : factory.views) {
            addView(view);
        }
    }
}
