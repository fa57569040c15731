/*
 * Parses the option list; each OptionsBean keeps only show_minutes, a display string rather than a
 * number, and options stays null if the key is missing.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Charging time options (GET api/v1/chargingTimeOption). */
public class ChargingTimeOptionResponse extends BaseResponse {
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String show_minutes;

        public String getShow_minutes() {
            return show_minutes;
        }
    }
}
