/*
 * Holds one title string, set at construction and publicly reassignable.
 */
package com.landevio.job.main;

public class JobMainSubTitle {

    public String title;

    public JobMainSubTitle(String title) {
        this.title = title;
    }
}
