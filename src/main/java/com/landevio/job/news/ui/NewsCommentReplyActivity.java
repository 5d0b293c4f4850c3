/*
 * Shows a vertical list of replies with no header. onCreate sets the layout, attaches a
 * BaseQuickAdapter to the RecyclerView, then fills the lists field and passes it to the adapter.
 * Rows show only the comment text, reusing the tv_item_comment id.
 */
package com.landevio.job.news.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.news.data.NewsReplyBean;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentReplyActivity extends BaseActivity{
    @Bind(R.id.rcv_news_comment_reply)
    RecyclerView rcvNewsCommentReply;
    NewsCommentReplyAdapter adapter;

    List<NewsReplyBean> lists=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_news_comment_reply);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rcvNewsCommentReply.setLayoutManager(layoutManager);
        adapter=new NewsCommentReplyAdapter();
        rcvNewsCommentReply.setAdapter(adapter);

        initData();
    }

    private void initData() {
        // Creates twenty replies numbered 0 to 19 with only comment set, then swaps them into the
        // adapter, replacing the null data given in its constructor.
        for (int i=0;i<20;i++){
         NewsReplyBean bean=new NewsReplyBean();
            bean.comment="这是第"+i+"条评论内容";
            lists.add(bean);
        }
        adapter.setNewData(lists);
    }
    private class NewsCommentReplyAdapter extends BaseQuickAdapter<NewsReplyBean,BaseViewHolder>{

        public NewsCommentReplyAdapter() {
            super(R.layout.item_news_comment_reply, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsReplyBean newsReplyBean) {
            // Other reply fields, such as replyerName and publishTime, are not rendered.
            baseViewHolder.setText(R.id.tv_item_comment,newsReplyBean.comment);
        }
    }
}
