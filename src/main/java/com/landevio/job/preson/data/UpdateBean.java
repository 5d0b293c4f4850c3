package com.landevio.job.preson.data;

/**
 * Tells the job lists to reload.
 */
public class UpdateBean {

    public boolean isUpdate;

    public UpdateBean(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
