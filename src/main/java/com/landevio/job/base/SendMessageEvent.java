/*
 * Event object carrying a sender id and an untyped message payload.
 */
package com.landevio.job.base;

public class SendMessageEvent {
    public String sendId;
    public Object message;

    public SendMessageEvent(String sendId, Object message) {
        this.sendId = sendId;
        this.message = message;
    }
}
