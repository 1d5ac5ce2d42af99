package com.syravel.ijg.ijgexpo;

/**
 * Third page of the home banner pager.
 */
public class Thired extends AppleFragment {
    public Thired() {
        banner = R.drawable.banner_three;
    }
}
