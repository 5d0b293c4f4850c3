package com.landevio.job.jobs.data;

import java.util.List;

/**
 * One city and its areas.
 */
public class CityCountryBean {

    public String city_name;
    public List<AreaBean> area;
}
