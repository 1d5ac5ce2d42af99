/*
 * Shows the site's floor plan page in a WebView placed inside BaseActivity's drawer layout. A
 * custom client opens the shared progress dialog when each page starts and closes it when the page
 * finishes. Links to the site's own host stay in the view and any other link goes to the system.
 * Page scripts can show toasts through the Android bridge, and the buttons forward to BaseActivity
 * helpers or choose a login screen from the stored user id.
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

public class FloorPlain extends BaseActivity
{
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        sessionManager = new SessionManager( this );
        View child = getLayoutInflater().inflate( R.layout.floor_plain, null, false );
        // Index 0 makes the floor plan layout the DrawerLayout's main content, so the menu drawer
        // opens over it.
        mDrawer.addView( child, 0 );

        WebView webView = findViewById( R.id.Webviews );
        webView.setWebViewClient( new MyWebViewClient() );
        // The page reaches showToast as Android.showToast(text). JavaScript is switched on before
        // loadUrl so the page's script can run.
        webView.addJavascriptInterface( new WebAppInterface( this ), "Android" );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.loadUrl( "http://showsite.example/floor-plan-mobile/" );
    }

    class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted( view, url, favicon );
            // The dialog opened here stays up until onPageFinished calls Util.closeDialog.
            Util.showDialog(FloorPlain.this);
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
            // Links on the site's host return false and load in place. Other hosts, or a null host
            // as from a mailto link, start an ACTION_VIEW intent, and true stops the WebView
            // loading them.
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

    public void perfromLogin(View view)
    {
        // A stored id above 0 opens MainDash; any other value sends the user to VisiterLogin.
        int userID = Integer.parseInt( sessionManager.getNormailUserId() );
        if (userID > 0)
        {
            Intent intent = new Intent( FloorPlain.this, MainDash.class );
            startActivity( intent );
        }
        else
        {
            Intent intent = new Intent( FloorPlain.this, VisiterLogin.class );
            startActivity( intent );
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
}
