/*
 * Shows one staff member's mobile number, the batches and subjects they teach, and their timetable
 * slots, and lets the user phone them. onCreate reads the "staffname" extra, binds the views and
 * asks for the call permission. onResume then runs ShowStaff each time the screen comes forward,
 * so every list is rebuilt from the database on each return. ShowStaff first looks up the staff
 * row by name to get the Initial used as StaffID, and every later query filters on that StaffID,
 * so that lookup must come first. The call button dials whatever number ShowStaff last wrote into
 * the mobile field.
 */
package com.dorlatra.magesh.timetable;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class StaffWiseTime extends AppCompatActivity {


    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; the two must
     * stay equal for a grant to re-enable the call button.
     */
    private static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 1;
    private static final String DB_NAME="timetable.db";
    /**
     * list feeds liststafftime with timetable rows; list1 feeds listsubj with batch, subject and
     * other-department rows; ShowStaff clears and refills both.
     */
    private ArrayList<String> list,list1;
    ListView liststafftime;
    ListView listsubj;
    private DatabaseHelper dataBaseHelper;
    ImageButton butcall;
    private ArrayAdapter<String> adapter2;
    TextView txtstaff;
    TextView txtmobile;
    /**
     * StaffID comes from the Initial column in ShowStaff and stays null until that lookup returns
     * a row.
     */
    String staffname,StaffID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_wise_time);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "staffname" extra; it is shown in the header and is
        // also the lookup key into the Staff table.
        staffname = extras.getString("staffname");
       txtstaff = (TextView)findViewById(R.id.textviewstaff);
        txtmobile = (TextView)findViewById(R.id.textviewmobile);
        liststafftime = (ListView) findViewById(R.id.liststafftime);
        listsubj=(ListView)findViewById(R.id.listviewsubj);
        txtstaff.setText(staffname);
        list = new ArrayList<>();
        list1= new ArrayList<>();
        butcall=(ImageButton)findViewById(R.id.imageButton2);
        butcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, so it is whatever ShowStaff wrote into the
                // field, not what was there when the listener was attached.
                String pno = txtmobile.getText().toString();
                // Permission is checked again on each click because it can be revoked while the
                // screen is open.
                if(checkPermission(Manifest.permission.CALL_PHONE)){
                    String dial = "tel:"+pno;
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
                }
                else{
                    Toast.makeText(StaffWiseTime.this, "Permission Call Phone denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if(checkPermission(Manifest.permission.CALL_PHONE)){
            butcall.setEnabled(true);
        }
        else{
            // The button stays disabled until onRequestPermissionsResult reports a grant; if the
            // user refuses, nothing in this activity enables it again.
            butcall.setEnabled(false);
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},MAKE_CALL_PERMISSION_REQUEST_CODE);
        }
    }

    private boolean checkPermission(String permission){
        int check = ContextCompat.checkSelfPermission(this, permission);
        return  (check==PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case MAKE_CALL_PERMISSION_REQUEST_CODE:
                // grantResults is empty when the request is cancelled, so the length check guards
                // the index; only the single requested permission at index 0 matters.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                {
                    butcall.setEnabled(true);
                    Toast.makeText(this, "You can call the number by clicking on the button",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        ShowStaff();

        super.onResume();
    }

    private void ShowStaff(){
        // Single quotes are doubled so values containing apostrophes stay inside the SQL literal
        Cursor res = DatabaseHelper.rawQuery("SELECT Initial,Mobile FROM Staff where name='"+ String.valueOf(staffname).replace("'", "''") + "'");
        // If several Staff rows share the name, each pass overwrites the mobile text and StaffID,
        // so the last row wins; with two matches, the second row's values remain.
        if((res != null || res.getCount() != 0)&& res.moveToFirst()) {
            do {
                txtmobile.setText(res.getString(res.getColumnIndex("Mobile")));
                StaffID=res.getString(res.getColumnIndex("Initial"));
            }while (res.moveToNext());}
        res.close();
        System.out.println("Staff id"+StaffID+"\n Mobile No"+txtmobile.getText());
        // String.valueOf turns a null StaffID into the text "null", so with no matching staff row
        // the later queries filter on 'null'; quotes are doubled as in the first query, e.g. it's
        // becomes it''s.
        String staffIdSql = String.valueOf(StaffID).replace("'", "''");
        Cursor res2 = DatabaseHelper.rawQuery("SELECT DISTINCT Batchname,Sname FROM Timetable inner join Subject on Subject.Scode=Timetable.Scode where StaffID='"+staffIdSql+"'");
        // Clearing here keeps repeated onResume calls from stacking duplicate rows in list1.
        list1.clear();
        if ((res2 != null || res2.getCount() != 0)){
            if (res2.moveToFirst()) {
                do {

                    // Each result row adds two entries, Batch then Subj, so Batch lines fall on
                    // even positions and Subj lines on odd ones.
                    list1.add("Batch : "+ res2.getString(res2.getColumnIndex("Batchname")));
                    list1.add("Subj  : "+ res2.getString(res2.getColumnIndex("Sname")));


                } while (res2.moveToNext());
                ArrayAdapter searchAdapter2;
                searchAdapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list1) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);


                        // Even positions get the first color and odd positions the second; with
                        // the pairing above, position 0 is the first Batch line and position 1 is
                        // its subject.
                        if (position%2 == 0)
                        {
                            // Set a background color for ListView regular row/item
                            view.setBackgroundColor(Color.parseColor("#A4A4A4"));
                        }
                        else
                        {
                            // Set the background color for alternate row/item
                            view.setBackgroundColor(Color.parseColor("#FFBF00"));
                        }

                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // LayoutParams height is in pixels, so each row gets a fixed 75 px rather
                        // than a density-scaled size.
                        params.height = 75;
                        view.setLayoutParams(params);

                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        tv.setTextColor(Color.BLACK);
                        return view;
                    }

                };
                listsubj.setAdapter(searchAdapter2);
            }res2.close();}
        // Other-department entries go into the same list1, so the adapter set below replaces the
        // earlier one on listsubj and shows the batch/subject pairs followed by these entries,
        // with white text instead of black.
        Cursor res3 = DatabaseHelper.rawQuery("SELECT Dept FROM otherdept where StaffID='"+staffIdSql+"'");
        if ((res3 != null || res3.getCount() != 0)){
            if (res3.moveToFirst()) {
                do {
                    String dept =res3.getString(res3.getColumnIndex("Dept"));
                    System.out.println("Other dept :"+dept);
                    // Dept holds several names separated by semicolons; "A;B" splits into two
                    // rows, and their colors follow their position in list1 rather than any
                    // pairing.
                    String[] depts= dept.split(";");
                    System.out.println("length :"+depts.length);
                    for (int i=0; i<depts.length;i++)
                    {
                        System.out.println("Suhj" +depts[i]);
                        list1.add(depts[i]);
                    }}
                while (res3.moveToNext());
                ArrayAdapter searchAdapter1;
                searchAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list1) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        if (position%2 == 0)
                        {
                            // Set a background color for ListView regular row/item
                            view.setBackgroundColor(Color.parseColor("#A4A4A4"));
                        }
                        else
                        {
                            // Set the background color for alternate row/item
                            view.setBackgroundColor(Color.parseColor("#FFBF00"));
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = 75;
                        view.setLayoutParams(params);
                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        tv.setTextColor(Color.WHITE);
                        return view;
                    }
                };
                listsubj.setAdapter(searchAdapter1);
            }res3.close();}
        System.out.println("Q2 over");
        // Each timetable row becomes two entries, a batch line and a day-plus-time line; one row
        // for batch X on Monday at 10 adds "Batch : X" then "Day    : Monday   10".
        Cursor res4 = DatabaseHelper.rawQuery("SELECT Batchname as BN , Days as DD, Time as TT FROM TimeTable where StaffID='"+staffIdSql+"'");
        list.clear();
        if ((res4 != null || res4.getCount() != 0)&& res4.moveToFirst()) {
            do {
                list.add("Batch : "+res4.getString(res4.getColumnIndex("BN")));
                list.add("Day    : "+res4.getString(res4.getColumnIndex("DD")) + "   "+ res4.getString(res4.getColumnIndex("TT")));

            } while (res4.moveToNext());
            adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height=75;
                    view.setLayoutParams(params);

                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    tv.setTextColor(Color.WHITE);
                    return view;
                }};
            liststafftime.setAdapter(adapter2);} res4.close();



    }




}
