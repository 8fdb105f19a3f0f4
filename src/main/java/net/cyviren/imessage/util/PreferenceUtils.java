/*
 * Reads and writes app flags and settings in SharedPreferences. Each setter opens the file, puts
 * one value and commits, and each getter reads with its own default when nothing was stored. A
 * setter and its getter pair through the same key constant, so the value one writes is what the
 * other returns.
 */
package net.cyviren.imessage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys share one file named float_sms, opened with MODE_PRIVATE.
 */
public class PreferenceUtils {
	
	/**
	 * Changing this name or any key string below leaves values already saved under the old name
	 * unread.
	 */
	private static final String PREFS_NAME = "float_sms";
	/**
	 * Stored as an int, unlike the boolean keys that follow.
	 */
	private static final String CURRENT_RUN = "current_run";
	private static final String RATE_APP = "rateapp";
    private static final String APP_RUNNING = "app_running";
    private static final String KEY_SMS_COMING = "sms_coming";
    private static final String KEY_SETTING_SOUND = "setting_sound";
    private static final String KEY_SETTING_POP_UP = "setting_pop_up";
    private static final String KEY_DEFAULT_EMOJI = "default_emoji";

    /**
     * commit() writes to disk before returning and its boolean result is ignored; every setter in
     * this class does the same.
     */
    public static void setCurrentRun(final Context context, final int value) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(CURRENT_RUN, value);
        editor.commit();
    }

    public static void setRateApp(Context context, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(RATE_APP, value);
        editor.commit();
    }

    /**
     * Defaults to false until setRateApp stores a value.
     */
    public static boolean isRateApp(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(RATE_APP, false);
    }

    public static void setAppRunning(Context context, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(APP_RUNNING, value);
        editor.commit();
    }

    /**
     * Defaults to false when never written.
     */
    public static boolean isAppRunning(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(APP_RUNNING, false);
    }

    public static void setSmsComing(final Context context, final boolean value) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SMS_COMING, value);
        editor.commit();
    }

    /**
     * Defaults to false when never written.
     */
    public static boolean isSmsComing(final Context context) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SMS_COMING, false);
    }

    public static void setSoundEnabled(Context context, boolean value) {
        SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_SETTING_SOUND, value);
        editor.commit();
    }

    /**
     * Unlike the flags above, sound defaults to true, so it counts as enabled until
     * setSoundEnabled(false) is stored.
     */
    public static boolean isSoundEnabled(Context context) {
        SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_SETTING_SOUND, true);
    }
    
    public static void setPopUpEnabled(final Context context, final boolean value) {
        final SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_SETTING_POP_UP, value);
        editor.commit();
    }

    /**
     * Defaults to true when never written, like the sound setting.
     */
    public static boolean isPopUpEnabled(final Context context) {
        final SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_SETTING_POP_UP, true);
    }
    
    public static void setDefaultEmoji(final Context context,
			final boolean isDefault) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(KEY_DEFAULT_EMOJI, isDefault);
		edit.commit();
	}

	/**
	 * Defaults to true when never written.
	 */
	public static boolean isDefaultEmoji(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(KEY_DEFAULT_EMOJI, true);
	}
	
}
