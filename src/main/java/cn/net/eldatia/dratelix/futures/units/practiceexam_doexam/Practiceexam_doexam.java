/*
 * Declares the practiceexam_doexam unit with the shared defaults: server construction in Async
 * mode, animated, no container and not a stack root. getMainPage points at
 * PracticeexamDoexamActivity, and the Parcelable methods flatten the unit into a Parcel for
 * passing between screens.
 */
package cn.net.eldatia.dratelix.futures.units.practiceexam_doexam;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.practiceexam_doexam.page.PracticeexamDoexamActivity;

public class Practiceexam_doexam extends BaseUnit implements Parcelable {

    public Practiceexam_doexam() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "practiceexam_doexam";
    }

    @Override
    public Class<?> getMainPage() {
        return PracticeexamDoexamActivity.class;
    }

    /**
     * CREATOR rebuilds a unit through the protected constructor, and newArray supplies typed
     * arrays as Parcelable requires.
     */
    public static final Parcelable.Creator<Practiceexam_doexam> CREATOR = new Parcelable.Creator<Practiceexam_doexam>() {
        public Practiceexam_doexam createFromParcel(Parcel source) {
            return new Practiceexam_doexam(source);
        }

        public Practiceexam_doexam[] newArray(int size) {
            return new Practiceexam_doexam[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values in a fixed order, which the constructor below reads in the same order. A
        // field added on one side must be added on the other at the same place, or every later
        // value is read shifted.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected Practiceexam_doexam(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
