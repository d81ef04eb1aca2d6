/*
 * Builds and serves a local SQLite database of bus routes, with four tables: stop names (Route),
 * buses with start, end and stop count (Bus), each bus's ordered stops (Route_Bus) and a log of
 * searches (History). The first three are filled from BusRoutesData when the database is first
 * created, and all four are rebuilt, History emptied, whenever VERSION rises. Query methods return
 * open Cursors for the caller to read and close. getABusRoute's ordered stop list feeds the
 * two-bus search in GetDoubleBus, while getBus finds single buses serving two stops.
 */
package com.cyvavex.mapapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper opens demoDB.db on the first getReadableDatabase or getWritableDatabase call,
 * running onCreate for a new file or onUpgrade when the stored version is below VERSION.
 */
public class DBHelper extends SQLiteOpenHelper{

    /**
     * Supplies the seed arrays read by the Insert methods that onCreate calls; each helper
     * instance builds its own.
     */
    BusRoutesData busData = new BusRoutesData();

    /**
     * File name handed to SQLiteOpenHelper; changing it starts a separate database that goes
     * through onCreate again.
     */
    static final String dbName = "demoDB.db";

    /**
     * These names are reused in every SQL string and ContentValues key below except getBus, which
     * spells Bus, Name, Route_Bus, r_name and b_name out literally, so renaming a constant means
     * editing that query too.
     */
    static final String RouteTable = "Route";
    static final String RouteTableID = "RouteID";
    static final String RouteName = "rname";

    /**
     * Bus rows hold a unique name, start and end text and a stop count, taken from parallel arrays
     * in BusRoutesData.
     */
    static final String BusTable = "Bus";
    static final String BusTableID = "BusID";
    static final String BusName = "Name";
    static final String Start = "strt";
    static final String End = "endl";
    static final String No = "no_of_stops";

    /**
     * Route_Bus has one row per stop of each bus, with ordr giving that stop's 1-based position
     * along the bus's route.
     */
    static final String RouteBusTable = "Route_Bus";
    static final String RouteBusTableID = "Route_BusID";
    static final String Route = "r_name";
    static final String RBusName = "b_name";
    static final String Ordering = "ordr";

    /*
     * Table name: History, stores the selections of each search
     */
    static final String HistoryTable = "History";
    static final String HistoryTableID = "HistoryID";
    static final String ActionName = "actionName";
    static final String SelectedSource = "selectedSource";
    static final String SelectedDest = "selectedDest";
    /**
     * The column behind this constant is named endStop, yet InsertInHistoryTable stores its
     * busName argument in it.
     */
    static final String SelectedBusName = "endStop";

    // Database Version
    private static final int VERSION = 44;

    /**
     * No CursorFactory is passed, so SQLite's default Cursor type is used; VERSION alone decides
     * when onUpgrade rebuilds the tables.
     */
    public DBHelper(Context context) {
        super(context, dbName, null, VERSION);
    }

    /*
      Description:
        Called when the database is created for the first time.
        Creates the Route, Bus, Route_Bus and History tables and fills
        the first three with the data from BusRoutesData.
     */

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // RouteID is generated by AUTOINCREMENT and rname has no UNIQUE constraint, so a name
        // repeated in Allroutes becomes two rows.
        String Route_SQL = "CREATE TABLE " + RouteTable
                + " (" + RouteTableID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                +  RouteName + " TEXT NOT NULL" + ");";

        // Name is UNIQUE; SQLiteDatabase.insert reports a duplicate by returning -1 rather than
        // throwing, so a repeated entry in busesName is dropped without an error.
        String Bus_SQL = "CREATE TABLE " + BusTable
                + " (" + BusTableID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + BusName + " TEXT NOT NULL UNIQUE, "
                + Start + " TEXT, "
                + End + " TEXT, "
                + No + " INTEGER" + ");";

        // Route_BusID is a plain INTEGER PRIMARY KEY, so the IDs InsertInRouteBusTable sets are
        // stored as given. SQLite checks the FOREIGN KEY clauses only when foreign-key enforcement
        // is switched on, which nothing here does.
        String Route_Bus_SQL = "CREATE TABLE " + RouteBusTable + " ( " + RouteBusTableID + " INTEGER PRIMARY KEY, " + Route
                + " TEXT NOT NULL, " + RBusName + " TEXT NOT NULL, " + Ordering + " INTEGER, FOREIGN KEY ("+ Route +") " +
                "REFERENCES " + RouteTable + "(" + RouteName + "), FOREIGN KEY (" + RBusName + ") REFERENCES " + BusTable + "(" + BusName + ")" + ");";

        // No column here is NOT NULL, so any of the four values passed to InsertInHistoryTable may
        // be null.
        String History_SQL = "CREATE TABLE " + HistoryTable + " (" + HistoryTableID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ActionName + " TEXT, "
                + SelectedSource + " TEXT, "
                + SelectedDest + " TEXT, "
                + SelectedBusName + " TEXT);";

        // Every table must exist before the inserts below; Route and Bus are created ahead of
        // Route_Bus, whose foreign keys name them.
        sqLiteDatabase.execSQL(Route_SQL);
        sqLiteDatabase.execSQL(Bus_SQL);
        sqLiteDatabase.execSQL(Route_Bus_SQL);
        sqLiteDatabase.execSQL(History_SQL);

        // Only the three seed tables are filled; History starts empty and grows through
        // InsertInHistoryTable.
        InsertInRouteTable(sqLiteDatabase);
        InsertInBusTable(sqLiteDatabase);
        InsertInRouteBusTable(sqLiteDatabase);
    }

    /*
      Description:
        Called when the database version is increased.
        Drops all tables and creates them again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each version bump throws away all four tables, saved History included, instead of
        // migrating rows; IF EXISTS keeps a missing table from failing the drop.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RouteTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BusTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RouteBusTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + HistoryTable);
        // Rebuilds the schema on a database that now has none of these tables, so onCreate must
        // work from that state.
        onCreate(sqLiteDatabase);
    }

    /**
     * Inserts one Route row per Allroutes entry in array order, so on a newly created table the
     * RouteIDs run 1, 2, 3 and so on.
     */
    void InsertInRouteTable(SQLiteDatabase db)
    {
        // One ContentValues object is reused; each put replaces the previous rname, so nothing
        // stale reaches the next row.
        ContentValues contentValues = new ContentValues();

        // j counts from 1 and indexes with j-1; an empty Allroutes inserts nothing.
        for (int j = 1; j <= busData.Allroutes.length ; j++) {

            contentValues.put(RouteName, busData.Allroutes[j-1]);
            db.insert(RouteTable, null, contentValues);
        }
    }

    /**
     * Builds one Bus row per busesName entry, taking start, end and stop count from the same index
     * of three parallel arrays, each of which must be at least as long as busesName or an
     * ArrayIndexOutOfBoundsException ends onCreate.
     */
    void InsertInBusTable(SQLiteDatabase db)
    {
        ContentValues contentValues = new ContentValues();

        for (int j = 0; j < busData.busesName.length; j++)
        {
            contentValues.put(BusName, busData.busesName[j]);
            contentValues.put(Start, busData.busesStartLocation[j]);
            contentValues.put(End, busData.busesEndLocation[j]);
            // All four keys are overwritten on every pass, so the shared ContentValues never
            // carries a value over from the previous bus.
            contentValues.put(No, busData.busesStops[j]);

            db.insert(BusTable, null, contentValues);
        }
    }

    /**
     * Writes each bus's ordered stop list into Route_Bus, one block per BusRoutesData array with
     * the bus name as a literal. Those literals must match the names callers pass to getABusRoute
     * and the Bus.Name values getBus joins on.
     */
    void InsertInRouteBusTable(SQLiteDatabase db)
    {
        ContentValues contentValues = new ContentValues();
        // k is the Route_BusID, shared by all blocks and never reset, so IDs stay unique; j is the
        // stop position, reset to 1 for each bus. Example: if d1 has 3 stops they get IDs 1 to 3
        // with ordr 1 to 3, and the first d7 stop gets ID 4 with ordr 1.
        int k = 1, j =1;

        while(j <= busData.d1.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.d1[j-1]);
            contentValues.put(RBusName, "D-1");
            contentValues.put(Ordering, j);

            // The nullColumnHack argument only matters when ContentValues is empty, which cannot
            // happen here since four keys are set each time.
            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // Resetting j restarts ordr at 1 for the next bus while k keeps counting upward.
        j=1;
        while(j <= busData.d7.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.d7[j-1]);
            contentValues.put(RBusName, "D-7");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // Each block from here on repeats the same pattern for one more bus; adding a bus means
        // adding a block with its array and exact stored name.
        j=1;
        while(j <= busData.d11.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.d11[j-1]);
            contentValues.put(RBusName, "D-11");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.w11.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.w11[j-1]);
            contentValues.put(RBusName, "W-11");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.w18.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.w18[j-1]);
            contentValues.put(RBusName, "W-18");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.muslim.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.muslim[j-1]);
            contentValues.put(RBusName, "Muslim");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.marwat.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.marwat[j-1]);
            contentValues.put(RBusName, "Marwat");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.gulistan.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.gulistan[j-1]);
            contentValues.put(RBusName, "Gulistan");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // The cng array is stored under the name "CNG-1".
        j=1;
        while(j <= busData.cng.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.cng[j-1]);
            contentValues.put(RBusName, "CNG-1");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // This bus is stored under the bare text "16", so a lookup for it must pass exactly that
        // string.
        j=1;
        while(j <= busData.no16.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.no16[j-1]);
            contentValues.put(RBusName, "16");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.c1.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.c1[j-1]);
            contentValues.put(RBusName, "C-1");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.a25.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.a25[j-1]);
            contentValues.put(RBusName, "A-25");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.a3.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.a3[j-1]);
            contentValues.put(RBusName, "A-3");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.bilal.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.bilal[j-1]);
            contentValues.put(RBusName, "Bilal Coach");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.city.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.city[j-1]);
            contentValues.put(RBusName, "City Coach");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.data.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.data[j-1]);
            contentValues.put(RBusName, "Data Coach");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.f10.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.f10[j-1]);
            contentValues.put(RBusName, "F-10");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.g19.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.g19[j-1]);
            contentValues.put(RBusName, "G-19");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.g25.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.g25[j-1]);
            contentValues.put(RBusName, "G-25");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.hazara.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.hazara[j-1]);
            contentValues.put(RBusName, "Hazara Coach");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.mashriq.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.mashriq[j-1]);
            contentValues.put(RBusName, "Mashriq");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.starLine.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.starLine[j-1]);
            contentValues.put(RBusName, "Star Line");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.mehran.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.mehran[j-1]);
            contentValues.put(RBusName, "Mehran");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.ilyas.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.ilyas[j-1]);
            contentValues.put(RBusName, "Ilyas");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.n5.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.n5[j-1]);
            contentValues.put(RBusName, "N-5");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.r1.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.r1[j-1]);
            contentValues.put(RBusName, "R-1");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // star7 is stored as "7 Star" and star5 further down as "New 5 Star", so the stored names
        // differ from the array field names.
        j=1;
        while(j <= busData.star7.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.star7[j-1]);
            contentValues.put(RBusName, "7 Star");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.f11.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.f11[j-1]);
            contentValues.put(RBusName, "F-11");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.n3.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.n3[j-1]);
            contentValues.put(RBusName, "N-3");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.star5.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.star5[j-1]);
            contentValues.put(RBusName, "New 5 Star");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.x10.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.x10[j-1]);
            contentValues.put(RBusName, "X-10");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.afridi.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.afridi[j-1]);
            contentValues.put(RBusName, "New Afridi");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.safari.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.safari[j-1]);
            contentValues.put(RBusName, "Safari");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.shahbaz.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.shahbaz[j-1]);
            contentValues.put(RBusName, "Shahbaz");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        j=1;
        while(j <= busData.shaheen.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.shaheen[j-1]);
            contentValues.put(RBusName, "Shaheen");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

        // After this last block, k - 1 equals the number of rows attempted across all buses.
        j=1;
        while(j <= busData.shama.length)
        {
            contentValues.put(RouteBusTableID, k);
            contentValues.put(Route, busData.shama[j-1]);
            contentValues.put(RBusName, "Shama Hassan Zai");
            contentValues.put(Ordering, j);

            db.insert(RouteBusTable, RouteBusTableID, contentValues);
            j++;
            k++;
        }

    }

    /**
     * Logs one search; getWritableDatabase may first create or upgrade the database, and the row
     * ID returned by insert is ignored, so a failed insert goes unnoticed.
     */
    void InsertInHistoryTable(String actionName, String source, String dest, String busName)
    {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ActionName, actionName);
        contentValues.put(SelectedSource, source);
        contentValues.put(SelectedDest, dest);
        contentValues.put(SelectedBusName, busName);

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(HistoryTable, null, contentValues);
    }

    /**
     * Each listing query renames its key column to _id, the column name CursorAdapter requires;
     * the empty argument arrays are there because these queries have no placeholders.
     */
    Cursor getAllRoutes()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + RouteTableID +" as _id, " +RouteName +" from " + RouteTable, new String[]{});
    }

    /**
     * Columns come back as _id, Name, strt, endl, no_of_stops in that order, so callers may read
     * them by index.
     */
    Cursor getAllBuses()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + BusTableID +" AS _id, " + BusName +", " + Start +", " + End +", " +No + " FROM "+BusTable , new String[]{});
    }

    /**
     * No ORDER BY is given, so callers cannot rely on rows arriving oldest first.
     */
    Cursor getAllHistory()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + HistoryTableID +" AS _id, " + ActionName +", " + SelectedSource +", " + SelectedDest +", " +SelectedBusName + " FROM "+HistoryTable , new String[]{});
    }

    /**
     * DELETE empties History but leaves its AUTOINCREMENT counter, so later HistoryIDs continue
     * above the highest one used before.
     */
    void removeAllHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + HistoryTable);
        // VACUUM rebuilds the database file to return the freed pages; SQLite refuses it inside an
        // open transaction, so this method must not run within one.
        db.execSQL("VACUUM");
    }

    /**
     * Returns every stop row of every bus with no ORDER BY; stop order is only recoverable from
     * the ordr column.
     */
    Cursor getBusRoutes() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + RouteBusTableID +" AS _id, " + Route+", " + RBusName +", " + Ordering + " FROM "+RouteBusTable , new String[]{});
    }

    /**
     * Returns only the stop names (r_name) for one bus, sorted by ordr so the Cursor walks the
     * route from first stop to last; GetDoubleBus relies on that order to split a route at a stop.
     * An unknown bus gives an empty Cursor.
     */
    Cursor getABusRoute(String bus) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(RouteBusTable, new String[]{Route}, RBusName + " = ?", new String[]{bus}, null, null, Ordering);
    }

    /**
     * Finds buses stopping at both stops: Bus is cross-joined with the Route_Bus rows at each
     * stop, and a bus is kept only when its name equals a b_name in both sets. Each IN (?) holds
     * one bound value, so it acts as equality. Stop order plays no part, and with no DISTINCT a
     * bus listed more than once at a stop is returned more than once. Example: if D-1 and W-11
     * both serve both stops, the Cursor holds those two names.
     */
    Cursor getBus(String sourceRoute, String destinationRoute)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT b.Name FROM " +
                "Bus b, " +
                "(SELECT r_name , b_name FROM Route_Bus WHERE r_name IN (?)) b1, " +
                "(SELECT r_name , b_name FROM Route_Bus WHERE r_name IN (?)) c " +
                "WHERE b.Name IN (b1.b_name) AND b.Name IN (c.b_name)", new String[]{sourceRoute, destinationRoute});
    }

    /**
     * Lists the b_name of every Route_Bus row for one stop, one row per occurrence; an unknown
     * stop name gives an empty Cursor.
     */
    Cursor getLocationBus(String routeName) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT " + RBusName + " FROM "+RouteBusTable + " WHERE " + Route + " IN (?)" , new String[]{routeName});
    }
}
