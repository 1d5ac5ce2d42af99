/*
 * Builds the JSON bodies the app posts to the server endpoints, with one static factory per
 * request type, each filling a fresh JSONObject with the keys that endpoint reads. The results go
 * to ServerRequest's JSON methods, and the document upload also turns a Bitmap into Base64 JPEG
 * text through getFileDataFromDrawable. Each builder catches its own exceptions, prints them and
 * returns whatever it had filled so far, so callers always get a non-null object.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class RequestBuilder {

    /**
     * Key names match the parameter names. With Android's org.json, putting a null value removes
     * the key instead of storing JSON null, so a null argument leaves that field out of the body.
     */
    public static JSONObject getRegisterRequest(String visitor_name, String visitor_company, String visitor_email, String visitor_mobile, String visitor_address1, String visitor_address2, String visitor_city, String visitor_state, String visitor_postalcode, String createdUserId) {

        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("visitor_name", visitor_name);
            requestJSON.put("visitor_company", visitor_company);
            requestJSON.put("visitor_email", visitor_email);
            requestJSON.put("visitor_mobile", visitor_mobile);
            requestJSON.put("visitor_address1", visitor_address1);
            requestJSON.put("visitor_address2", visitor_address2);
            requestJSON.put("visitor_city", visitor_city);
            requestJSON.put("visitor_state", visitor_state);
            requestJSON.put("visitor_postalcode", visitor_postalcode);
            requestJSON.put("createdUserId", createdUserId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJSON;
    }

    /**
     * The image travels inline as a Base64 string under fileToUpload. If image is null,
     * getFileDataFromDrawable throws and the catch prints it. The returned object still holds
     * userId, documentName and vigitorId, because those three were put first, but it has no file
     * field.
     */
    public static JSONObject getRegistrationDoc(Bitmap image, String documentName, String vigitorId, String userId) {

        JSONObject requestJSON = new JSONObject();
        try {

            requestJSON.put("userId", userId);
            requestJSON.put("documentName", documentName);
            requestJSON.put("vigitorId", vigitorId);
            // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
            // would insert inside the string.
            requestJSON.put("fileToUpload", Base64.encodeToString(getFileDataFromDrawable(image), Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJSON;
    }

    public static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 80 is on the 0 to 100 JPEG scale. The whole compressed image is held in memory,
        // so a large bitmap gives a large array and an even larger Base64 string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static JSONObject getNumnerRequest(String user_contactNo) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("mobileNo", user_contactNo);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }

    /**
     * Unlike the other builders, two of the three fields are fixed literals, not arguments:
     * user_mobileType is always 0 and the notification token is always the same string.
     */
    public static JSONObject getLoginNumnerRequest(String user_contactNo) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("user_contactNo", user_contactNo);
            requestJSON.put("user_mobileType", "0");
            requestJSON.put("user_notificationToken", "565659393202200uu");

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }
     /**
      * Pairs the number with the code the user typed; the number's key here is mobile, not
      * mobileNo as in getNumnerRequest.
      */
     public static JSONObject getLoginOTPRequest(String mobile_no, String otp) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("mobile", mobile_no);
            requestJSON.put("otp", otp);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }


    public static JSONObject getVisitorListRequest(String userId, String user_role) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("userId", userId);
            requestJSON.put("userRole", user_role);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }

    /**
     * Neither argument is added, so this always yields an empty object, {}, as the body.
     */
    public static JSONObject getExhibitorListRequest(String userId, String user_role) {
        JSONObject requestJSON = new JSONObject();
        return requestJSON;
    }

    public static JSONObject getExhibitorVoteRequest(String userId, String id) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("userId", userId);
            requestJSON.put("exhibitorId", id);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }

    public static JSONObject getVisitorPassRequest(String vigitor_id) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("vigitorId", vigitor_id);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }

    public static JSONObject getApplyOffersRequest(String usrId) {
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("userId", usrId);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return requestJSON;
    }
}
