/*
 * Shows the food recommendation layout inside the shared title bar screen, and loads no data and
 * sets no listeners of its own.
 */
package com.landevio.job.food.ui;

import android.os.Bundle;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;

/**
 * 美食推荐: a titled screen only.
 */
public class FoodMainActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_food_main);
    }
}
