/*
 * A launcher menu: onCreate inflates the layout, then open attaches to each of the four buttons a
 * click listener that starts the matching screen through an explicit Intent.
 */
package com.dorlatra.magesh.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: a menu whose buttons open the batch, subject, staff and other-department screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These calls must follow setContentView, because findViewById finds nothing before a
        // layout is set, and the listener call would then fail.
        open(R.id.buttonBatch, Batchwiseactivity.class);
        open(R.id.buttonSubject, SubjectwiseActivity.class);
        open(R.id.buttonStaff, StaffActivity.class);
        open(R.id.buttonOtherDept, OtherDeptActivity.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        // Each click builds a new Intent, so every tap starts the screen again.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
