/*
 * Holds one province's id and name, both as strings.
 */
package com.landevio.job.jobs.data;

public class ProvinceBean {

    public String provice_id;
    public String provice_name;
}
