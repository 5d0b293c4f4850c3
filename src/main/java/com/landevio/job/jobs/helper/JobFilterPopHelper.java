/*
 * Builds a drop-down popup whose grid starts with one header row, followed by headings and
 * selectable names from parallel lists. The header's view provider is kept in headerViewProvider
 * so that confirm can read a pay range from it; the option provider supplies the selected names.
 * Confirm posts event 12 to "CompanyActivity" carrying whichever of the two is non-empty, then
 * closes the popup. The adapter is attached only by initData, at the end of the three-argument
 * constructor.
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
import com.landevio.job.jobs.HeaderItemViewProvider;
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

public class JobFilterPopHelper {

    /**
     * Columns per row; the header and headings take all four, each option one.
     */
    static final int SPAN_COUNT = 4;
    private RecyclerView rcvPopJob;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private TreeSet<String> selectedSet;
    private SingleSelectViewProvider provider;
    /**
     * Kept so the confirm handler can ask it for the range; this is the same instance registered
     * for HeaderItem.
     */
    private HeaderItemViewProvider headerViewProvider;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopWindow popWindow;
    private Context mContext;

    public JobFilterPopHelper(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_popup_job, null);
        rcvPopJob = (RecyclerView) contentView.findViewById(R.id.rcv_pop_job);
        Button btnYes = (Button) contentView.findViewById(R.id.btn_pop_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupEventBean bean = new PopupEventBean();
                bean.eventId = 12;
                // A null or empty set leaves filters unset on the bean.
                Set<String> set = provider.getSelectedSet();
                if (set != null && set.size() > 0) {
                    bean.filters = set;
                }
                // A null or zero-length array leaves ranges unset; any other array is passed on as
                // returned, without checks on its length or order.
                int[] array = headerViewProvider.getPayRange();
                if (array != null && array.length > 0) {
                    bean.ranges = array;
                }

                //发送一个12的筛选消息，带上薪资范围
                EventBus.getDefault().post(new ResultMessageEvent("CompanyActivity", bean));
                // Dismissed after posting, so the event is sent before the dismiss listener runs.
                popWindow.dissmiss();
            }
        });
        initGridRecyclerView();

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true);
        // Forwards to the listener held when the popup closes; none is called if it is still null.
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
     * childrenList.get(i) must exist for each index of parents, since it holds the options under
     * parents.get(i).
     */
    public JobFilterPopHelper(Context context, List<String> parents, List<List<String>> childrenList) {
        this(context);
        initData(parents, childrenList);
    }

    public void setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
        mOnDismissListener = onDissmissListener;
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        popWindow.showAsDropDown(view, xoff, yoff);
    }

    private void initGridRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header from initData, so it always gets a full row.
                return (items.get(position) instanceof TextItem || items.get(position) instanceof HeaderItem) ? SPAN_COUNT : 1;
            }
        });
        rcvPopJob.setLayoutManager(layoutManager);

        items = new ArrayList<>();
        selectedSet = new TreeSet<>();
        adapter = new MultiTypeAdapter(items);
        // The instance kept in the field is the one registered, so getPayRange reads the header
        // the grid actually shows.
        headerViewProvider = new HeaderItemViewProvider();
        adapter.register(HeaderItem.class, headerViewProvider);
        adapter.register(TextItem.class, new TextItemViewProvider());
        provider = new SingleSelectViewProvider(selectedSet);
        adapter.register(SingleSelect.class, provider);
    }

    /**
     * Example: parents [A] with children [[x, y]] gives items header, A, x, y. The header and A
     * each take a full row, and x and y share one.
     */
    private void initData(List<String> parents, List<List<String>> childrenList) {
        // Added before any heading, so it sits at position 0 and appears once per initData call,
        // even with no parents.
        items.add(new HeaderItem());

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
        rcvPopJob.setAdapter(adapter);
    }

}
