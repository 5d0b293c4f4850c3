/*
 * Shows a list of reports read from a bundled JSON asset. onCreate sets the layout, gives the
 * recycler view a vertical linear layout manager and the inner adapter, and then calls initData.
 * initData parses the asset with Gson into a ReporterBean and hands its rows to the adapter. Each
 * row shows the author name, message text and avatar, and also the first small picture when there
 * is one. The floating button opens ReporterEditActivity.
 */
package com.landevio.job.reporter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.reporter.ui.data.ReporterBean;
import com.landevio.job.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReporterActivity extends BaseActivity {

    @Bind(R.id.rcv_reporter)
    RecyclerView rcvReporter;
    @Bind(R.id.fab_new_report)
    FloatingActionButton fabNewReport;

    private Context context;
    /**
     * Backing list handed to the adapter's constructor; it starts empty, so the screen shows no
     * rows until initData supplies them.
     */
    List<ReporterBean.DataBean.RowsBean> lists = new ArrayList<>();
    ReporterAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_reporter);
        // Kept for the later calls in initData and onClick.
        context = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvReporter.setLayoutManager(layoutManager);
        // The adapter must exist before initData runs, because initData calls setNewData on it.
        adapter = new ReporterAdapter();
        rcvReporter.setAdapter(adapter);

        initData();
    }

    private void initData() {
        Gson gson = new Gson();
        // The asset is read synchronously while the activity is being created.
        String data= FileUtil.readTxtFromAsset(context,"data.json");
        // Gson fills the bean by matching JSON keys to field names. The next line assumes the JSON
        // holds a data object with a rows list.
        ReporterBean reporterBean = gson.fromJson(data,ReporterBean.class);
        adapter.setNewData(reporterBean.data.rows);
    }

    @OnClick(R.id.fab_new_report)
    public void onClick(View view) {
        // Only the floating button's id is handled; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.fab_new_report:
                Intent intent = new Intent(context,ReporterEditActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Inner class, so it can reach the activity's lists field for its initial data.
     */
    private class ReporterAdapter extends BaseQuickAdapter<ReporterBean.DataBean.RowsBean,BaseViewHolder>{

        public ReporterAdapter() {
            super(R.layout.item_reporter, lists);
        }

        @Override protected void convert(BaseViewHolder baseViewHolder, ReporterBean.DataBean.RowsBean rowsBean) {
            baseViewHolder.setText(R.id.tv_item_reporter_name,rowsBean.userName)
                    .setText(R.id.tv_item_reporter_content,rowsBean.message);

            ImageView imgAvatar = baseViewHolder.getView(R.id.img_item_reporter_avatar);
            ImageView imgContent = baseViewHolder.getView(R.id.img_item_reporter_content);

            // fit() scales the downloaded avatar to the ImageView's measured size.
            Picasso.with(mContext).load(rowsBean.photo).fit().into(imgAvatar);

            // Both branches set the visibility because row views are reused. A picture hidden for
            // an earlier row must be made visible again. Only the first small picture is shown,
            // and messageSmallPics must be non-null for size() to work.
            if(rowsBean.messageSmallPics.size()>0){
                imgContent.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(rowsBean.messageSmallPics.get(0)).fit().into(imgContent);
            }else{
                imgContent.setVisibility(View.GONE);
            }

        }
    }
}
