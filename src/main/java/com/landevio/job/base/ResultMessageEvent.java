/*
 * Event object carrying a receiver id and an untyped result payload.
 */
package com.landevio.job.base;

public class ResultMessageEvent {
    public String receiveId;
    public Object result;

    public ResultMessageEvent(String receiveId, Object result) {
        this.receiveId = receiveId;
        this.result = result;
    }
}
