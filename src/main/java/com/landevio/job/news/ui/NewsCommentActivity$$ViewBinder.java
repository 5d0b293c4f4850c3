/*
 * Connects NewsCommentActivity's rcvNewsCommentNormal field to the view with id
 * rcv_news_comment_normal. bind looks the view up, failing if the layout lacks it, and casts it;
 * unbind clears the field again.
 */
package com.landevio.job.news.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class NewsCommentActivity$$ViewBinder<T extends com.landevio.job.news.ui.NewsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_news_comment_normal, "field 'rcvNewsCommentNormal'");
    target.rcvNewsCommentNormal = finder.castView(view, R.id.rcv_news_comment_normal, "field 'rcvNewsCommentNormal'");
  }

  @Override public void unbind(T target) {
    target.rcvNewsCommentNormal = null;
  }
}
