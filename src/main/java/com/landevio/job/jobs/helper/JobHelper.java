/*
 * Declares JobHelper as an empty class with no fields or methods.
 */
package com.landevio.job.jobs.helper;

public class JobHelper {
}
