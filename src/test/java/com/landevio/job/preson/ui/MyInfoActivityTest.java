package com.landevio.job.preson.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.main.ui.MainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import static com.landevio.job.preson.ui.PersonFragmentTest.click;
import static com.landevio.job.preson.ui.PersonFragmentTest.text;
import static com.landevio.job.preson.ui.PersonFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: my info loads the profile; name, sex, identity and a picked, cropped avatar are saved. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private static final String PHONE = "13900000007";

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void editProfileAndAvatarThenMeTabShowsThem() throws Exception {
        Ui.login(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_person);
        click(main.get(), R.id.ll_change_person_avatar);
        MyInfoActivity info = Ui.next(main.get(), MyInfoActivity.class);
        main.pause().stop();
        Ui.waitFor(() -> "赵磊".equals(text(info, R.id.et_info_name)));
        assertEquals("男", text(info, R.id.tv_info_sex));
        assertEquals("Java工程师", text(info, R.id.et_info_job_type));

        type(info, R.id.et_info_name, "赵小磊");
        type(info, R.id.tv_info_sex, "女");
        type(info, R.id.et_info_job_type, "架构师");

        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png",
                new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png"));
        click(info, R.id.ll_info_change_avatar);
        PhotoPickerActivity picker = Ui.next(info, PhotoPickerActivity.class);
        ListView photos = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("me.png", photos.getAdapter().getItem(0));
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        ShadowActivity pickerShadow = shadowOf(picker);
        shadowOf(info).receiveResult(picker.getIntent(), pickerShadow.getResultCode(), pickerShadow.getResultIntent());

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        click(info, R.id.tv_submit);
        Ui.waitFor(info::isFinishing);
        JsonObject user = user(PHONE);
        assertEquals("赵小磊", user.get("user_name").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("架构师", user.get("identity").getAsString());
        assertTrue(user.get("thumb").getAsString().matches("upload/\\d+\\.png"));

        main.restart().resume();
        ImageView avatar = (ImageView) main.get().findViewById(R.id.img_person_avatar);
        Ui.waitFor(() -> "赵小磊".equals(text(main.get(), R.id.tv_person_main_desc))
                && avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void emptyFieldIsNotSaved() {
        Ui.login(PHONE);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        Ui.waitFor(() -> "赵磊".equals(text(info, R.id.et_info_name)));
        type(info, R.id.et_info_job_type, "");
        click(info, R.id.tv_submit);
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    static JsonObject user(String phone) {
        synchronized (TestServer.start()) {
            for (JsonElement e : TestServer.start().store().getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
