/*
 * Plain holder for one getInterview row; InterviewActivity's adapter renders several fields and
 * passes recruit_id on click.
 */
package com.landevio.job.message.data;

public class InterviewBean {

    public String recruit_id;
    public String adds;
    public String name;
    public String jt_time;
    public String position_salary;
    public String m_time;
    public String pbinfo_id;
    public String basic_id;
    public String phone;
    public String thump_img;
    public String position_name;
    public String user_id;
}
