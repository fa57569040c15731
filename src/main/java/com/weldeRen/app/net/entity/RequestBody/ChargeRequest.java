package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of starting (socket, type, time option) and stopping (socket only) a charge.
 * Unset numbers stay null, so Gson leaves them out.
 */
public class ChargeRequest {
    private String socket_id;
    private Integer type;
    private Integer charging_time_option_id;

    public ChargeRequest() {
    }

    public ChargeRequest(String socket_id, int type, int charging_time_option_id) {
        this.socket_id = socket_id;
        this.type = type;
        this.charging_time_option_id = charging_time_option_id;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCharging_time_option_id(int charging_time_option_id) {
        this.charging_time_option_id = charging_time_option_id;
    }
}
