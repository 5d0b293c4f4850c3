// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), written from this app's callers.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Builds one bottom tab: an icon over a text, drawn in the selected colour when selected. */
public class TabItemBuilder {
    private final Context context;
    private int defaultIcon;
    private String text;
    private int selectedColor = Color.BLACK;
    private Object tag;

    public TabItemBuilder(Context context) {
        this.context = context;
    }

    public TabItemBuilder create() {
        return this;
    }

    public TabItemBuilder setDefaultIcon(int drawableRes) {
        this.defaultIcon = drawableRes;
        return this;
    }

    public TabItemBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TabItemBuilder setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public TabItemBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public View build() {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        item.setCompoundDrawablesWithIntrinsicBounds(0, defaultIcon, 0, 0);
        item.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, Color.GRAY}));
        item.setTag(tag);
        return item;
    }
}
