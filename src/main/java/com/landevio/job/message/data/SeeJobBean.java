/*
 * Holds one getWhoSeeJob row as public Strings; WhoSeeJobActivity displays several fields and
 * forwards basic_id as resume_id.
 */
package com.landevio.job.message.data;

public class SeeJobBean {

    public String basic_id;
    public String city;
    public String name;
    public String thump_img;
    public String time;
    public String education;
    public String life;
    public String salary;
    public String position_name;
    public String position_id;
    public String user_name;
}
