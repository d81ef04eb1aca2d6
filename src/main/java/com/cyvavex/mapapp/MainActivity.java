/*
 * Runs the bus-finder screen: the stop fields suggest names from the route table, and the find
 * button answers with one direct bus, two buses and where to change, or no bus, logging each
 * answer to history. The other buttons fill the one shared ListView through showList with buses,
 * routes or history. Only the bus list installs a click handler, which swaps in the clicked bus's
 * stops. getStrings reads each cursor that is wanted as plain strings and closes it.
 */
package com.cyvavex.mapapp;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.Arrays;

public class MainActivity extends Activity {

    /**
     * Row view ids in display order; showList binds the i-th field name to the i-th id.
     */
    static final int[] columns = {R.id.column1, R.id.column2, R.id.column3, R.id.column4};

    DBHelper db;
    GlobalVariables globalVariables = new GlobalVariables();
    AutoCompleteTextView source, destination;
    TextView result;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DBHelper(this);

        source = findViewById(R.id.source);
        destination = findViewById(R.id.destination);
        result = findViewById(R.id.result);
        list = findViewById(R.id.list);

        // Column 1 of every route row becomes a suggestion, and the same array backs both fields.
        String stops[] = getStrings(db.getAllRoutes(), 1);
        source.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stops));
        destination.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stops));
    }

    /*
      Description:
        Finds a direct bus between the two stops, else two buses and the stop(s)
        to change at, and records the search in the History table.
     */
    public void find(View view)
    {
        String sourceName = source.getText().toString();
        String destinationName = destination.getText().toString();
        // Returning here keeps an incomplete search out of the History table.
        if (sourceName.isEmpty() || destinationName.isEmpty()) {
            result.setText(R.string.enter_both_stops);
            return;
        }
        globalVariables.setSource(sourceName);
        globalVariables.setDestination(destinationName);

        // Column 0 of each matching row is a bus name; with 16 alone the text reads "Direct bus:
        // 16".
        String buses[] = getStrings(db.getBus(sourceName, destinationName), 0);
        if (buses.length > 0) {
            String busNames = TextUtils.join(", ", buses);
            result.setText(getString(R.string.direct_bus, busNames));
            db.InsertInHistoryTable("Direct bus", sourceName, destinationName, busNames);
            return;
        }

        // The answer is the stop(s) to change at, then the first bus and the second bus
        String data[] = new GetDoubleBus(db).add(getStrings(db.getLocationBus(sourceName), 0), getStrings(db.getLocationBus(destinationName), 0));
        // Null means no two buses link the stops; the history row gets no bus name, so that column
        // shows empty.
        if (data == null) {
            result.setText(R.string.no_bus);
            db.InsertInHistoryTable("No bus", sourceName, destinationName, null);
            return;
        }
        // With data {"Tower", "Mehran", "N-5"} the buses are Mehran then N-5 and the change point
        // is Tower; several leading stops are joined with commas.
        String firstBus = data[data.length - 2], secondBus = data[data.length - 1];
        String changeAt = TextUtils.join(", ", Arrays.copyOf(data, data.length - 2));
        result.setText(getString(R.string.two_buses, firstBus, changeAt, secondBus));
        db.InsertInHistoryTable("Two buses", sourceName, destinationName, firstBus + ", " + secondBus);
    }

    public void buses(View view)
    {
        showList(db.getAllBuses(), DBHelper.BusName, DBHelper.Start, DBHelper.End, DBHelper.No);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Rows of the bus list are cursor rows, so the clicked one supplies its bus name
                // column.
                Cursor bus = (Cursor) parent.getItemAtPosition(position);
                String stops[] = getStrings(db.getABusRoute(bus.getString(bus.getColumnIndex(DBHelper.BusName))), 0);
                list.setAdapter(new ArrayAdapter<>(MainActivity.this, R.layout.list_row, R.id.column1, stops));
                // Removed because the new rows are plain strings, which the Cursor cast above
                // would reject.
                list.setOnItemClickListener(null);
            }
        });
    }

    public void routes(View view)
    {
        showList(db.getBusRoutes(), DBHelper.Route, DBHelper.RBusName, DBHelper.Ordering);
    }

    public void history(View view)
    {
        showList(db.getAllHistory(), DBHelper.ActionName, DBHelper.SelectedSource, DBHelper.SelectedDest, DBHelper.SelectedBusName);
    }

    public void clearHistory(View view)
    {
        db.removeAllHistory();
        // Showing history again refreshes the list from the now empty table.
        history(view);
    }

    void showList(Cursor cursor, String... from)
    {
        // Only the first from.length column views are bound, and the rest stay blank. Clearing the
        // listener stops the bus handler from reacting to clicks on other lists.
        list.setAdapter(new SimpleCursorAdapter(this, R.layout.list_row, cursor, from, Arrays.copyOf(columns, from.length), 0));
        list.setOnItemClickListener(null);
    }

    /**
     * Reads one column from every row into an array sized by the row count, then closes the
     * cursor, so callers must not reuse it; an empty cursor yields an empty array.
     */
    String[] getStrings(Cursor cursor, int column)
    {
        String data[] = new String[cursor.getCount()];
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            data[i] = cursor.getString(column);
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return data;
    }
}
