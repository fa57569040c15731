package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of the shop queries: a point plus either a range (0 = default) or a search key.
 */
public class ShopListRequest {
    private double lat;
    private double lng;
    private Integer range;
    private String key;

    public ShopListRequest(double lat, double lng, int range) {
        this.lat = lat;
        this.lng = lng;
        this.range = range;
    }

    public ShopListRequest(double lat, double lng, String key) {
        this.lat = lat;
        this.lng = lng;
        this.key = key;
    }
}
