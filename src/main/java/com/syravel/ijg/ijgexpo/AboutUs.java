/*
 * Shows a page from the show site in a WebView placed inside the drawer layout that BaseActivity
 * builds. A custom client opens a progress dialog while each page loads. It keeps links to the
 * site's own host inside the view and hands any other link to the system. Page scripts can show
 * toasts through a bridge object named Android. The button handlers forward to BaseActivity
 * helpers, and the login handler picks a screen from the stored user id.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;
import com.syravel.ijg.ijgexpo.util.Util;

public class AboutUs extends BaseActivity
{
    SessionManager sessionManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        sessionManager = new SessionManager( this );
        View child = getLayoutInflater().inflate( R.layout.about_us, null, false );
        // The content goes in at index 0 because DrawerLayout treats its first child as the main
        // content and later children as drawers.
        mDrawer.addView( child, 0 );

        WebView webView = findViewById( R.id.Webviews );
        webView.setWebViewClient( new MyWebViewClient() );
        // Page script calls this as Android.showToast(text), which works only because JavaScript
        // is enabled before loadUrl runs.
        webView.addJavascriptInterface( new WebAppInterface( this ), "Android" );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.loadUrl( "http://showsite.example/about-us-mobile/" );

    }

    class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted( view, url, favicon );
            // Opens the shared progress dialog; onPageFinished closes it through Util.closeDialog.
            Util.showDialog(AboutUs.this);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished( view, url );
            Util.closeDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            Uri uri = Uri.parse( url );
            String host = uri.getHost();
            // Returning false lets the WebView load same-host links itself. A URL with no host,
            // such as a mailto link, gives a null host and goes to the ACTION_VIEW intent instead.
            if ("showsite.example".equals( host ))
            {
                return false;
            }
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            startActivity( intent );
            return true;
        }
    }

    class WebAppInterface
    {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c)
        {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast)
        {
            Toast.makeText( mContext, toast, Toast.LENGTH_SHORT ).show();
        }
    }

    public void callSideMenu(View view)
    {
        OpenAndCloaseDrawer();
    }

    public void preformCall(View view)
    {
        preformCall();
    }

    public void share(View view)
    {
        share();
    }

    public void perfromLogin(View view)
    {
        // A positive stored id counts as signed in and opens MainDash; 0 or a negative id opens
        // VisiterLogin.
        int userID = Integer.parseInt( sessionManager.getNormailUserId() );
        if (userID > 0)
        {
            Intent intent = new Intent( AboutUs.this, MainDash.class );
            startActivity( intent );
        }
        else
        {
            Intent intent = new Intent( AboutUs.this, VisiterLogin.class );
            startActivity( intent );
        }
    }
}
