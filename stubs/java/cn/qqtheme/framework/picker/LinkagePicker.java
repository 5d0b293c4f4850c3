// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.List;

/** Two or three columns; each column after the first is provided for the selection before it. */
public class LinkagePicker extends WheelPicker {
    private final DataProvider provider;
    private OnLinkageListener onLinkageListener;

    /** For subclasses; such a picker has no data to show. */
    protected LinkagePicker(Activity activity) {
        this(activity, null);
    }

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        labels = new String[]{firstLabel, secondLabel};
    }

    /** Indexes out of range are ignored when the picker shows. */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selected[0] = firstIndex;
        selected[1] = secondIndex;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        setSelectedIndex(firstIndex, secondIndex);
        selected[2] = thirdIndex;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    @Override
    protected int columnCount() {
        return provider.isOnlyTwo() ? 2 : 3;
    }

    @Override
    protected List<String> provideColumn(int column) {
        if (column == 0) {
            return provider.provideFirstData();
        }
        if (column == 1) {
            return provider.provideSecondData(selected[0]);
        }
        return provider.provideThirdData(selected[0], selected[1]);
    }

    @Override
    protected void onSubmit() {
        onLinkageListener.onPicked(pick(0), pick(1), provider.isOnlyTwo() ? null : pick(2));
    }

    /** The picked text of a column, null when the column is empty. */
    private String pick(int column) {
        List<String> data = provideColumn(column);
        return data.isEmpty() ? null : data.get(selected[column]);
    }

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
