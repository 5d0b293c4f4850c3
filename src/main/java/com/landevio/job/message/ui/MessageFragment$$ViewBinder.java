/*
 * Binds MessageFragment's five TextView fields to their layout views and wires five container
 * views to its onViewClicked handler. bind looks up every view as required, so a layout missing
 * any of these ten ids fails at bind time. Click listeners are attached to the container views
 * themselves and are not stored on the target, which is why unbind only nulls the five TextView
 * fields.
 */
package com.landevio.job.message.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument names the field in the error raised if the view is absent.
        view = finder.findRequiredView(source, R.id.tv_message_resume_state, "field 'tvMessageResumeState'");
        target.tvMessageResumeState = finder.castView(view, R.id.tv_message_resume_state, "field 'tvMessageResumeState'");
        view = finder.findRequiredView(source, R.id.tv_message_msg_look, "field 'tvMessageMsgLook'");
        target.tvMessageMsgLook = finder.castView(view, R.id.tv_message_msg_look, "field 'tvMessageMsgLook'");
        view = finder.findRequiredView(source, R.id.tv_message_msg_invite, "field 'tvMessageMsgInvite'");
        target.tvMessageMsgInvite = finder.castView(view, R.id.tv_message_msg_invite, "field 'tvMessageMsgInvite'");
        view = finder.findRequiredView(source, R.id.tv_message_msg_job_look, "field 'tvMessageMsgJobLook'");
        target.tvMessageMsgJobLook = finder.castView(view, R.id.tv_message_msg_job_look, "field 'tvMessageMsgJobLook'");
        view = finder.findRequiredView(source, R.id.tv_avatar_company_desc, "field 'tvAvatarCompanyDesc'");
        target.tvAvatarCompanyDesc = finder.castView(view, R.id.tv_avatar_company_desc, "field 'tvAvatarCompanyDesc'");
        // The same view variable is reused; each container gets its own listener that forwards the
        // clicked view, whose id onViewClicked switches on.
        view = finder.findRequiredView(source, R.id.ll_message_resume_state, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until its reset is posted back to the
        // main thread, so a rapid double tap calls onViewClicked once; the enabled flag is shared
        // by all instances, so a near-simultaneous tap on another container is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_message_look, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_message_invite, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_message_job_look, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fifth container has no bound TextView; only its click is wired.
        view = finder.findRequiredView(source, R.id.ll_message_new_resume, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views after unbinding; the
        // container listeners stay on the views.
        target.tvMessageResumeState = null;
        target.tvMessageMsgLook = null;
        target.tvMessageMsgInvite = null;
        target.tvMessageMsgJobLook = null;
        target.tvAvatarCompanyDesc = null;
    }
}
