/*
 * Lazily obtains an ORMLite-managed DatabaseHelper once per DatabaseManager instance and returns
 * that same helper on later calls.
 */
package com.pritatra.newslibrary.data.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class DatabaseManager {

    private DatabaseHelper helper;

    public DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return helper;
    }
}
