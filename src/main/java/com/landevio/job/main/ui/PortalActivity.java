package com.landevio.job.main.ui;

import android.os.Bundle;

import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;

/**
 * The portal grid (MainFragment) as its own launcher entry, beside the job app's.
 */
public class PortalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_portal);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_portal, MainFragment.newInstance()).commit();
        }
    }
}
