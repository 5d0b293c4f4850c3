/*
 * Connects WhoSeeJobActivity's rcvWhoSeeJob field to the R.id.rcv_who_see_job view when bound, and
 * clears it on unbind.
 */
package com.landevio.job.message.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class WhoSeeJobActivity$$ViewBinder<T extends WhoSeeJobActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id; the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.rcv_who_see_job, "field 'rcvWhoSeeJob'");
        target.rcvWhoSeeJob = finder.castView(view, R.id.rcv_who_see_job, "field 'rcvWhoSeeJob'");
    }

    @Override
    public void unbind(T target) {
        target.rcvWhoSeeJob = null;
    }
}
