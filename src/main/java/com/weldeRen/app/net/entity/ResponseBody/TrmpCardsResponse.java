/*
 * Maps the data key into a list of temporary card ids, each a String; unlike CardListResponse, the
 * list sits under data, not cards.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** My temporary cards (GET api/v1/customers/tempEntityCards). */
public class TrmpCardsResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
