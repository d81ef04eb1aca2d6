/*
 * Robolectric tests drive MainActivity through its views and the database it opened, checking
 * result text and list contents against the bundled bus data. Before each test, start sets up a
 * new activity and grabs its list. The find helper types both stops, clicks find and reads the
 * answer, and the row helper renders a list row into one string the assertions compare.
 */
package com.cyvavex.mapapp;

import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    String find(String source, String destination) {
        ((TextView) activity.findViewById(R.id.source)).setText(source);
        ((TextView) activity.findViewById(R.id.destination)).setText(destination);
        activity.findViewById(R.id.find).performClick();
        // Returns the result text after the find button's handler has run.
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    /**
     * Joins all four column texts, each followed by '|', so blank columns show as '||' and a
     * one-column row looks like 'Sector 2 Majeed Colony||||'.
     */
    String row(int position) {
        View row = list.getAdapter().getView(position, null, list);
        String texts = "";
        for (int column : MainActivity.columns) {
            texts += ((TextView) row.findViewById(column)).getText() + "|";
        }
        return texts;
    }

    @Test
    public void startsWithAllBusesAndStopSuggestions() {
        ArrayList<String> buses = new ArrayList<>();
        Cursor cursor = activity.db.getAllBuses();
        while (cursor.moveToNext()) {
            // Column 1 of the buses cursor holds the bus name.
            buses.add(cursor.getString(1));
        }
        assertEquals(36, buses.size());
        assertTrue(buses.contains("D-7"));

        ListAdapter suggestions = ((AutoCompleteTextView) activity.findViewById(R.id.source)).getAdapter();
        ArrayList<Object> stops = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            stops.add(suggestions.getItem(i));
        }
        // Ties the suggestions to the route data: each entry of BusRoutesData.Allroutes must give
        // one suggestion.
        assertEquals(BusRoutesData.Allroutes.length, stops.size());
        assertTrue(stops.contains("Malir"));
    }

    @Test
    public void findsADirectBus() {
        assertEquals("Direct bus: 16", find("Malir", "Saddar"));
        assertEquals("Direct bus: Bilal Coach", find("Ittehad Town", "Fareed Colony"));
    }

    @Test
    public void findsTwoBusesAndWhereToChange() {
        assertEquals("Take Mehran, change at Tower, then take N-5", find("7th Day Hospital", "Jinnah Hospital"));
    }

    @Test
    public void asksForBothStopsAndRecordsNothing() {
        // An empty destination must show the prompt and also leave the history list empty.
        assertEquals("Enter both stops", find("Malir", ""));
        activity.findViewById(R.id.history).performClick();
        assertEquals(0, list.getCount());
    }

    @Test
    public void listsTheBusesAndABusStops() {
        activity.findViewById(R.id.buses).performClick();
        assertEquals(36, list.getCount());
        assertEquals("D-7|Sector 2 Majeed Colony|Subzi Mandi|17|", row(1));

        // Clicking row 1, D-7, replaces the bus list with its 17 stops, running from the start to
        // the end shown in its row.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        assertEquals(17, list.getCount());
        assertEquals("Sector 2 Majeed Colony||||", row(0));
        assertEquals("Subzi Mandi||||", row(16));
    }

    @Test
    public void listsTheRoutes() {
        activity.findViewById(R.id.routes).performClick();
        // Each of the 707 route rows fills three of the four columns.
        assertEquals(707, list.getCount());
        assertEquals("Gulshan-e-Hadeed|D-1|1||", row(0));
    }

    @Test
    public void recordsEachSearchInTheHistoryUntilCleared() {
        find("Malir", "Saddar");
        find("Kemari", "Abdullah Gabol Goth");
        activity.findViewById(R.id.history).performClick();
        assertEquals(2, list.getCount());
        // History rows come back in the order the searches ran, and the no-bus search has an empty
        // bus column.
        assertEquals("Direct bus|Malir|Saddar|16|", row(0));
        assertEquals("No bus|Kemari|Abdullah Gabol Goth||", row(1));

        activity.findViewById(R.id.clear_history).performClick();
        activity.findViewById(R.id.history).performClick();
        assertEquals(0, list.getCount());
    }
}
