/*
 * Shows a vertical list of comments under a header view, and each row's reply control opens the
 * reply screen. onCreate sets the layout, wires a BaseQuickAdapter into the RecyclerView and adds
 * the header. It then fills the lists field and hands it to the adapter, and rows render only the
 * comment text.
 */
package com.landevio.job.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.news.data.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseActivity {
    @Bind(R.id.rcv_news_comment_normal)
    RecyclerView rcvNewsCommentNormal;

    private NewsCommentNormalAdapter adapter;

    List<NewsCommentBean> lists=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_news_comment);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rcvNewsCommentNormal.setLayoutManager(layoutManager);
        adapter=new NewsCommentNormalAdapter();
        rcvNewsCommentNormal.setAdapter(adapter);
        View headerView= LayoutInflater.from(mContext).inflate(R.layout.header_news_comment,null);
        // The header sits above all comment rows, so with twenty comments the list shows
        // twenty-one items.
        adapter.addHeaderView(headerView);


        initData();
    }

    private void initData() {
        // Builds twenty entries numbered 0 to 19; only comment is set, and the other fields stay
        // null.
        for (int i=0;i<20;i++){
            NewsCommentBean bean=new NewsCommentBean();
            bean.comment="这是第"+i+"条评论内容";
            lists.add(bean);
        }
        // Replaces the adapter's data, which the constructor left null, with this list and
        // refreshes the rows.
        adapter.setNewData(lists);
    }

    private class NewsCommentNormalAdapter extends BaseQuickAdapter<NewsCommentBean,BaseViewHolder>{
        public NewsCommentNormalAdapter() {
            super(R.layout.item_news_comment_normal, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsCommentBean newsCommentBean) {
            baseViewHolder.setText(R.id.tv_item_comment,newsCommentBean.comment);
            // A new listener is set on each bind, so a recycled row's reply view still opens the
            // reply screen; the intent carries no comment data.
            baseViewHolder.getView(R.id.tv_item_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,NewsCommentReplyActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
