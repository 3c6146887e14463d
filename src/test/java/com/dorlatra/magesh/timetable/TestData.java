/*
 * Test helper that shares the app's singleton DatabaseHelper. clear empties the four tables and
 * returns the writable database; seed calls it and then inserts a fixed set of staff, subjects,
 * slots and other-department rows, so each test starts from the same data. items reads a list's
 * adapter into strings.
 */
package com.dorlatra.magesh.timetable;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Puts the rows the tests read into the app's own database, and reads what a list shows. */
final class TestData {

    /**
     * getInstance copies the asset only on the first call; after that the cached helper is
     * returned whatever name is passed.
     */
    static SQLiteDatabase clear() {
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "timetable.db")
                .getWritableDatabase();
        for (String table : new String[]{"TimeTable", "Subject", "Staff", "otherdept"}) {
            // A null where clause deletes every row but keeps the table.
            db.delete(table, null, null);
        }
        return db;
    }

    static void seed() {
        SQLiteDatabase db = clear();
        insert(db, "Staff", "Anita Rao", "AR", "9000000001");
        insert(db, "Staff", "Bala Kumar", "BK", "9000000002");
        insert(db, "Staff", "Chitra Devi", "CD", "9000000003");
        insert(db, "Subject", "CS101", "Data Structures");
        insert(db, "Subject", "CS102", "Databases");
        insert(db, "Subject", "MA101", "Calculus");
        // TimeTable columns in order: batch, day, time, subject code, staff code.
        insert(db, "TimeTable", "II CSE A", "Monday", "9-10", "CS101", "AR");
        insert(db, "TimeTable", "II CSE A", "Tuesday", "10-11", "CS101", "BK");
        insert(db, "TimeTable", "II CSE A", "Tuesday", "11-12", "MA101", "CD");
        insert(db, "TimeTable", "II CSE B", "Monday", "9-10", "MA101", "CD");
        insert(db, "TimeTable", "II CSE B", "Wednesday", "2-3", "CS102", "BK");
        insert(db, "otherdept", "Chitra Devi", "CD", "Maths;Physics");
        insert(db, "otherdept", "Esther Paul", "EP", "EEE");
    }

    private static void insert(SQLiteDatabase db, String table, Object... values) {
        // For 3 values this gives "?" + ",?,?", that is "?,?,?". Zero values make repeat get -1,
        // which throws.
        String marks = "?" + ",?".repeat(values.length - 1);
        // There is no column list, so the number of values must equal the table's column count.
        // The values are bound as arguments.
        db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    static List<String> items(ListView view) {
        List<String> items = new ArrayList<>();
        ListAdapter adapter = view.getAdapter();
        // A list with no adapter yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    private TestData() {
    }
}
