/*
 * Wires the resume-viewers screen's recycler view: bind finds the view by its id, failing with the
 * quoted field name if it is missing, casts it into rcvWhoSeeResume, and unbind sets that field
 * back to null.
 */
package com.landevio.job.message.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WhoSeeResumeActivity$$ViewBinder<T extends WhoSeeResumeActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_who_see_resume, "field 'rcvWhoSeeResume'");
        target.rcvWhoSeeResume = finder.castView(view, R.id.rcv_who_see_resume, "field 'rcvWhoSeeResume'");
    }

    @Override public void unbind(T target) {
        target.rcvWhoSeeResume = null;
    }
}
