/*
 * Describes the user_order_details unit and carries it between components as a Parcelable. The
 * constructor sets the defaults: no container, not a root stack, animated, built from the server
 * asynchronously. getMainPage names UserOrderDetailsActivity as the page that shows it.
 * writeToParcel and the Parcel constructor must keep the same field order, since reading is
 * positional and a swapped pair would put values into the wrong fields.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_order_details.page.UserOrderDetailsActivity;

public class User_order_details extends BaseUnit implements Parcelable {

    public User_order_details(){
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_order_details";
    }

    @Override
    public Class<?> getMainPage() {
        return UserOrderDetailsActivity.class;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object. It calls the Parcel constructor,
     * so a rebuilt copy has exactly the written values, not the defaults.
     */
    public static final Parcelable.Creator<User_order_details> CREATOR = new Parcelable.Creator<User_order_details>() {
        public User_order_details createFromParcel(Parcel source) {
            return new User_order_details(source);
        }

        public User_order_details[] newArray(int size) {
            return new User_order_details[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean goes as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_order_details(Parcel in) {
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
