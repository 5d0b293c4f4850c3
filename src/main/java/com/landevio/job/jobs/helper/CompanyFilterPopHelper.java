/*
 * Shows a four-column grid of selectable names, grouped under full-width headings, in a drop-down
 * popup and reports the selection on confirm. The three-argument constructor first runs the
 * one-argument one, which builds the grid and popup. It then calls initData, which fills items and
 * only then attaches the adapter. Confirm asks the SingleSelectViewProvider for its selected set,
 * posts event 13 to "CompanyActivity" and closes the popup.
 */
package com.landevio.job.jobs.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.landevio.job.R;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.jobs.SingleSelect;
import com.landevio.job.jobs.SingleSelectViewProvider;
import com.landevio.job.jobs.TextItem;
import com.landevio.job.jobs.TextItemViewProvider;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class CompanyFilterPopHelper {
    /**
     * Columns per grid row: a heading takes all four, each option takes one.
     */
    static final int SPAN_COUNT = 4;
    private RecyclerView rcvPopCompany;
    private MultiTypeAdapter adapter;
    /**
     * The one list the adapter reads and initData appends to; headings (TextItem) and options
     * (SingleSelect) sit in a single flat order.
     */
    private List<Object> items;
    /**
     * Handed to the provider when it is created; this class never reads it again.
     */
    private TreeSet<String> selectedSet;
    private SingleSelectViewProvider provider;

    private CustomPopWindow popWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private Context mContext;

    public CompanyFilterPopHelper(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_popup_company, null);
        rcvPopCompany = (RecyclerView) contentView.findViewById(R.id.rcv_pop_company);
        Button btnYes = (Button) contentView.findViewById(R.id.btn_pop_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupEventBean bean = new PopupEventBean();
                bean.eventId = 13;
                Set<String> set = provider.getSelectedSet();
                // A null or empty set leaves filters as it is on a new bean, so the receiver gets
                // no set at all rather than an empty one.
                if (set != null && set.size() > 0) {
                    bean.filters = set;
                }
                //发送消息
                EventBus.getDefault().post(new ResultMessageEvent("CompanyActivity", bean));
                popWindow.dissmiss();
            }
        });
        initGridRecyclerView();

        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onDismiss();
                        }
                    }
                })
                .create();
    }

    public void setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
        mOnDismissListener = onDissmissListener;
    }

    /**
     * parents and childrenList run in parallel: childrenList.get(i) holds the options shown under
     * parents.get(i). childrenList therefore needs at least as many entries as parents.
     */
    public CompanyFilterPopHelper(Context context, List<String> parents, List<List<String>> childrenList) {
        this(context);
        initData(parents, childrenList);
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        popWindow.showAsDropDown(view, xoff, yoff);
    }

    private void initGridRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up items by adapter position, so items must match what the adapter shows.
                // Example: a heading and five options give a full row for the heading, then a row
                // of four options, then a row of one.
                return items.get(position) instanceof TextItem ? SPAN_COUNT : 1;
            }
        });
        rcvPopCompany.setLayoutManager(layoutManager);

        // The span lookup reads this field only when the grid lays out, so assigning it here,
        // after the lookup is registered, is in time.
        items = new ArrayList<>();
        selectedSet = new TreeSet<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(TextItem.class, new TextItemViewProvider());
        provider = new SingleSelectViewProvider(selectedSet);
        adapter.register(SingleSelect.class, provider);
    }

    /**
     * Appends each heading followed by its options, then attaches the adapter. The adapter is
     * attached only here, so it sees the finished list from its first layout.
     */
    private void initData(List<String> parents, List<List<String>> childrenList) {
        for (int i = 0; i < parents.size(); i++) {
            TextItem text1 = new TextItem();
            text1.text = parents.get(i);
            items.add(text1);

            List<String> temp = childrenList.get(i);
            for (int j = 0; j < temp.size(); j++) {
                SingleSelect ss = new SingleSelect();
                ss.item_name = temp.get(j);
                items.add(ss);
            }
        }
        //设置最后
        rcvPopCompany.setAdapter(adapter);
    }
}
