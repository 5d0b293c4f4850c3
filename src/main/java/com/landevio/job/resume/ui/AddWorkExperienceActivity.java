/*
 * Loads the user's work experiences by user id and opens AddMoreWorkExperienceActivity for result.
 * It opens either bare from the title-bar submit, or after a tapped row's bean is posted as a
 * sticky SendMessageEvent under SEND_ID. On an OK result it reloads the list and posts a sticky
 * ResultMessageEvent for AddMyResumeActivity.RECEIVE_ID. A sticky SendMessageEvent left by
 * AddMyResumeActivity is removed during onCreate.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.adapter.WorkExperienceAdapter;
import com.landevio.job.resume.data.NdergoInfoBean;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The resume's work experiences. The title-bar submit adds one and a row edits it, both in
 * AddMoreWorkExperienceActivity; a save or delete there reloads this list and the resume hub.
 */
public class AddWorkExperienceActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    /**
     * Tags the sticky SendMessageEvent that carries a tapped row, so a reader can tell which
     * screen sent it.
     */
    public static final String SEND_ID = "AddWorkExperienceActivity";
    /**
     * Add and edit share this request code, so onActivityResult treats both the same way.
     */
    private static final int REQUEST_EDIT = 1;

    @Bind(R.id.rcv_work_experience)
    RecyclerView rcvWorkExperience;

    private WorkExperienceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_work_experience);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // The hub posts the whole resume before opening any editor; this list loads its own.
        SendMessageEvent event = EventBus.getDefault().getStickyEvent(SendMessageEvent.class);
        // Only an event from the hub is removed; a sticky event from any other sender stays in
        // place for its reader.
        if (event != null && AddMyResumeActivity.SEND_ID.equals(event.sendId)) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        adapter = new WorkExperienceAdapter();
        RecyclerUtil.initVerticalRecycler(rcvWorkExperience, adapter);
        rcvWorkExperience.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter's data comes only from setNewData with NdergoInfoBean lists, so this
                // cast holds.
                NdergoInfoBean bean = (NdergoInfoBean) baseQuickAdapter.getItem(position);
                // Posted sticky before the editor starts, so the bean is already waiting whenever
                // the editor reads it.
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, bean));
                startActivityForResult(new Intent(mContext, AddMoreWorkExperienceActivity.class), REQUEST_EDIT);
            }
        });
        requestData();
    }

    private void requestData() {
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the adapter may be changed. onError does nothing, so a failed load leaves the list as it
        // was.
        MyNetwork.getMyApi().getWorkExperiences(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<NdergoInfoBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<NdergoInfoBean>> listHttpResult) {
                        // An empty list is shown too, so deleting the last entry clears the rows.
                        if (listHttpResult != null && listHttpResult.ChildS != null) {
                            // setNewData replaces the whole list rather than appending, so a
                            // reload after an edit shows no duplicates.
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    @Override
    public void onSubmitClick() {
        // Uses the same request code as a row edit, but no bean is posted before the start.
        startActivityForResult(new Intent(mContext, AddMoreWorkExperienceActivity.class), REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or back press leaves the list and the hub alone; only RESULT_OK reloads. The
        // notice is posted sticky so that it waits for a subscriber that registers later.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            requestData();
            EventBus.getDefault().postSticky(new ResultMessageEvent(AddMyResumeActivity.RECEIVE_ID, null));
        }
    }
}
