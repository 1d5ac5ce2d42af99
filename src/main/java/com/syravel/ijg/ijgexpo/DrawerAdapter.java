/*
 * Binds the drawer menu items to rows of one layout, showing each item's Name in black text.
 * BaseActivity creates it with itself as the context and the list of menu entries.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syravel.ijg.ijgexpo.models.DrawerListItem;

import java.util.ArrayList;

class DrawerAdapter extends ArrayAdapter<DrawerListItem>
{

    Context mContext;
    ArrayList<DrawerListItem> data;
    int layoutResourceId;

    public DrawerAdapter(Context context, int layoutResourceId, ArrayList<DrawerListItem> data)
    {
        super( context, layoutResourceId, data );

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent)
    {
        // The context must be an Activity for this cast. BaseActivity passes itself.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // convertView is not reused, so each call inflates a new row from the layout given to the
        // constructor.
        View row = inflater.inflate( layoutResourceId, parent, false );


        TextView textView = row.findViewById( R.id.name );
        // position is the adapter index, which does not count the ListView header.
        textView.setText( data.get( position ).Name );
        textView.setTextColor( Color.BLACK );

        return row;
    }
}
