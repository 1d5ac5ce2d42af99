package com.syravel.ijg.ijgexpo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First page of the home banner pager; the other pages show their own banner the same way.
 */
public class AppleFragment extends Fragment {
    int banner = R.drawable.banner_one;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(banner);
        return imageView;
    }
}
