package com.landevio.job;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landevio.job.base.App;
import com.landevio.job.utils.PreferencesUtil;
import com.landevio.job.widget.FJEditTextCount;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the main looper, the local server's replies, taps, the next screen. */
public final class Ui {
    private Ui() {
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }

    /** A new default EventBus (earlier tests' screens stay on the old one) and ButterKnife's click debounce on again. */
    public static void freshBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the uid of the seed or registered user with that phone, as LoginActivity does. */
    public static String login(String phone) {
        String uid = TestServer.userId(phone);
        PreferencesUtil.getInstance(App.getAppContext()).saveString("uid", uid);
        return uid;
    }

    /** On the login screen: types the phone and the password and taps login. */
    public static void login(Activity screen, String phone, String password) {
        type(screen, R.id.et_login_phone, phone);
        type(screen, R.id.et_login_password, password);
        click(screen, R.id.btn_login);
    }

    /** A tap, then the looper runs (ButterKnife takes the next tap only after its posted re-enable). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Types into the EditText (or FJEditTextCount) with that id. */
    public static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        if (field instanceof FJEditTextCount) {
            ((FJEditTextCount) field).setEtText(text);
        } else {
            ((EditText) field).setText(text);
        }
    }

    /** The text of the TextView with that id under the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of that id inside a row (an AddThingView) of the screen; "" while the row has no such view. */
    public static String text(Activity screen, int row, int id) {
        View view = screen.findViewById(row).findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Taps the button while offline: the failure toast shows and the screen stays open. */
    public static void failsAndStays(Activity screen, int button, String toast) {
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /** Measures and lays out the view 1080 px wide and that tall. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The view of the row at that adapter position, the list laid out 8000 px tall. */
    public static View row(RecyclerView list, int position) {
        layout(list, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** A finger tap on the row at that adapter position (item touch listeners see it). */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        idle();
    }

    /** Starts, the way the system would, the activity that the screen started last; checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the add (or edit) of that AddThingView row and starts its editor while the caller stops. */
    public static <T extends Activity> T openEditor(ActivityController<?> caller, int row, boolean edit, Class<T> editor) {
        caller.get().findViewById(row).findViewById(edit ? R.id.tv_add_thing_edit : R.id.ll_add_thing_empty).performClick();
        caller.pause().stop();
        return next(caller.get(), editor);
    }

    /** Taps a picker field, waits for its picker, turns each wheel to its text as a finger would, confirms. */
    public static void choose(Activity screen, int field, String... texts) throws Exception {
        screen.findViewById(field).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < texts.length; i++) {
            List<String> shown = Arrays.asList(wheels.get(i).getDisplayedValues());
            int index = shown.indexOf(texts[i]);
            assertTrue(texts[i] + " not in " + shown, index >= 0);
            turn.invoke(wheels.get(i), wheels.get(i).getMinValue() + index, true);
        }
        confirm(dialog);
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Taps the positive button of the dialog (a platform or a support AlertDialog), then idles. */
    public static void confirm(Dialog dialog) {
        View ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        idle();
    }

    /** Taps the photo row, picks a 48 px me.png in the PhotoPicker stand-in and answers UCrop with a 40 px crop. */
    public static void pickAndCrop(Activity screen, int photoRow) throws Exception {
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png",
                new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png"));
        click(screen, photoRow);
        PhotoPickerActivity picker = next(screen, PhotoPickerActivity.class);
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("me.png", photos.getAdapter().getItem(0));
        shadowOf(photos).performItemClick(0);
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        idle();
    }

    /** Writes a PNG of the activity's window to target/screens/ (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(root, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
