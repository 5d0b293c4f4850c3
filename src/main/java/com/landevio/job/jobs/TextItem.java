/*
 * Item holding one text string.
 */
package com.landevio.job.jobs;

public class TextItem {
    public String text;
}
