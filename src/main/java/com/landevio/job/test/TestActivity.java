/*
 * Shows activity_test as the content of a screen that has the base class's title bar.
 */
package com.landevio.job.test;

import android.os.Bundle;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;

/**
 * 周边美食: a titled screen only.
 */
public class TestActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_test);
    }
}
