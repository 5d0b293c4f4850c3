/*
 * Base activity whose setInjectContentView sets the layout, binds annotated views, stores the
 * activity as mContext and only then calls onViewCreated, so subclasses see bound views in that
 * hook.
 */
package com.landevio.job.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until setInjectContentView runs.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setInjectContentView(int layoutResId){
        setContentView(layoutResId);
        ButterKnife.bind(this);
        mContext=this;
        onViewCreated();
    }
    protected void onViewCreated(){}


}
