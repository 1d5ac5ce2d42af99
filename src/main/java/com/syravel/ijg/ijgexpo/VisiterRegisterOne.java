/*
 * First step of visitor registration. It collects name, company, email and mobile number, and
 * checks the number with the server whenever the field holds exactly ten characters. The server's
 * reply in onResponse enables or disables nextButtonRegistration. PerfromNext runs local checks
 * and passes the four values as intent extras to VisiterRegistrationTwo.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;

import org.json.JSONObject;

public class VisiterRegisterOne extends Activity implements ResponseListener {
    EditText number, userName, companyName, email;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    Button nextButtonRegistration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visiter_registration_two);
        userName = findViewById(R.id.userName);
        companyName = findViewById(R.id.company);
        email = findViewById(R.id.email);
        number = findViewById(R.id.number);
        number.addTextChangedListener(mobileNumberWatcher);
        nextButtonRegistration = findViewById(R.id.nextButtonRegistration);
        // The button starts unclickable and only becomes clickable when onResponse receives a true
        // status for the entered number.
        nextButtonRegistration.setClickable(false);

    }

    /**
     * Takes a View, so it acts as a click handler. It checks name, then company, then mobile
     * number, and stops at the first failure with a toast. Email is never checked and is forwarded
     * even if empty.
     */
    public void PerfromNext(View v) {
        String userNameValue = userName.getEditableText().toString();
        String companyNameValue = companyName.getEditableText().toString();
        String emailValue = email.getEditableText().toString();
        String mobileNumberValue = number.getEditableText().toString();
        if (userNameValue.equalsIgnoreCase("")) {
            Toast.makeText(VisiterRegisterOne.this, "Please enter the name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (companyNameValue.equalsIgnoreCase("")) {
            Toast.makeText(VisiterRegisterOne.this, "Please enter the company name", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty string also fails the length test, since 0 < 10. For example, "98765" (5
        // characters) is rejected, and any text of 10 or more characters passes.
        if (mobileNumberValue.equalsIgnoreCase("") || mobileNumberValue.length() < 10) {
            Toast.makeText(VisiterRegisterOne.this, "Please enter the mobile number", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // These extra keys ("Name", "company", "eMail", "userNumber") must match the ones
            // VisiterRegistrationTwo.onCreate reads.
            Intent i = new Intent(VisiterRegisterOne.this, VisiterRegistrationTwo.class);
            i.putExtra("Name", userNameValue);
            i.putExtra("company", companyNameValue);
            i.putExtra("eMail", emailValue);
            i.putExtra("userNumber", mobileNumberValue);

            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Checks the number with the server once ten digits are entered
    TextWatcher mobileNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            String num = number.getEditableText().toString();
            // The request fires on each edit that leaves exactly 10 characters. Typing an eleventh
            // character sends nothing, but deleting back to ten sends the number again.
            if (num.length() == 10) {
                ValidateNumber(String.valueOf(charSequence));
            }


        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * A null request from RequestBuilder means nothing is sent and the user sees a toast.
     * Otherwise the reply arrives in onResponse, because this activity is passed as the listener.
     */
    void ValidateNumber(String number) {
        JSONObject js = RequestBuilder.getNumnerRequest(number);
        if (js != null) {
            ServerRequest.getServerRequestInstance().makeJSONObjectRequest(VisiterRegisterOne.this, this, MakingRequestWithURL.VALIDATE_MOBILE, js, this);
        } else {
            Toast.makeText(this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This screen does not use this callback; replies are handled in onResponse.
     */
    @Override
    public void onResponsess(JSONObject response, int responseId) {

    }

    /**
     * A false status disables the button and shows the server's "msg". If "status" or "msg" is
     * missing, a JSONException is caught and printed, and the button keeps its previous state.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null && !response.toString().equalsIgnoreCase("")) {
                boolean status = response.getBoolean("status");
                if (status == false) {
                    nextButtonRegistration.setBackgroundResource(R.drawable.disable_round_button);
                    nextButtonRegistration.setClickable(false);
                    Toast.makeText(VisiterRegisterOne.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    nextButtonRegistration.setBackgroundResource(R.drawable.drond_button);
                    nextButtonRegistration.setClickable(true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
