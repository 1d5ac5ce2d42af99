/*
 * A framework Fragment that inflates home_fragment and registers itself as the click listener for
 * the visitor image.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class HomeFragment extends Fragment implements View.OnClickListener{
    ImageView  visiterImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View  view = inflater.inflate(R.layout.home_fragment, container, false);
        visiterImageView=view.findViewById(R.id.visiterImageId);
        visiterImageView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visiterImageId:

        }
    }
}
