package com.landevio.job.news.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class NewsBean extends BaseBean {
// named after the key of the news list in the response
public List<DetailBean> T1348647853363;

    /**
     * One news entry. imgsrc and title fill a list row, and url_3w opens on click.
     */
    public static class DetailBean{
        public String imgsrc;
        public int priority;
        public String title;
        public String url_3w;
    }

}
