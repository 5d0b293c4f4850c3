/*
 * Holds a person's basic profile entirely as strings, covering name, gender, birthday, phone,
 * mailbox, location, education and introduction. AddEducationActivity checks only name, to decide
 * whether to prefill its form.
 */
package com.landevio.job.resume.data;

public class PersonInfo {

    public String name;
    public String basic_id;
    public String gender;
    public String birthday;
    public String identity;
    public String phone;
    public String mailbox;
    public String provice;
    public String city;
    public String area;
    public String life;
    public String education;
    public String introduce;
    public String self_id;
    public String user_name;
    public String company_id;
    public String thump;
    public String thumb;
}
