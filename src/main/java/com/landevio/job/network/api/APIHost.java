/*
 * Holds the one base address constant for the network API package.
 */
package com.landevio.job.network.api;

public class APIHost {
    public static final String BASE = "http://203.0.113.10";
}
