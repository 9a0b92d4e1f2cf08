/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an item always comes back empty, and CREATOR builds new instances or arrays of
 * nulls.
 */
package com.app.esportlogomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of TemplateRoot's objects list.
 */
public class StickerItem implements Parcelable {

    public StickerItem() {
    }

    protected StickerItem(Parcel in) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<StickerItem> CREATOR = new Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel source) {
            return new StickerItem(source);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };
}
