// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        setOnItemPickListener(listener);
    }

    public static abstract class OnOptionPickListener implements OnItemPickListener<String> {

        @Override
        public final void onItemPicked(int index, String item) {
            onOptionPicked(index, item);
        }

        public abstract void onOptionPicked(int index, String item);
    }
}
