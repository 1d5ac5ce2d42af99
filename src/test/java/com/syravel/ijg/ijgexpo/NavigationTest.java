/*
 * Robolectric tests that check navigation locally, without any server. The launcher must start
 * HomeActivity, and the drawer rows and home tiles must start their screens. The web pages must
 * load their addresses with a JavaScript bridge and a loading dialog, and the top bar and contact
 * screen must start the expected activities. launch and logIn set up each case, while Screens
 * helpers click views by their shown text and check which activity started next. Whether Login and
 * Vote stop at the login screen or go onward depends on a session written straight into
 * SessionManager.
 */
package com.syravel.ijg.ijgexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.syravel.ijg.ijgexpo.models.DrawerListItem;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The jobs that need no server: start, drawer, home tiles, web pages, top bar, contact. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Resolves the package's launcher intent first, so the test fails if HomeActivity stops being
     * the entry screen; it then opens HomeActivity with that same intent.
     */
    private HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Screens.open(HomeActivity.class, launch);
    }

    private void logIn() {
        // Writes a login session directly through SessionManager, with no request, so screens that
        // look for a logged-in user take that branch.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSessionNormal("7", "Asha", "", "Pune", "9811111111", "0", "", "1", "0");
    }

    @Test
    public void startShowsTilesBannerPagerAndDrawer() {
        HomeActivity home = launch();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Three banner pages are expected, and the first page's child must hold a drawable, which
        // shows its banner image was set.
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        for (int tile : new int[] {R.id.aboutExpo, R.id.orgniser, R.id.exhibitor, R.id.floorPlan,
                R.id.visiterRegistration, R.id.offers, R.id.login, R.id.vote}) {
            assertTrue(home.findViewById(tile).isShown());
        }
        ListView drawer = home.findViewById(R.id.left_drawer);
        // Labels are checked at positions 1 and 5, the same positions the other drawer tests
        // click.
        assertEquals("Home", ((DrawerListItem) drawer.getItemAtPosition(1)).getName());
        assertEquals("Contact", ((DrawerListItem) drawer.getItemAtPosition(5)).getName());
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        HomeActivity home = launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Clicks the view that shows "Menu". settle then draws frames so the slide ends before
        // isDrawerOpen is read.
        Screens.click(home, "Menu");
        settle(home);
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)));
        Screens.click(home, "Menu");
        settle(home);
        assertFalse(drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)));
    }

    /** Draws frame by frame, as the screen would, so the drawer's slide ends. */
    private void settle(Activity activity) {
        // 60 frames of 16 ms move the looper clock about 960 ms. The bitmap is only a fixed-size
        // target to draw into.
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        HomeActivity home = launch();
        ListView drawer = home.findViewById(R.id.left_drawer);
        Class<?>[] screens = {HomeActivity.class, AboutUs.class, AboutViransi.class, FloorPlain.class, ContactUs.class};
        // Row p must start screens[p - 1]; for example, row 5 starts ContactUs.
        for (int position = 1; position <= screens.length; position++) {
            drawer.performItemClick(null, position, 0);
            // Screens.started takes the started intent off the queue, so each loop pass checks
            // only the newest one.
            Screens.started(home, (Class<? extends Activity>) screens[position - 1]);
        }
    }

    @Test
    public void homeTilesOpenTheirScreensAndLoginDecidesLoginAndVote() {
        HomeActivity home = launch();
        int[] tiles = {R.id.aboutExpo, R.id.orgniser, R.id.exhibitor, R.id.floorPlan, R.id.visiterRegistration, R.id.offers, R.id.login};
        Class<?>[] screens = {AboutUs.class, AboutViransi.class, Exhibitor.class, FloorPlain.class, VisiterRegisterOne.class, OfferscreenTwo.class, VisiterLogin.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Screens.started(home, (Class<? extends Activity>) screens[i]);
        }
        // Without a session, Vote only shows a toast and starts nothing. After logIn, Login leads
        // to MainDash and Vote leads to Exhibitor.
        home.findViewById(R.id.vote).performClick();
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        logIn();
        home.findViewById(R.id.login).performClick();
        Screens.started(home, MainDash.class);
        home.findViewById(R.id.vote).performClick();
        Screens.started(home, Exhibitor.class);
    }

    @Test
    public void webPagesLoadTheirPageWithTheBridgeShowLoadingAndOpenOtherSitesOutside() {
        // urls[i] belongs to screens[i], and each page must load exactly that address when it
        // opens.
        String[] urls = {"http://showsite.example/about-us-mobile/", "http://showsite.example/about-varansi-mobile/", "http://showsite.example/floor-plan-mobile/"};
        Class<?>[] screens = {AboutUs.class, AboutViransi.class, FloorPlain.class};
        for (int i = 0; i < screens.length; i++) {
            Activity page = Screens.open((Class<? extends Activity>) screens[i], null);
            WebView webView = page.findViewById(R.id.Webviews);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertNotNull(shadowOf(webView).getJavascriptInterface("Android"));
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, urls[i], null);
            Dialog loading = ShadowDialog.getLatestDialog();
            // Every page except AboutViransi must show a loading dialog when a page starts;
            // AboutViransi must show none.
            assertEquals(screens[i] != AboutViransi.class, loading != null && loading.isShowing());
            // A second start with a fragment, followed by one finish, must leave no dialog
            // showing, so repeated starts must not leave a dialog that the finish does not close.
            client.onPageStarted(webView, urls[i] + "#top", null);
            client.onPageFinished(webView, urls[i]);
            assertTrue(loading == null || !loading.isShowing());
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

            // A link on the same site returns false: the WebView loads it itself and no activity
            // starts. Other sites and mailto links return true and go out through ACTION_VIEW,
            // with the link as the data.
            assertFalse(client.shouldOverrideUrlLoading(webView, "http://showsite.example/contact-us/"));
            assertEquals(null, shadowOf(page).getNextStartedActivity());
            for (String link : new String[] {"https://www.jewellers.example/", "mailto:info@organizer.example"}) {
                assertTrue(client.shouldOverrideUrlLoading(webView, link));
                Intent opened = shadowOf(page).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals(link, opened.getDataString());
            }
        }
    }

    @Test
    public void topBarSharesCallsOffersAndLogsIn() {
        AboutUs page = Screens.open(AboutUs.class, null);
        Screens.click(page, "Share");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Share goes through a chooser that wraps an ACTION_SEND whose text carries the app's
        // store id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.syravel.ijg.ijgexpo"));
        Screens.click(page, "Call");
        // The top bar's Call button is expected to open OfferscreenTwo.
        Screens.started(page, OfferscreenTwo.class);
        Screens.click(page, "Login");
        Screens.started(page, VisiterLogin.class);
        // Once a session exists, the same Login button leads to MainDash instead of VisiterLogin.
        logIn();
        Screens.click(page, "Login");
        Screens.started(page, MainDash.class);
    }

    @Test
    public void contactRowOpensTheContactScreen() {
        HomeActivity home = launch();
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 0);
        // follow opens ContactUs with the intent the drawer started; the Login button must be
        // shown in its content and must lead to VisiterLogin.
        ContactUs contact = Screens.follow(home, ContactUs.class);
        View details = contact.findViewById(android.R.id.content);
        assertTrue(Screens.find(details, "Login") != null);
        Screens.click(contact, "Login");
        Screens.started(contact, VisiterLogin.class);
    }
}
