/*
 * Event object carrying a sender id and an untyped message payload.
 */
package com.landevio.job.base;

public class SendMessageEvent2 {
    public String sendId;
    public Object message;

    public SendMessageEvent2(String sendId, Object message) {
        this.sendId = sendId;
        this.message = message;
    }
}
