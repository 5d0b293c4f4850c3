package com.landevio.job.jobs.data;

/**
 * One marquee entry: a picture and a title.
 */
public class HireItemBean {

    public String img;
    public String title;
}
