// Stand-in for MarqueeViewLibrary (com.gongwen.marqueen), written from this app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Turns each data item into one page of a MarqueeView. */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    final List<T> views = new ArrayList<>();
    MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    /** Replaces the pages; a view this factory is set on shows them at once. */
    public void setData(List<E> datas) {
        views.clear();
        for (E data : datas) {
            views.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }
}
