/*
 * Declares the exercise-taking unit. The constructor sets key exer_doexercise, construction from
 * the server in async mode, animation on and no root stack, and getMainPage opens
 * ExerDoexerciseActivity. Its Parcelable code writes and reads the same eight fields in one fixed
 * order so the unit survives being passed between components.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.page.ExerDoexerciseActivity;

public class Exer_doexercise extends BaseUnit implements Parcelable {

    /**
     * containerKey null and rootstack false match the chapter unit; of the units shown, only Home
     * sets a container.
     */
    public Exer_doexercise() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "exer_doexercise";
    }

    @Override
    public Class<?> getMainPage() {
        return ExerDoexerciseActivity.class;
    }

    public static final Parcelable.Creator<Exer_doexercise> CREATOR = new Parcelable.Creator<Exer_doexercise>() {
        public Exer_doexercise createFromParcel(Parcel source) {
            return new Exer_doexercise(source);
        }

        public Exer_doexercise[] newArray(int size) {
            return new Exer_doexercise[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // The two flags travel as bytes, 1 or 0, and come back true for any nonzero byte.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Any change to writeToParcel's order must be repeated here, or values land in the wrong
     * fields.
     */
    protected Exer_doexercise(Parcel in) {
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
