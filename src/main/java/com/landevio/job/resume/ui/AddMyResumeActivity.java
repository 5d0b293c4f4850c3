/*
 * Shows the logged-in user's resume in five sections plus an avatar, and sends each section's add
 * or edit tap to that section's editor screen. A presenter fetches the resume from the server and
 * calls back into the View methods here. onCreate wires the section views to this class and then
 * asks for the full resume. A sticky event carrying this screen's id, received once the screen is
 * started again, triggers a reload. Changing the avatar runs photo pick, then square crop, then
 * upload and local display.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.resume.adapter.WorkExperienceAdapter;
import com.landevio.job.resume.data.NdergoInfoBean;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.widget.AddThingView;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMyResumeActivity extends BaseTitleBarActivity implements
        AddMyResumeContract.View,
        AddThingView.OnEditClickListener,
        AddThingView.OnAddThingClickListener {

    /**
     * Both ids hold the same string, so events sent under SEND_ID and those this screen accepts
     * under RECEIVE_ID share one key.
     */
    public static final String RECEIVE_ID = "AddMyResumeActivity";
    public static final String SEND_ID = "AddMyResumeActivity";

    @Bind(R.id.img_resume_avatar)
    ImageView imgResumeAvatar;
    @Bind(R.id.atv_resume_info)
    AddThingView atvResumeInfo;
    @Bind(R.id.atv_resume_experience)
    AddThingView atvResumeExperience;
    @Bind(R.id.atv_resume_education)
    AddThingView atvResumeEducation;
    @Bind(R.id.atv_resume_hope_job)
    AddThingView atvResumeHopeJob;
    @Bind(R.id.atv_resume_desc)
    AddThingView atvResumeDesc;
    private AddMyResumeContract.Presenter mPresenter;
    /**
     * True until the first completion text arrives; that first value only sets the title, while
     * later ones are also handed back as this screen's result.
     */
    private boolean isFirstRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section fields are dereferenced in the next lines, so they must be non-null once
        // this call returns.
        setInjectContentView(R.layout.activity_add_my_resume);
        atvResumeInfo.setOnEditClickListener(this);
        atvResumeInfo.setOnAddThingClickListener(this);
        atvResumeExperience.setOnEditClickListener(this);
        atvResumeExperience.setOnAddThingClickListener(this);
        atvResumeEducation.setOnEditClickListener(this);
        atvResumeEducation.setOnAddThingClickListener(this);
        atvResumeHopeJob.setOnEditClickListener(this);
        atvResumeHopeJob.setOnAddThingClickListener(this);
        atvResumeDesc.setOnEditClickListener(this);
        atvResumeDesc.setOnAddThingClickListener(this);
        mPresenter = new AddMyResumePresenter(this);
        // The presenter is created here rather than through setPresenter, and the first load
        // starts at once with the stored user id.
        mPresenter.requestAllInfo(LoginUtil.getUserId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events reach this screen only
        // while it is visible; a sticky event posted meanwhile is delivered as soon as it
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultMessageEvent event) {
        // Events for other receivers are ignored and kept; a matching one reloads the whole resume
        // and is removed, so it is not handled again on the next onStart.
        if (event != null && !TextUtils.isEmpty(event.receiveId) && RECEIVE_ID.equals(event.receiveId)) {
            mPresenter.requestAllInfo(LoginUtil.getUserId());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests once the screen is gone, so their callbacks no longer reach
        // its views.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a missing result intent, is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The first selected photo goes into a square crop capped at 400 by 400 pixels,
            // written to the cache directory under the source file's name; the crop's result comes
            // back here under UCrop.REQUEST_CROP.
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    String url = photos.get(0);
                    int maxWidth = 400;
                    int maxHeight = 400;
                    File imgFile = new File(url);
                    Uri sourceUri = Uri.fromFile(imgFile);
                    Uri destUri = Uri.fromFile(new File(getCacheDir(), imgFile.getName()));
                    UCrop.of(sourceUri, destUri)//输入和输出文件
                            .withAspectRatio(9, 9)//裁剪比例
                            .withMaxResultSize(maxWidth, maxHeight)//剪裁最大值
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // The cropped file is uploaded and shown at once; the displayed avatar does not
                // wait for, or depend on, the upload's outcome.
                mPresenter.requestUpload(resultUri.getPath());
                Picasso.with(mContext)
                        .load(resultUri)
                        .error(R.drawable.avatar_normal)
                        .placeholder(R.drawable.avatar_normal)
                        .transform(new CropCircleTransformation())
                        .fit()
                        .into(imgResumeAvatar);
            }
        }

    }

    @Override
    public void onAddThingClickClick(View v) {
        // Each section id selects the editor activity to open; an id outside these five leaves the
        // intent with no target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.atv_resume_info:
                intent.setClass(mContext, EditResumeInfoActivity.class);
                break;
            case R.id.atv_resume_experience:
                intent.setClass(mContext, AddWorkExperienceActivity.class);
                break;
            case R.id.atv_resume_education:
                intent.setClass(mContext, AddEducationActivity.class);
                break;
            case R.id.atv_resume_hope_job:
                intent.setClass(mContext, AddHopeJobActivity.class);
                break;
            case R.id.atv_resume_desc:
                intent.setClass(mContext, AddMyDescActivity.class);
                break;
        }
        // The intent is started only when some activity resolves it.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onEditClick(View v) {
        // The presenter first posts the loaded resume as a sticky event, then the same editor as
        // for adding is opened; this posting is the only difference between the two handlers.
        mPresenter.onEditClick();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.atv_resume_info:
                intent.setClass(mContext, EditResumeInfoActivity.class);
                break;
            case R.id.atv_resume_experience:
                intent.setClass(mContext, AddWorkExperienceActivity.class);
                break;
            case R.id.atv_resume_education:
                intent.setClass(mContext, AddEducationActivity.class);
                break;
            case R.id.atv_resume_hope_job:
                intent.setClass(mContext, AddHopeJobActivity.class);
                break;
            case R.id.atv_resume_desc:
                intent.setClass(mContext, AddMyDescActivity.class);
                break;
        }
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Left empty; the presenter is built in onCreate instead.
     */
    @Override
    public void setPresenter(AddMyResumeContract.Presenter presenter) {
    }

    @Override
    public void setResumeBaseInfoText(String text) {
        atvResumeInfo.setContentText(text);
    }

    @Override
    public void setResumeDescText(String text) {
        atvResumeDesc.setContentText(text);
    }

    @Override
    public void setResumeEducationText(String year, String name, String education, String major) {
        // Builds one row from the work-experience item layout: name A, education B and major C
        // give a title of A|B|C under the graduation year line, with the content line hidden; the
        // row replaces the section's custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_experience, null, true);
        ((TextView) view.findViewById(R.id.tv_experience_time)).setText(year + "年毕业");
        ((TextView) view.findViewById(R.id.tv_experience_job)).setText(name + "|" + education + "|" + major);
        ((TextView) view.findViewById(R.id.tv_experience_content)).setVisibility(View.GONE);
        atvResumeEducation.setCustomView(view);
    }

    @Override
    public void setResumeHopeJobText(String text) {
        atvResumeHopeJob.setContentText(text);
    }

    @Override
    public void setResumeWorkExperience(List<NdergoInfoBean> list) {
        // Each call inflates a new list with a new adapter and divider, so a reload replaces the
        // previous list instead of adding another divider to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_experience, null, true);
        RecyclerView recyclerView = ((RecyclerView) view.findViewById(R.id.rcv_resume_experience));
        initRecyclerView(recyclerView, list);
        atvResumeExperience.setCustomView(view);
    }

    @Override
    public void updateProcess(String text) {
        mTitleBarView.setTitleText(text);
        // The first call only updates the title; after a reload the text is also set as the
        // RESULT_OK result under the extra "result", for whichever screen started this one.
        if (!isFirstRequest) {
            Intent intent = new Intent();
            intent.putExtra("result", text);
            setResult(Activity.RESULT_OK, intent);
        }
        isFirstRequest = false;
    }

    private void initRecyclerView(RecyclerView recyclerView, List<NdergoInfoBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        WorkExperienceAdapter adapter = new WorkExperienceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setNewData(list);
    }

    @Override
    public void setResumeAvatar(String url) {
        // The server avatar gets the same circle crop and default drawable as the locally cropped
        // image.
        Picasso.with(mContext)
                .load(url)
                .transform(new CropCircleTransformation())
                .error(R.drawable.avatar_normal)
                .placeholder(R.drawable.avatar_normal)
                .fit()
                .into(imgResumeAvatar);
    }

    @OnClick(R.id.ll_change_resume_avatar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_resume_avatar:
                // The picker allows one photo, with camera and without GIFs or preview, and its
                // result returns to onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
        }
    }
}
