/*
 * Mirrors the JSON that ReporterActivity parses with Gson. It holds a top-level msg and result,
 * plus a data object with a total count and a list of rows. Each row is one posted message with
 * its author, text, timestamps, lists of small and big picture URLs, and nested comments. Gson
 * matches public field names to JSON keys, so renaming a field stops that key from being filled.
 */
package com.landevio.job.reporter.ui.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class ReporterBean extends BaseBean{

    public String msg;
    public int result;

    public DataBean data;

    public static class DataBean {
        public int total;

        public List<RowsBean> rows;

        public static class RowsBean {
            public int message_id;
            public String objId;
            public String message_type;
            public int userId;
            public String photo;
            public String userName;
            public String message;
            public long createDate;
            public String createDateStr;
            public String cid;
            public String checkStatus;
            public String timeTag;
            /**
             * ReporterActivity calls size() on this list and shows only its first element.
             */
            public List<String> messageSmallPics;
            public List<String> messageBigPics;

            public List<CommentMessagesBean> commentMessages;

            public static class CommentMessagesBean {
                public String commentId;
                public String commentUserId;
                public String commentUserName;
                public String commentText;
                public long createDate;
                public String createDateStr;
                public String commentPhoto;
                public String commentByUserId;
                public String commentByUserName;
                public String commentByPhoto;
                public String checkStatus;
            }
        }
    }
}
