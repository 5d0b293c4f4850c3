/*
 * Fills a four-column grid once from parallel lists of headings and option names, and reports the
 * choice when the user confirms. Only the three-argument constructor calls initData, which fills
 * items and options and then attaches the adapter. initData also copies every option name into
 * options in display order. The confirm handler sends that whole list along with whatever set the
 * provider reports as selected.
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
import com.landevio.job.jobs.HeaderItem;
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

/**
 * Same grid as the company filter, on the job layout; confirm posts event 12 with the selected
 * names and all the names offered to "PersonActivity" and closes the popup.
 */
public class GridFilterPopHelper {

    /**
     * Columns per row; TextItem and HeaderItem entries span all four, options one each.
     */
    static final int SPAN_COUNT = 4;
    private RecyclerView rcvPopGrid;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private TreeSet<String> selectedSet;
    /**
     * Every option name in the order initData added them, duplicates kept; the same list object is
     * attached to each confirm event.
     */
    private List<String> options = new ArrayList<>();
    private SingleSelectViewProvider provider;

    private CustomPopWindow popWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private Context mContext;

    public GridFilterPopHelper(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_popup_job, null);
        rcvPopGrid = (RecyclerView) contentView.findViewById(R.id.rcv_pop_job);
        Button btnYes = (Button) contentView.findViewById(R.id.btn_pop_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupEventBean bean = new PopupEventBean();
                bean.eventId = 12;
                // filters is set only for a non-null, non-empty set; otherwise the bean keeps its
                // initial value for that field.
                Set<String> set = provider.getSelectedSet();
                if (set != null && set.size() > 0) {
                    bean.filters = set;
                }
                // Attached on every confirm, whether or not anything is selected.
                bean.options = options;
                //发送一个12的筛选消息
                EventBus.getDefault().post(new ResultMessageEvent("PersonActivity", bean));
                // The popup closes after posting, so the event goes out before the dismiss
                // listener runs.
                popWindow.dissmiss();
            }
        });
        initGridRecyclerView();

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true);
        // Reads mOnDismissListener at dismissal time, so setOnDissmissListener can be called after
        // construction.
        builder.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }

            }
        });
        popWindow = builder.create();
    }

    /**
     * childrenList.get(i) holds the options under parents.get(i), so childrenList needs at least
     * as many entries as parents.
     */
    public GridFilterPopHelper(Context context, List<String> parents, List<List<String>> childrenList) {
        this(context);
        initData(parents, childrenList);
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        popWindow.showAsDropDown(view, xoff, yoff);
    }

    public void setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
        mOnDismissListener = onDissmissListener;
    }

    private void initGridRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads items by adapter position at layout time; headings get a full row and
                // options a single cell.
                return (items.get(position) instanceof TextItem || items.get(position) instanceof HeaderItem) ? SPAN_COUNT : 1;
            }
        });
        rcvPopGrid.setLayoutManager(layoutManager);

        items = new ArrayList<>();
        selectedSet = new TreeSet<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(TextItem.class, new TextItemViewProvider());
        provider = new SingleSelectViewProvider(selectedSet);
        adapter.register(SingleSelect.class, provider);
    }

    /**
     * Example: parents [A, B] with children [[x, y], [z]] gives items A, x, y, B, z and options x,
     * y, z. A and B each take a full row, and x and y share a row.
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
                options.add(ss.item_name);
            }
        }
        //设置最后
        rcvPopGrid.setAdapter(adapter);
    }
}
