/*
 * Application class that sets up the networking library with the application context when the
 * process starts, before any activity is created.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

public class ExpoAPP extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        AndroidNetworking.initialize( getApplicationContext() );

    }
}
