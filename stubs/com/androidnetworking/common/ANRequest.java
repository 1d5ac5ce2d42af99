/*
 * Stand-in for the Fast Android Networking library: a request and its builder. The JSON body is
 * posted through OkHttp off the main thread; the listeners are called on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest
{
    private static final MediaType JSON = MediaType.parse( "application/json; charset=utf-8" );

    private final OkHttpClient client;
    private final Request request;
    private AnalyticsListener analyticsListener;
    private final Handler mainThread = new Handler( Looper.getMainLooper() );

    ANRequest(OkHttpClient client, Request request)
    {
        this.client = client;
        this.request = request;
    }

    public ANRequest setAnalyticsListener(AnalyticsListener analyticsListener)
    {
        this.analyticsListener = analyticsListener;
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener)
    {
        final long start = SystemClock.elapsedRealtime();
        client.newCall( request ).enqueue( new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                deliver( listener, null, new ANError( 0, "connectionError", e ) );
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    String body = response.body().string();
                    if (!response.isSuccessful())
                    {
                        deliver( listener, null, new ANError( response.code(), body, null ) );
                        return;
                    }
                    if (analyticsListener != null)
                    {
                        final long sent = request.body().contentLength();
                        final long received = body.getBytes().length;
                        final long taken = SystemClock.elapsedRealtime() - start;
                        // isFromCache is false every time because this stub's OkHttpClient has no
                        // cache; the library reports whether the reply came from its HTTP cache.
                        mainThread.post( () -> analyticsListener.onReceived( taken, sent, received, false ) );
                    }
                    deliver( listener, new JSONObject( body ), null );
                }
                catch (IOException | JSONException e)
                {
                    deliver( listener, null, new ANError( 0, "parseError", e ) );
                }
                finally
                {
                    response.close();
                }
            }
        } );
    }

    private void deliver(final JSONObjectRequestListener listener, final JSONObject reply, final ANError error)
    {
        mainThread.post( () -> {
            if (error != null)
            {
                listener.onError( error );
            }
            else
            {
                listener.onResponse( reply );
            }
        } );
    }

    public static class PostRequestBuilder
    {
        private final OkHttpClient client;
        private final Request.Builder builder;
        private String body = "{}";

        public PostRequestBuilder(OkHttpClient client, String url)
        {
            this.client = client;
            this.builder = new Request.Builder().url( url );
        }

        public PostRequestBuilder setTag(Object tag)
        {
            builder.tag( tag );
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject)
        {
            body = jsonObject.toString();
            return this;
        }

        /** Every request is sent at once, so the priority changes nothing here. */
        public PostRequestBuilder setPriority(Priority priority)
        {
            return this;
        }

        public ANRequest build()
        {
            return new ANRequest( client, builder.post( RequestBody.create( JSON, body ) ).build() );
        }
    }
}
