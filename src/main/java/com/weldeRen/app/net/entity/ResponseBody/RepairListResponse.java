/*
 * Maps the list of repair reports, each with id, remark, creation time text, a status code and a
 * read flag. All numbers are ints.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** My repair reports (GET api/v1/repair/feedbacks). */
public class RepairListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String created_at;
        private int status;
        /**
         * An int taken straight from the server; it is 0 both when sent as 0 and when the key is
         * missing.
         */
        private int is_read;
        public String getRemark() {
            return remark;
        }
        public String getCreated_at() {
            return created_at;
        }
        public int getStatus() {
            return status;
        }
        public int getIs_read() {
            return is_read;
        }

        private int id;

        public int getId() {
            return id;
        }
    }
}
