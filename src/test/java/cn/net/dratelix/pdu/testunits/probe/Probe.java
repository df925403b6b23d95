/*
 * getClass().getSimpleName() gives the runtime class, so a subclass opened by the router records
 * its own name.
 */
package cn.net.dratelix.pdu.testunits.probe;

import android.app.Activity;

/** A unit for the router's tests: it records what it was opened with. */
public class Probe {
    public static String opened;

    public void open(String options, Activity activity) {
        opened = getClass().getSimpleName() + ":" + options;
    }
}
