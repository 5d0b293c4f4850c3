package com.landevio.job.jobs.data;

import java.util.List;

/**
 * One job row of the lists; recruit_id and pbinfo_id both carry the job id.
 */
public class JobListBean {

    public String recruit_id;
    public String pbinfo_id;
    public String position_name;
    public String position_salary;
    public String position_left;
    public String position_right;
    public String city;
    public String area;
    public String experience;
    public String education;
    public String corporate_name;
    public String thump_img;
    public String time;
    public List<String> temptation;
}
