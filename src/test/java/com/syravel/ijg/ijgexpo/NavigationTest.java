package com.syravel.ijg.ijgexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void startShowsTilesBannerPagerAndDrawer() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity home = Screens.open(HomeActivity.class, launch);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(home.findViewById(R.id.vote).isShown());
        ListView drawer = home.findViewById(R.id.left_drawer);
        assertEquals(6, drawer.getAdapter().getCount());
    }
}
