package com.landevio.job.reporter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: the reports of assets/data.json, their images from the server; the button opens the editor (J32). */
@RunWith(RobolectricTestRunner.class)
public class ReporterActivityTest {
    private static View row(ReporterActivity reporter, int position) {
        reporter.rcvReporter.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reporter.rcvReporter.layout(0, 0, 1080, 4000);
        return reporter.rcvReporter.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean loaded(View row, int id) {
        ImageView image = (ImageView) row.findViewById(id);
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void reportsShowAndTheButtonOpensTheEditor() {
        TestServer.start();
        ReporterActivity reporter = Robolectric.buildActivity(ReporterActivity.class).setup().get();
        assertEquals(3, reporter.rcvReporter.getAdapter().getItemCount());
        View first = row(reporter, 0);
        assertEquals("王小明", ((TextView) first.findViewById(R.id.tv_item_reporter_name)).getText().toString());
        assertEquals("今天上午天河路段交通顺畅，地铁口新开了招聘会。",
                ((TextView) first.findViewById(R.id.tv_item_reporter_content)).getText().toString());
        Ui.waitFor(() -> loaded(row(reporter, 0), R.id.img_item_reporter_avatar)
                && loaded(row(reporter, 0), R.id.img_item_reporter_content));
        assertEquals(View.GONE, row(reporter, 1).findViewById(R.id.img_item_reporter_content).getVisibility());

        reporter.fabNewReport.performClick();
        ReporterEditActivity edit = Ui.next(reporter, ReporterEditActivity.class);
        assertEquals("我要爆料", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        edit.findViewById(R.id.back_btn).performClick();
        assertTrue(edit.isFinishing());
    }
}
