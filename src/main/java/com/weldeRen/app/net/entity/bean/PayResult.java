/*
 * Splits an Alipay payment string on ';', then each part at its first '=', trimming both sides and
 * stripping one pair of braces. Only resultStatus and result are kept; memo and any other key are
 * dropped.
 */
package com.weldeRen.app.net.entity.bean;

/**
 * Reads the string an Alipay payment answers: "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Braces go only when both ends have one, so {9000} gives 9000 but {9000 stays as it
            // is.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
