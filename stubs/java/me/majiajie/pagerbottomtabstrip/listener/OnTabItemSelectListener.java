// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), written from this app's callers.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {
    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
