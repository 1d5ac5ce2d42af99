/*
 * Contact screen that shares BaseActivity's helpers but sets its own layout as the whole window
 * content. It does not add that layout into the drawer. The button handlers forward to share, the
 * offer screen and the drawer toggle, and login chooses a screen from the stored user id.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

public class ContactUs extends BaseActivity
{
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // This replaces the base_activity layout that super.onCreate set, instead of adding a
        // child to mDrawer as the other screens do.
        setContentView( R.layout.contact );
        sessionManager = new SessionManager( this );
    }

    public void preformCall(View view)
    {
        preformCall();
    }

    public void share(View view)
    {
        share();
    }

    public void callSideMenu(View view)
    {
        OpenAndCloaseDrawer();
    }

    public void perfromLogin(View view)
    {
        // A positive id opens MainDash; 0 or below opens VisiterLogin.
        int userID = Integer.parseInt( sessionManager.getNormailUserId() );
        if (userID > 0)
        {
            Intent intent = new Intent( ContactUs.this, MainDash.class );
            startActivity( intent );
        }
        else
        {
            Intent intent = new Intent( ContactUs.this, VisiterLogin.class );
            startActivity( intent );
        }
    }
}
