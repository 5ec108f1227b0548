/*
 * Carries one signing item (id, name, url, checked flag, date, status, remark) and makes it
 * Parcelable so lists of it can travel in a Bundle. writeToParcel, the Parcel constructor and
 * readFromParcel must use the same field order: id, name, url, checked, date, status, remark. If
 * the orders differ, values land in the wrong fields.
 */
package com.ixrivex.oa.widgets.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class SignContractAicListResult implements Parcelable {

    private String id;
    private String name;
    private String url;
    private boolean checked;

    private String remark;

    private String status;
    private String date;

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Refills an existing instance, reading fields in the same order that writeToParcel wrote
     * them.
     */
    public void readFromParcel(Parcel in){

        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.checked = in.readByte() != 0;
        this.date = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        // Parcel has no boolean slot here, so checked is written as one byte, 1 for true and 0 for
        // false; readers treat any non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeString(this.remark);
    }

    /**
     * Android uses this static CREATOR to rebuild instances. It calls the Parcel constructor for
     * each item and newArray for typed arrays.
     */
    public static final Parcelable.Creator<SignContractAicListResult> CREATOR = new Parcelable.Creator<SignContractAicListResult>() {
        @Override
        public SignContractAicListResult createFromParcel(Parcel in) {
            return new SignContractAicListResult(in);
        }

        @Override
        public SignContractAicListResult[] newArray(int size) {
            return new SignContractAicListResult[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null or false, to be filled through the
     * setters.
     */
    public SignContractAicListResult() {
    }

    protected SignContractAicListResult(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.checked = in.readByte() != 0;
        this.date = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
    }
}
