package com.landevio.job.jobs.data;

/**
 * Company home page: introduction text and detailed address.
 */
public class CompanyHomeBean {

    public String company_introduce;
    public String detailed;
}
