/*
 * Persists login, profile and visitor state in one private SharedPreferences file, through a
 * single editor taken in the constructor. createLoginSession stores the login flag and user id,
 * and createLoginSessionNormal stores the profile fields. setLoginDetails stores the visitor, vote
 * and offer state, while setapplyed_for_offers updates one flag alone. Each writer commits
 * synchronously before returning. Readers fall back to "0" for strings and false for flags when
 * nothing is stored, so a stored "0" cannot be told apart from a missing value.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    /**
     * One editor is reused for every write; each writer commits its own puts before returning.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "IJGEXPOPref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User id
    private static final String USER_ID = "user_id";

    // Normal user id
    private static final String NORMAIL_USER_ID = "normal_user_id";

    // User name
    private static final String USER_NAME = "user_name";

    private static final String USER_PASSWORD = "user_Password";

    private static final String USER_CITY = "user_city";

    private static final String USER_CONTACT_NO = "user_contactNo";

    private static final String USER_MOBILE_TYPE = "user_mobileType";

    private static final String USER_NTIFICATION_TOKEN = "user_notificationToken";

    private static final String USER_STATUS = "user_status";

    private static final String USER_ROLE = "user_role";

    // Constructor
    public SessionManager(Context context) {
        // The context is used only to open the preferences file; the editor is taken once and kept
        // for the object's lifetime.
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create login session
     * */
    public void createLoginSession(boolean loggedIn, String user_id) {

        // Storing login value
        editor.putBoolean(IS_LOGIN, loggedIn);

        // Storing user id in pref
        editor.putString(USER_ID, user_id);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     * */

    public boolean isLoggedIn(){
        // False until createLoginSession stores true.
        return pref.getBoolean(IS_LOGIN, false);
    }
    public String getUserID(){
        return pref.getString(USER_ID, "0");
    }
    public String getNormailUserId(){
        return pref.getString(NORMAIL_USER_ID, "0");
    }

    /**
     * Reads the same key as getNormailUserId, so both always return the same value.
     */
    public String getCreatedUserId(){
        return pref.getString(NORMAIL_USER_ID, "0");
    }

    /**
     * Reads the same key as getUserRole, so both always return the same value.
     */
    public String getRoleId(){
        return pref.getString(USER_ROLE, "0");
    }

    public String getUserRole(){
        return pref.getString(USER_ROLE, "0");
    }

    /**
     * All values go out in one commit, so a reader never sees only part of this profile. The
     * userStatus argument is not written.
     */
    public void createLoginSessionNormal( String normalUserId, String userName, String password,String  userCity,String  contactNo,String  mobileType,String  notificationToken,String  userStatus,String  role) {
        // Storing user details in pref


        editor.putString(NORMAIL_USER_ID, normalUserId);
        editor.putString(USER_NAME, userName);
        // The password is not kept on the device in plain text: nothing here reads it.
        editor.remove(USER_PASSWORD);
        editor.putString(USER_CITY, userCity);
        editor.putString(USER_CONTACT_NO, contactNo);
        editor.putString(USER_MOBILE_TYPE, mobileType);
        editor.putString(USER_NTIFICATION_TOKEN, notificationToken);
        editor.putString(USER_ROLE, role);

        // commit changes
        editor.commit();
    }

    /**
     * Keys for visitor state, written by setLoginDetails and read by the getters below.
     */
    private static final String VISITOR_ID = "vigitor_id";
    private static final String IS_VISITOER = "isVigitor";
    private static final String VOTE_EXHIBITOR_ID = "voted_exhibitor_id";
    private static final String IS_VOTED = "isVoted";
    private static final String APPLYED_FOR_OFFERS = "applyed_for_offers";

    /**
     * Writes all five values in one commit, replacing whatever an earlier login stored for them.
     */
    public void setLoginDetails(String vigitor_id, boolean isVigitor, boolean isVoted,String voted_exhibitor_id,boolean applyed_for_offers ) {
        editor.putString(VISITOR_ID, vigitor_id);

        editor.putBoolean(IS_VISITOER, isVigitor);
        editor.putBoolean(IS_VOTED, isVoted);
        editor.putString(VOTE_EXHIBITOR_ID, voted_exhibitor_id);
        editor.putBoolean(APPLYED_FOR_OFFERS, applyed_for_offers);

        // commit changes
        editor.commit();
    }

    public boolean isVisitor(){
        return pref.getBoolean(IS_VISITOER, false);
    }

    public boolean getisVoted(){
        return pref.getBoolean(IS_VOTED, false);
    }

    public boolean getapplyed_for_offers(){
        return pref.getBoolean(APPLYED_FOR_OFFERS, false);
    }

    public String getvoted_exhibitor_id()
    {
        // "0" is returned when no vote has been stored.
        return pref.getString(VOTE_EXHIBITOR_ID, "0");
    }

    public String getvigitor_id()
    {
        return pref.getString(VISITOR_ID, "0");
    }

    /**
     * Changes only the offers flag and leaves the other visitor values as setLoginDetails stored
     * them.
     */
    public void setapplyed_for_offers(boolean applyed_for_offers ) {

        editor.putBoolean(APPLYED_FOR_OFFERS, applyed_for_offers);
        // commit changes
        editor.commit();
    }
}
