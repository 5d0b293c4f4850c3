/*
 * Lets the user choose job benefits from a fixed set of tags or type them, then submits them as
 * one semicolon-separated string. onCreate fills the multi-select tag layout and registers with
 * EventBus. A sticky SendMessageEvent from PublishJobPresenter can then fill the text and record
 * tempt_id in the shared params map. Choosing tags rewrites the text field, and submit requires
 * the field to be non-empty and trims one trailing ";". On code 1 it posts a sticky
 * ResultMessageEvent for PublishJobActivity and closes.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.TagAdapter;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddJobBenefitActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.flow_tag_layout)
    FlowTagLayout flowTagLayout;
    @Bind(R.id.et_job_benefit)
    EditText etJobBenefit;
    /**
     * Holds tempt_id from onEvent until requestSubmit adds tempt and user_id beside it.
     */
    private Map<String, String> params = new HashMap<>();
    private TagAdapter<String> mBenefitTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_job_benefit);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        initTagView();
        // Any pending sticky event is delivered during this call, after the views are bound and
        // the tags are filled.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            // Only PublishJobPresenter events are handled and removed; the cast expects that
            // sender to put a JobInfoBean in message.
            if (event.sendId.equals("PublishJobPresenter")) {
                JobInfoBean data = (JobInfoBean) event.message;
                if (data != null) {
                    // A non-empty position name marks data worth filling in; otherwise the event
                    // is only removed.
                    if (!TextUtils.isEmpty(data.position_info.position_name)) {
                        PositionInfoBean childInfo = data.position_info;
                        if (childInfo.tempt.size() > 0) {
                            // Each saved benefit is followed by ";", so [A, B] gives "A;B;";
                            // requestSubmit strips that final separator.
                            String temp = "";
                            for (String tempt : childInfo.tempt) {
                                temp += tempt + ";";
                            }
                            etJobBenefit.setText(temp);
                        }
                        // tempt_id is stored whenever the name is non-empty, even when the tempt
                        // list is empty and the text is left alone.
                        params.put("tempt_id", childInfo.tempt_id);
                    }
                }
                // 记得要把它删除掉
                EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @SuppressWarnings("unchecked")
    private void initTagView() {
        mBenefitTagAdapter = new TagAdapter<>(this);
        // Multi mode lets several tags be checked at once, and the listener receives every checked
        // index.
        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowTagLayout.setAdapter(mBenefitTagAdapter);
        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // An empty selection leaves the text as it is, so unchecking every tag keeps the
                // last text; any non-empty selection replaces whatever was typed.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int index : selectedList) {
                        // Indexes are turned into labels through the layout's adapter, e.g.
                        // checking indexes 0 and 3 writes "周末双休;下午茶;".
                        sb.append(parent.getAdapter().getItem(index)).append(";");
                    }
                    etJobBenefit.setText(sb.toString());
                }
            }
        });
        initBenefitData();
    }

    /**
     * 加载福利标签数据
     */
    private void initBenefitData() {
        // The six tags are fixed in code, and clearAndAddAll replaces anything the adapter held
        // before.
        List<String> dataSource = new ArrayList<>();
        dataSource.add("周末双休");
        dataSource.add("五险一金");
        dataSource.add("年底双薪");
        dataSource.add("下午茶");
        dataSource.add("灵活上班时间");
        dataSource.add("零食");
        mBenefitTagAdapter.clearAndAddAll(dataSource);
    }

    @Override
    public void onSubmitClick() {
        // Only the text field is checked, so typed benefits are accepted even if no tag is
        // checked.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etJobBenefit);
        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        String choose = etJobBenefit.getText().toString();
        // Removes one trailing ";", e.g. "A;B;" becomes "A;B". A lone ";" is kept, because the
        // length must be more than 1.
        if (choose.endsWith(";") && choose.length() > 1) {
            choose = choose.substring(0, choose.length() - 1);
        }
        params.put("tempt", choose);
        params.put("user_id", LoginUtil.getUserId());
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the toast and onBackPressed must run.
        MyNetwork.getMyApi().addJobsBenefit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.code == 1) {
                            // The result is addressed by id string to PublishJobActivity and kept
                            // sticky, so it is still there after this screen closes.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
