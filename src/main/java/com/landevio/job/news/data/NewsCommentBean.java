/*
 * Holds one comment's display fields as public strings, set directly.
 */
package com.landevio.job.news.data;

public class NewsCommentBean {
    public String userName,comment,publishTime,linkNum,replyNum;
}
