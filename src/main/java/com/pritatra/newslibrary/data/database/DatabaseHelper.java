package com.pritatra.newslibrary.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pritatra.newslibrary.model.Article;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "news.db";

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private Dao<Article, Integer> dao = null;

    /**
     * Passing null uses the default cursor factory; bumping DATABASE_VERSION is what triggers
     * onUpgrade on existing installs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The DAO is created lazily on first use and reused afterwards; it is not synchronized, so
     * concurrent first calls may each create one.
     */
    public Dao<Article, Integer> getDao() throws SQLException {
        if (dao == null) {
            dao = DaoManager.createDao(getConnectionSource(), Article.class);
        }
        return dao;
    }

    /**
     * This is called when the database is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure here is only logged, so the database can end up without the article table
            // and later queries will throw.
            TableUtils.createTable(connectionSource, Article.class);
        } catch (SQLException e) {
            Log.e(TAG, "Error creating database with error : "+e.getMessage());
        }
    }

    /**
     * This is called when the database version is upgraded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrading drops the table with errors ignored and creates it again, so stored
            // articles are discarded on a version change.
            TableUtils.dropTable(connectionSource, Article.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(TAG, "Error dropping database with error : "+e.getMessage());

        }
    }
}
