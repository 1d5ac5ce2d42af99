/*
 * Lists the show's exhibitors and lets the user vote for one. onCreate asks for the list with
 * request code 1, and vote sends a vote with request code 2. Both replies come back to
 * onResponsess, which switches on the code. After a successful vote the session is saved again and
 * the list is reloaded. The reload then finds the stored voted id and shows a single card for that
 * exhibitor in place of the list. perfromSeeAll switches back to the full list.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.adapter.ExhibitorAdapter;
import com.syravel.ijg.ijgexpo.models.ExhibitorModel;
import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exhibitor extends BaseActivity implements ResponseListener
{
    /**
     * Card for the exhibitor already voted for, shown in place of the list.
     */
    LinearLayout SingalVigitorLayout;

    TextView titel, Name, city, stallno, vote;

    ListView exhibitorListView;
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        View child = getLayoutInflater().inflate( R.layout.exhibitor, null, false );
        mDrawer.addView( child, 0 );
        SingalVigitorLayout = findViewById( R.id.SingalVigitorLayout );
        sessionManager = new SessionManager( this );
        exhibitorListView = findViewById( R.id.VisitorListView );
        titel = findViewById( R.id.titel );
        Name = findViewById( R.id.Name );
        city = findViewById( R.id.city );
        stallno = findViewById( R.id.stallno );
        vote = findViewById( R.id.vote );

        getExhibitorList();

    }

    /**
     * The adapter is always set on the list, even while the card is shown, so this only changes
     * which view is visible.
     */
    public void perfromSeeAll(View view)
    {
        SingalVigitorLayout.setVisibility( View.GONE );
        exhibitorListView.setVisibility( View.VISIBLE );
        titel.setText( "Exhibitor List" );
    }


    /**
     * Holds the id from vote until its reply arrives, so the success branch can save it into the
     * session.
     */
    String exhibitor_id = "";

    public void getExhibitorList()
    {
        JSONObject jsonObject = RequestBuilder.getExhibitorListRequest( sessionManager.getNormailUserId(), sessionManager.getUserRole() );
        if (jsonObject != null)
        {
            // Request code 1 marks this reply as the exhibitor list in onResponsess.
            ServerRequest.getServerRequestInstance().makeJSONObjectRequestMultiPle( this, this, MakingRequestWithURL.EXHIBITPOR_LIST, jsonObject, this, 1 );
        }
        else
        {
            Toast.makeText( this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT ).show();
        }
    }

    public void perfromLogin(View view)
    {
        int userID = Integer.parseInt( sessionManager.getNormailUserId() );
        if (userID > 0)
        {
            Intent intent = new Intent( Exhibitor.this, MainDash.class );
            startActivity( intent );
        }
        else
        {
            Intent intent = new Intent( Exhibitor.this, VisiterLogin.class );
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

    public void vote(String exhibitor_id_)
    {
        exhibitor_id = exhibitor_id_;
        JSONObject jsonObject = RequestBuilder.getExhibitorVoteRequest( sessionManager.getNormailUserId(), exhibitor_id );
        if (jsonObject != null)
        {
            // Code 2 sends this reply to the vote branch of onResponsess.
            ServerRequest.getServerRequestInstance().makeJSONObjectRequestMultiPle( this, this, MakingRequestWithURL.VOTE_FOR_EXHIBITOR, jsonObject, this, 2 );
        }
        else
        {
            Toast.makeText( this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * This screen sends only code-tagged requests, so this single-reply callback has nothing to
     * handle.
     */
    @Override
    public void onResponse(JSONObject response)
    {
    }

    @Override
    public void onResponsess(JSONObject response, int requestCode)
    {
        try
        {
            // A null or blank reply to either request shows the same generic error toast.
            if (response == null || response.toString().equalsIgnoreCase( "" ))
            {
                Toast.makeText( this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT ).show();
            }
            else
            {

                if (requestCode == 1)
                {
                    if (!response.getBoolean( "status" ))
                    {

                        // List errors carry their text under "msg", while vote replies use
                        // "message".
                        Toast.makeText( this, "" + response.getString( "msg" ), Toast.LENGTH_SHORT ).show();
                    }
                    else
                    {
                        ArrayList<ExhibitorModel> exhibitorModels = new ArrayList<>();
                        exhibitorModels.clear();
                        JSONArray jsonArray = response.getJSONArray( "record" );
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            ExhibitorModel exhibitorModel = new ExhibitorModel();
                            JSONObject jsonObject = jsonArray.getJSONObject( i );
                            exhibitorModel.setId( jsonObject.getString( "id" ) );
                            exhibitorModel.setCompanyName( jsonObject.getString( "companyName" ) );
                            exhibitorModel.setStallNo( jsonObject.getString( "stallNo" ) );
                            exhibitorModel.setPlace( jsonObject.getString( "place" ) );
                            exhibitorModel.setDetailsURL( jsonObject.getString( "detailUrl" ) );
                            exhibitorModel.setStatus( jsonObject.getString( "status" ) );
                            exhibitorModel.setVoteNumber( jsonObject.getString( "voteCount" ) );
                            exhibitorModels.add( exhibitorModel );

                            // Show only the exhibitor this user already voted for
                            if (sessionManager.getvoted_exhibitor_id().equalsIgnoreCase( exhibitorModels.get( i ).getId() ))
                            {
                                SingalVigitorLayout.setVisibility( View.VISIBLE );
                                exhibitorListView.setVisibility( View.GONE );
                                Name.setText( exhibitorModels.get( i ).getCompanyName() );
                                city.setText( exhibitorModels.get( i ).getPlace() );
                                stallno.setText( "Stall no." + exhibitorModels.get( i ).getStallNo() );
                                vote.setText( "Vote : " + exhibitorModels.get( i ).getVoteNumber() );
                                vote.setTextColor( Color.RED );
                                titel.setText( "Vote for Exhibitor" );

                            }
                        }
                        // A new adapter is built for every list reply, so a reload after voting
                        // replaces the old rows.
                        ExhibitorAdapter exhibitorAdapter = new ExhibitorAdapter( Exhibitor.this, exhibitorModels );
                        exhibitorAdapter.notifyDataSetChanged();
                        exhibitorListView.setAdapter( exhibitorAdapter );

                    }
                }
                else
                {
                    if (response.getBoolean( "status" ))
                    {

                        Toast.makeText( this, "" + response.getString( "message" ), Toast.LENGTH_SHORT ).show();
                        // Saves the session again with the current visitor id and offer flag and
                        // with exhibitor_id among the values. The reload then runs a new list
                        // request, and its loop compares each record with the stored voted id.
                        sessionManager.setLoginDetails( sessionManager.getvigitor_id(), true, true, exhibitor_id, sessionManager.getapplyed_for_offers() );
                        getExhibitorList();
                    }
                    else
                    {
                        Toast.makeText( this, "" + response.getString( "message" ), Toast.LENGTH_SHORT ).show();
                    }
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
