/*
 * Carries one template listing: its category, a list of color strings, the nested TemplateRoot
 * layout, an image URL and string flags for premium, featured and offline. It crosses Android
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor walk the fields
 * in the same order, including the nested TemplateRoot, which is written and read as its own
 * Parcelable.
 */
package com.app.esportlogomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineTemplate implements Parcelable {
    private String category;
    private List<String> color;
    private TemplateRoot template;
    private String imageUrl;
    private String premium;
    private String featured;
    private String offline;


    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    /**
     * Leaves every field null so the values can be filled in afterwards through the setters.
     */
    public OnlineTemplate() {
    }

    public OnlineTemplate(int logoId, String category, List<String> color, TemplateRoot template, String imageUrl, String premium, String featured, String offline) {
        this.category = category;
        this.color = color;
        this.template = template;
        this.imageUrl = imageUrl;
        this.premium = premium;
        this.featured = featured;
        this.offline = offline;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public TemplateRoot getTemplate() {
        return template;
    }

    public void setTemplate(TemplateRoot template) {
        this.template = template;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // Pairs with createStringArrayList in the Parcel constructor, which rebuilds the colors as
        // a new ArrayList.
        dest.writeStringList(this.color);
        // The template is written along with its class name, which is why the reader passes
        // TemplateRoot's class loader to readParcelable.
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.premium);
        dest.writeString(this.featured);
        dest.writeString(this.offline);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side shifts
     * every later value into the wrong field, because a Parcel carries values by position.
     */
    protected OnlineTemplate(Parcel in) {
        this.category = in.readString();
        this.color = in.createStringArrayList();
        this.template = in.readParcelable(TemplateRoot.class.getClassLoader());
        this.imageUrl = in.readString();
        this.premium = in.readString();
        this.featured = in.readString();
        this.offline = in.readString();
    }

    public static final Creator<OnlineTemplate> CREATOR = new Creator<OnlineTemplate>() {
        @Override
        public OnlineTemplate createFromParcel(Parcel source) {
            return new OnlineTemplate(source);
        }

        @Override
        public OnlineTemplate[] newArray(int size) {
            return new OnlineTemplate[size];
        }
    };
}
