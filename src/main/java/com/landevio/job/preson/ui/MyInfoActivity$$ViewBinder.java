/*
 * Connects MyInfoActivity's views to its layout. bind looks up each required view by id in source
 * and casts it into the matching field of target. It also attaches debounced click listeners to
 * the two row containers, and both forward to onViewClicked. unbind clears the five view fields so
 * the target stops holding them.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. findRequiredView fails bind with the given description
        // when an id is absent, so every listed id must exist in the bound layout.
        View view;
        view = finder.findRequiredView(source, R.id.et_info_name, "field 'etInfoName'");
        target.etInfoName = finder.castView(view, R.id.et_info_name, "field 'etInfoName'");
        view = finder.findRequiredView(source, R.id.tv_info_sex, "field 'tvInfoSex'");
        target.tvInfoSex = finder.castView(view, R.id.tv_info_sex, "field 'tvInfoSex'");
        view = finder.findRequiredView(source, R.id.tv_info_num_left, "field 'tvInfoNumLeft'");
        target.tvInfoNumLeft = finder.castView(view, R.id.tv_info_num_left, "field 'tvInfoNumLeft'");
        view = finder.findRequiredView(source, R.id.et_info_job_type, "field 'etInfoJobType'");
        target.etInfoJobType = finder.castView(view, R.id.et_info_job_type, "field 'etInfoJobType'");
        view = finder.findRequiredView(source, R.id.img_info_avatar, "field 'imgInfoAvatar'");
        target.imgInfoAvatar = finder.castView(view, R.id.img_info_avatar, "field 'imgInfoAvatar'");
        view = finder.findRequiredView(source, R.id.ll_info_change_avatar, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_info_change_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are reset here; the click listeners set in bind stay attached to their
        // views.
        target.etInfoName = null;
        target.tvInfoSex = null;
        target.tvInfoNumLeft = null;
        target.etInfoJobType = null;
        target.imgInfoAvatar = null;
    }
}
