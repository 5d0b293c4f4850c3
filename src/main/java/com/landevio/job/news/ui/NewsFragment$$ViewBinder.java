/*
 * Connects NewsFragment's rcvNews and swipeLayout fields to the views rcv_news and swipeLayout.
 * bind finds each required view, failing if it is absent, and casts it to the field's type; unbind
 * nulls both so the fragment drops its view references.
 */
package com.landevio.job.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class NewsFragment$$ViewBinder<T extends com.landevio.job.news.ui.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_news, "field 'rcvNews'");
    target.rcvNews = finder.castView(view, R.id.rcv_news, "field 'rcvNews'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.rcvNews = null;
    target.swipeLayout = null;
  }
}
