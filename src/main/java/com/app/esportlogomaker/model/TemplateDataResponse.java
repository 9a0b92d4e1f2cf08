/*
 * Plain data holder for one template record: a numeric ID, file and thumbnail strings, a creation
 * time kept as a string, a category ID string and an int premium value. It has no behavior beyond
 * getters and setters and, unlike the other models here, is not Parcelable.
 */
package com.app.esportlogomaker.model;

public class TemplateDataResponse {

    private int templateID;
    private String templateFile;
    private String templateThumbnail;
    private String createdAt;
    private String categoryID;
    /**
     * Stored as an int here, while LogoModel and OnlineTemplate keep premium as a string.
     */
    private int premium;



    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public TemplateDataResponse() {
    }

    public TemplateDataResponse(int templateID, String templateFile, String templateThumbnail, String createdAt, String categoryID, int premium) {
        this.templateID = templateID;
        this.templateFile = templateFile;
        this.templateThumbnail = templateThumbnail;
        this.createdAt = createdAt;
        this.categoryID = categoryID;
        this.premium = premium;
    }

    public String getTemplateThumbnail() {
        return templateThumbnail;
    }

    public void setTemplateThumbnail(String templateThumbnail) {
        this.templateThumbnail = templateThumbnail;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public String getTemplateFile() {
        return templateFile;
    }

    public void setTemplateFile(String templateFile) {
        this.templateFile = templateFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }
}
