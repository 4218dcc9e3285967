/*
 * Empty public class with no fields, methods or state.
 */
package com.daldetix.ui;

public class UiMarker {

}
