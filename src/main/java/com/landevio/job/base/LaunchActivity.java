/*
 * Splash screen that shows a launch image, then after two seconds opens MainActivity and closes
 * itself. Pressing back skips the wait, and both paths end in finish so the splash leaves the back
 * stack.
 */
package com.landevio.job.base;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.utils.ActivityUtil;
import com.squareup.picasso.Picasso;

public class LaunchActivity extends BaseActivity {


    @Bind(R.id.img_launch)
    ImageView imgLaunch;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the image load, since it binds imgLaunch and sets mContext.
        setInjectContentView(R.layout.activity_launch);
        Picasso.with(mContext).load(R.drawable.lanuch).fit().into(imgLaunch);
        startHandler();
    }

    private void startHandler() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtil.startActivity(mContext, MainActivity.class);
                finish();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Clears the pending delayed task so MainActivity is not opened a second time after the
        // early jump.
        handler.removeCallbacksAndMessages(null);
        ActivityUtil.startActivity(mContext, MainActivity.class);
        finish();
    }
}
