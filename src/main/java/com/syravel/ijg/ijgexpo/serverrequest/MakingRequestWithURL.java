/*
 * Collects the server addresses and the endpoint names that ServerRequest appends to BASE_URL when
 * it posts a JSON body.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

public class MakingRequestWithURL {
    public static final String BASE_IMAGE_URL = "http://expo-api.example";
    public static final String BASE_URL = " https://expo-api.example/IGJAPI/";

    /**
     * Each endpoint is a bare path segment with no leading slash, because BASE_URL already ends in
     * one; for example LOGIN sends the request to BASE_URL followed by login.
     */
    public static final String LOGIN = "login";
    public static final String SIGN_IN_MOBILE = "signInMobileNo";
    public static final String OTP = "verifyOTP";
    public static final String VALIDATE_MOBILE = "checkMobileExist";
    public static final String REGISTER = "visitorRegistration";
    public static final String VISITOR_PASS = "visitorPass";
    public static final String VISITOR_PASSES = "visitorPasses";
    public static final String OFFER_IMAGE = "offerList";
    public static final String EXHIBITPOR_LIST = "exhibitorList";
    public static final String VOTE_FOR_EXHIBITOR = "voteForExhibitor";
    public static final String APPLY_FOR_OFFERS = "applyForOffers";
    public static final String UPLOAD_DOC = "uploadDocument";
}
