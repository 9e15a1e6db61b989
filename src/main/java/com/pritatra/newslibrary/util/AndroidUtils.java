package com.pritatra.newslibrary.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.util.TypedValue;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.Preferences;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AndroidUtils {

  private static final String TAG = AndroidUtils.class.getSimpleName();

  /***
   * Resolve the correct color value references with the correct theme
   * <p>
   * Example: <code>
   * AndroidUtils.resolveColorAttr(context, R.attr.colorPrimary);
   * </code>
   *
   * @param context Application context
   * @param colorAttr Color attribute reference to resolve
   */
  public static int resolveColorAttr(Context context, int colorAttr) {
    // Returns the resolved color as an int, or 0 (transparent) when the attribute is missing or
    // not a color, e.g. a reference to a color state list.
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(colorAttr, value, true);
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return value.data;
    } else {
      return 0;
    }
  }

  /**
   * Deserializes an object written by saveObject. Returns null if the file is absent or
   * unreadable; the cast is unchecked, so a wrong T fails only where the result is used.
   */
  public static <T> T loadObject(Context context, String fileName) {
    T object = null;
    Context appContext = context.getApplicationContext();
    try (FileInputStream fis = appContext.openFileInput(fileName);
        ObjectInputStream is = new ObjectInputStream(fis)) {
      object = (T) is.readObject();
    } catch (IOException | ClassNotFoundException e) {
      Log.e(TAG, "Error : " + e.getMessage());
    }
    return object;
  }

  /**
   * Must run before the activity inflates its views, since setTheme affects only views created
   * afterwards. Night mode selects the dark theme; any other value selects the default.
   */
  public static void applyTheme(Activity activity) {
    Preferences preferences = new Preferences(activity);
    if (preferences.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES) {
      activity.setTheme(R.style.CoreTheme_Dark);
    } else {
      activity.setTheme(R.style.CoreTheme);
    }

    // setStatusBarColor exists only from API 21, and it reads colorPrimaryDark from the theme just
    // set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().setStatusBarColor(AndroidUtils.resolveColorAttr(activity, R.attr.colorPrimaryDark));
    }
  }

  /***
   * Save an object to a file under app internal storage
   *
   * @param context Application context
   * @param fileName File name
   * @param object Object to save
   */
  public static <T> void saveObject(Context context, String fileName, T object) {
    Context appContext = context.getApplicationContext();
    // MODE_PRIVATE overwrites any existing file of the same name.
    try (FileOutputStream fos = appContext.openFileOutput(fileName, Context.MODE_PRIVATE);
        ObjectOutputStream os = new ObjectOutputStream(fos)) {
      os.writeObject(object);
    } catch (IOException e) {
      Log.e(TAG, "Error : " + e.getMessage());
    }
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // False when there is no active network as well as when one exists but is not connected.
    return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
  }

  public static String getPlayStoreUrl(Context context) {
    return String.format("%s%s", "https://play.google.com/store/apps/details?id=", context.getPackageName());
  }
}
