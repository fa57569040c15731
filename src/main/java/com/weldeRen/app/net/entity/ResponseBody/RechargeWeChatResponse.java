/*
 * Maps the payment parameters for a WeChat recharge under payInfo. Every field is a String and is
 * returned exactly as received, with none derived here.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.google.gson.annotations.SerializedName;
import com.weldeRen.app.base.BaseResponse;

/** WeChat pay request for a recharge. */
public class RechargeWeChatResponse extends BaseResponse {
    private PayInfoBean payInfo;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public static class PayInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it
         * back to the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A String, not a number, so it passes on exactly as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
