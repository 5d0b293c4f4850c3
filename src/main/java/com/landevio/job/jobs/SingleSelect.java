/*
 * List item with a display name and a mutable selected flag flipped by clicks.
 */
package com.landevio.job.jobs;

public class SingleSelect {
    public String item_name;
    public boolean isSelected;
}
