/*
 * Holds one snapshot of a sticker board: the sticker list, the background settings (color,
 * gradient, texture, image, effect, opacities) and the board size. All of it is filled by one
 * constructor call, then read or replaced field by field through getters and setters. No method
 * checks or converts a value, so each getter returns exactly what the constructor or the matching
 * setter stored. The list and bitmaps are held by reference, so changes made to them through other
 * references also show up here.
 */
package com.example.utils;

import android.graphics.Bitmap;

import com.example.xiapostickerview.Sticker;

import java.util.List;

public class StateInstance {
    /**
     * Package-private, so other code in com.example.utils can read or replace the list without
     * going through the accessors.
     */
    List<Sticker> stickers;
    private String backgroundColor;
    private Bitmap backgroundEffect;
    private boolean backgroundGradientEnabled;
    private String backgroundGradientStartColor;
    private String backgroundGradientEndColor;
    private String backgroundGradientType;
    private int backgroundGradientOrientation;
    private Bitmap backgroundTexture;
    /**
     * These initial values (100, 255, 0, 255, 0, 0) never survive construction, because the only
     * constructor assigns every field.
     */
    private int backgroundTextureDensity = 100;
    private int backgroundOpacity = 255;
    private Bitmap backgroundImage;
    private int backgroundImageFilter = 0;
    private int backgroundEffectOpacity = 255;
    private  int boardWidth=0;
    private  int boardHeight=0;

    /**
     * Arguments must follow field declaration order; several neighbours share a type (the three
     * gradient Strings, the trailing width and height ints), so swapping two of them compiles
     * silently and stores wrong values.
     */
    public StateInstance(List<Sticker> stickers,String backgroundColor,Bitmap backgroundEffect,boolean backgroundGradientEnabled,String backgroundGradientStartColor,String backgroundGradientEndColor,String backgroundGradientType,int backgroundGradientOrientation,Bitmap backgroundTexture,int backgroundTextureDensity,int backgroundOpacity,Bitmap backgroundImage,int backgroundImageFilter,int backgroundEffectOpacity,int boardWidth,int boardHeight) {
        // Stores the caller's list reference, not a copy; adding or removing stickers in that list
        // later changes this snapshot too.
        this.stickers = stickers;
        this.backgroundColor=backgroundColor;
        this.backgroundEffect=backgroundEffect;
        this.backgroundGradientEnabled=backgroundGradientEnabled;
        this.backgroundGradientStartColor=backgroundGradientStartColor;
        this.backgroundGradientEndColor=backgroundGradientEndColor;
        this.backgroundGradientType=backgroundGradientType;
        this.backgroundGradientOrientation=backgroundGradientOrientation;
        this.backgroundTexture=backgroundTexture;
        this.backgroundTextureDensity=backgroundTextureDensity;
        this.backgroundOpacity=backgroundOpacity;
        this.backgroundImage=backgroundImage;
        this.backgroundImageFilter=backgroundImageFilter;
        this.backgroundEffectOpacity=backgroundEffectOpacity;
        this.boardWidth=boardWidth;
        this.boardHeight=boardHeight;

    }

    /**
     * Returns the stored list itself, so edits through it change this instance.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * Replaces the reference only; the previous list is left untouched.
     */
    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }



    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The same Bitmap object passed in is returned; recycling it elsewhere also affects this
     * snapshot.
     */
    public Bitmap getBackgroundEffect() {
        return backgroundEffect;
    }

    public void setBackgroundEffect(Bitmap backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public boolean isBackgroundGradientEnabled() {
        return backgroundGradientEnabled;
    }

    public void setBackgroundGradientEnabled(boolean backgroundGradientEnabled) {
        this.backgroundGradientEnabled = backgroundGradientEnabled;
    }

    public String getBackgroundGradientStartColor() {
        return backgroundGradientStartColor;
    }

    public void setBackgroundGradientStartColor(String backgroundGradientStartColor) {
        this.backgroundGradientStartColor = backgroundGradientStartColor;
    }

    public String getBackgroundGradientEndColor() {
        return backgroundGradientEndColor;
    }

    public void setBackgroundGradientEndColor(String backgroundGradientEndColor) {
        this.backgroundGradientEndColor = backgroundGradientEndColor;
    }

    public String getBackgroundGradientType() {
        return backgroundGradientType;
    }

    public void setBackgroundGradientType(String backgroundGradientType) {
        this.backgroundGradientType = backgroundGradientType;
    }

    public int getBackgroundGradientOrientation() {
        return backgroundGradientOrientation;
    }

    public void setBackgroundGradientOrientation(int backgroundGradientOrientation) {
        this.backgroundGradientOrientation = backgroundGradientOrientation;
    }

    public Bitmap getBackgroundTexture() {
        return backgroundTexture;
    }

    public void setBackgroundTexture(Bitmap backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public int getBackgroundTextureDensity() {
        return backgroundTextureDensity;
    }

    public void setBackgroundTextureDensity(int backgroundTextureDensity) {
        this.backgroundTextureDensity = backgroundTextureDensity;
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBackgroundImageFilter() {
        return backgroundImageFilter;
    }

    public void setBackgroundImageFilter(int backgroundImageFilter) {
        this.backgroundImageFilter = backgroundImageFilter;
    }

    public int getBackgroundEffectOpacity() {
        return backgroundEffectOpacity;
    }

    public void setBackgroundEffectOpacity(int backgroundEffectOpacity) {
        this.backgroundEffectOpacity = backgroundEffectOpacity;
    }

    public int getBoardWidth() {
        return boardWidth;
    }

    public void setBoardWidth(int boardWidth) {
        this.boardWidth = boardWidth;
    }

    public int getBoardHeight() {
        return boardHeight;
    }

    public void setBoardHeight(int boardHeight) {
        this.boardHeight = boardHeight;
    }
}
