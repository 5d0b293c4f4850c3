// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One column of items, shown by their toString(). */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /** An index out of range is ignored. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selected[0] = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected int columnCount() {
        return 1;
    }

    @Override
    protected List<String> provideColumn(int column) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item.toString());
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        onItemPickListener.onItemPicked(selected[0], items.get(selected[0]));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
