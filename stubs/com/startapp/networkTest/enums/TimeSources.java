package com.startapp.networkTest.enums;

/**
 * Replacement for the outside library's enum (not to be had in that form): where a time came
 * from.
 */
public enum TimeSources {
    GPS, NTP, Device
}
