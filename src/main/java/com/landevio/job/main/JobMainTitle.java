/*
 * Plain holder for one title string, shown by JobMainTitleViewBinder rows.
 */
package com.landevio.job.main;

public class JobMainTitle {
    public String title;

    public JobMainTitle(String title) {
        this.title = title;
    }
}
