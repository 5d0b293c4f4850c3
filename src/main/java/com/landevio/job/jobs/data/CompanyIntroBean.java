package com.landevio.job.jobs.data;

/**
 * Wraps the JobInfoBean built for a company page.
 */
public class CompanyIntroBean {

    public JobInfoBean jobInfoBean;
}
