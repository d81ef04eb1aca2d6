/*
 * Runs the app headless as a one-off test so its screen can be driven from the command line, then
 * prints the result text and every list row. Taps run strictly in the given order, so a list:N tap
 * needs an earlier tap that filled the list.
 */
package com.cyvavex.mapapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/*
 * The start command (README): starts MainActivity under Robolectric, types -Dfrom and -Dto into the stop fields,
 * taps each view id of -Dtap in order (list:N taps row N of the list) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property leaves that field as the layout made it.
        if (System.getProperty("from") != null) {
            ((TextView) activity.findViewById(R.id.source)).setText(System.getProperty("from"));
        }
        if (System.getProperty("to") != null) {
            ((TextView) activity.findViewById(R.id.destination)).setText(System.getProperty("to"));
        }
        ListView list = activity.findViewById(R.id.list);
        // Without -Dtap the split yields one empty string, which is skipped; for example
        // -Dtap=buses,list:1 lists the stops of D-7.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.startsWith("list:")) {
                int row = Integer.parseInt(tap.substring(5));
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
            } else if (!tap.isEmpty()) {
                // Other taps name a view id, looked up by its resource name.
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            }
        }
        System.out.println("result: " + ((TextView) activity.findViewById(R.id.result)).getText());
        // The adapter check covers runs where no tap filled the list; empty text views are left
        // out so a stop row prints as one name.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            ArrayList<CharSequence> texts = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                if (view instanceof TextView && ((TextView) view).length() > 0) {
                    texts.add(((TextView) view).getText());
                }
            }
            System.out.println("row " + i + ": " + String.join(" | ", texts));
        }
    }
}
