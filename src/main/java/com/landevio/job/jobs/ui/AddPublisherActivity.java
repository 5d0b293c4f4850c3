/*
 * Form screen for a job's publisher: a name, a rank and an optional avatar. A sticky
 * SendMessageEvent can prefill the fields and current avatar and put release_id into params.
 * Tapping the avatar row starts a two-step flow through onActivityResult, a photo pick followed by
 * a square crop, and the cropped file's path is kept in logoUrl. On submit, requestUpload sends
 * params, plus that file if one was cropped, as a multipart request and reports success with a
 * sticky ResultMessageEvent.
 */
package com.landevio.job.jobs.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.utils.TransFormUtil;
import com.landevio.job.widget.TitleBarView;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加或修改发布人信息（头像、姓名、职务）
 */


public class AddPublisherActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.img_manager_avatar)
    ImageView imgManagerAvatar;
    @Bind(R.id.et_publisher_name)
    EditText etPublisherName;
    @Bind(R.id.et_publisher_type)
    EditText etPublisherType;

    /**
     * Path of the cropped avatar in the cache directory. It stays null until a crop finishes, and
     * while it is null the upload sends no file part.
     */
    private String logoUrl;
    /**
     * Holds release_id only when prefilled from an existing job; name, user_id and rank are added
     * at submit.
     */
    private Map<String, String> params = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_publisher);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        EventBus.getDefault().register(this);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("PublishJobPresenter")) {
            JobInfoBean info = (JobInfoBean) event.message;
            // The gate checks position_info's name even though only company_info is read here, so
            // the publisher is prefilled only for a job that already has a position name.
            if (info != null && !TextUtils.isEmpty(info.position_info.position_name)) {
                CompanyInfoBean childInfo = info.company_info;
                // Shows the stored avatar through StringUtil.getImgUrl. logoUrl stays null, so
                // resubmitting without a new crop sends no file.
                ImageLoaderUtil.loadLogoImage(mContext, imgManagerAvatar, StringUtil.getImgUrl(childInfo.release_thumb));
                etPublisherName.setText(childInfo.release_name);
                etPublisherType.setText(childInfo.release_rank);
                params.put("release_id", childInfo.release_id);
            }
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        // Only name and rank are required; the avatar is optional.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etPublisherName, etPublisherType);
        if (isNotNull) {
            requestUpload();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }

    }

    public void requestUpload() {
        params.put("name", etPublisherName.getText().toString());
        params.put("user_id", LoginUtil.getUserId());
        params.put("rank", etPublisherType.getText().toString());
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(logoUrl)) {
            File file = new File(logoUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        // params is converted by TransFormUtil.strMap2respMap and sent next to the file part,
        // possibly null. The request runs on the io scheduler and its result is handled on the
        // main thread.
        MyNetwork.getMyApi()
                .addPublisher(body, TransFormUtil.strMap2respMap(params))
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
                        // Any code other than 1, like a transport error, shows the retry toast and
                        // keeps the screen and its inputs.
                        if (stringHttpResult.code == 1) {
                            // Tagged for "PublishJobActivity" and posted sticky, so that
                            // screen can pick it up after this one closes.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });

    }



    @OnClick(R.id.ll_change_avatar)
    public void onClick() {
        // Allows a single photo, with the camera offered and GIFs and preview turned off. The
        // result returns to onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }
    //选图后先裁剪，裁剪完成后显示头像
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop comes back without RESULT_OK or data and is ignored, leaving
        // the old avatar and logoUrl in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    String url = photos.get(0);
                    // maxHeight equals maxWidth and the aspect ratio is 9:9, so the crop is square
                    // and at most 400 by 400 pixels.
                    int maxWidth = 400;
                    int maxHeight = maxWidth;
                    File file = new File(url);
                    Uri sourceUri = Uri.fromFile(file);
                    // The crop is written to the cache directory under the picked file's name, so
                    // cropping the same file again overwrites the earlier result.
                    Uri targetUri = Uri.fromFile(new File(getCacheDir(), file.getName()));
                    UCrop.of(sourceUri, targetUri)
                            .withAspectRatio(9, 9)
                            .withMaxResultSize(maxWidth, maxHeight)
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                // Only this path is uploaded; the circle shown below is a display transformation
                // applied by Picasso and is not part of the stored file.
                logoUrl = resultUri.getPath();
                Picasso.with(mContext)
                        .load(resultUri)
                        .error(R.drawable.avatar_normal)
                        .placeholder(R.drawable.avatar_normal)
                        .transform(new CropCircleTransformation())
                        .fit()
                        .into(imgManagerAvatar);

            }
        }
    }
}
