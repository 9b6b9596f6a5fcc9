// Stand-in for the Crashlytics crash-reporting kit, which is not served here: the app only hands an
// instance to Fabric.with at start-up; nothing is reported anywhere.
package com.crashlytics.android;

public class Crashlytics {
}
