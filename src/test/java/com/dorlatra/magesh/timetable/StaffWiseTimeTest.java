/*
 * Each test seeds the tables, then opens the staff detail screen with a staffname extra, as the
 * search screens do. One test checks the name, mobile number, subject list and slot list shown for
 * a staff member; two check the call button, which needs the CALL_PHONE permission. The expected
 * strings pin the exact spacing after each label.
 */
package com.dorlatra.magesh.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StaffWiseTimeTest {

    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    @Before
    public void seed() {
        TestData.seed();
    }

    private static StaffWiseTime open(String staffname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffWiseTime.class)
                .putExtra("staffname", staffname);
        return Robolectric.buildActivity(StaffWiseTime.class, intent).setup().get();
    }

    @Test
    public void showsTheStaffMembersSubjectsDepartmentsAndSlots() {
        // Chitra Devi (CD) has two TimeTable rows, II CSE A Tuesday 11-12 and II CSE B Monday
        // 9-10, both MA101. The subject list gives a batch and subject pair for each row, then her
        // otherdept entry "Maths;Physics" split at the semicolon into two entries.
        StaffWiseTime activity = open("Chitra Devi");
        assertEquals("Chitra Devi", ((TextView) activity.findViewById(R.id.textviewstaff)).getText().toString());
        assertEquals("9000000003", ((TextView) activity.findViewById(R.id.textviewmobile)).getText().toString());
        assertEquals(Arrays.asList("Batch : II CSE A", "Subj  : Calculus", "Batch : II CSE B", "Subj  : Calculus",
                "Maths", "Physics"), TestData.items((ListView) activity.findViewById(R.id.listviewsubj)));
        assertEquals(Arrays.asList("Batch : II CSE A", "Day    : Tuesday   11-12",
                        "Batch : II CSE B", "Day    : Monday   9-10"),
                TestData.items((ListView) activity.findViewById(R.id.liststafftime)));
    }

    @Test
    public void callsTheMobileOnceCallPhoneIsGranted() {
        // The permission is granted before the activity is built, so the screen sees it on
        // creation and enables the button at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        StaffWiseTime activity = open("Bala Kumar");
        assertTrue(activity.findViewById(R.id.imageButton2).isEnabled());
        activity.findViewById(R.id.imageButton2).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to Bala Kumar's seeded mobile, as a tel: URI.
        assertEquals("tel:9000000002", call.getDataString());
    }

    @Test
    public void asksForCallPhoneAndEnablesTheButtonOnlyWhenGranted() {
        StaffWiseTime activity = open("Bala Kumar");
        // Without the grant the button starts disabled, and the screen asks for exactly
        // CALL_PHONE.
        assertFalse(activity.findViewById(R.id.imageButton2).isEnabled());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(CALL_PHONE), Arrays.asList(request.requestedPermissions));

        // The results are fed back with the code the screen used: a denial keeps the button
        // disabled, a later grant enables it and shows the toast.
        activity.onRequestPermissionsResult(request.requestCode, CALL_PHONE,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.findViewById(R.id.imageButton2).isEnabled());
        activity.onRequestPermissionsResult(request.requestCode, CALL_PHONE,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.findViewById(R.id.imageButton2).isEnabled());
        assertEquals("You can call the number by clicking on the button", ShadowToast.getTextOfLatestToast());
    }
}
