/*
 * Final registration screen. Its button label and destination both depend on the stored user id: a
 * positive id means MainDash, otherwise HomeActivity.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

public class VisitorRegistrationSucesses extends BaseActivity {
    Button button;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_sucsses);
        sessionManager = new SessionManager(this);
        button = findViewById(R.id.button);
        // Uses the same rule as GoBackHome. For example, "5" shows "Go To DashBord" and "0" shows
        // "Go To Home".
        int adminId = Integer.parseInt(sessionManager.getNormailUserId());
        if (adminId > 0) {
            button.setText("Go To DashBord");
        } else {
            button.setText("Go To Home");
        }
    }

    /**
     * Recomputes the id rather than caching it, so the destination reflects the session value at
     * the moment of the click.
     */
    public void GoBackHome(View view) {
        int adminId = Integer.parseInt(sessionManager.getNormailUserId());
        if (adminId > 0) {
            Intent intent = new Intent(this, MainDash.class);
            // Combining CLEAR_TASK with NEW_TASK removes the existing task's activities, so
            // pressing back does not return to the registration screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
