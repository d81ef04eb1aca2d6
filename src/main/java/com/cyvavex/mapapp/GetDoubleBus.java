/*
 * Finds a two-bus trip joined at a transfer stop: for each source-side bus it keeps the stops
 * after GlobalVariables.source, for each destination-side bus the stops before
 * GlobalVariables.destination, then intersects the lists pair by pair. Both static fields must be
 * set before add runs. Lists are stored in hashmap keyed by bus name, so a name present in both
 * arrays keeps only its destination-side list.
 */
package com.cyvavex.mapapp;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class GetDoubleBus {

    ArrayList<String> arraylistSource = new ArrayList<>();
    ArrayList<String> arraylistDest = new ArrayList<>();
    HashMap<String, ArrayList<String>> hashmap = new HashMap<>();
    DBHelper db;

    GetDoubleBus(DBHelper db) {
        this.db = db;
    }

    /**
     * Returns, for the first source/destination pair in array order that shares stops, those
     * transfer stops followed by the source bus name and then the destination bus name; returns
     * null when no pair shares a stop.
     */
    public String[] add(String[] source, String[] destination) {
        for (int i = 0; i < source.length; i++){
            addInArrayList(source[i], 1);
        }
        for (int i = 0; i < destination.length; i++) {
            addInArrayList(destination[i], 2);
        }
        for (int i = 0; i < source.length; i++){
            for (int j = 0; j < destination.length; j++) {
                // Copies are intersected so that retainAll leaves the stored lists intact for
                // later pairs.
                ArrayList<String> sourceHash = new ArrayList<>(hashmap.get(source[i]));
                ArrayList<String> destinationHash = new ArrayList<>(hashmap.get(destination[j]));
                sourceHash.retainAll(destinationHash);
                if (sourceHash.size() > 0) {
                    sourceHash.add(source[i]);
                    sourceHash.add(destination[j]);
                    String data[] = new String[sourceHash.size()];
                    data = sourceHash.toArray(data);
                    for(int k=0; k < data.length; k++){
                        System.out.println(data[k]);
                    }
                    return data;
                }
            }
        }
        return null;
    }

    public void addInArrayList(String bus, int num){
        Cursor busRoute = getBusRoute(bus);
        String data[] = new String[busRoute.getCount()];
        busRoute.moveToFirst();
        int i=0;
        while (!busRoute.isAfterLast()){
            data[i] = busRoute.getString(0);
            busRoute.moveToNext();
            i++;
        }
        // Source buses keep the stops after the source, destination buses the stops before the destination
        if (num == 1) {
            // Example: for stops [A,B,C,D], source B keeps [C,D] and destination C keeps [A,B]. A
            // stop missing from the route counts as index 0, giving [B,C,D] and [] respectively.
            arraylistSource = convertStringArrayToArraylist(data, matchedIndex(data, GlobalVariables.source) + 1, data.length);
            hashmap.put(bus, arraylistSource);
        }
        else {
            arraylistDest = convertStringArrayToArraylist(data, 0, matchedIndex(data, GlobalVariables.destination));
            hashmap.put(bus, arraylistDest);
        }
    }

    public ArrayList<String> convertStringArrayToArraylist(String[] data, int start, int end){

        ArrayList<String> stops = new ArrayList<>();
        for(int j=start; j < end; j++){
            stops.add(data[j]);
        }
        return stops;
    }

    public int matchedIndex(String[] stops, String stop){
        for(int i=0; i < stops.length; i++){
            if (stops[i].equals(stop))
                return i;
        }
        return 0;
    }

    public Cursor getBusRoute(String bus){
        return db.getABusRoute(bus);
    }
}
