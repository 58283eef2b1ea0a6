/*
 * Stores the app's session, login, account and display settings as separate keys in the app's
 * default SharedPreferences file. Each setter opens its own editor, writes one key and commits it
 * synchronously. Each getter reads that key back with a fixed default, which applies only while
 * the key has never been written. cleardata resets the login object and the token together. Every
 * method goes through getSharedPreferences with the caller's Context, so any Context of the app
 * reads and writes the same store.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreferences {
    /**
     * Key names in the preference file. Renaming a string here leaves any value already saved
     * under the old name unreachable, so existing installs fall back to the getter's default.
     */
    static final String TOKON = "tokon";
    static final String UserAccObj = "UserAccObj";
    static final String LoginObj = "LoginObject";
    static final String UserID = "UserID";
    static final String UID = "UID";
    static final String TmpUID = "TMPUID";
    static final String PassWord = "PassWord";
    static final String CartCount = "CartCount";
    static final String FBLogin = "FBlogin";
    static final String GPLogin = "GPlogin";
    static final String checkRegister = "checkRegi";
    static final String checkUser = "checkUser";
    static final String Language = "Language";
    static final String Currency = "Currency";
    static final String Balance = "Balance";
    static final String CurrencyList = "currencyList";
    static final String UnconfirmedBalance = "unconfirmedBalance";
    static final String ImageURL = "ImageURL";
    static final String checkZipCode = "checkZip";
    static final String checkPolicy = "checkPolicy";
    static final String CheckBackUp = "checkBackUp";
    static final String UniqueID = "uniqueID";
    static final String GCMRegisterID = "registerid";
    static final String CountryNameList = "countryNameList";
    static final String PIN = "pin";
    static final String REFRESHTOKONNAME = "refreshTokenname";
    static final String REFRESHTOKON = "refreshToken";
    static final String EXPIRESIN = "expiresIn";
    static final String OldTime = "oldTime";
    static final String CoinAddress = "coinAddress";
    static final String CoinValue = "coinValue";


    /**
     * Returns the app-wide default preferences file; any other code using the default file sees
     * the same keys, so the names here must stay distinct from theirs.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setUserAccObj(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(UserAccObj, text);
        // commit writes to disk before it returns, so the value can be read right after the call,
        // but the calling thread blocks until then; its boolean result is ignored here and in
        // every setter.
        editor.commit();
    }

    /**
     * LoginObj and TOKON are the pair that cleardata resets, so code that expects them to be set
     * together should write both.
     */
    public static void setLoginObj(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(LoginObj, text);
        editor.commit();
    }

    public static void setTokon(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(TOKON, text);
        editor.commit();
    }

    public static void setUserID(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(UserID, text);
        editor.commit();
    }

    /**
     * UID and TmpUID are independent keys; writing one never changes the other.
     */
    public static void setUID(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(UID, text);
        editor.commit();
    }

    public static void setTmpUID(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(TmpUID, text);
        editor.commit();
    }

    public static void setPassWord(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PassWord, text);
        editor.commit();
    }

    /**
     * This is the only key stored as an int. It must be read with getInt, as getCartCount does,
     * because reading a key with a type other than the one it was written with throws
     * ClassCastException.
     */
    public static void setCartCount(Context ctx, int count) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(CartCount, count);
        editor.commit();
    }

    public static void setFBLogin(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(FBLogin, text);
        editor.commit();
    }

    public static void setGPLogin(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(GPLogin, text);
        editor.commit();
    }

    public static void setCheckRegister(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(checkRegister, text);
        editor.commit();
    }

    public static void setCheckUser(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(checkUser, text);
        editor.commit();
    }

    public static void setLanguage(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Language, text);
        editor.commit();
    }

    public static void setCurrency(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Currency, text);
        editor.commit();
    }

    /**
     * Stores the whole list as one string and replaces the previous list on each call;
     * getCurrencyList's default shows a JSON object in this key.
     */
    public static void setCurrencyList(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CurrencyList, text);
        editor.commit();
    }

    public static void setBalance(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Balance, text);
        editor.commit();
    }

    public static void setUnconfirmedBalance(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(UnconfirmedBalance, text);
        editor.commit();
    }

    public static void setImageURL(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(ImageURL, text);
        editor.commit();
    }

    public static void setCheckZipCode(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(checkZipCode, text);
        editor.commit();
    }

    public static void setCheckPolicy(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(checkPolicy, text);
        editor.commit();
    }

    public static void setCheckBackUp(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CheckBackUp, text);
        editor.commit();
    }

    /**
     * This class only stores the unique ID and never generates one; the caller supplies the value.
     */
    public static void setUniqueID(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(UniqueID, text);
        editor.commit();
    }

    public static void setGCMRegisterID(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(GCMRegisterID, text);
        editor.commit();
    }

    public static void setCountryNameList(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CountryNameList, text);
        editor.commit();
    }

    public static void setPin(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PIN, text);
        editor.commit();
    }

    /**
     * The refresh token, expiry and old time are separate keys written by separate commits, so a
     * read made between two of these calls can see a new token paired with the previous expiry.
     */
    public static void setRefreshtokon(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(REFRESHTOKON, text);
        editor.commit();
    }

    public static void setExpiresin(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(EXPIRESIN, text);
        editor.commit();
    }

    public static void setOldTime(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(OldTime, text);
        editor.commit();
    }

    public static void setCoinAddress(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CoinAddress, text);
        editor.commit();
    }

    public static void setCoinValue(Context ctx, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CoinValue, text);
        editor.commit();
    }

    /**
     * Getters return an empty string when no value has been saved, except where a default is set
     * below, so callers test for "" rather than null to detect a missing value.
     */
    public static String getUserAccObj(Context ctx) {
        return getSharedPreferences(ctx).getString(UserAccObj, "");
    }

    public static String getLoginObj(Context ctx) {
        return getSharedPreferences(ctx).getString(LoginObj, "");
    }

    public static String getUserID(Context ctx) {
        return getSharedPreferences(ctx).getString(UserID, "");
    }

    public static String getUID(Context ctx) {
        return getSharedPreferences(ctx).getString(UID, "");
    }

    public static String getTmpUID(Context ctx) {
        return getSharedPreferences(ctx).getString(TmpUID, "");
    }

    public static String getPassWord(Context ctx) {
        return getSharedPreferences(ctx).getString(PassWord, "");
    }

    /**
     * Returns 0 until setCartCount has been called.
     */
    public static int getCartCount(Context ctx) {
        return getSharedPreferences(ctx).getInt(CartCount, 0);
    }

    public static String getTokon(Context ctx) {
        return getSharedPreferences(ctx).getString(TOKON, "");
    }

    public static String getFBLogin(Context ctx) {
        return getSharedPreferences(ctx).getString(FBLogin, "");
    }

    public static String getGPLogin(Context ctx) {
        return getSharedPreferences(ctx).getString(GPLogin, "");
    }

    public static String getCheckRegister(Context ctx) {
        return getSharedPreferences(ctx).getString(checkRegister, "");
    }

    public static String getCheckUser(Context ctx) {
        return getSharedPreferences(ctx).getString(checkUser, "");
    }

    /**
     * Returns "mr" when no language has been saved.
     */
    public static String getLanguage(Context ctx) {
        return getSharedPreferences(ctx).getString(Language, "mr");
    }

    /**
     * Currency and the currency list default to "USD" and to a one-entry JSON object, so code that
     * parses the list gets valid JSON before anything has been saved.
     */
    public static String getCurrency(Context ctx) {
        return getSharedPreferences(ctx).getString(Currency, "USD");
    }

    public static String getCurrencyList(Context ctx) {
        return getSharedPreferences(ctx).getString(CurrencyList, "{\"key\":\"USD\",\"value\":0.25}");
    }

    /**
     * Balances are kept as strings and default to "0.0", so callers must parse them before doing
     * arithmetic.
     */
    public static String getBalance(Context ctx) {
        return getSharedPreferences(ctx).getString(Balance, "0.0");
    }

    public static String getUnconfirmedBalance(Context ctx) {
        return getSharedPreferences(ctx).getString(UnconfirmedBalance, "0.0");
    }

    public static String getImageURL(Context ctx) {
        return getSharedPreferences(ctx).getString(ImageURL, "");
    }

    /**
     * These flags are stored as strings that default to "0", so they come back as text, not as
     * booleans.
     */
    public static String getCheckZipCode(Context ctx) {
        return getSharedPreferences(ctx).getString(checkZipCode, "0");
    }

    public static String getCheckPolicy(Context ctx) {
        return getSharedPreferences(ctx).getString(checkPolicy, "0");
    }

    public static String getCheckBackUp(Context ctx) {
        return getSharedPreferences(ctx).getString(CheckBackUp, "0");
    }

    public static String getUniqueID(Context ctx) {
        return getSharedPreferences(ctx).getString(UniqueID, "");
    }

    public static String getGCMRegisterID(Context ctx) {
        return getSharedPreferences(ctx).getString(GCMRegisterID, "");
    }

    public static String getCountryNameList(Context ctx) {
        return getSharedPreferences(ctx).getString(CountryNameList, "");
    }

    public static String getPin(Context ctx) {
        return getSharedPreferences(ctx).getString(PIN, "");
    }

    public static String getRefreshtokon(Context ctx) {
        return getSharedPreferences(ctx).getString(REFRESHTOKON, "");
    }

    public static String getExpiresin(Context ctx) {
        return getSharedPreferences(ctx).getString(EXPIRESIN, "");
    }

    /**
     * Expiry and old time come back as raw strings that default to "", so parsing them needs a
     * guard for the empty case.
     */
    public static String getOldTime(Context ctx) {
        return getSharedPreferences(ctx).getString(OldTime, "");
    }

    public static String getCoinAddress(Context ctx) {
        return getSharedPreferences(ctx).getString(CoinAddress, "");
    }

    /**
     * Returns a fixed JSON object with Status, Message and Data fields until setCoinValue has been
     * called, so a parser that expects that shape always has something to read.
     */
    public static String getCoinValue(Context ctx) {
        return getSharedPreferences(ctx).getString(CoinValue, "{\n" +
                "  \"Status\": true,\n" +
                "  \"Message\": \"Coin Rate. : INR\",\n" +
                "  \"Data\": \"103.25\"\n" +
                "}");
    }

    /**
     * Clears only LoginObj and TOKON, and overwrites them with "" instead of removing them;
     * getLoginObj and getTokon return "" by default anyway. Every other key keeps its value,
     * including the user IDs, password, PIN and refresh token.
     */
    public static void cleardata(Context ctx) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(LoginObj, "");
        editor.putString(TOKON, "");
        // Both keys are committed in a single write, so no reader sees one cleared without the
        // other.
        editor.commit();
    }
}
