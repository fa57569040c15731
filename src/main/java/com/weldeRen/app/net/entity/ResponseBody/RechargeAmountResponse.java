/*
 * Maps the list of recharge amount options, each with an int id, an amount and a discount.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Recharge amount options (POST api/v1/recharge/rechargeAmount). */
public class RechargeAmountResponse extends BaseResponse {
    private List<AmountsBean> amounts;

    public List<AmountsBean> getAmounts() {
        return amounts;
    }

    public static class AmountsBean {
        private int id;
        /**
         * amount and discount are separate doubles; no price after discount is computed here.
         */
        private double amount;
        private double discount;

        public int getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
