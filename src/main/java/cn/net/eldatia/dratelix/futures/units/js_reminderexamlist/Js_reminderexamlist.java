/*
 * Unit descriptor whose main page is JsReminderExamlistActivity; open just defers to BaseUnit. The
 * unit's settings can be passed as a Parcelable and rebuilt through CREATOR.
 */
package cn.net.eldatia.dratelix.futures.units.js_reminderexamlist;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.page.JsReminderExamlistActivity;

public class Js_reminderexamlist extends BaseUnit implements Parcelable {

    @Override
    public void open(String argumentKey, Activity activity) {
        super.open(argumentKey, activity);
    }

    @Override
    public Class<?> getMainPage() {
        return JsReminderExamlistActivity.class;
    }

    public static final Creator<Js_reminderexamlist> CREATOR = new Creator<Js_reminderexamlist>() {
        @Override
        public Js_reminderexamlist createFromParcel(Parcel in) {
            return new Js_reminderexamlist(in);
        }

        @Override
        public Js_reminderexamlist[] newArray(int size) {
            return new Js_reminderexamlist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in the same
        // order, so adding a field means changing both. Each boolean goes as one byte, 1 for true.
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte((byte) (rootstack ? 1 : 0));
        dest.writeByte((byte) (animat ? 1 : 0));// 子单元是否需要做动画
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);

    }

    protected Js_reminderexamlist(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte()!=0;
        animat = in.readByte()!=0;// 子单元是否需要做动画
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    /**
     * Defaults: no container, not root stack, animated, Local construct in Async mode, unit key
     * js_reminderexamlist. constructParam and unitDataUpdatdPack are left unset here.
     */
    public Js_reminderexamlist() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;// 子单元是否需要做动画
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "js_reminderexamlist";
    }


}
