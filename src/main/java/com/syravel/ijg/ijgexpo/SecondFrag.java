package com.syravel.ijg.ijgexpo;

/**
 * Second page of the home banner pager.
 */
public class SecondFrag extends AppleFragment {
    public SecondFrag() {
        banner = R.drawable.banner_two;
    }
}
