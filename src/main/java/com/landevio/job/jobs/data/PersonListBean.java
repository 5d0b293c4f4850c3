package com.landevio.job.jobs.data;

/**
 * One person row of the people search.
 */
public class PersonListBean {

    public String resume_id;
    public String name;
    public String city;
    public String education;
    public String life;
    public String expect_name;
    public String salary;
    public String thump_img;
}
