/*
 * Describes the chapter exercise unit for the framework. The constructor fixes its key,
 * server-built async construction, animation and non-root placement, and getMainPage points to
 * ExerChapterActivity. Parcelable support lets the description be passed between components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package cn.net.eldatia.dratelix.futures.units.exer_chapter;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.exer_chapter.page.ExerChapterActivity;

public class Exer_chapter extends BaseUnit implements Parcelable {

    /**
     * constructParam and unitDataUpdatdPack are not set here and keep whatever BaseUnit gives
     * them.
     */
    public Exer_chapter() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "exer_chapter";
    }

    @Override
    public Class<?> getMainPage() {
        return ExerChapterActivity.class;
    }

    public static final Parcelable.Creator<Exer_chapter> CREATOR = new Parcelable.Creator<Exer_chapter>() {
        public Exer_chapter createFromParcel(Parcel source) {
            return new Exer_chapter(source);
        }

        public Exer_chapter[] newArray(int size) {
            return new Exer_chapter[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean goes as one byte, 1 for true, and reading treats any nonzero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads back in writeToParcel's order; moving one line on either side shifts every later
     * field.
     */
    protected Exer_chapter(Parcel in) {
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
