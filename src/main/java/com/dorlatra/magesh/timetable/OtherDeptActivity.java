/*
 * Lists staff names from the otherdept table and narrows them as the user types. onResume loads
 * every name. The text watcher runs a LIKE query after each edit. Both go through loadstaff, which
 * empties the shared list and builds a new adapter. Tapping a name shows it in a toast and opens
 * StaffWiseTime with the name under "staffname".
 */
package com.dorlatra.magesh.timetable;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class OtherDeptActivity extends AppCompatActivity {

    private static final String DB_NAME = "timetable.db";
    private ListView liststaff;
    private ArrayList<String> list;
    private DatabaseHelper dataBaseHelper;
    private ArrayAdapter<String> adapter2;
    private EditText staffname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dept);
        list = new ArrayList<String>();
        liststaff = (ListView) findViewById(R.id.ListStaff);
        dataBaseHelper = DatabaseHelper.getInstance(this, DB_NAME);
        staffname = (EditText) findViewById(R.id.editText1);
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        staffname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quotes are doubled so the typed text stays inside the SQL literal
                String myquery = "SELECT StaffName FROM otherdept where StaffName like '%" + s.toString().replace("'", "''") + "%'";
                // Clearing the field gives like '%%', which matches every non-null StaffName and
                // so restores the full list.
                loadstaff(myquery);
            }
        });
        liststaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
                                                 // The cast works because each row uses
                                                 // simple_spinner_item, whose root view is the
                                                 // TextView holding the name.
                                                 String selecteditem = ((TextView) view).getText().toString();
                                                 Toast.makeText(getBaseContext(),selecteditem,Toast.LENGTH_LONG).show();
                                                 Intent i = new Intent(OtherDeptActivity.this, StaffWiseTime.class);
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
        // Loads the unfiltered list on each resume, even if filter text is still in the field.
        String myquery = "SELECT StaffName FROM otherdept";
        loadstaff(myquery);
        super.onResume();
    }
    /**
     * There are three outcomes. Rows fill list and get a styled adapter. Zero rows or a null
     * cursor give an empty plain adapter, so old names never stay on screen. The cursor is closed
     * in both non-null branches.
     */
    private void loadstaff(String myquery) {
        Cursor cursor = DatabaseHelper.rawQuery(myquery);
        System.out.println(myquery);
        list.clear();
        if (cursor != null) {
            // Checking the count first lets the do-while assume a current row after moveToFirst.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                String staffName;
                do {
                    staffName = cursor.getString(cursor.getColumnIndex("StaffName"));
                    list.add(staffName);
                } while (cursor.moveToNext());
                // Rows are 100 pixels high with white 25dip text; the empty-result adapters below
                // keep the default row style.
                adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = 100;
                        view.setLayoutParams(params);
                        TextView text = (TextView) view.findViewById(android.R.id.text1);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                        text.setTextColor(Color.WHITE);
                        return view;
                    }
                };
                liststaff.setAdapter(adapter2);
                cursor.close();
            } else {
                list.clear();
                adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
                liststaff.setAdapter(adapter2);
                cursor.close();
            }
        }
        else {
            list.clear();
            adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
            liststaff.setAdapter(adapter2);
        }
    }

}
