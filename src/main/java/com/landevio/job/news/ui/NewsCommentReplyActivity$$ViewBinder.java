/*
 * Connects NewsCommentReplyActivity's rcvNewsCommentReply field to the view with id
 * rcv_news_comment_reply. bind finds the required view, failing if it is absent, and casts it;
 * unbind nulls the field.
 */
package com.landevio.job.news.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class NewsCommentReplyActivity$$ViewBinder<T extends com.landevio.job.news.ui.NewsCommentReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_news_comment_reply, "field 'rcvNewsCommentReply'");
    target.rcvNewsCommentReply = finder.castView(view, R.id.rcv_news_comment_reply, "field 'rcvNewsCommentReply'");
  }

  @Override public void unbind(T target) {
    target.rcvNewsCommentReply = null;
  }
}
