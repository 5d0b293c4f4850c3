package com.landevio.job.jobs.data;

import java.util.List;

/**
 * Position part of a job, held as position_info; the *_id fields name the parts it is made of.
 */
public class PositionInfoBean {

    public String recruit_id;
    public String work_address_id;
    public String description_id;
    public String tempt_id;
    public String position_name;
    public String position_type;
    public String position_salary;
    public String working_place;
    public String experience;
    public String education;
    public String eature;
    public String duty;
    public String require;
    public String detailed;
    public String nominate;
    public String time;
    public List<String> tempt;
}
