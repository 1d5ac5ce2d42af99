/*
 * Base screen for the app's pages: it sets a title-less window with a DrawerLayout and fills the
 * drawer's list with a header and five menu entries. Subclasses call super.onCreate, then inflate
 * their own layout into mDrawer at index 0, so the drawer is in place before any subclass view
 * lookup. Drawer taps start the matching activity. Shared helpers toggle the drawer, open the
 * share chooser, open the offer screen and try to open a chat link in a messaging app.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syravel.ijg.ijgexpo.models.DrawerListItem;

import java.net.URLEncoder;
import java.util.ArrayList;

public class BaseActivity extends FragmentActivity
{


    protected DrawerLayout mDrawer;
    ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // This call has to come before setContentView, because the platform throws once content
        // has been set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        setContentView( R.layout.base_activity );

        mDrawer = findViewById( R.id.drawer_layout );


        ArrayList<DrawerListItem> items = new ArrayList<>();

        items.add( new DrawerListItem( 0, "Home" ) );
        items.add( new DrawerListItem( 1, "About IGJ EXPO" ) );
        items.add( new DrawerListItem( 1, "Organizer" ) );
        items.add( new DrawerListItem( 1, "Floor Plan" ) );
        items.add( new DrawerListItem( 2, "Contact" ) );
        // Each item is one row in the adapter. Its list position is one higher than its index here
        // because of the header.
        DrawerAdapter adapter = new DrawerAdapter( this, R.layout.drawer_list_header, items );


        mDrawerList = findViewById( R.id.left_drawer );

        ViewGroup header = (ViewGroup) getLayoutInflater().inflate( R.layout.header_view, mDrawerList, false );
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        mDrawerList.addHeaderView( header );
        mDrawerList.setAdapter( adapter );
        mDrawerList.setOnItemClickListener( new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                {
                    // Position 0 is the header view
                    if (position == 1)
                    {
                        OpenAndCloaseDrawer();
                        Intent iv = new Intent( BaseActivity.this, HomeActivity.class );
                        startActivity( iv );
                    }
                    else if (position == 2)
                    {
                        OpenAndCloaseDrawer();
                        Intent iv = new Intent( BaseActivity.this, AboutUs.class );
                        startActivity( iv );
                    }
                    else if (position == 3)
                    {
                        OpenAndCloaseDrawer();
                        Intent iv = new Intent( BaseActivity.this, AboutViransi.class );
                        startActivity( iv );
                    }
                    else if (position == 4)
                    {
                        OpenAndCloaseDrawer();
                        Intent iv = new Intent( BaseActivity.this, FloorPlain.class );
                        startActivity( iv );
                    }
                    else if (position == 5)
                    {
                        OpenAndCloaseDrawer();
                        Intent iv = new Intent( BaseActivity.this, ContactUs.class );
                        startActivity( iv );
                    }
                }
            }
        } );

    }

    public void OpenAndCloaseDrawer()
    {
        // The open check uses the list view that sits in the drawer, while opening and closing act
        // on the drawer at the right edge.
        if (mDrawer.isDrawerOpen( mDrawerList ))
        {
            mDrawer.closeDrawer( Gravity.RIGHT );
        }
        else
        {
            mDrawer.openDrawer( Gravity.RIGHT );
        }

    }

    /**
     * Sends plain text with a subject and a store link through the system chooser. Any exception
     * from starting it is caught and the tap does nothing.
     */
    public void share()
    {
        try
        {
            Intent sharingIntent = new Intent( Intent.ACTION_SEND );
            sharingIntent.setType( "text/plain" );
            String emailSubject = "IGJ Expo";
            sharingIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, emailSubject );
            sharingIntent.putExtra( android.content.Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=com.syravel.ijg.ijgexpo&hl=en_IN" + " \n\n" );
            startActivity( Intent.createChooser( sharingIntent, "choose one" ) );
        }
        catch (Exception e)
        {

        }
    }

    public void preformCall()
    {
        // Despite the helper's name, this only opens OfferscreenTwo.
        Intent intent = new Intent( BaseActivity.this, OfferscreenTwo.class );
        startActivity( intent );
    }


    public void whatsAPP()
    {
        PackageManager packageManager = getPackageManager();
        Intent i = new Intent( Intent.ACTION_VIEW );

        try
        {
            // The message text is URL-encoded as UTF-8. That encode call declares a checked
            // exception, which is why the body sits in the try.
            String url = "https://api.whatsapp.com/send?phone=" + "+915550100100" + "&text=" + URLEncoder.encode( "Hi", "UTF-8" );
            i.setPackage( "com.whatsapp" );
            i.setData( Uri.parse( url ) );
            // Setting the package limits the intent to one app. If that app is not installed,
            // resolveActivity returns null and nothing starts.
            if (i.resolveActivity( packageManager ) != null)
            {
                startActivity( i );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
