/*
 * Builds a drop-down popup that holds one or two single-choice lists inflated from the
 * custom_city_popup layout. The constructor inflates the layout and wires the left list, and in
 * double mode only, the right list. It then wraps the view in a CustomPopWindow of full width and
 * content height, with outside touch enabled. Callers fill the lists with setUpData and show the
 * popup with showAsDropDown; in double mode both lists receive the same data.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupListHelper {
    private Context mContext;
    private CustomPopWindow popWindow;

    /**
     * rightAdapter stays null unless the helper was built in double mode.
     */
    SingleChoiceAdapter leftAdapter, rightAdapter;
    private RecyclerView rcvLeft, rcvRight;
    List<String> lists = new ArrayList<String>();
    private boolean mIsDouble = false;

    public PopupListHelper(Context context) {
        this(context, false);
    }

    /**
     * The flag must be stored before the init calls, because initRightRecyclerView reads it to
     * decide whether to build the right list.
     */
    public PopupListHelper(Context context, boolean isDouble) {
        mContext = context;
        mIsDouble = isDouble;
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_city_popup, null);
        initLeftRecyclerView(contentView);
        initRightRecyclerView(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
    }

    public void setUpData(List<String> list) {
        leftAdapter.setNewData(list);
        // This guard matters because rightAdapter was never created in single mode. In double mode
        // the same list is handed to both adapters.
        if (mIsDouble) {
            rightAdapter.setNewData(list);
        }

    }

    public void showAsDropDown(View view, int xOff, int yOff) {
        popWindow.showAsDropDown(view, xOff, yOff);
    }

    private void initLeftRecyclerView(View contentView) {
        rcvLeft = (RecyclerView) contentView.findViewById(R.id.rcv_test_left);
        //定义左边的layoutManager
        LinearLayoutManager lmLeft = new LinearLayoutManager(mContext);
        lmLeft.setOrientation(LinearLayoutManager.VERTICAL);
        rcvLeft.setLayoutManager(lmLeft);
        leftAdapter = new SingleChoiceAdapter();

        rcvLeft.setAdapter(leftAdapter);
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                leftAdapter.setSelectPosition(i);
            }
        });
    }

    private void initRightRecyclerView(View contentView) {
        rcvRight = (RecyclerView) contentView.findViewById(R.id.rcv_test_right);
        // Single mode hides the right list with GONE, so it takes no room in the layout, and
        // leaves it without a layout manager or adapter.
        if (!mIsDouble) {
            rcvRight.setVisibility(View.GONE);
        } else {
            LinearLayoutManager lmRight = new LinearLayoutManager(mContext);
            lmRight.setOrientation(LinearLayoutManager.VERTICAL);
            rcvRight.setLayoutManager(lmRight);
            rightAdapter = new SingleChoiceAdapter();
            rcvRight.setAdapter(rightAdapter);
            rcvRight.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    rightAdapter.setSelectPosition(i);
                }
            });
        }

    }
}
