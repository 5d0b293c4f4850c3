/*
 * Shows a company profile (logo, base info, description and team) and lets the user open an editor
 * for each part or change the logo before submitting. Taps and results are forwarded to the
 * presenter, which fills the views through the contract setters and uploads on submit. A params
 * map carries the company_id from a sticky SendMessageEvent into every reload. A
 * ResultMessageEvent addressed to this class triggers a reload. A logo change goes from the picker
 * to a square crop and then to the presenter's logo path.
 */
package com.landevio.job.jobs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.widget.AddThingView;
import com.landevio.job.widget.TitleBarView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCompanyInfoActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener, AddThingView.OnEditClickListener, AddThingView.OnAddThingClickListener, AddCompanyInfoContract.View {

    @Bind(R.id.img_company_logo)
    ImageView imgCompanyLogo;
    @Bind(R.id.atv_company_info)
    AddThingView atvCompanyInfo;
    @Bind(R.id.atv_company_desc)
    AddThingView atvCompanyDesc;
    @Bind(R.id.atv_company_team)
    AddThingView atvCompanyTeam;
    /**
     * Holds the class's simple name; only a ResultMessageEvent whose receiveId equals it causes a
     * reload.
     */
    public final static String RECEIVE_ID = AddCompanyInfoActivity.class.getSimpleName();
    private AddCompanyInfoContract.Presenter mPresenter;
    /**
     * Reused for every reload: it holds the company_id from the opening event and gains user_id
     * from the presenter, so later reloads query the same company.
     */
    private Map<String, String> params = new HashMap<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_company_info);
        // The presenter must exist before register, because registering delivers any pending
        // sticky event at once on the main thread, and its handler calls mPresenter.
        mPresenter = new AddCompanyInfoPresenter(this);
        EventBus.getDefault().register(this);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        atvCompanyInfo.setOnEditClickListener(this);
        atvCompanyInfo.setOnAddThingClickListener(this);
        atvCompanyDesc.setOnEditClickListener(this);
        atvCompanyDesc.setOnAddThingClickListener(this);
        atvCompanyTeam.setOnEditClickListener(this);
        atvCompanyTeam.setOnAddThingClickListener(this);
        // If a sticky SendMessageEvent was waiting, the data was already requested once during
        // register and is requested again here with the same company_id; otherwise params has no
        // company_id yet.
        mPresenter.requestAllInfo(params);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        // Events posted by this screen's own presenter are skipped, so opening an editor does not
        // restart loading here.
        if (event != null && !AddCompanyInfoPresenter.SEND_ID.equals(event.sendId)) {
            switch (event.sendId) {
                // Both known openers send the company id as the event message; any other sender
                // only reaches the sticky removal below.
                case "PublishJobActivity":
                    params.put("company_id", (String) event.message);
                    mPresenter.requestAllInfo(params);
                    break;
                case "PersonFragment":
                    params.put("company_id", (String) event.message);
                    mPresenter.requestAllInfo(params);
                    break;

            }
            // Runs for every SendMessageEvent but its own presenter's, which is left for the editor
            // it opens. The stored sticky SendMessageEvent is cleared, so it is not redelivered.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultMessageEvent event) {
        if (event != null && RECEIVE_ID.equals(event.receiveId)) {
            mPresenter.requestAllInfo(params);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when an editor, the picker or the crop screen opens on
        // top.
        mPresenter.unsubscribe();

    }

    @Override
    public void onSubmitClick() {
        mPresenter.submit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, so a cancelled pick or crop leaves
        // the logo unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null)
                if (requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    if (photos != null)
                        if (photos.size() > 0) {
                            // Only the first photo is used, and the picker allows one. Example:
                            // picking /sdcard/a.jpg crops into a.jpg inside the cache dir. The
                            // crop is square because of the 9:9 ratio and is scaled down to at
                            // most 400 by 400 pixels.
                            String url = photos.get(0);
                            int maxWidth = 400;
                            int maxHeight = 400;
                            File file = new File(url);
                            Uri sourceUri = Uri.fromFile(file);
                            Uri targetUri = Uri.fromFile(new File(getCacheDir(), file.getName()));
                            UCrop.of(sourceUri, targetUri).withAspectRatio(9, 9).
                                    withMaxResultSize(maxWidth, maxHeight).start(this);
                        }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    Uri resultUri = UCrop.getOutput(data);
                    // The local path is kept so the next submit can upload it, and the view shows
                    // the cropped file at once, before anything reaches the server.
                    mPresenter.setLogoUrl(resultUri.getPath());
                    ImageLoaderUtil.loadLogoImage(mContext, imgCompanyLogo, resultUri);
                }
        }
    }

    @OnClick(R.id.ll_change_company_logo)
    public void onClick() {
        // Allows one photo, with the camera, no GIFs and no preview; the result returns to
        // onActivityResult with PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder().
                setPhotoCount(1).
                setShowCamera(true).
                setShowGif(false).
                setPreviewEnabled(false).
                start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    public void onAddThingClickClick(View view) {
        // Picks the editor from the AddThingView's id and starts it only when the intent resolves
        // to an activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.atv_company_info:
                intent.setClass(mContext, AddCompanyBaseInfoActivity.class);
                break;
            case R.id.atv_company_desc:
                intent.setClass(mContext, AddCompanyDescActivity.class);
                break;
            case R.id.atv_company_team:
                intent.setClass(mContext, AddCompanyTeamActivity.class);
                break;
        }
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onEditClick(View view) {
        // Posts the loaded company as a sticky event before starting the editor, so the event is
        // waiting when that screen registers. onAddThingClickClick opens the same editors without
        // posting it.
        mPresenter.onEditClick();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.atv_company_info:
                intent.setClass(mContext, AddCompanyBaseInfoActivity.class);
                break;
            case R.id.atv_company_desc:
                intent.setClass(mContext, AddCompanyDescActivity.class);
                break;
            case R.id.atv_company_team:
                intent.setClass(mContext, AddCompanyTeamActivity.class);
                break;
        }
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setPresenter(AddCompanyInfoContract.Presenter presenter) {

    }

    @Override
    public void setCompanyBaseInfoText(String text) {
        atvCompanyInfo.setContentText(text);
    }

    @Override
    public void setCompanyDescText(String text) {
        atvCompanyDesc.setContentText(text);
    }

    @Override
    public void setCompanyTeamView(String url, String name, String desc) {
        atvCompanyTeam.setAvatarView(url, name, desc);
    }

    @Override
    public void backPress() {
        onBackPressed();
    }

    /**
     * Loads from a server URL string, whereas a freshly cropped logo is loaded from its file Uri
     * in onActivityResult.
     */
    @Override
    public void setCompanyLogo(String url) {
        ImageLoaderUtil.loadLogoImage(mContext, imgCompanyLogo, url);
    }
}
