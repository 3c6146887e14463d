/*
 * Robolectric checks of the batch screen: each test fills or empties the tables through TestData,
 * builds the activity, sets the two spinners, clicks the Display button and then reads what the
 * list adapter holds. The expected rows show the layout the screen must keep: a day name before
 * the first slot of that day only, and then time, subject, staff and an empty separator for each
 * slot.
 */
package com.dorlatra.magesh.timetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchwiseactivityTest {

    @Test
    public void listsTheChosenBatchForAllDaysOrOneDay() {
        TestData.seed();
        Batchwiseactivity activity = Robolectric.buildActivity(Batchwiseactivity.class).setup().get();
        Spinner batches = activity.findViewById(R.id.spinner2);
        Spinner days = activity.findViewById(R.id.spinner);
        ListView list = activity.findViewById(R.id.listview3);
        assertEquals(Arrays.asList("II CSE A", "II CSE B"), spinnerItems(batches));
        assertEquals(Arrays.asList("All", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"),
                spinnerItems(days));

        batches.setSelection(0);
        days.setSelection(0);
        display(activity);
        // Batch II CSE A with All gives its three seeded slots; Tuesday is named once, above 10-11
        // and not again above 11-12, and the staff code AR shows as "[AR] Anita Rao".
        assertEquals(Arrays.asList(
                "Monday", "Time : 9-10", "Subj : Data Structures", "Staff:  [AR] Anita Rao", "",
                "Tuesday", "Time : 10-11", "Subj : Data Structures", "Staff:  [BK] Bala Kumar", "",
                "Time : 11-12", "Subj : Calculus", "Staff:  [CD] Chitra Devi", ""), TestData.items(list));

        // Index 1 of each spinner is II CSE B and Monday, so only its 9-10 Calculus slot is kept
        // and its Wednesday 2-3 slot is dropped.
        batches.setSelection(1);
        days.setSelection(1);
        display(activity);
        assertEquals(Arrays.asList("Monday", "Time : 9-10", "Subj : Calculus", "Staff:  [CD] Chitra Devi", ""),
                TestData.items(list));

        // A day on which the batch has no class: an empty list, with no row left on screen.
        days.setSelection(2);
        // Index 2 is Tuesday, and II CSE B has no Tuesday row.
        display(activity);
        assertEquals(Arrays.asList(), TestData.items(list));
        // This checks the view too, not only the adapter, so rows from the previous Display must
        // not stay drawn.
        assertEquals(0, list.getChildCount());
    }

    /**
     * The shipped asset holds the tables and no rows: the screen opens with no batch to choose,
     * and Display then shows nothing.
     */
    @Test
    public void emptyDatabaseGivesNoBatches() {
        TestData.clear();
        Batchwiseactivity activity = Robolectric.buildActivity(Batchwiseactivity.class).setup().get();
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner2)).getCount());
        display(activity);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview3)).getCount());
    }

    private static void display(Batchwiseactivity activity) {
        activity.findViewById(R.id.button2).performClick();
        // idle runs the work queued on the main looper, so whatever the click posted is done
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> spinnerItems(Spinner spinner) {
        // Items are read through the spinner's adapter; String.valueOf turns a null item into
        // "null" instead of failing.
        String[] items = new String[spinner.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(spinner.getItemAtPosition(i));
        }
        return Arrays.asList(items);
    }
}
