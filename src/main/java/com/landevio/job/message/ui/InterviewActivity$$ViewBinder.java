/*
 * Connects InterviewActivity's rcvInterview field to the R.id.rcv_interview view when bound, and
 * clears it on unbind.
 */
package com.landevio.job.message.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class InterviewActivity$$ViewBinder<T extends InterviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id; the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.rcv_interview, "field 'rcvInterview'");
        target.rcvInterview = finder.castView(view, R.id.rcv_interview, "field 'rcvInterview'");
    }

    @Override
    public void unbind(T target) {
        target.rcvInterview = null;
    }
}
