/*
 * Inflates activity_reporter_edit through the base class's setInjectContentView after
 * super.onCreate; nothing else runs.
 */
package com.landevio.job.reporter.ui;

import android.os.Bundle;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;

/**
 * 我要爆料: a titled screen only.
 */
public class ReporterEditActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_reporter_edit);
    }
}
