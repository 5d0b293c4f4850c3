package com.landevio.job.preson.data;

/**
 * One step of a delivery: the state as text and its time.
 */
public class StateSelectBean {

    public String state;
    public String time;
}
