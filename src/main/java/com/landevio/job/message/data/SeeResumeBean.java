package com.landevio.job.message.data;

/**
 * One viewer row from getWhoSeeResume: a company that viewed the resume; company_id is passed on.
 */
public class SeeResumeBean {

    public String company_id;
    public String expect_name;
    public String thump_img;
    public String corporate_name;
}
