/*
 * Callback contract for receiving a JSONObject, with or without an int id.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(JSONObject jsonObject);

    void onResponsess(JSONObject jsonObject, int id);
}
