package com.landevio.job.jobs.data;

/**
 * The user's company as its editors load it: base info, introduction and one team member.
 */
public class CompanyBaseInfoBean {

    public String company_id;
    public String introduce_id;
    public String manane_id;
    public String corporate_name;
    public String industry_type;
    public String scale;
    public String company_place;
    public String company_introduce;
    public String thump_img;
    public String name;
    public String rank;
    public String introduce;
    public String ImgPr;
}
