// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * The pickers' shared part: a dialog with one NumberPicker per column, cancel and submit buttons.
 * A column after the first is filled from the selection in the columns before it.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    protected final int[] selected = new int[3];
    protected String[] labels = new String[0];
    private boolean cycleDisable;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextSize = 16;
    private int submitTextSize = 16;
    private int textColor = Color.BLACK;
    private int gravity = Gravity.CENTER;
    private WheelView.LineConfig lineConfig = new WheelView.LineConfig();

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract int columnCount();

    /** The texts of a column, given the selected indexes of the columns before it. */
    protected abstract List<String> provideColumn(int column);

    /** Called on submit, with selected holding the picked indexes. */
    protected abstract void onSubmit();

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    /** NumberPicker draws all its texts in one colour: the selected one. */
    public void setTextColor(int selectedColor, int unselectedColor) {
        // The unselected colour is ignored in this stub, unlike AndroidPicker, whose wheel paints
        // unselected items in that colour.
        this.textColor = selectedColor;
    }

    public void setLineConfig(WheelView.LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show() {
        final NumberPicker[] wheels = new NumberPicker[columnCount()];
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (int c = 0; c < wheels.length; c++) {
            final int column = c;
            // Each column is a platform NumberPicker in this stub, unlike AndroidPicker, which
            // draws its columns with its own WheelView.
            wheels[c] = new NumberPicker(activity);
            wheels[c].setTextColor(textColor);
            wheels[c].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    fill(wheels, column + 1);
                }
            });
            row.addView(wheels[c]);
            if (c < labels.length) {
                TextView label = new TextView(activity);
                label.setText(labels[c]);
                row.addView(label);
            }
        }
        fill(wheels, 0);
        GradientDrawable line = new GradientDrawable();
        line.setColor(lineConfig.getColor());
        line.setSize(1, 2);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setDividerDrawable(line);
        content.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_END);
        content.addView(row);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes outside the list of the columns picked before fall on its end.
                        for (int c = 0; c < wheels.length; c++) {
                            selected[c] = Math.max(0, Math.min(wheels[c].getValue(), provideColumn(c).size() - 1));
                        }
                        onSubmit();
                    }
                })
                .create();
        dialog.getWindow().setGravity(gravity);
        dialog.show();
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(cancelTextSize);
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submit.setTextColor(submitTextColor);
        submit.setTextSize(submitTextSize);
    }

    /** Fills the columns from the given one on; an index out of a column's range becomes 0. */
    private void fill(NumberPicker[] wheels, int from) {
        for (int c = from; c < wheels.length; c++) {
            List<String> data = provideColumn(c);
            String[] values = data.isEmpty() ? new String[]{""} : data.toArray(new String[0]);
            if (selected[c] < 0 || selected[c] >= values.length) {
                selected[c] = 0;
            }
            wheels[c].setDisplayedValues(null);
            wheels[c].setMinValue(0);
            wheels[c].setMaxValue(values.length - 1);
            wheels[c].setDisplayedValues(values);
            wheels[c].setValue(selected[c]);
            wheels[c].setWrapSelectorWheel(!cycleDisable);
        }
    }
}
