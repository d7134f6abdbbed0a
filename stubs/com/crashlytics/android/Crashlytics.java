// Stand-in for Crashlytics crash reporting (not served here): reports nothing.
package com.crashlytics.android;

/**
 * Empty here; the real Crashlytics class has static logging methods.
 */
public class Crashlytics {
}
