/*
 * Empty data type that the multitype list maps to the pay range header row.
 */
package com.landevio.job.jobs;

public class HeaderItem {
}
