/*
 * Robolectric tests of MainActivity's bottom bar against TestServer. tapTab clicks a tab, then
 * checks which pager page is shown and that the icon and label of only the chosen tab are
 * selected. The publish tab leaves the pager on page 0 with home still selected and opens a popup
 * instead; each popup item closes the popup, and two of them start a screen.
 */
package com.landevio.job.main.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.ui.PublishJobActivity;
import com.landevio.job.resume.ui.MyResumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's bottom bar and the publish popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * page is the expected pager index and selected the index into icons and labels, 0 to 3;
     * message maps to page 1, person to page 2 and home to page 0.
     */
    private void tapTab(int tab, int page, int selected) {
        Ui.click(main, tab);
        assertEquals(page, main.viewPager.getCurrentItem());
        int[] icons = {R.id.img_home, R.id.img_publish, R.id.img_message, R.id.img_person};
        int[] labels = {R.id.tv_home, R.id.tv_publish, R.id.tv_message, R.id.tv_person};
        for (int i = 0; i < 4; i++) {
            boolean on = selected == i;
            assertEquals(on, main.findViewById(icons[i]).isSelected());
            assertEquals(on, main.findViewById(labels[i]).isSelected());
        }
    }

    @Test
    public void bottomBarSwitchesPagesAndHighlightsTheTab() {
        tapTab(R.id.ll_message, 1, 2);
        tapTab(R.id.ll_person, 2, 3);
        tapTab(R.id.ll_home, 0, 0);
    }

    private PopupWindow openPublish() {
        tapTab(R.id.ll_publish, 0, 0);
        // The popup is not reachable from the activity, so it is taken as the latest one the
        // application's shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private void tapInPopup(PopupWindow popup, int id) {
        View item = popup.getContentView().findViewById(id);
        item.performClick();
        Ui.idle();
        // Every popup item must dismiss the popup as well as doing its own action.
        assertFalse(popup.isShowing());
    }

    @Test
    public void publishPopupOpensPublishJobAndMyResume() {
        Ui.login("13900000005");
        PopupWindow popup = openPublish();
        tapInPopup(popup, R.id.tv_more_publish_job);
        Ui.next(main, PublishJobActivity.class);

        popup = openPublish();
        tapInPopup(popup, R.id.tv_more_my_resume);
        MyResumeActivity resume = Ui.next(main, MyResumeActivity.class);
        // The résumé screen fills its completion text asynchronously, so the test waits on its
        // prefix.
        Ui.waitFor(() -> Ui.text(resume, R.id.tv_my_resume_process).startsWith("我的简历完成度:"));

        tapInPopup(openPublish(), R.id.tv_more_close);
        // The close item starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
