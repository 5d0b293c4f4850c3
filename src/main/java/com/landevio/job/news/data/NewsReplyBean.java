/*
 * Holds one reply's display fields, including the replier's name, as strings.
 */
package com.landevio.job.news.data;

public class NewsReplyBean {
    public String userName,comment,replyerName,publishTime,linkNum,replyNum;
}
