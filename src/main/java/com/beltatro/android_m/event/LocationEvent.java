/*
 * Marker event with no payload; only its type is meaningful.
 */
package com.beltatro.android_m.event;

public class LocationEvent {
}
