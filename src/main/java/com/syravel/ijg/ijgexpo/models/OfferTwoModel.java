/*
 * Plain holder for one offer's five string fields, with one getter and one setter per field and no
 * checks; each field stays null until it is set.
 */
package com.syravel.ijg.ijgexpo.models;

/**
 * One offer from the offer list; url is the address of its image.
 */
public class OfferTwoModel {
    String id;
    String url;
    String date;
    String type;
    String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
