/*
 * Dashboard opened for a logged-in user. Its handlers read SessionManager to route the user by
 * role, by whether an offer was already applied for, and by whether a user id above zero is
 * stored. Logout overwrites the session values with defaults and then returns home.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

public class MainDash extends BaseActivity{
    SessionManager sessionManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dash);
        sessionManager = new SessionManager(this);
    }

    public void PerfromWhatsUp(View view) {
        whatsAPP();
    }

    public void perfromVisitorPass(View view) {

        // The role is numeric text: "0" opens NewVisitorPass, "1" and "2" open VisitorList, and
        // any other number does nothing. Logout stores role "0".
        switch (Integer.parseInt(sessionManager.getRoleId())) {

            case 0:

                startActivity(new Intent(this, NewVisitorPass.class));
                break;
            case 1:
                startActivity(new Intent(this, VisitorList.class));

                break;
            case 2:
                startActivity(new Intent(this, VisitorList.class));

                break;
        }
    }

    public void PreformBackHome(View view) {
        Intent intent  = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void prefromApplyOffer(View view) {
        if (Integer.parseInt(sessionManager.getNormailUserId())>0) {
           // A logged-in user who has already applied sees OffertThree; one who has not is sent to
           // ApplyForOffer.
           if (sessionManager.getapplyed_for_offers()){
               Intent intent = new Intent(this, OffertThree.class);
               startActivity(intent);
           }else {

               Intent intent = new Intent(this, ApplyForOffer.class);
               startActivity(intent);
           }
        }else {
            Toast.makeText(this, "Please login first", Toast.LENGTH_SHORT).show();
        }
    }

    public void preformVoteforExhibitor(View view) {
        if (Integer.parseInt(sessionManager.getNormailUserId())>0) {

            Intent intent = new Intent(this, Exhibitor.class);
            startActivity(intent);
        }else {
            Toast.makeText(this, "Please login first", Toast.LENGTH_SHORT).show();
        }
    }

    public void preformLogOut(View view) {

        // Writes the same fields that LoginOTP stores, reset: the user id, visitor id, vote id,
        // status and role become "0", text fields become empty, and flags become false. After
        // this, every check for a user id above zero fails.
        sessionManager.setLoginDetails("0",false,false,"0",false);
        sessionManager.createLoginSession(false,"0");
        sessionManager.createLoginSessionNormal("0","","","","","","","0","0");


        // Clearing the task keeps Back from reopening the dashboard after logout.
        Intent intent = new Intent(this,HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
