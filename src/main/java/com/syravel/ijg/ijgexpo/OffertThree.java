/*
 * Screen that MainDash opens when the stored applied-for-offer flag is true. It attaches the
 * offerthree layout to the inherited drawer and exposes click handlers that delegate to
 * BaseActivity for calling, sharing and toggling the drawer.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

public class OffertThree extends BaseActivity {
     SessionManager sessionManager;
    TextView textoffer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.offerthree, null, false);
        mDrawer.addView(contentView, 0);
        sessionManager = new SessionManager(this);
    }

    public void preformCall(View view) {
        preformCall();
    }

    public void share(View view) {
        share();
    }

    public void callSideMenu(View view) {
        OpenAndCloaseDrawer();
    }

    public void perfromLogin(View view) {
        // A stored user id above zero counts as logged in and opens MainDash; otherwise
        // VisiterLogin opens.
        if (Integer.parseInt(sessionManager.getNormailUserId())>0){
            startActivity(new Intent(this,MainDash.class));
        }else {
            startActivity(new Intent(this,VisiterLogin.class));
        }
    }
}
