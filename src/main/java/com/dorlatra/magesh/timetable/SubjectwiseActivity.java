/*
 * Lists subject names from the Subject table, narrows them as the user types, and opens StaffList
 * for the tapped subject. onResume loads every subject and the text watcher reloads with a LIKE
 * filter after each edit; both go through loadsubject, which rebuilds the adapter from the cursor.
 * The tapped row's text is passed on as the "subjname" extra.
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

public class SubjectwiseActivity extends AppCompatActivity {
    private static final String DB_NAME="timetable.db";
    private ArrayList<String> list;
    private ListView listsubj;
    private DatabaseHelper dataBaseHelper;
    private EditText subjname;
    private ArrayAdapter<String> adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectwise);
        System.out.println("First");
        list = new ArrayList<>();
        listsubj = (ListView) findViewById(R.id.ListView3);
        dataBaseHelper = DatabaseHelper.getInstance(this, DB_NAME);
        subjname = (EditText) findViewById(R.id.editText3);
        System.out.println("sec0nd");
        subjname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Single quotes are doubled so the typed text stays inside the SQL literal
                String selec2 = "SELECT Sname FROM Subject where Sname like '%"+ s.toString().replace("'", "''") + "%'";
                // Wrapping the text in % matches it anywhere in the name, so "math" also matches a
                // name that contains it in the middle; an empty box gives '%%', which matches
                // every non-null name.
                loadsubject(selec2);
            }
        });
        listsubj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast works because the root view of simple_spinner_item is a TextView, so
                // the subject name shown on the row is what gets forwarded.
                String selecteditem=((TextView)view).getText().toString();
                Toast.makeText(getBaseContext(),selecteditem, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(SubjectwiseActivity.this,StaffList.class);
                Bundle bundle = new Bundle();
                bundle.putString("subjname",selecteditem);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
        @Override
    protected void onResume() {
        // Runs after onCreate and on every return, with no filter, so the list shows all subjects
        // again whatever text is left in the search box.
        String selec = "SELECT Sname FROM Subject";
        loadsubject(selec);
        super.onResume();
    }

    private void loadsubject(String myquery){
        Cursor res1 = DatabaseHelper.rawQuery(myquery);
        System.out.println(myquery);
        list.clear();
        // A null or empty cursor still gets a new adapter over the cleared list, so a search with
        // no matches empties the visible list instead of leaving old results.
        if ((res1 == null || res1.getCount() == 0)){ list.clear();
            adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
            listsubj.setAdapter(adapter2);
            if (res1 != null) res1.close();}
        else{
            // The non-zero count checked above means moveToFirst lands on a row, so the do-while
            // reads at least one name.
            res1.moveToFirst();
            do {
                list.add(res1.getString(res1.getColumnIndex("Sname")));
            } while (res1.moveToNext());
            adapter2 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Height is in pixels, so every row is a fixed 100 px tall.
                    params.height=100;
                    view.setLayoutParams(params);

                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    tv.setTextColor(Color.WHITE);
                    return view;
                }};
            listsubj.setAdapter(adapter2);
            res1.close();}
    }

}
