/*
 * Builds one drop-down popup holding a button and two vertical lists, and turns taps in it into
 * EventBus posts. The constructor wires both lists and the popup, and setUpData must run before
 * the lists show anything: it fills the left list and the areas of the first city. A left tap
 * stores its index in firstSelect and reloads the right list. A right tap pairs that stored city
 * with the tapped area, posts event 14 and closes the popup. The button posts event 11 and leaves
 * the popup open.
 */
package com.landevio.job.jobs.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.SingleChoiceAdapter;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.jobs.data.AreaBean;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Two-column city picker in a drop-down popup: the left list shows city names from mList, the
 * right list shows the areas of the chosen city. Results are posted on EventBus addressed to the
 * simple class name of the screen that made the popup (its RECEIVE_ID).
 */
public class CityPopupHelper {

    private RecyclerView rcvLeft;
    private RecyclerView rcvRight;
    private SingleChoiceAdapter leftAdapter;
    private SingleChoiceAdapter rightAdapter;

    /**
     * Built once in the constructor and reused for every showAsDropDown call.
     */
    private CustomPopWindow popWindow;
    /**
     * Null until setOnDissmissListener is called; the inner dismiss listener checks for that
     * before forwarding.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;
    private Context mContext;

    /**
     * Set only by setUpData; setUpRightList and the area click both index into it, so it must be
     * set before any tap.
     */
    private List<CityCountryBean> mList;

    /**
     * Index into mList of the city selected on the left (the first after setUpData); the area click
     * uses it to look up the city and its area list.
     */
    private int firstSelect = 0;

    public CityPopupHelper(Context context) {
        this.mContext = context;
        // Inflated without a parent; the popup's width and height come from the builder's size
        // call below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_city_popup, null);
        Button btnCity = (Button) contentView.findViewById(R.id.btn_city);
        btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupEventBean bean = new PopupEventBean();
                bean.eventId = 11;
                //发送一个11的消息
                EventBus.getDefault().post(new ResultMessageEvent(mContext.getClass().getSimpleName(), bean));
            }
        });
        rcvLeft = (RecyclerView) contentView.findViewById(R.id.rcv_test_left);
        rcvRight = (RecyclerView) contentView.findViewById(R.id.rcv_test_right);
        // These create leftAdapter and rightAdapter, which setUpData and both click handlers write
        // to.
        initLeftRecyclerView();
        initRightRecyclerView();
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true);
        // Reads mOnDismissListener when the popup closes, so a listener set after construction
        // still gets the call.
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

    public void setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
        mOnDismissListener = onDissmissListener;
    }

    /**
     * data must hold at least one city, because setUpRightList(0) reads mList.get(0). With three
     * cities, the left list shows three names, city 0 is marked, and its areas fill the right
     * list.
     */
    public void setUpData(List<CityCountryBean> data) {
        this.mList = data;
        List<String> temp = new ArrayList<>();
        for (CityCountryBean bean : data) {
            temp.add(bean.city_name);
        }
        leftAdapter.setNewData(temp);
        //默认选第一个去set
        setUpRightList(0);
        //默认选第一个
        leftAdapter.setSelectPosition(0);
        // Reset so that an area tap after new data does not use a city index left over from the
        // old list.
        firstSelect = 0;
    }

    /**
     * Rebuilds the right list from the area names of the city at position and marks its first
     * area; that city's area list must not be null. Runs on load and on each left tap.
     */
    private void setUpRightList(int position) {
        List<String> temp = new ArrayList<>();
        List<AreaBean> list = mList.get(position).area;
        for (AreaBean areaBean : list) {
            temp.add(areaBean.area_name);
        }
        rightAdapter.setNewData(temp);
        //默认选第一个
        rightAdapter.setSelectPosition(0);
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        popWindow.showAsDropDown(view, xoff, yoff);
    }

    private void initLeftRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcvLeft.setLayoutManager(manager);
        leftAdapter = new SingleChoiceAdapter();
        rcvLeft.setAdapter(leftAdapter);
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //记录第一个选择
                firstSelect = position;
                // Marks the tapped city and then swaps the right list to its areas, which also
                // moves the right-hand mark back to the first area.
                leftAdapter.setSelectPosition(position);
                setUpRightList(position);
            }
        });
    }

    private void initRightRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcvRight.setLayoutManager(manager);
        rightAdapter = new SingleChoiceAdapter();
        rcvRight.setAdapter(rightAdapter);
        rcvRight.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                rightAdapter.setSelectPosition(position);
                PopupEventBean bean = new PopupEventBean();
                bean.eventId = 14;
                // The city comes from firstSelect, not from the left adapter: the last city
                // tapped, or city 0 after setUpData. Example: firstSelect 2 and an area tap at 1
                // send the name of mList entry 2 and of its area 1.
                bean.selectCity = mList.get(firstSelect).city_name;
                bean.selectArea = mList.get(firstSelect).area.get(position).area_name;
                //发送一个14的消息，带上选择的城市和区域
                EventBus.getDefault().post(new ResultMessageEvent(mContext.getClass().getSimpleName(), bean));
                // The popup closes only after the post, so the choice is sent before the dismiss
                // listener runs.
                popWindow.dissmiss();
            }
        });
    }
}
