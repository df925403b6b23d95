/*
 * Appends the options string of every open call to the shared static opened list, ignoring the
 * activity, so tests can see what the unit was opened with.
 */
package cn.net.eldatia.dratelix.futures.units.probe__.probe__home;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit for the home page's tests: a c.unitmapping entry sends a unit key here, and it records
 * the options it was opened with.
 */
public class Probe__home {
    public static final List<String> opened = new ArrayList<>();

    public void open(String options, Activity activity) {
        opened.add(options);
    }
}
