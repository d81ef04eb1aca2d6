/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyvavex.mapapp;

public class DataBindingInfo {

}
