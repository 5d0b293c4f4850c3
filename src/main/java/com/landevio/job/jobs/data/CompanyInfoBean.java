package com.landevio.job.jobs.data;

/**
 * Company part of a job, held as company_info, with the publisher (release_*).
 */
public class CompanyInfoBean {

    public String company_id;
    public String release_id;
    public String corporate_name;
    public String industry_type;
    public String company_place;
    public String company_provice;
    public String company_city;
    public String company_area;
    public String scale;
    public String thump_img;
    public String release_name;
    public String release_rank;
    public String release_thumb;
}
