/*
 * Sets up ReporterActivity once and reads its list and button through the rcvReporter and
 * fabNewReport fields directly. loaded judges that a row's image has been filled by checking the
 * drawable's class name. Rows are fetched again inside each wait check. The button is expected to
 * start ReporterEditActivity, whose back button finishes it.
 */
package com.landevio.job.reporter.ui;

import android.view.View;
import android.widget.ImageView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reports of assets/data.json, their images from the server; the button opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class ReporterActivityTest {
    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    /**
     * A null drawable counts as not loaded, so the wait keeps going until the image request has
     * filled the view.
     */
    private static boolean loaded(View row, int id) {
        ImageView image = (ImageView) row.findViewById(id);
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void reportsShowAndTheButtonOpensTheEditor() {
        ReporterActivity reporter = Robolectric.buildActivity(ReporterActivity.class).setup().get();
        // The count is asserted without waiting, so all three rows are present right after setup.
        assertEquals(3, reporter.rcvReporter.getAdapter().getItemCount());
        View first = Ui.row(reporter.rcvReporter, 0);
        assertEquals("王小明", Ui.text(first, R.id.tv_item_reporter_name));
        assertEquals("今天上午天河路段交通顺畅，地铁口新开了招聘会。",
                Ui.text(first, R.id.tv_item_reporter_content));
        // Row 0 is fetched again on every check instead of being held across the wait.
        Ui.waitFor(() -> loaded(Ui.row(reporter.rcvReporter, 0), R.id.img_item_reporter_avatar)
                && loaded(Ui.row(reporter.rcvReporter, 0), R.id.img_item_reporter_content));
        // The second report has no content image, so that view is hidden rather than left empty.
        assertEquals(View.GONE, Ui.row(reporter.rcvReporter, 1).findViewById(R.id.img_item_reporter_content).getVisibility());

        reporter.fabNewReport.performClick();
        ReporterEditActivity edit = Ui.next(reporter, ReporterEditActivity.class);
        assertEquals("我要爆料", Ui.text(edit, R.id.tv_title));
        edit.findViewById(R.id.back_btn).performClick();
        assertTrue(edit.isFinishing());
    }
}
