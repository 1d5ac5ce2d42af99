/*
 * Lets a signed-in visitor apply for the show's offers after accepting the terms. onCreate reads
 * the stored applied flag and shows either the apply button or the confirmation text, never both.
 * Tapping apply builds a request from the stored user id and sends it through the shared
 * ServerRequest, and the result comes back to onResponse. A successful reply sets the stored flag
 * and swaps the views.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import org.json.JSONObject;

public class ApplyForOffer extends BaseActivity implements ResponseListener
{
    Button applyforOffres;
    TextView textoffer;
    SessionManager sessionManager;
    CheckBox checkBoxTerm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        View child = getLayoutInflater().inflate( R.layout.apply_for_offers, null, false );
        mDrawer.addView( child, 0 );
        checkBoxTerm = findViewById( R.id.checkBoxTerm );
        sessionManager = new SessionManager( this );
        applyforOffres = findViewById( R.id.applyforOffres );
        textoffer = findViewById( R.id.textoffer );
        // Flag false: the apply button stays and the confirmation text is hidden. Flag true: only
        // the text remains.
        if (!sessionManager.getapplyed_for_offers())
        {
            textoffer.setVisibility( View.GONE );
        }
        else
        {
            applyforOffres.setVisibility( View.GONE );
        }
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
        int userID = Integer.parseInt( sessionManager.getNormailUserId() );
        if (userID > 0)
        {
            Intent intent = new Intent( ApplyForOffer.this, MainDash.class );
            startActivity( intent );
        }
        else
        {
            Intent intent = new Intent( ApplyForOffer.this, VisiterLogin.class );
            startActivity( intent );
        }
    }



    public void prefromApplyOffers(View view)
    {
        // The request is never sent while the terms box is unchecked; the user only gets a toast.
        if (!checkBoxTerm.isChecked())
        {
            Toast.makeText( this, "Please Accept Terms and Conditions", Toast.LENGTH_SHORT ).show();
        }
        else
        {
            JSONObject jsonObject = RequestBuilder.getApplyOffersRequest( sessionManager.getNormailUserId() );
            // RequestBuilder returns null when it cannot build the body, so no request goes out
            // and a generic error toast is shown.
            if (jsonObject != null)
            {
                ServerRequest.getServerRequestInstance().makeJSONObjectRequest( this, this, MakingRequestWithURL.APPLY_FOR_OFFERS, jsonObject, this );
            }
            else
            {
                Toast.makeText( this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT ).show();
            }
        }
    }

    @Override
    public void onResponse(JSONObject response)
    {
        try
        {
            // A null reply is dropped silently, and any JSON or parsing error is caught below and
            // only logged.
            if (response != null && !response.toString().equalsIgnoreCase( "" ))
            {
                if (response.getBoolean( "status" ))
                {

                    Toast.makeText( this, "" + response.getString( "message" ), Toast.LENGTH_SHORT ).show();
                    // Persisting the flag makes the next onCreate hide the button; this screen
                    // swaps the button for the confirmation text at once.
                    sessionManager.setapplyed_for_offers( true );
                    applyforOffres.setVisibility( View.GONE );
                    textoffer.setVisibility( View.VISIBLE );
                }
                else
                {
                    // On a false status the server's message is shown and the button stays, so the
                    // user can try again.
                    Toast.makeText( this, "" + response.getString( "message" ), Toast.LENGTH_SHORT ).show();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This screen handles its reply in onResponse; the request-code variant does nothing here.
     */
    @Override
    public void onResponsess(JSONObject response, int i)
    {

    }
}
