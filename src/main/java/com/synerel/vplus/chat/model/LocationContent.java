/*
 * Coordinates are boxed Float, so an absent value can stay null instead of reading as 0.
 */
package com.synerel.vplus.chat.model;

/**
 * Content JSON of a location message.
 */
public class LocationContent {
    public String label;
    public Float latitude;
    public Float longitude;
}
