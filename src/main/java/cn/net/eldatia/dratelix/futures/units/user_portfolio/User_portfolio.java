/*
 * Describes the user_portfolio unit and carries it between components as a Parcelable. The
 * constructor sets the defaults: no container, not a root stack, animated, built from the server
 * asynchronously. getMainPage names UserPortfolioActivity as the page to open. writeToParcel and
 * the Parcel constructor handle the same eight fields in the same order; adding a field means
 * adding it at the same place in both.
 */
package cn.net.eldatia.dratelix.futures.units.user_portfolio;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_portfolio.page.UserPortfolioActivity;

public class User_portfolio extends BaseUnit implements Parcelable {

    public User_portfolio(){
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_portfolio";
    }

    @Override
    public Class<?> getMainPage() {
        return UserPortfolioActivity.class;
    }

    /**
     * The static CREATOR lets Android rebuild the unit. It calls the Parcel constructor, so the
     * copy keeps the written values, not the defaults.
     */
    public static final Parcelable.Creator<User_portfolio> CREATOR = new Parcelable.Creator<User_portfolio>() {
        public User_portfolio createFromParcel(Parcel source) {
            return new User_portfolio(source);
        }

        public User_portfolio[] newArray(int size) {
            return new User_portfolio[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans travel as a single byte, 1 or 0; on reading, any non-zero byte is true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_portfolio(Parcel in) {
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
