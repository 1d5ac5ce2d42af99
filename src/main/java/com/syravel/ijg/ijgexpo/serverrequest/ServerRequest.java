/*
 * Sends JSON POST requests to BASE_URL plus an endpoint name through Fast Android Networking and
 * hands the parsed reply to a ResponseListener. While a request is in flight, a progress dialog is
 * shown through Util. Both JSON methods check connectivity first, then show the dialog, and close
 * it again on success, on error or when offline. makeJSONObjectRequestMultiPle differs only in
 * calling onResponsess with the caller's id, so one listener can tell several requests apart.
 * ImageUpload takes a separate Volley path that posts a JPEG plus form fields as multipart and
 * only logs the outcome.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.syravel.ijg.ijgexpo.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {

    /**
     * The one shared instance, created lazily by getServerRequestInstance.
     */
    static ServerRequest serverRequest = null;

    /**
     * The first call creates the instance and later calls return that same object; there is no
     * synchronization around the null check.
     */
    public static ServerRequest getServerRequestInstance() {
        if (null == serverRequest) {
            serverRequest = new ServerRequest();
        }
        return serverRequest;
    }

    public void makeJSONObjectRequestMultiPle(Activity activity, final Context context, String url, JSONObject jsonObject, final ResponseListener responseListener, final int id) {
        // Any exception thrown while building or queuing the request is swallowed by the empty
        // catch below, so the caller then gets neither a callback nor a toast.
        try {
            if (isOnline(activity)) {
                Util.showDialog(context);
                // Tagging the request with the activity lets requests be cancelled by that tag
                // through AndroidNetworking.
                AndroidNetworking.post(MakingRequestWithURL.BASE_URL + url)
                        .setTag(activity)
                        .addJSONObjectBody(jsonObject) // posting json
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {

                            }
                        })
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Util.closeDialog();
                                // id is handed back unchanged. For example, a caller that passes 2
                                // for a vote request can branch on id == 2 in onResponsess.
                                responseListener.onResponsess(jsonObject, id);
                            }

                            @Override
                            public void onError(ANError anError) {

                                // getErrorCode carries the HTTP status when the server answered
                                // with an error and stays 0 when no response arrived, so only
                                // server-side failures show the toast.
                                if (anError.getErrorCode() != 0) {
                                    Toast.makeText(context, "Something went to wrong please try again.", Toast.LENGTH_LONG).show();
                                }

                                // The listener is not called on error, so callers learn about
                                // failures only through the toast, and then only when the code is
                                // not 0.
                                Util.closeDialog();

                            }
                        });
            } else {
                // Closing here covers a dialog left open by an earlier call, since none was opened
                // in this branch.
                Util.closeDialog();
                Toast.makeText(context, "You do not have an active internet connection. Please check you internet connection", Toast.LENGTH_LONG).show();

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns true only when a default network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no active network.
     */
    public boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void makeJSONObjectRequest(Activity activity, final Context context, String url, JSONObject jsonObject, final ResponseListener responseListener) {
        try {
            if (isOnline(activity)) {
                Util.showDialog(context);
                AndroidNetworking.post(MakingRequestWithURL.BASE_URL + url)
                        .setTag(activity)
                        .addJSONObjectBody(jsonObject) // posting json
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {

                            }
                        })
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Util.closeDialog();
                                // Delivers through onResponse with no id, for callers with a
                                // single request in flight.
                                responseListener.onResponse(jsonObject);
                            }

                            @Override
                            public void onError(ANError anError) {

                                if (anError.getErrorCode() != 0) {
                                    Toast.makeText(context, "Something went to wrong please try again.", Toast.LENGTH_LONG).show();
                                }

                                Util.closeDialog();

                            }
                        });
            } else {
                Util.closeDialog();
                Toast.makeText(context, "You do not have an active internet connection. Please check you internet connection", Toast.LENGTH_LONG).show();

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Posts to url exactly as given, without BASE_URL, through the Volley queue. The status and
     * message are only logged, and nothing is reported back to the caller on success or on error.
     */
    public void ImageUpload(final Context context, String url, final Map<String, String> params, final String fileName, final byte[] fileData) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the raw body with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    // getString throws if either key is missing, which lands in the catch. It also
                    // coerces numbers, so a JSON status of 200 becomes "200" and matches below.
                    String status = result.getString("status");
                    String message = result.getString("message");

                    if (status.equals("200")) {
                        Log.i("Messsage",message);
                    } else {
                        Log.i("Unexpected", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file is always sent as the fileToUpload part with type image/jpeg, so
                // fileData should be JPEG bytes such as those from
                // RequestBuilder.getFileDataFromDrawable.
                params.put("fileToUpload", new DataPart(fileName, fileData, "image/jpeg"));

                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(context).addToRequestQueue(multipartRequest);
    }
}
