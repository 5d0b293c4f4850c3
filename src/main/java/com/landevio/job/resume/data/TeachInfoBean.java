/*
 * Holds one education entry: school name, major, graduation time, education level.
 */
package com.landevio.job.resume.data;

public class TeachInfoBean {

    public String name;
    public String teach_id;
    public String major;
    public String graduate;
    public String education;
}
