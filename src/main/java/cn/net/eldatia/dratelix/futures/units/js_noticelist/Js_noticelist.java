/*
 * Defines the js_noticelist unit: its default settings, JsNoticelistActivity as the page to open,
 * and Parcelable support so the unit can be passed between components.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.js_noticelist.page.JsNoticelistActivity;

public class Js_noticelist extends BaseUnit implements Parcelable {

    /**
     * Defaults: built by the server in Async mode, shown with animation, not placed as a stack
     * root, and with no container key.
     */
    public Js_noticelist() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "js_noticelist";
    }

    @Override
    public Class<?> getMainPage() {
        return JsNoticelistActivity.class;
    }

    public static final Parcelable.Creator<Js_noticelist> CREATOR = new Parcelable.Creator<Js_noticelist>() {
        public Js_noticelist createFromParcel(Parcel source) {
            return new Js_noticelist(source);
        }

        public Js_noticelist[] newArray(int size) {
            return new Js_noticelist[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as unitKey, containerKey, two flag bytes, then the four construction strings.
        // The Parcel constructor reads them back in exactly this order, so a new field must be
        // added at the same place in both.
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
     * Any non-zero flag byte reads as true.
     */
    protected Js_noticelist(Parcel in) {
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
