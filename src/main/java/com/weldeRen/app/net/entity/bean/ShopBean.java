/*
 * Read-only data for one shop: id, name, coordinates and socket counts, with getters only.
 */
package com.weldeRen.app.net.entity.bean;

/**
 * A shop in the list around a point; kept as the map marker's object.
 */
public class ShopBean {
    private int id;
    private String name;
    private double lat;
    private double lng;
    /**
     * Three separate counts; nothing here derives one from another or checks that they add up to
     * total_socket.
     */
    private int available_socket;
    private int total_socket;
    private int charging_socket;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getAvailable_socket() {
        return available_socket;
    }

    public int getTotal_socket() {
        return total_socket;
    }

    public int getCharging_socket() {
        return charging_socket;
    }
}
