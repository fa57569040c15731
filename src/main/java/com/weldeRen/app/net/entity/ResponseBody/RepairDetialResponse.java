/*
 * Maps one repair report: remark, creation time, a numeric status, and three lists for images,
 * chosen reasons and the comment thread. Each list stays null when its key is missing, so callers
 * must check before reading it. The nesting follows the JSON, with each reason wrapped twice and
 * each comment carrying its author.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** One repair report with its talk (GET api/v1/repair/feedbacks/{repair_id}). */
public class RepairDetialResponse extends BaseResponse {
    private RepairFeedbackBean repairFeedback;

    public RepairFeedbackBean getRepairFeedback() {
        return repairFeedback;
    }

    public static class RepairFeedbackBean {
        private String remark;
        private String created_at;
        /**
         * An int code from the server; the meaning of each value is not defined in this class.
         */
        private int status;
        private List<ImagesBean> images;
        private List<ReasonsBean> reasons;
        private List<CommentsBean> comments;

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ReasonsBean> getReasons() {
            return reasons;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class ImagesBean {
            /**
             * Each image carries only its URL string.
             */
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class ReasonsBean {
            /**
             * Each entry wraps a reason object, so the text is read as
             * getReasons().get(i).getReason().getReason().
             */
            private ReasonBean reason;

            public ReasonBean getReason() {
                return reason;
            }

            public static class ReasonBean {
                private String reason;

                public String getReason() {
                    return reason;
                }
            }
        }

        /** Written by the customer or by the staff (sys_user). */
        public static class CommentsBean {
            private String content;
            /**
             * Comments keep updated_at, not created_at, as their time text.
             */
            private String updated_at;
            private CustomerBean customer;
            /**
             * Typed Object, so Gson fills it with a generic structure such as a map for a JSON
             * object, or null when absent; no staff fields are typed.
             */
            private Object sys_user;

            public String getContent() {
                return content;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public CustomerBean getCustomer() {
                return customer;
            }

            public Object getSys_user() {
                return sys_user;
            }

            public static class CustomerBean {
                /**
                 * Only the customer's head image is mapped.
                 */
                private String head_image;

                public String getHead_image() {
                    return head_image;
                }
            }
        }
    }
}
