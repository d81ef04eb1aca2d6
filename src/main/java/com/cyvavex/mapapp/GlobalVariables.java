/*
 * Keeps the chosen source and destination stops in static fields, so all instances and
 * GetDoubleBus share one pair.
 */
package com.cyvavex.mapapp;

public class GlobalVariables
{
    public static String source, destination;

    public void setSource(String source){
        GlobalVariables.source = source;
    }

    public String getSource(){
        return source;
    }

    public void setDestination(String destination){
        GlobalVariables.destination = destination;
    }

    public String getDestination(){
        return destination;
    }
}
