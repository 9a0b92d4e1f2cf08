/*
 * Describes a template canvas: a version string, a list of StickerItem objects placed on it,
 * background color, source and gradient strings, and the canvas width and height. It is Parcelable
 * so that OnlineTemplate can nest it. The Parcel constructor reads back the same seven values in
 * the order writeToParcel writes them.
 */
package com.app.esportlogomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TemplateRoot implements Parcelable {
    private String version;
    /**
     * Written with writeTypedList and rebuilt with StickerItem.CREATOR, so StickerItem must be
     * Parcelable and expose that CREATOR.
     */
    private List<StickerItem> objects;
    private String background;
    private String backgroundSrc;
    private String backgroundGradient;
    /**
     * Both dimensions stay 0 when never set, and travel through the Parcel as plain ints.
     */
    private int cWidth;
    private int cHeight;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public void setObjects(List<StickerItem> objects) {
        this.objects = objects;
    }

    public List<StickerItem> getObjects() {
        return this.objects;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return this.background;
    }

    public void setBackgroundGradient(String backgroundGradient) {
        this.backgroundGradient = backgroundGradient;
    }

    public String getBackgroundGradient() {
        return this.backgroundGradient;
    }

    public void setCWidth(int cWidth) {
        this.cWidth = cWidth;
    }

    public int getCWidth() {
        return this.cWidth;
    }

    public void setCHeight(int cHeight) {
        this.cHeight = cHeight;
    }

    public int getCHeight() {
        return this.cHeight;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null.
        dest.writeTypedList(this.objects);
        dest.writeString(this.background);
        dest.writeString(this.backgroundSrc);
        dest.writeString(this.backgroundGradient);
        dest.writeInt(this.cWidth);
        dest.writeInt(this.cHeight);
    }

    public TemplateRoot() {
    }

    /**
     * Field order here must match writeToParcel exactly, since a Parcel carries values by
     * position, not by name.
     */
    protected TemplateRoot(Parcel in) {
        this.version = in.readString();
        this.objects = in.createTypedArrayList(StickerItem.CREATOR);
        this.background = in.readString();
        this.backgroundSrc = in.readString();
        this.backgroundGradient = in.readString();
        this.cWidth = in.readInt();
        this.cHeight = in.readInt();
    }

    public String getBackgroundSrc() {
        return backgroundSrc;
    }

    public void setBackgroundSrc(String backgroundSrc) {
        this.backgroundSrc = backgroundSrc;
    }

    public static final Creator<TemplateRoot> CREATOR = new Creator<TemplateRoot>() {
        @Override
        public TemplateRoot createFromParcel(Parcel source) {
            return new TemplateRoot(source);
        }

        @Override
        public TemplateRoot[] newArray(int size) {
            return new TemplateRoot[size];
        }
    };
}
