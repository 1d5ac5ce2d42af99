/*
 * Holds one visitor's record as public string fields, each with a getter and setter pair; nothing
 * is validated or converted. CustomAdapter reads name and company to build each row. It forwards
 * company, id, name, profile URL, city and mobile to VisiterPass.
 */
package com.syravel.ijg.ijgexpo.models;

public class VisitorListModel {
    /**
     * Sent to VisiterPass under the "registration" extra key.
     */
    public String visitor_id;

    /**
     * Shown after "Company Name : " and sent as the "company" extra.
     */
    public String visitor_company;
    public String visitor_email;
    /**
     * Sent as the "mobile" extra.
     */
    public String visitor_mobile;
    public String visitor_address1;
    public String visitor_address2;
    /**
     * Sent as the "city" extra.
     */
    public String visitor_city;
    public String visitor_state;
    /**
     * Fields are public, so code can assign them directly as well as through the setters; both
     * paths reach the same field.
     */
    public String createdUserId;
    public String visitor_document_status;



    /**
     * Sent to VisiterPass under the "imageURL" extra key.
     */
    public String profileUrl;


    /**
     * Shown after "Person : " in bold and sent as the "name" extra.
     */
    public String visitor_name;

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getVisitor_company() {
        return visitor_company;
    }

    public void setVisitor_company(String visitor_company) {
        this.visitor_company = visitor_company;
    }

    public String getVisitor_email() {
        return visitor_email;
    }

    public void setVisitor_email(String visitor_email) {
        this.visitor_email = visitor_email;
    }

    public String getVisitor_mobile() {
        return visitor_mobile;
    }

    public void setVisitor_mobile(String visitor_mobile) {
        this.visitor_mobile = visitor_mobile;
    }

    public String getVisitor_address1() {
        return visitor_address1;
    }

    public void setVisitor_address1(String visitor_address1) {
        this.visitor_address1 = visitor_address1;
    }

    public String getVisitor_address2() {
        return visitor_address2;
    }

    public void setVisitor_address2(String visitor_address2) {
        this.visitor_address2 = visitor_address2;
    }

    public String getVisitor_city() {
        return visitor_city;
    }

    public void setVisitor_city(String visitor_city) {
        this.visitor_city = visitor_city;
    }

    public String getVisitor_state() {
        return visitor_state;
    }

    public void setVisitor_state(String visitor_state) {
        this.visitor_state = visitor_state;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getVisitor_document_status() {
        return visitor_document_status;
    }

    public void setVisitor_document_status(String visitor_document_status) {
        this.visitor_document_status = visitor_document_status;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    /**
     * Kept apart from visitor_document_status; each is set through its own setter.
     */
    public String visitor_status;

    public String getVisitor_status() {
        return visitor_status;
    }

    public void setVisitor_status(String visitor_status) {
        this.visitor_status = visitor_status;
    }


}
