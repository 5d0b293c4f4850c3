/*
 * Data for a colored section heading; its title field is null until assigned.
 */
package com.landevio.job.main;

/**
 * 标题栏
 */

public class MainTitle {
    public String title;
}
