/*
 * Shows one pager page of news: a RecyclerView list under a header, fed by a network request for
 * the news list, where clicking an item opens its web link. newInstance stores the page index in
 * the arguments. onInflateView starts the request, builds the adapter and picks the header from
 * that index. onActivityResult writes a city picked from the city header back into its button.
 */
package com.landevio.job.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.WebViewActivity;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.news.data.NewsBean;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFragment extends BaseFragment {

    /**
     * Page index that newInstance puts in the arguments, so it survives recreation. 4 selects the
     * city header; any other value selects the plain one.
     */
    private int mPage;
    /**
     * Use this rather than the bare constructor, because onInflateView reads the "page" argument
     * and would fail if there were no arguments.
     */
    public static NewsFragment newInstance(int position) {
        NewsFragment f = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Ties the city picker launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CITY=0;
    /**
     * Set only on page 4, where the city header exists; it stays null on other pages.
     */
    Button BtnCity;
    @Bind(R.id.rcv_news)
    RecyclerView rcvNews;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private NewsAdapter adapter;

    private List<NewsBean.DetailBean> lists=new ArrayList<>();
    private Subscription subscription;

@Override
    protected int getRootLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onInflateView(View view) {
        // The request starts before the adapter exists; observeOn posts results to the main
        // thread, which runs them only after this method returns, so adapter is set by then.
        subscription = MyNetwork.getMyApi()
                .getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewsBean>() {
                    // Nothing to do here; the list was already filled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and shown, and the list keeps what it had, which is
                        // empty on first load.
                        LogUtils.LOGE("newslog",e.toString());
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(final NewsBean newsBeen) {
                        // The entries replace lists for click lookups and, as a separate list,
                        // go into the adapter, in the same order. A null T1348647853363 throws here.
                        lists.clear();
                        lists.addAll(newsBeen.T1348647853363);
                        adapter.setNewData(newsBeen.T1348647853363);
                    }
                });

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        adapter=new NewsAdapter();
        rcvNews.setLayoutManager(layoutManager);
        rcvNews.setAdapter(adapter);

        // getInt returns 0 if the key is absent, which selects the plain header.
        mPage = getArguments().getInt("page");
        if (mPage==4){
            View headerView= LayoutInflater.from(mContext).inflate(R.layout.header_news_with_city, null);
            adapter.addHeaderView(headerView);
            BtnCity=(Button)headerView.findViewById(R.id.btn_choose_city);
            BtnCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked city comes back through onActivityResult under
                    // REQUEST_CODE_PICK_CITY.
                    startActivityForResult(new Intent(mContext, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                }
            });
        }else{
            View headerView= LayoutInflater.from(mContext).inflate(R.layout.header_news, null);
            adapter.addHeaderView(headerView);
        }
        rcvNews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                NewsBean.DetailBean bean=lists.get(i);
                // Entries whose url_3w is null or empty open nothing.
                if (!TextUtils.isEmpty(bean.url_3w)){
                    Intent intent=new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("url",bean.url_3w);
                    startActivity(intent);
                }
            }
        });

        // Draws a divider of the divider dimension, in the blue_divider color, between rows.
        rcvNews.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.blue_divider))
                .sizeResId(R.dimen.divider)
                .build());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills rcvNews and swipeLayout from the inflated root; the unbind in onDestroyView undoes
        // this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and drops a pending news request once the view is destroyed.
        ButterKnife.unbind(this);
        subscription.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with result data updates the button. BtnCity is non-null here
        // because the picker is started only from that button on page 4.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK && data != null) {
            String city = data.getStringExtra("picked_city");
            BtnCity.setText("当前选择："+city);
        }
    }
    private class NewsAdapter extends BaseQuickAdapter<NewsBean.DetailBean,BaseViewHolder>{

        public NewsAdapter() {
            // Starts on the fragment's own lists, which is empty at construction.
            super(R.layout.item_news, lists);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsBean.DetailBean bean) {

                // The title fills both the title and content views, and the comment count shows
                // priority, so priority 12 renders as 12 followed by 评论.
                baseViewHolder.setText(R.id.tv_item_new_title,bean.title)
                        .setText(R.id.tv_item_new_content,bean.title)
                        .setText(R.id.tv_item_new_num_comment,bean.priority+"评论");

                  ImageView img=baseViewHolder.getView(R.id.img_item_news_head);
               // Picasso loads imgsrc asynchronously into the recycled ImageView, showing the
               // launcher icon while loading and on failure.
               Picasso.with(mContext)
                       .load(bean.imgsrc)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(img);
        }
    }
}
