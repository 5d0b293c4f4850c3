package com.landevio.job.jobs.data;

/**
 * One job: its position part and the company that posts it.
 */
public class JobInfoBean {

    public PositionInfoBean position_info;
    public CompanyInfoBean company_info;
}
