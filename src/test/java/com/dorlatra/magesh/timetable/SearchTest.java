/*
 * Covers the three search screens and what a tap opens. The search helper checks the full list,
 * types a text that matches nothing, then the test text, and taps one entry of the narrowed list.
 * The seeded names show how matching works: it ignores case and matches anywhere in a name, so
 * "data" keeps Data Structures and Databases, and "ra" keeps Anita Rao and Chitra Devi.
 */
package com.dorlatra.magesh.timetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void subjectSearchOpensItsStaffThenTheirDetails() {
        TestData.seed();
        Activity subjects = Robolectric.buildActivity(SubjectwiseActivity.class).setup().get();
        Intent staffList = search(subjects, R.id.editText3, R.id.ListView3,
                Arrays.asList("Data Structures", "Databases", "Calculus"), "data",
                Arrays.asList("Data Structures", "Databases"), 0, StaffList.class);
        assertEquals("Data Structures", staffList.getStringExtra("subjname"));

        // The captured intent is reused, so StaffList gets the subjname extra that the tap set.
        Activity staff = Robolectric.buildActivity(StaffList.class, staffList).setup().get();
        // The header joins the subject code and name with two spaces.
        assertEquals("CS101  Data Structures", ((TextView) staff.findViewById(R.id.textView)).getText().toString());
        ListView names = staff.findViewById(R.id.ListView1);
        // These are the staff of the CS101 rows in TimeTable (AR and BK); Chitra Devi teaches only
        // MA101.
        assertEquals(Arrays.asList("Anita Rao", "Bala Kumar"), TestData.items(names));
        // Position 1 of this list is Bala Kumar, and his name is passed on as staffname.
        assertEquals("Bala Kumar", tap(staff, names, 1, StaffWiseTime.class).getStringExtra("staffname"));
    }

    @Test
    public void staffSearchOpensTheStaffDetails() {
        TestData.seed();
        Activity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        // The tapped position counts within the narrowed list: 1 is Chitra Devi here, not Bala
        // Kumar as in the full list.
        Intent details = search(activity, R.id.editText, R.id.ListView1,
                Arrays.asList("Anita Rao", "Bala Kumar", "Chitra Devi"), "ra",
                Arrays.asList("Anita Rao", "Chitra Devi"), 1, StaffWiseTime.class);
        assertEquals("Chitra Devi", details.getStringExtra("staffname"));
    }

    @Test
    public void otherDepartmentSearchOpensTheStaffDetails() {
        TestData.seed();
        Activity activity = Robolectric.buildActivity(OtherDeptActivity.class).setup().get();
        Intent details = search(activity, R.id.editText1, R.id.ListStaff,
                Arrays.asList("Chitra Devi", "Esther Paul"), "paul",
                Collections.singletonList("Esther Paul"), 0, StaffWiseTime.class);
        assertEquals("Esther Paul", details.getStringExtra("staffname"));
    }

    /**
     * Checks the full list, that typing narrows it and that a text matching nothing empties it,
     * then taps an entry of the narrowed list and returns the intent it started.
     */
    private static Intent search(Activity activity, int editId, int listId, List<String> all, String typed,
                                 List<String> narrowed, int tapped, Class<?> next) {
        EditText edit = activity.findViewById(editId);
        ListView list = activity.findViewById(listId);
        assertEquals(all, TestData.items(list));
        // Typing "zzz" first and then the real text shows that each filter starts again from the
        // full list, not from the previous result.
        edit.setText("zzz");
        assertEquals(Collections.emptyList(), TestData.items(list));
        edit.setText(typed);
        assertEquals(narrowed, TestData.items(list));
        return tap(activity, list, tapped, next);
    }

    private static Intent tap(Activity activity, ListView list, int position, Class<?> next) {
        // populateItems makes the ListView create its row views, so performItemClick has a row at
        // that position to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }
}
