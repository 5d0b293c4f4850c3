/*
 * Shows the message push screen; onCreate only inflates activity_message_push through
 * setInjectContentView, and the class holds no other logic or state.
 */
package com.landevio.job.setting.ui;

import android.os.Bundle;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;

/**
 * 消息推送
 */
public class MessagePushActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_message_push);

    }
}
