/*
 * Holds the address as four separate strings, from province down to the detailed line.
 */
package com.landevio.job.jobs.data;

/**
 * A job's work address.
 */
public class JobPlaceBean {

    public String work_address_provice;
    public String work_address_city;
    public String work_address_area;
    public String work_address;
}
