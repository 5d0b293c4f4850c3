/*
 * Subclasses the library's LinkagePicker without adding behaviour; both constructors pass their
 * arguments straight to the matching superclass constructor.
 */
package com.landevio.job.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.LinkagePicker;

public class MyLinkagePicker extends LinkagePicker{
    public MyLinkagePicker(Activity activity) {
        super(activity);
    }

    public MyLinkagePicker(Activity activity, DataProvider dataProvider) {
        super(activity, dataProvider);
    }
}
