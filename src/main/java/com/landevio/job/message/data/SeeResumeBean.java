package com.landevio.job.message.data;

/**
 * Holder of four string fields, each null until it is assigned.
 */
public class SeeResumeBean {

    public String company_id;
    public String expect_name;
    public String thump_img;
    public String corporate_name;
}
