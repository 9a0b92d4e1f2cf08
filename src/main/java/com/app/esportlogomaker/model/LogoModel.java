/*
 * Holds one logo entry as three strings (a picture path plus premium and online flags), which Gson
 * reads through the serialized names and Android passes between components as a Parcelable. The
 * Parcel constructor and CREATOR rebuild an instance from what writeToParcel wrote, so both must
 * keep the same field order. cropToCircle is a separate helper that turns a bitmap into a round
 * image and never touches the fields.
 */
package com.app.esportlogomaker.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogoModel implements Parcelable {
    /**
     * Gson fills this field from the JSON key "name", not "pic".
     */
    @SerializedName("name")
    private String pic;
    @SerializedName("premium")
    private String premium;

    @SerializedName("online")
    private String online;

    public LogoModel(String pic, String premium, String online) {
        this.pic = pic;
        this.premium = premium;
        this.online = online;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is pic, premium, then online. The Parcel constructor must read them in
        // this same order.
        dest.writeString(this.pic);
        dest.writeString(this.premium);
        dest.writeString(this.online);
    }

    protected LogoModel(Parcel in) {
        this.pic = in.readString();
        this.premium = in.readString();
        this.online = in.readString();
    }

    public static final Creator<LogoModel> CREATOR = new Creator<LogoModel>() {
        @Override
        public LogoModel createFromParcel(Parcel source) {
            return new LogoModel(source);
        }

        @Override
        public LogoModel[] newArray(int size) {
            return new LogoModel[size];
        }
    };

    /**
     * Returns null for a null bitmap. Otherwise the output is a square whose side is twice half
     * the source width, so a 101-pixel-wide source gives a 100 by 100 result, and the source
     * height is ignored.
     */
    public final Bitmap cropToCircle(Bitmap bitmap, int border_width, int border_height) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth() / 2;
        Bitmap output = Bitmap.createBitmap(width << 1, width << 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // ANTI_ALIAS_FLAG smooths the circle edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawCircle(bitmap.getWidth() / 2.0f, bitmap.getWidth() / 2.0f, bitmap.getWidth() / 2.0f, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was painted, so everything
        // outside the circle stays transparent. The circle must be drawn before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The bitmap's top-left corner lands at half the width minus each border value, so a
        // 200-pixel source with both borders at 100 is drawn at the origin.
        canvas.drawBitmap(bitmap, bitmap.getWidth() / 2.0f - border_width, bitmap.getWidth() / 2.0f - border_height, paint);
        return output;
    }

}
