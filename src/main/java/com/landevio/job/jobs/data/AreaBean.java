/*
 * Holds one area's name, the element type of CityCountryBean's area list.
 */
package com.landevio.job.jobs.data;

public class AreaBean {

    public String area_name;
}
