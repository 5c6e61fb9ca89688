/*
 * Holds one tracking entry (a date, a message and an OrderStatus) and is Parcelable, so it can
 * travel through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: message, then date, then the status ordinal, with -1 standing for a
 * null status.
 */
package com.cydatec.androidconsumer.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Tracking implements Parcelable {

    public Tracking() {
    }


    private String date= "";
    private String message= "";
    private OrderStatus status;


    public Tracking(String date,  String message, OrderStatus status ) {

        this.date=date;
        this.message=message;
        this.status=status;

    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }





    protected Tracking(Parcel in) {
        message=in.readString();
        date=in.readString();
        int tmpStatus = in.readInt();
        // Rebuilds the status from its ordinal, so the writer and the reader must see the same
        // OrderStatus constant order. An ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        status = tmpStatus == -1 ? null : OrderStatus.values()[tmpStatus];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(date);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    /**
     * Android reads this public static CREATOR field to rebuild Tracking objects; newArray returns
     * an array filled with nulls.
     */
    public static final Creator<Tracking> CREATOR = new Creator<Tracking>() {
        @Override
        public Tracking createFromParcel(Parcel in) {
            return new Tracking(in);
        }

        @Override
        public Tracking[] newArray(int size) {
            return new Tracking[size];
        }
    };

}
