/*
 * Robolectric tests of the news screen against TestServer. tab selects a tab, reaches that page's
 * NewsFragment through the pager's adapter, and waits until its list holds the 4 seeded entries.
 * The tests cover tab titles and rows, the city picker in the fifth tab, keeping that header after
 * recreation, reloading after a server edit, and the path from an article's page to its comments
 * and their replies.
 */
package com.landevio.job.news.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.WebViewActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The news tabs, an article's comments and their replies. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    private static NewsFragment tab(NewsActivity news, int index) {
        // Ui.idle lets the pager settle on the selected page before its fragment is fetched.
        news.tablayout.getTabAt(index).select();
        Ui.idle();
        // instantiateItem is asked for the page at this index so the test reaches the fragment the
        // pager shows.
        NewsFragment page = (NewsFragment) news.viewpager.getAdapter().instantiateItem(news.viewpager, index);
        Ui.waitFor(() -> ((BaseQuickAdapter) page.rcvNews.getAdapter()).getData().size() == 4);
        return page;
    }

    @Test
    public void fiveTabsListTheFeed() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        String[] titles = {"头条", "要闻", "娱乐", "体育", "本地"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], news.tablayout.getTabAt(i).getText().toString());
            tab(news, i);
        }
        RecyclerView list = tab(news, 0).rcvNews;
        // Row 1 is read as the first article, so position 0 holds something other than an article
        // row.
        View first = Ui.row(list, 1);
        assertEquals("春季招聘会本周末开幕", text(first, R.id.tv_item_new_title));
        assertEquals("120评论", text(first, R.id.tv_item_new_num_comment));
        ImageView image = (ImageView) first.findViewById(R.id.img_item_news_head);
        // The image loads asynchronously; the drawable class is matched by simple name once
        // Picasso has set it.
        Ui.waitFor(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void fifthTabHeaderPicksACity() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFragment local = tab(news, 4);
        local.BtnCity.performClick();
        CityPickerActivity picker = Ui.next(news, CityPickerActivity.class);
        // The picker's list is the first child of the activity's content view; position 2 is
        // tapped.
        ListView cities = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        cities.performItemClick(cities.getAdapter().getView(2, null, cities), 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass the result between activities by itself, so the picker's
        // result is handed to the news activity by hand.
        shadowOf(news).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("当前选择：广州", local.BtnCity.getText().toString());
    }

    @Test
    public void fifthTabKeepsItsCityHeaderWhenTheScreenIsRecreated() {
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class).setup();
        tab(news.get(), 4);
        // After recreate the fifth tab's fragment must have its city button bound again.
        news.recreate();
        assertNotNull(tab(news.get(), 4).BtnCity);
    }

    @Test
    public void rebuiltTabOpensTheRowItShows() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFragment first = tab(news, 0);
        synchronized (TestServer.start()) {
            // Drops the first seeded article; detaching and attaching the fragment rebuilds its
            // view and reloads, which should give 3 entries.
            TestServer.start().store().getAsJsonArray("news").remove(0);
        }
        news.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        news.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        Ui.waitFor(() -> ((BaseQuickAdapter) first.rcvNews.getAdapter()).getData().size() == 3);
        // Row 1 must now open the page of the second seeded article, which shows that the click
        // reads the reloaded data and not the list from before.
        Ui.tapRow(first.rcvNews, 1);
        WebViewActivity page = Ui.next(news, WebViewActivity.class);
        assertEquals("http://c.m.163.com/news/a/2.html",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void rowOpensItsPageWhoseCommentsOpenTheReplies() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Ui.tapRow(tab(news, 0).rcvNews, 1);
        WebViewActivity page = Ui.next(news, WebViewActivity.class);
        assertEquals("http://c.m.163.com/news/a/1.html",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals("评论", text(page, R.id.tv_submit));
        Ui.click(page, R.id.tv_submit);
        NewsCommentActivity comments = Ui.next(page, NewsCommentActivity.class);
        RecyclerView list = comments.rcvNewsCommentNormal;
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // One header and 20 comments, so the first comment sits at row 1.
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(20, adapter.getData().size());
        assertEquals("这是第0条评论内容", text(Ui.row(list, 1), R.id.tv_item_comment));

        Ui.row(list, 1).findViewById(R.id.tv_item_reply).performClick();
        NewsCommentReplyActivity replies = Ui.next(comments, NewsCommentReplyActivity.class);
        // The reply list has no header, so its first reply is at row 0.
        assertEquals(20, replies.rcvNewsCommentReply.getAdapter().getItemCount());
        assertEquals("这是第0条评论内容", text(Ui.row(replies.rcvNewsCommentReply, 0), R.id.tv_item_comment));
    }
}
