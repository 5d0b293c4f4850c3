package com.landevio.job.jobs.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A choice made in a filter popup: eventId 11 other province, 12 job filter, 13 company filter,
 * 14 city and area.
 */
public class PopupEventBean {

    public int eventId;
    public String selectCity;
    public String selectArea;
    public Set<String> filters = new HashSet<>();
    /** For 12 from GridFilterPopHelper: every name the popup offered, picked or not. */
    public List<String> options = new ArrayList<>();
    public int[] ranges;
}
