/*
 * Activity base that, once the layout is set, finds the title bar view and routes its back button
 * to the normal back handling.
 */
package com.landevio.job.base;

import com.landevio.job.R;
import com.landevio.job.widget.TitleBarView;

public class BaseTitleBarActivity extends BaseActivity implements TitleBarView.OnBackClickListener {

    protected TitleBarView mTitleBarView;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Needs a layout containing tv_title_bar, or findViewById returns null and the next line
        // throws.
        mTitleBarView = (TitleBarView) findViewById(R.id.tv_title_bar);
        mTitleBarView.setOnBackClickListener(this);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }
}
