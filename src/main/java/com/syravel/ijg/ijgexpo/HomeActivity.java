/*
 * Builds the home screen inside the drawer container inherited from BaseActivity: eight image
 * buttons open other screens, and a ViewPager shows three fragment pages. onCreate has to inflate
 * the layout and attach it to mDrawer before any findViewById call, because the views only exist
 * once that content is inside the activity. Every button tap goes through the single onClick
 * switch. For the login-gated targets, that switch reads the stored user id from SessionManager.
 * The nested adapter keeps fragments and titles in two parallel lists, which addTabs fills before
 * handing the adapter to the pager.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener{
     ImageView aboutExpo, orgniser,location, exhibitor, offers, visiterRegistration,login,vote,floorPlan;
     TextView loginText;
     SessionManager sessionManager;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_home, null, false);
        // Added at index 0 of the inherited mDrawer, so it comes before that container's existing
        // children; the lookups below depend on this step having run.
        mDrawer.addView(contentView, 0);
        sessionManager = new SessionManager(this);
        viewPager = findViewById(R.id.viewpager);
        addTabs(viewPager);
         aboutExpo=findViewById(R.id.aboutExpo);
         orgniser=findViewById(R.id.orgniser);
         exhibitor=findViewById(R.id.exhibitor);
         floorPlan=findViewById(R.id.floorPlan);
        visiterRegistration=findViewById(R.id.visiterRegistration);
        login=findViewById(R.id.login);
        offers=findViewById(R.id.offers);
        vote=findViewById(R.id.vote);
         aboutExpo.setOnClickListener(this);
         orgniser.setOnClickListener(this);
         exhibitor.setOnClickListener(this);
         floorPlan.setOnClickListener(this);
         visiterRegistration.setOnClickListener(this);
         login.setOnClickListener(this);
        offers.setOnClickListener(this);
        vote.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case does nothing.
        switch (v.getId()){
            case R.id.aboutExpo:
                startActivity(new Intent(this,AboutUs.class));
                break;
            case R.id.exhibitor:
                startActivity(new Intent(this,Exhibitor.class));
                break;
            case R.id.visiterRegistration:
                startActivity(new Intent(this,VisiterRegisterOne.class));
                break;
            case R.id.orgniser:
                startActivity(new Intent(this,AboutViransi.class));
                break;
            case R.id.floorPlan:
                startActivity(new Intent(this,FloorPlain.class));
                break;
            case R.id.offers:
                startActivity(new Intent(this,OfferscreenTwo.class));
                break;
            case R.id.login:
                // A stored id above zero counts as logged in. Logout in MainDash stores "0", so
                // "0" opens VisiterLogin while "15" opens MainDash. The id must be numeric text,
                // or parseInt throws.
                if (Integer.parseInt(sessionManager.getNormailUserId())>0){
                    startActivity(new Intent(this, MainDash.class));
                }else {
                    startActivity(new Intent(this, VisiterLogin.class));
                }
                break;
            case R.id.vote:

                // Gated the same way as login, but an anonymous user only gets a toast and is not
                // sent to the login screen.
                if (Integer.parseInt(sessionManager.getNormailUserId())>0){
                startActivity(new Intent(this,Exhibitor.class));
                }else {
                    Toast.makeText(this, "Please login first", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Takes a View so that it fits the android:onClick handler form; it delegates to the inherited
     * drawer toggle.
     */
    public void callSideMenu(View view) {
        OpenAndCloaseDrawer();
    }

    public void preformCall(View view) {
        preformCall();

    }

    public void share(View view) {
        share();
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the drawer toggle is called after it.
        super.onBackPressed();
        OpenAndCloaseDrawer();
    }
    /**
     * All three pages are added before setAdapter, because addFrag only appends and never calls
     * notifyDataSetChanged.
     */
    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AppleFragment(), "APPLE");
        adapter.addFrag(new SecondFrag(), "ORANGE");
        adapter.addFrag(new Thired(), "GRAPES");
        viewPager.setAdapter(adapter);
    }
    /**
     * Index i in mFragmentList and index i in mFragmentTitleList describe the same page, so the
     * two lists must only grow together, through addFrag.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appending to both lists in one call keeps their indices aligned; for example,
         * getPageTitle(1) returns "ORANGE" for SecondFrag, the second page added.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
