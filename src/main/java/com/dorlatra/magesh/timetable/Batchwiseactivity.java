/*
 * Shows one batch's weekly timetable as a flat list of text lines. onResume fills the batch
 * spinner with the distinct batch names in TimeTable. The button calls ShowTimeTable, which joins
 * timetable with subject and staff for the chosen batch (and day, unless "All" is chosen), then
 * writes day headings and four lines per slot into list for listtime. The fields days, time, subj
 * and initial are overwritten for each row while the list is built.
 */
package com.dorlatra.magesh.timetable;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Batchwiseactivity extends AppCompatActivity {
    private static final String DB_NAME = "timetable.db";
    private Button DisplayTime;
    private ListView listtime;
    Spinner batchspinner;
    ListAdapter listAdapter;
    /**
     * Lines shown in listtime; cleared at the start of each ShowTimeTable run.
     */
    private ArrayList<String> list;
    /**
     * Backs the batch spinner; refilled in place on every resume.
     */
    ArrayList<String> Batch_Array;
    String days;
    String time;
    String subj;
    String initial;
    String email;

    private DatabaseHelper dataBaseHelper;
    Spinner dayspinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batchwiseactivity);
        DisplayTime = (Button) findViewById(R.id.button2);
        dayspinner = (Spinner) findViewById(R.id.spinner);
        batchspinner = (Spinner) findViewById(R.id.spinner2);
        listtime = (ListView)findViewById(R.id.listview3);
        list = new ArrayList<String>();
        days="";
        time = "";
        subj = "";
        initial = "";
        email = "";
        Batch_Array = new ArrayList<String>();
        // "All" is first, so it is the default selection; choosing it drops the Days condition
        // from the query.
        String[] items = new String[]{"All", "Monday", "Tuesday","Wednesday", "Thursday", "Friday"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,android.R.layout.simple_list_item_1,android.R.id.text1, items);
        dayspinner.setAdapter(adapter);
        dataBaseHelper = DatabaseHelper.getInstance(this, DB_NAME);


        DisplayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTimeTable();

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so batch names added while the activity was hidden appear on
        // return.
        ShowSQLiteDBdata();
        super.onResume();
    }
    private void ShowSQLiteDBdata() {
        String myquery = "SELECT DISTINCT Batchname FROM TimeTable";
        System.out.println("query first :"+myquery);
        Cursor dbCursor = DatabaseHelper.rawQuery(myquery);
        // Cleared before refilling so repeated resumes do not duplicate batch names.
        Batch_Array.clear();
        // moveToFirst returns false on an empty result, leaving the spinner with no items;
        // ShowTimeTable checks for that case.
        if (dbCursor.moveToFirst()) {
            do {
                Batch_Array.add(dbCursor.getString(dbCursor.getColumnIndex("Batchname")));
            }while (dbCursor.moveToNext());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,android.R.layout.simple_list_item_1,android.R.id.text1, Batch_Array);
        batchspinner.setAdapter(adapter);
        dbCursor.close();

    }

    private void ShowTimeTable() {
        // An empty TimeTable leaves the batch spinner with no selection, so there is nothing to show.
        if (batchspinner.getSelectedItem() == null) {
            return;
        }
        String myquery="";
        // Only the exact string "All" skips the day filter; any other entry is matched against
        // Days.
        if(dayspinner.getSelectedItem().toString().equals("All")){
            // sqlEscapeString wraps the value in single quotes and doubles embedded quotes. The
            // inner join drops slots whose Scode has no subject row. The left join keeps slots
            // with no matching staff; their initial and sname come back null.
            myquery="select Days,Time,subject.Sname as subj,staff.Name as sname, staff.initial as initial from timetable inner join subject on  subject.Scode=timetable.Scode left join staff on staff.initial=timetable.StaffID where Batchname="+DatabaseUtils.sqlEscapeString(batchspinner.getSelectedItem().toString());
        }else{
            myquery="select Days,Time,subject.Sname as subj,staff.Name as sname, staff.initial as initial from timetable inner join subject on subject.Scode=timetable.Scode left join staff on staff.initial=timetable.StaffID where Batchname="+DatabaseUtils.sqlEscapeString(batchspinner.getSelectedItem().toString())+" and Days="+DatabaseUtils.sqlEscapeString(dayspinner.getSelectedItem().toString());
        }
        System.out.println("myquery  "+myquery);
        Cursor cursor  = DatabaseHelper.rawQuery(myquery);
        list.clear();
        // Tracks the next day whose heading is still to be added
        int currentrec = 1;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                days = cursor.getString(cursor.getColumnIndex("Days"));
                time = cursor.getString(cursor.getColumnIndex("Time"));
                subj = cursor.getString(cursor.getColumnIndex("subj"));
                // For initial "AB" and name "Name" this gives " [AB] Name"; a slot with no staff
                // row prints " [null] null".
                initial = " [" + cursor.getString(cursor.getColumnIndex("initial")) + "] "+cursor.getString(cursor.getColumnIndex("sname"));
                // A day's heading is added only when currentrec equals that day's position, so
                // headings appear only while rows arrive in Monday-to-Friday order. Rows Monday,
                // Monday, Tuesday give "Monday" once, then "Tuesday". With the filter set to
                // Wednesday, currentrec stays 1 and no heading is added. Friday sets currentrec to
                // 0, so no later heading can match.
                switch(days) {
                    case "Monday":
                        if (currentrec == 1) {
                            list.add("Monday");
                            currentrec = 2;
                        }
                        break;
                    case "Tuesday":
                        if (currentrec == 2) {
                            list.add("Tuesday");
                            currentrec = 3;
                        }
                        break;
                    case "Wednesday":
                        if (currentrec == 3) {
                            list.add("Wednesday");
                            currentrec = 4;
                        }
                        break;
                    case "Thursday":
                        if (currentrec == 4) {
                            list.add("Thursday");
                            currentrec = 5;
                        }
                        break;
                    case "Friday":
                        if (currentrec == 5) {
                            list.add("Friday");
                            currentrec = 0;
                        }
                        break;
                    default:
                        break;
                }
                // Each slot adds four entries, the last one blank as a spacer between slots.
                list.add("Time : "+time);
                list.add("Subj : "+subj);
                list.add("Staff: "+initial);
                list.add("");
            } while (cursor.moveToNext());
        }
            ArrayAdapter<String> adapter2;
            // A new adapter is built on every click. getView fixes each row's height and makes its
            // text white at 20dip.
            adapter2=new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_item,list){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view =super.getView(position,convertView,parent);
                    android.view.ViewGroup.LayoutParams params=view.getLayoutParams();
                    // LayoutParams height is in pixels, unlike the text size, which is given in
                    // dip.
                    params.height=75;
                    view.setLayoutParams(params);
                    TextView text=(TextView)view.findViewById(android.R.id.text1);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                    text.setTextColor(Color.WHITE);
                    return view;
                }};
            listtime.setAdapter(adapter2);
        cursor.close();
    }
}
