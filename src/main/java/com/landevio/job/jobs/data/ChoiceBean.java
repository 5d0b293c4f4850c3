package com.landevio.job.jobs.data;

/**
 * One menu choice; the wheel picker shows toString(), the name.
 */
public class ChoiceBean {

    public String name;

    @Override
    public String toString() {
        return name;
    }
}
