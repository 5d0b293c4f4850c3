/*
 * Renders the pay filter header row: a range seek bar over 1 to 100 and a label showing the chosen
 * range scaled by 1000. Each bind installs a listener that writes the scaled bounds into the label
 * and into the range field, which getPayRange hands to callers.
 */
package com.landevio.job.jobs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.widget.RangeSeekBar;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderItemViewProvider extends ItemViewBinder<HeaderItem, HeaderItemViewProvider.ViewHolder> {

    @Bind(R.id.tv_pay_filter)
    TextView tvPayFilter;
    @Bind(R.id.rsb_sel_pay)
    RangeSeekBar rsbSelPay;
    /**
     * Null until the first range change is reported; afterwards holds min then max in the scaled
     * units.
     */
    private int[] range;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_header_pay, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull HeaderItem header) {
        holder.rsbSelPay.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {


            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

                // The float is cut to int before the multiply, so min 12.7 becomes 12 and then
                // 12000.
                int minValue = (int) min * 1000;
                int maxValue = (int) max * 1000;
                // One field for the whole provider, so with several header rows the latest change
                // from any of them wins.
                range = new int[]{minValue, maxValue};
                holder.tvPayFilter.setText("(¥" + minValue + "-¥" + maxValue + ")");
            }
        });
    }


    public int[] getPayRange() {
        return range;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPayFilter;
        private RangeSeekBar rsbSelPay;

        ViewHolder(View itemView) {
            super(itemView);
            tvPayFilter = (TextView) itemView.findViewById(R.id.tv_pay_filter);
            rsbSelPay = (RangeSeekBar) itemView.findViewById(R.id.rsb_sel_pay);
            // The bar spans 1 to 100 and starts fully open, which is 1000 to 100000 once scaled;
            // the label stays unset until the first change.
            rsbSelPay.setRange(1, 100);
            rsbSelPay.setValue(1, 100);

        }
    }
}
