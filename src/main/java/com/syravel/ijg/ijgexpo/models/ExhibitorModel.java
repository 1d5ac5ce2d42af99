/*
 * Holds one exhibitor's data as strings, set through setters and read by ExhibitorAdapter for row
 * text and vote matching. id is compared case-insensitively with the session's voted-exhibitor id.
 * Company name, place, stall number and vote count are concatenated into display text as they are,
 * so nothing is parsed as a number.
 */
package com.syravel.ijg.ijgexpo.models;

public class ExhibitorModel {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String companyName;
    String stallNo;
    String place;
    String detailsURL;
    String status;
    /**
     * This per-exhibitor flag is not consulted by ExhibitorAdapter, which takes the voted state
     * from the session instead.
     */
    String isVoted;
    /**
     * Kept as text and shown verbatim after "Vote - "; a null value would display as "null".
     */
    String voteNumber;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStallNo() {
        return stallNo;
    }

    public void setStallNo(String stallNo) {
        this.stallNo = stallNo;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDetailsURL() {
        return detailsURL;
    }

    public void setDetailsURL(String detailsURL) {
        this.detailsURL = detailsURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public String getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(String voteNumber) {
        this.voteNumber = voteNumber;
    }
}
