/*
 * Collects a team member's name, rank, introduction and an optional avatar, and sends them in one
 * multipart request. onCreate registers with EventBus, so a sticky SendMessageEvent from
 * AddCompanyInfoPresenter can fill the fields and record the member id in the shared params map.
 * Tapping the avatar row opens a one-photo picker, and its result goes to UCrop for a square crop
 * whose path is kept in logoUrl. On submit the three texts are checked, and requestUpload merges
 * them into params with the optional file.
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
import com.landevio.job.jobs.data.CompanyBaseInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.utils.TransFormUtil;
import com.landevio.job.widget.FJEditTextCount;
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
 * Screen for adding or editing one management team member. It sends the name, rank, introduction
 * and an optional cropped avatar, then signals AddCompanyInfoActivity on success.
 */
public class AddCompanyTeamActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.img_manager_avatar)
    ImageView imgManagerAvatar;
    @Bind(R.id.et_manager_name)
    EditText etManagerName;
    @Bind(R.id.et_manager_prop)
    EditText etManagerProp;
    @Bind(R.id.et_manager_main_desc)
    FJEditTextCount etManagerMainDesc;
    /**
     * Local path of the cropped avatar. It stays null until a crop returns, and while it is null
     * requestUpload sends no file part.
     */
    private String logoUrl;
    /**
     * Request fields built up across calls: onEvent may put manane_id here before requestUpload
     * adds the rest, so the id is sent with the upload.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_company_team);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // Registering after setInjectContentView matters, because EventBus delivers a pending
        // sticky event during register and onEvent writes into the bound views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            // Only events from AddCompanyInfoPresenter are handled and then removed; the cast
            // expects that sender to put a CompanyBaseInfoBean in message.
            if (event.sendId.equals("AddCompanyInfoPresenter")) {
                CompanyBaseInfoBean data = (CompanyBaseInfoBean) event.message;
                if (data != null) {
                    // An empty name counts as nothing to fill in: the fields stay blank and
                    // manane_id is not put into params.
                    if (!TextUtils.isEmpty(data.name)) {
                        etManagerName.setText(data.name);
                        etManagerProp.setText(data.rank);
                        etManagerMainDesc.setEtText(data.introduce);
                        params.put("manane_id", data.manane_id);
                        ImageLoaderUtil.loadLogoImage(mContext, imgManagerAvatar, StringUtil.getImgUrl(data.ImgPr));
                    }
                }
                // 记得要把它删除掉
                EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later posts from reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        // The upload goes ahead only when CheckUtil reports none of the three texts as null; the
        // avatar is optional.
        boolean isNotNull = !CheckUtil.checkStringsNull(etManagerName.getText().toString(),
                etManagerProp.getText().toString(), etManagerMainDesc.getText());
        if (isNotNull) {
            requestUpload();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker result and the UCrop result arrive here and are told apart by request
        // code; cancelled results and a null intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    Uri sourceUri;
                    Uri destinationUri;
                    // The crop uses a 1:1 ratio (9:9) and caps the result at 400 by 400, so any
                    // picked photo comes back square and no larger than that.
                    int maxHeight = 400;
                    int maxWidth = 400;
                    String filePath0 = photos.get(0);
                    File sourceFile = new File(filePath0);
                    sourceUri = Uri.fromFile(sourceFile);
                    // The crop is written to the app cache directory under the source file's name,
                    // so cropping the same file again overwrites the earlier result.
                    destinationUri = Uri.fromFile(new File(getCacheDir(), sourceFile.getName()));
                    UCrop.of(sourceUri, destinationUri).withAspectRatio(9, 9).withMaxResultSize(maxWidth, maxHeight).start(AddCompanyTeamActivity.this);
                }
            }
            //裁剪后设置图片的Uri
            else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // Only the path is kept; the file is read again at upload time, so it must still
                // be in the cache then.
                logoUrl = resultUri.getPath();
                // The crop is shown as a circle, and the default avatar appears while it loads or
                // if loading fails.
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

    /**
     * Called from onSubmitClick after the check. It writes the current texts and user id into
     * params, replacing values from an earlier attempt. The avatar is attached as form part "file"
     * only when a crop exists; otherwise filePart stays null.
     */
    public void requestUpload() {
        params.put("name", etManagerName.getText().toString());
        params.put("user_id", LoginUtil.getUserId());
        params.put("introduce", etManagerMainDesc.getText());
        params.put("rank", etManagerProp.getText().toString());
        MultipartBody.Part filePart = null;
        if (!TextUtils.isEmpty(logoUrl)) {
            File file = new File(logoUrl);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        }
        // The request runs on the io scheduler and the observer runs on the main thread, so the
        // toasts and onBackPressed happen on the UI thread.
        MyNetwork.getMyApi().completeManagerTeam(filePart, TransFormUtil.strMap2respMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure shows the same retry toast as a rejected
                        // result, and the screen stays open with the input intact.
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Code 1 means success. The event is posted sticky so AddCompanyInfoActivity
                        // still receives it if it registers after this post.
                        if (stringHttpResult.code == 1) {
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddCompanyInfoActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }

    /**
     * The picker allows one photo, offers the camera, hides GIFs and has no preview; its result
     * returns to onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    @OnClick(R.id.ll_change_avatar)
    public void onClick() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }
}
