/*
 * Binds NewResumeNotifyActivity's only RecyclerView field to R.id.rcv_resume_notify, failing bind
 * if that id is absent from source, and nulls the field again in unbind.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class NewResumeNotifyActivity$$ViewBinder<T extends NewResumeNotifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_resume_notify, "field 'rcvResumeNotify'");
        target.rcvResumeNotify = finder.castView(view, R.id.rcv_resume_notify, "field 'rcvResumeNotify'");
    }

    @Override
    public void unbind(T target) {
        target.rcvResumeNotify = null;
    }
}
