/*
 * Shows and edits the logged-in user's profile. On creation it fetches the person record and fills
 * the name, gender, identity, avatar and a name label. The title bar's submit button checks the
 * three text views and, when all are filled, posts them as multipart form fields. The avatar row
 * opens a single-photo picker, and its result goes to UCrop for a square crop. The crop result
 * sets logoUrl, which requestUpload later attaches as the file part. Network calls run on the io
 * scheduler and deliver their results on the main thread.
 */
package com.landevio.job.preson.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.PersonInfo;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.utils.TransFormUtil;
import com.landevio.job.widget.TitleBarView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * onCreate registers the activity as the title bar's submit listener, which routes a tap on the
 * submit text into onSubmitClick.
 */
public class MyInfoActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    /**
     * These fields are filled by MyInfoActivity$$ViewBinder.bind and cleared by its unbind;
     * tvInfoNumLeft receives personInfo.name in requestData.
     */
    @Bind(R.id.tv_info_num_left)
    TextView tvInfoNumLeft;
    @Bind(R.id.et_info_name)
    EditText etInfoName;
    @Bind(R.id.tv_info_sex)
    TextView tvInfoSex;
    @Bind(R.id.et_info_job_type)
    EditText etInfoJobType;
    @Bind(R.id.img_info_avatar)
    ImageView imgInfoAvatar;

    /**
     * Reused across submits. Each requestUpload overwrites the same four keys before converting
     * them, so no stale keys pile up.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before requestData so the bound views exist when the response fills
        // them.
        setInjectContentView(R.layout.activity_my_info);

        mTitleBarView.setSubmitTextColor(R.color.green);
        mTitleBarView.setOnSubmitClickListener(this);
        requestData();
    }

    private void requestData() {
        // Fetches the record for the current user id. subscribeOn(io) keeps the request off the UI
        // thread, and observeOn(mainThread) lets onNext write to the views directly.
        MyNetwork.getMyApi().getPersonInfo(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PersonInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fields stay as laid out and only a short toast is shown;
                        // nothing retries the request.
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<PersonInfo> bean) {
                        // A null at either level, the wrapper or its ChildS payload, leaves every
                        // view untouched.
                        if (bean != null) {
                            PersonInfo personInfo = bean.ChildS;
                            if (personInfo != null) {
                                etInfoName.setText(personInfo.user_name);
                                tvInfoSex.setText(personInfo.gender);
                                etInfoJobType.setText(personInfo.identity);
                                ImageLoaderUtil.loadLogoImage(mContext, imgInfoAvatar, StringUtil.getImgUrl(personInfo.thumb));
                                tvInfoNumLeft.setText(personInfo.name);
                            }
                        }
                    }
                });
    }

    @Override
    public void onSubmitClick() {
        // The avatar is not part of this check, so a profile can be submitted without picking a
        // new image. When CheckUtil reports the name, gender or identity text as unfilled, a toast
        // is shown instead of uploading.
        boolean isNotNull = true;
        if (CheckUtil.checkViewTextsNull(etInfoName, tvInfoSex, etInfoJobType))
            isNotNull = false;
        if (isNotNull)
            requestUpload();
        else
            ToastUtil.showShort("您还没有填写完成");
    }

    /*
    user_id,user_name,gender,identity,file(用户头像)
     */
    public void requestUpload() {
        // Values are read from the views at submit time, so edits made after the initial fill are
        // what gets sent.
        params.put("user_id", LoginUtil.getUserId());
        params.put("user_name", etInfoName.getText().toString());
        params.put("gender", tvInfoSex.getText().toString());
        params.put("identity", etInfoJobType.getText().toString());

        // body stays null when no cropped image has been chosen in this activity instance, and
        // addPersonInfo is then called without a file part.
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(logoUrl)) {
            File file = new File(logoUrl);// 创建 文件
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        // TransFormUtil.strMap2respMap converts params into the form addPersonInfo takes for the
        // text fields.
        MyNetwork.getMyApi().addPersonInfo(body, TransFormUtil.strMap2respMap(params))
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
                        // Code 1 counts as success and closes the screen through onBackPressed.
                        // Any other code keeps the user on the form with the retry toast.
                        if (stringHttpResult.code == 1)
                            onBackPressed();
                        else
                            ToastUtil.showShort("添加失败，请重试");
                    }
                });
    }

    @OnClick({R.id.ll_info_change_avatar, R.id.ll_info_change_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info_change_avatar:
                // Opens the picker for one photo, with a camera option, no GIFs and no preview.
                // The request code 0x00E9 is matched again in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, 0x00E9);
                break;
            case R.id.ll_info_change_name:
                break;
        }
    }

    /**
     * Two steps chain through this method. The picker result starts UCrop, and UCrop's own result
     * comes back here under UCrop.REQUEST_CROP to store the path and show the image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果resultCode是RESULT_OK说明已经捕获到了数据
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0x00E9) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    String url = photos.get(0);
                    // The crop is square (9:9) and scaled to fit these bounds, so a 3000x2000
                    // photo comes back no larger than 400x400.
                    int maxWidth = 400;
                    int maxHeight = 400;
                    File file = new File(url);
                    Uri sourceUri = Uri.fromFile(file);
                    // The crop output goes to the app cache dir under the source file's name, so
                    // cropping the same file again overwrites the earlier result.
                    Uri targetUri = Uri.fromFile(new File(this.getCacheDir(), file.getName()));
                    UCrop.of(sourceUri, targetUri)
                            .withAspectRatio(9, 9)
                            .withMaxResultSize(maxWidth, maxHeight)
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // The cropped file's path is kept for requestUpload, and the avatar view shows the
                // crop at once, before any upload.
                logoUrl = resultUri.getPath();
                ImageLoaderUtil.loadLogoImage(mContext, imgInfoAvatar, resultUri);
            }
        }
    }

    /**
     * Set only by a finished crop and null until then; requestUpload's TextUtils.isEmpty check
     * treats null as no new avatar.
     */
    private String logoUrl; //头像文件的路径
}
