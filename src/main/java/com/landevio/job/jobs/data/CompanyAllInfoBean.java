package com.landevio.job.jobs.data;

/**
 * Reply type of MyApi.getCompanyAllInfo, which no screen calls.
 */
public class CompanyAllInfoBean {
}
