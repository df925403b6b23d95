/*
 * A BaseUnit whose key is set when it is built and whose main page is the plain Activity class, so
 * opening it starts an empty activity; it writes nothing to a Parcel.
 */
package cn.net.eldatia.dratelix.futures.units.probe__.probe__shop;

import android.app.Activity;
import android.os.Parcel;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;

/**
 * A unit for the shop pages' tests, standing for the order unit the buy commands name (a
 * c.unitmapping entry sends it here): its page is a plain activity, opened as a unit's page is.
 */
public class Probe__shop extends BaseUnit {
    public Probe__shop() {
        unitKey = "probe__shop";
    }

    @Override
    public Class<?> getMainPage() {
        return Activity.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
