/*
 * Robolectric tests that run the server-backed flows through the real screens against
 * ExpoApiServer. The flows are registration with a photo, OTP login, the dashboard, passes,
 * voting, offers and error toasts. Each case registers a fresh random mobile number, so cases do
 * not trip the already-registered check. System.out is captured because the server prints each OTP
 * as an SMS line, which otpSentTo reads back. Replies arrive on other threads, so checks go
 * through Screens.waitFor or waitForToast instead of reading views at once.
 */
package com.syravel.ijg.ijgexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import expoapi.ExpoApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server-backed jobs, through the screens, against the expo API replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * A staff account expected on the test server. Logging in with it makes the dashboard's
     * Visitor pass open the visitor list, and the wrong-OTP check also targets it.
     */
    private static final String STAFF_MOBILE = "9000000001";
    /**
     * Collects everything printed during a test. The PrintStream flushes on each write, so an OTP
     * line can be read as soon as it is printed.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream originalOut;
    private SessionManager session;

    @Before
    public void startServer() throws Exception {
        // The server starts before System.out is swapped, so anything printed while it starts goes
        // to the real console.
        ExpoApiServer.start();
        originalOut = System.out;
        System.setOut(new PrintStream(console, true));
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreConsole() {
        // Puts the real System.out back, so later tests do not print into this instance's buffer.
        System.setOut(originalOut);
    }

    private static String newMobile() {
        // "98" plus eight zero-padded digits always makes ten digits. For example, nextInt 4321
        // gives "9800004321", which passes the login screen's length check.
        return "98" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static String toast() {
        // The text of the latest toast in the whole test, or null if none has appeared. A toast
        // from an earlier step stays the latest until a new one appears.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        // Polls until this exact text is the latest toast, and fails through Screens.waitFor's
        // time limit if the reply never comes.
        Screens.waitFor(() -> text.equals(toast()));
    }

    /** Registration's first two steps; returns the photo step. */
    private UploadDocDashBord register(String name, String mobile) {
        VisiterRegisterOne one = Screens.open(VisiterRegisterOne.class, null);
        Screens.type(one, R.id.userName, name);
        Screens.type(one, R.id.company, name + " Jewels");
        Screens.type(one, R.id.email, "visitor@mail.example");
        Screens.type(one, R.id.number, mobile);
        // Next becomes clickable only after the screen has checked the typed number, so clicking
        // earlier would not move on.
        Screens.waitFor(() -> one.findViewById(R.id.nextButtonRegistration).isClickable());
        Screens.click(one, "Next");
        VisiterRegistrationTwo two = Screens.follow(one, VisiterRegistrationTwo.class);
        Screens.type(two, R.id.addressOne, "12 Market Road");
        Screens.type(two, R.id.city, "Lucknow");
        Screens.type(two, R.id.state, "UP");
        Screens.type(two, R.id.pinCode, "226001");
        Screens.click(two, "Register");
        // After Register, the session holds the new visitor id, which the tests read through
        // getUserID.
        return Screens.follow(two, UploadDocDashBord.class);
    }

    /** Chooses a photo in the picker and uploads it; returns the success screen. */
    private VisitorRegistrationSucesses uploadPhoto(UploadDocDashBord upload) throws Exception {
        Screens.click(upload, "Choose photo");
        // Only the chooser intent is checked; no picker runs, and the result is fed back directly
        // further down.
        Intent chooser = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Writes a real 40x40 PNG to the cache, so MediaStore can decode it from a file URI in
        // onActivityResult.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK for the chooser's request, the same path a real pick takes, so the
        // preview must then hold a drawable.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) upload.findViewById(R.id.profileImage)).getDrawable());
        Screens.click(upload, "Upload");
        return Screens.follow(upload, VisitorRegistrationSucesses.class);
    }

    /** Logs in, as on a phone of the visitor's own, with the OTP the server printed; returns the dashboard. */
    private MainDash logIn(String mobile) {
        // Clears the app's preferences first, so a session left by registration or an earlier
        // login does not decide where the screens go.
        RuntimeEnvironment.getApplication().getSharedPreferences("IJGEXPOPref", 0).edit().clear().commit();
        VisiterLogin login = Screens.open(VisiterLogin.class, null);
        Screens.type(login, R.id.number, mobile);
        Screens.click(login, "Send OTP");
        LoginOTP otp = Screens.follow(login, LoginOTP.class);
        Screens.type(otp, R.id.otp, otpSentTo(mobile));
        Screens.click(otp, "Login");
        return Screens.follow(otp, MainDash.class);
    }

    private String otpSentTo(String mobile) {
        // Keeps the last four-digit code printed for this number, so a resend uses the newest
        // code. It fails if no code was printed.
        Matcher sms = Pattern.compile("SMS to " + mobile + ": your IGJ Expo OTP is (\\d{4})").matcher(console.toString());
        String otp = null;
        while (sms.find()) {
            otp = sms.group(1);
        }
        assertNotNull("no OTP was sent to " + mobile, otp);
        return otp;
    }

    @Test
    public void visitorRegistersWithAPhotoAndGoesHome() throws Exception {
        UploadDocDashBord upload = register("Ravi", newMobile());
        Screens.click(upload, "Upload");
        // Upload before any photo only shows a toast; the same screen then does the real upload.
        assertEquals("Please choose a photo", toast());
        VisitorRegistrationSucesses done = uploadPhoto(upload);
        assertEquals("Go To Home", ((Button) done.findViewById(R.id.button)).getText().toString());
        Screens.click(done, "Go To Home");
        Screens.started(done, HomeActivity.class);
    }

    @Test
    public void registeredVisitorLogsInWithTheOtpAndTheSessionIsStored() {
        String mobile = newMobile();
        register("Meena", mobile);
        String visitorId = session.getUserID();
        logIn(mobile);
        // After login, the stored user id is positive, the role is "0", and the visitor id equals
        // the one registration stored; no password key is kept.
        assertTrue(Integer.parseInt(session.getNormailUserId()) > 0);
        assertEquals("0", session.getRoleId());
        assertEquals(visitorId, session.getvigitor_id());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("IJGEXPOPref", 0).contains("user_Password"));

        // The OTP screen's other buttons are checked on a new instance, which gets the mobile
        // extra the same way the login screen sends it.
        LoginOTP otp = Screens.open(LoginOTP.class, new Intent().putExtra("mobile", mobile));
        Screens.click(otp, "Register");
        Screens.started(otp, VisiterRegisterOne.class);
        Screens.click(otp, "Trouble logging in? E-mail us");
        // The e-mail link goes through a chooser whose inner intent is ACTION_SENDTO.
        Intent mail = shadowOf(otp).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Screens.click(otp, "Back to home");
        Screens.started(otp, HomeActivity.class);
    }

    @Test
    public void loginRefusesShortUnknownAndWrongOtp() {
        VisiterLogin login = Screens.open(VisiterLogin.class, null);
        // Five digits are refused locally. 9700000000 reaches the server, which answers that it is
        // not registered, and no screen opens.
        Screens.type(login, R.id.number, "98123");
        Screens.click(login, "Send OTP");
        assertEquals("Please enter the mobile number", toast());
        Screens.type(login, R.id.number, "9700000000");
        Screens.click(login, "Send OTP");
        waitForToast("This mobile number is not registered");
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        LoginOTP otp = Screens.open(LoginOTP.class, new Intent().putExtra("mobile", STAFF_MOBILE));
        // The server refuses a five-digit code for the staff number, and the session stays logged
        // out with user id "0".
        Screens.type(otp, R.id.otp, "12345");
        Screens.click(otp, "Login");
        waitForToast("The OTP is wrong");
        assertEquals("0", session.getNormailUserId());
    }

    @Test
    public void dashboardOpensEachJobAndLogsOut() {
        String mobile = newMobile();
        register("Kiran", mobile);
        MainDash dash = logIn(mobile);
        Screens.click(dash, "Visitor pass");
        Screens.started(dash, NewVisitorPass.class);
        Screens.click(dash, "Apply for offer");
        Screens.started(dash, ApplyForOffer.class);
        Screens.click(dash, "Vote for exhibitor");
        Screens.started(dash, Exhibitor.class);
        Screens.click(dash, "Home");
        Screens.started(dash, HomeActivity.class);
        // Log out also returns to HomeActivity and resets the user id to "0". The same dashboard
        // then refuses Apply for offer with a toast.
        Screens.click(dash, "Log out");
        Screens.started(dash, HomeActivity.class);
        assertEquals("0", session.getNormailUserId());
        Screens.click(dash, "Apply for offer");
        assertEquals("Please login first", toast());
    }

    @Test
    public void ownPassShowsTheVisitorWithPhotoAndIsSaved() throws Exception {
        String mobile = newMobile();
        // The photo is uploaded here so the pass has an image to load. visitorId is read before
        // logIn clears the preferences.
        uploadPhoto(register("Sunita", mobile));
        String visitorId = session.getUserID();
        MainDash dash = logIn(mobile);
        Screens.click(dash, "Visitor pass");
        NewVisitorPass pass = Screens.follow(dash, NewVisitorPass.class);
        TextView name = pass.findViewById(R.id.name);
        // Pass fields fill only after the server replies, so the name is awaited before the other
        // texts are read.
        Screens.waitFor(() -> "Sunita".contentEquals(name.getText()));
        assertEquals("Sunita Jewels", ((TextView) pass.findViewById(R.id.companyName)).getText().toString());
        assertEquals("Lucknow", ((TextView) pass.findViewById(R.id.visitor_city)).getText().toString());
        assertEquals("Contact : " + mobile, ((TextView) pass.findViewById(R.id.number)).getText().toString());
        assertEquals("Reg no : " + visitorId, ((TextView) pass.findViewById(R.id.registrationNo)).getText().toString());
        ImageView photo = pass.findViewById(R.id.profileImage);
        Screens.waitFor(() -> photo.getDrawable() != null);

        Screens.click(pass, "Save pass");
        // Save pass asks for permissions, and the second one asked must be write access to
        // external storage.
        String[] asked = shadowOf(pass).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Grants them and calls the result callback directly with request code 1, as Android would
        // after the user accepts. The pass image must then be written under
        // Pictures/saved_images_1.
        pass.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Downloading Successful", toast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "saved_images_1");
        assertTrue(saved.listFiles()[0].length() > 0);
    }

    @Test
    public void staffSeesTheVisitorsTheyRegisteredAndOpensOnesPass() throws Exception {
        // With the staff logged in first, the dashboard's Visitor pass is expected to open
        // VisitorList instead of the user's own pass.
        logIn(STAFF_MOBILE);
        String mobile = newMobile();
        VisitorRegistrationSucesses done = uploadPhoto(register("Farhan", mobile));
        String visitorId = session.getUserID();
        Screens.click(done, "Go To DashBord");
        MainDash dash = Screens.follow(done, MainDash.class);
        Screens.click(dash, "Visitor pass");
        VisitorList list = Screens.follow(dash, VisitorList.class);
        ListView rows = list.findViewById(R.id.VisitorListView);
        Screens.waitFor(() -> rows.getAdapter() != null);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, and the last row showing "Person : Farhan"
            // is kept.
            View candidate = rows.getAdapter().getView(i, null, rows);
            if (("Person : Farhan").contentEquals(((TextView) candidate.findViewById(R.id.personName)).getText())) {
                row = candidate;
            }
        }
        assertNotNull(row);
        row.findViewById(R.id.download).performClick();
        // The row's download button starts VisiterPass, whose fields come from intent extras, so
        // they can be read without waiting.
        VisiterPass pass = Screens.follow(list, VisiterPass.class);
        assertEquals("Farhan", ((TextView) pass.findViewById(R.id.name)).getText().toString());
        assertEquals("Contact : " + mobile, ((TextView) pass.findViewById(R.id.number)).getText().toString());
        assertEquals("Reg no : " + visitorId, ((TextView) pass.findViewById(R.id.registrationNo)).getText().toString());
    }

    @Test
    public void visitorVotesOnceAndSeesTheVotedExhibitor() {
        String mobile = newMobile();
        register("Leela", mobile);
        String visitorId = session.getUserID();
        MainDash dash = logIn(mobile);
        Screens.click(dash, "Vote for exhibitor");
        Exhibitor exhibitors = Screens.follow(dash, Exhibitor.class);
        ListView list = exhibitors.findViewById(R.id.VisitorListView);
        Screens.waitFor(() -> list.getAdapter() != null);
        View second = list.getAdapter().getView(1, null, list);
        // The count shown before voting, with its "Vote - " prefix removed. For example, "Vote -
        // 4" gives 4, so the card must then show "Vote : 5".
        String votesBefore = ((TextView) second.findViewById(R.id.voteNumber)).getText().toString().replace("Vote - ", "");
        second.findViewById(R.id.voteExhibitor).performClick();
        waitForToast("Thank you for your vote");
        assertEquals(visitorId, session.getvigitor_id());
        // After a vote, the list hides and a single card shows the voted exhibitor. The card's
        // visibility is awaited because it follows the server's reply.
        View card = exhibitors.findViewById(R.id.SingalVigitorLayout);
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Kashi Silver Works", ((TextView) exhibitors.findViewById(R.id.Name)).getText().toString());
        assertEquals("Vote : " + (Integer.parseInt(votesBefore) + 1), ((TextView) exhibitors.findViewById(R.id.vote)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        Screens.click(exhibitors, "See all");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Once the visitor has voted, vote buttons in the list are gone, and a second vote through
        // vote("1") is refused by the server.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.voteExhibitor).getVisibility());
        exhibitors.vote("1");
        waitForToast("You have already voted");

        // Voting leaves the offers path alone: Apply for offer still opens ApplyForOffer.
        Screens.click(dash, "Apply for offer");
        Screens.started(dash, ApplyForOffer.class);
    }

    @Test
    public void offersShowTheirImagesFromTheServer() {
        OfferscreenTwo offers = Screens.open(OfferscreenTwo.class, null);
        ListView list = offers.findViewById(R.id.ListView);
        Screens.waitFor(() -> list.getAdapter() != null);
        // The server's offer list holds two entries; the first row is an ImageView whose image
        // loads from its address.
        assertEquals(2, list.getAdapter().getCount());
        ImageView image = (ImageView) list.getAdapter().getView(0, null, list);
        Screens.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void applyingNeedsTheTermsAndHappensOnce() {
        String mobile = newMobile();
        register("Nisha", mobile);
        MainDash dash = logIn(mobile);
        Screens.click(dash, "Apply for offer");
        ApplyForOffer apply = Screens.follow(dash, ApplyForOffer.class);
        // The offer text starts hidden, and applying without the terms box ticked only shows a
        // toast.
        assertEquals(View.GONE, apply.findViewById(R.id.textoffer).getVisibility());
        Screens.click(apply, "Apply for offers");
        assertEquals("Please Accept Terms and Conditions", toast());
        apply.findViewById(R.id.checkBoxTerm).performClick();
        Screens.click(apply, "Apply for offers");
        waitForToast("You have applied for the offers");
        // After applying, the button hides, and opening offers from the dashboard again leads to
        // OffertThree.
        assertEquals(View.GONE, apply.findViewById(R.id.applyforOffres).getVisibility());
        Screens.click(dash, "Apply for offer");
        Screens.started(dash, OffertThree.class);
    }

    @Test
    public void registeredMobileIsRefusedAndNextStaysOff() {
        String mobile = newMobile();
        register("Arjun", mobile);
        VisiterRegisterOne one = Screens.open(VisiterRegisterOne.class, null);
        // Typing an already registered number is enough to get the refusal toast, and Next must
        // stay unclickable.
        Screens.type(one, R.id.number, mobile);
        waitForToast("This mobile number is already registered");
        assertFalse(one.findViewById(R.id.nextButtonRegistration).isClickable());
    }

    @Test
    public void everyCallShowsLoadingAndToastsOfflineAndServerErrors() {
        VisiterLogin login = Screens.open(VisiterLogin.class, null);
        Screens.type(login, R.id.number, "9700000001");
        Screens.click(login, "Send OTP");
        // The loading dialog is up while the request is out and must be gone once the reply's
        // toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Screens.waitFor(() -> toast() != null);
        assertFalse(loading.isShowing());

        // Without the mobile extra, the OTP check ends with the generic error toast.
        LoginOTP noMobile = Screens.open(LoginOTP.class, null);
        Screens.type(noMobile, R.id.otp, "1234");
        Screens.click(noMobile, "Login");
        waitForToast("Something went to wrong please try again.");

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the request is refused before it is sent, so the offline toast
        // is already the latest without any wait.
        shadowOf(network).setActiveNetworkInfo(null);
        Screens.click(login, "Send OTP");
        assertEquals("You do not have an active internet connection. Please check you internet connection", toast());
    }
}
