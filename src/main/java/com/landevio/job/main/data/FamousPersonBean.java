/*
 * Plain holder of six public string fields for one person entry.
 */
package com.landevio.job.main.data;

public class FamousPersonBean {
    public String identity;
    public String resume_id;
    public String user_name;
    public String education;
    public String thumb;
    public String user_id;
}
