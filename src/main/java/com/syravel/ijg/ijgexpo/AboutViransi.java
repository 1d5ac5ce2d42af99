/*
 * Shows the site's page about the host city in a WebView placed inside BaseActivity's drawer
 * layout. Links to the site's own host stay in the view and other links go to the system, as on
 * the other web screens. Unlike AboutUs and FloorPlain, no progress dialog is shown while pages
 * load. Pages can show toasts through the Android bridge, and the button handlers forward to
 * BaseActivity.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class AboutViransi extends BaseActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        View child = getLayoutInflater().inflate( R.layout.about_visiter, null, false );
        // Index 0 makes this view the DrawerLayout's main content rather than a drawer.
        mDrawer.addView( child, 0 );

        WebView webView = findViewById( R.id.Webviews );
        webView.setWebViewClient( new MyWebViewClient() );
        webView.addJavascriptInterface( new WebAppInterface( this ), "Android" );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.loadUrl( "http://showsite.example/about-varansi-mobile/" );

    }

    class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            Uri uri = Uri.parse( url );
            String host = uri.getHost();
            // Same-host links return false so the WebView loads them; a null host, as from a
            // mailto link, fails the equals check and opens externally.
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
}
