/*
 * Registers the shop_product unit's settings, names ShopProductActivity as its page, and writes
 * itself into a Parcel field by field so it can cross component boundaries.
 */
package cn.net.eldatia.dratelix.futures.units.shop_product;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.shop_product.page.ShopProductActivity;

public class Shop_product extends BaseUnit implements Parcelable {

    /**
     * Only unitKey is specific here. The rest (construct "Server", mode "Async", animat true,
     * rootstack false, no containerKey) match the other unit classes in this tree.
     */
    public Shop_product() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "shop_product";
    }

    @Override
    public Class<?> getMainPage() {
        return ShopProductActivity.class;
    }

    public static final Parcelable.Creator<Shop_product> CREATOR = new Parcelable.Creator<Shop_product>() {
        public Shop_product createFromParcel(Parcel source) {
            return new Shop_product(source);
        }

        public Shop_product[] newArray(int size) {
            return new Shop_product[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the contract: unitKey, containerKey, rootstack, animat, construct,
        // constructParam, constructMode, unitDataUpdatdPack, read back in the same order by
        // Shop_product(Parcel).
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
     * A null string written by writeString reads back as null, so unset fields survive the round
     * trip.
     */
    protected Shop_product(Parcel in) {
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
