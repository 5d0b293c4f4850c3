/*
 * A horizontal layout that builds two vertically scrolling single-choice lists side by side,
 * entirely in code. Each list has its own layout manager, SingleChoiceAdapter and fixed sample
 * strings. Each list handles its own taps: tapping a row calls setSelectPosition on that list's
 * adapter only, so the two selections never affect each other. All three constructors lead into
 * the three-argument one, which does every step, and dpTpPx is a separate helper for dp-to-pixel
 * conversion.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.SingleChoiceAdapter;
import com.landevio.zhang.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class DoubleListTestView extends LinearLayout {

    private LinearLayout llContainer;

    public DoubleListTestView(Context context) {
        this(context, null);
    }

    public DoubleListTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs the whole setup in order: read the attributes, add and fill the left list, then add and
     * fill the right list. The left list is added first, so it sits at the left of the row.
     */
    public DoubleListTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal orientation places the two lists next to each other and makes the layout
        // weights below divide the width rather than the height.
        setOrientation(HORIZONTAL);
        int dlBackgroundColor = Color.parseColor("#FF4081");
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PopListView);
        // The pop_list_color attribute colours the view's background, with pink as the fallback.
        setBackgroundColor(typedArray.getColor(R.styleable.PopListView_pop_list_color, dlBackgroundColor));
        // Recycled only after the colour has been read, because a TypedArray must not be read once
        // it is recycled.
        typedArray.recycle();

        //定义左边的layoutManager
        LinearLayoutManager lmLeft = new LinearLayoutManager(context);
        lmLeft.setOrientation(LinearLayoutManager.VERTICAL);

        //定义右边的layoutManager
        LinearLayoutManager lmRight = new LinearLayoutManager(context);
        lmRight.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView rcvLeft = new RecyclerView(context);

        // Both lists use MATCH_PARENT width with weights 1 and 3, and LinearLayout shares out the
        // negative leftover width by weight, so the widths come out inverted. In a 400px row each
        // list first measures 400, so the leftover is 400 - 800 = -400. The left list then gets
        // 400 - 100 = 300 and the right list 400 - 300 = 100.
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);

        // Declared final so that the anonymous click listener below can reach it.
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter();
        rcvLeft.setLayoutParams(paramsLeft);

        rcvLeft.setAdapter(adapter);
        rcvLeft.setLayoutManager(lmLeft);
        addView(rcvLeft);

        // Sample data, in which only the first entry differs between the lists: it ends in 1 here
        // and in 2 in the right list, which tells the two lists apart on screen.
        final List<String> listA = new ArrayList<String>();
        listA.add("测试的1");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("你好");
        listA.add("你好");
        listA.add("你好");
        listA.add("你好");
        listA.add("你好");

        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");

        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");
        listA.add("测试的");

        listA.add("测试的");
        listA.add("测试的");
        adapter.setNewData(listA);
        // The item touch listener reports the tapped adapter position, and that position becomes
        // the adapter's selected position.
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                adapter.setSelectPosition(i);
            }
        });

        RecyclerView rcvRight = new RecyclerView(context);
        // Unlike the left list, this one uses WRAP_CONTENT for its height, so it can end up
        // shorter than the row.
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,3.0f);
        rcvRight.setLayoutParams(paramsRight);
        final SingleChoiceAdapter adapter2 = new SingleChoiceAdapter();

        rcvRight.setAdapter(adapter2);
        rcvRight.setLayoutManager(lmRight);
        addView(rcvRight);

        List<String> listB = new ArrayList<String>();
        listB.add("测试的2");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("你好");
        listB.add("你好");
        listB.add("你好");
        listB.add("你好");
        listB.add("你好");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");
        listB.add("测试的");

        adapter2.setNewData(listB);
        rcvRight.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                adapter2.setSelectPosition(i);
            }
        });

    }

    /**
     * Converts dp to whole pixels. Adding 0.5 before the
     * int cast rounds non-negative values to nearest, e.g. 10dp at density 1.5 gives 15.0 + 0.5,
     * so 15; 1.3dp gives 1.95 + 0.5, so 2.
     */
    public  int dpTpPx(float dpValue){
        DisplayMetrics dm=getResources().getDisplayMetrics();
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm) + 0.5);
    }

}
