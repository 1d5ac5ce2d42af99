/*
 * Stand-in for the Fast Android Networking library: told the figures of each finished request.
 */
package com.androidnetworking.interfaces;

public interface AnalyticsListener
{
    void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache);
}
