/*
 * Shows the staff who teach one subject, whose name arrives in the "subjname" intent extra. On
 * each resume, ShowStaff looks up that subject's Scode and shows "code  name" in the header. It
 * then lists the distinct staff whose initial appears as StaffID in TimeTable rows with that code.
 * Tapping a name opens StaffWiseTime with it under "staffname". scode is a field, so a lookup that
 * finds no row keeps the previous value.
 */
package com.dorlatra.magesh.timetable;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class StaffList extends AppCompatActivity {

    private static final String DB_NAME = "timetable.db";
    String subjname;
    String scode;
    TextView txtsubj;
    ListView liststaff;
    String StaffID;
    private ArrayList<String> list;
    private DatabaseHelper dataBaseHelper;
    private ArrayAdapter<String> adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
        Bundle extras = getIntent().getExtras();
        // Read once here; every later ShowStaff call reuses this value.
        subjname = extras.getString("subjname");
        txtsubj = (TextView) findViewById(R.id.textView);
        liststaff = (ListView) findViewById(R.id.ListView1);
        list = new ArrayList<String>();
        liststaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
                                                 String selecteditem = ((TextView) view).getText().toString();
                                                 Toast.makeText(getBaseContext(),selecteditem,Toast.LENGTH_LONG).show();
                                                 Intent i = new Intent(StaffList.this, StaffWiseTime.class);
                                                 Bundle bnd = new Bundle();
                                                 bnd.putString("staffname", selecteditem);
                                                 i.putExtras(bnd);
                                                 startActivity(i);
                                             }
                                         }
        );
    }

    @Override
    protected void onResume() {
        ShowStaff();
        super.onResume();
    }

    private void ShowStaff() {
        // quote escapes the name; a subject such as "it's" becomes 'it''s' in the SQL.
        String myquery = "SELECT Scode FROM Subject where Sname=" + quote(subjname);
        Cursor staffcursor = DatabaseHelper.rawQuery(myquery);
        if ((staffcursor != null || staffcursor.getCount() != 0) && staffcursor.moveToFirst()) {
            do {
                // When several Subject rows share the name, the loop leaves scode holding the last
                // one returned.
                scode = staffcursor.getString(staffcursor.getColumnIndex("Scode"));
            } while (staffcursor.moveToNext());
        }
        staffcursor.close();
        // The header is the code, two spaces, then the name, for example "CS1  Maths".
        txtsubj.setText(scode + "  " + subjname);
        // The subquery links subject code to TimeTable.StaffID, which is matched against
        // Staff.initial. DISTINCT lists a person once even if they teach several slots.
        String srecquery = "SELECT DISTINCT Name  FROM Staff WHERE initial IN(SELECT DISTINCT StaffID from TimeTable where Scode=" + quote(scode) + ")";
        Cursor srec = DatabaseHelper.rawQuery(srecquery);
        list.clear();
        // A new adapter is set only when at least one staff row is found.
        if ((srec != null || srec.getCount() != 0) && srec.moveToFirst()) {
            do {
                list.add(srec.getString(srec.getColumnIndex("Name")));
            } while (srec.moveToNext());
            ArrayAdapter<String> adapter2;
            adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item,
                    list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // Rows alternate between two backgrounds by position parity; positions 0, 2
                    // and 4 share the first color.
                    if (position % 2 == 0) {
                        view.setBackgroundColor(Color.parseColor("#A4A4A4"));
                    } else {
                        view.setBackgroundColor(Color.parseColor("#FFBF00"));
                    }
                    android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Height is in pixels, while the 18dip text size below scales with screen
                    // density.
                    params.height = 75;
                    view.setLayoutParams(params);
                    TextView text = (TextView) view.findViewById(android.R.id.text1);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    text.setTextColor(Color.WHITE);
                    return view;
                }
            };
            liststaff.setAdapter(adapter2);
        }
        srec.close();
    }

    /**
     * String.valueOf turns a null into the text "null" before escaping, so a missing code becomes
     * the SQL string 'null', not NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
