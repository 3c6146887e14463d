package com.dorlatra.magesh.timetable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the timetable database that ships as an asset. The first use copies the asset into the
 * app's databases folder; later uses open that copy. One instance serves every screen.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context, String dbName) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            File dbFile = appContext.getDatabasePath(dbName);
            if (!dbFile.exists()) {
                copyAsset(appContext, dbName, dbFile);
            }
            instance = new DatabaseHelper(appContext, dbName);
        }
        return instance;
    }

    /**
     * Runs the given SQL, as given, on the database that getInstance opened.
     */
    public static Cursor rawQuery(String sql) {
        return instance.getReadableDatabase().rawQuery(sql, null);
    }

    private static void copyAsset(Context context, String dbName, File dbFile) {
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the asset " + dbName, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
