/*
 * Describes the js_exam unit. The constructor sets its defaults: built by the server in Async
 * mode, animated, not a stack root and with no container. getMainPage names JsExamActivity as the
 * screen to open, and the Parcelable methods let the unit travel inside an Intent or Bundle.
 */
package cn.net.eldatia.dratelix.futures.units.js_exam;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.js_exam.page.JsExamActivity;

public class Js_exam extends BaseUnit implements Parcelable {

    public Js_exam() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "js_exam";
    }

    @Override
    public Class<?> getMainPage() {
        return JsExamActivity.class;
    }

    public static final Parcelable.Creator<Js_exam> CREATOR = new Parcelable.Creator<Js_exam>() {
        public Js_exam createFromParcel(Parcel source) {
            return new Js_exam(source);
        }

        public Js_exam[] newArray(int size) {
            return new Js_exam[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in Js_exam(Parcel) must match this write order field for field. Each
        // boolean travels as one byte, 1 for true.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Used only by CREATOR. constructParam and unitDataUpdatdPack are not assigned by the public
     * constructor; here they come back exactly as written, null included.
     */
    protected Js_exam(Parcel in) {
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
