/*
 * Radio station record with id, name, logo, frequency and live URL. The frequency is kept as a
 * string, so any formatting comes with the data.
 */
package com.evmetro.znj.main.model;

/**
 * 电台
 */
public class GbFMInfo {
    private int id;
    private String name;
    private String logo;
    private String frequency;
    private String liveUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFrequency() {
        return frequency;
    }

}
