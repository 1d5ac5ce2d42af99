/*
 * Stand-in for the Fast Android Networking library, which no registry here serves: only the
 * members this app calls. HTTP work is handed on to OkHttp.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking
{
    static OkHttpClient client;

    public static void initialize(Context context)
    {
        client = new OkHttpClient();
    }

    public static ANRequest.PostRequestBuilder post(String url)
    {
        return new ANRequest.PostRequestBuilder( client, url );
    }
}
