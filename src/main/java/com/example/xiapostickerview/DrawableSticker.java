/*
 * A sticker that draws a Drawable, normally a BitmapDrawable wrapping a kept Bitmap, through the
 * sticker's matrix with alpha, an optional tint color and an optional mask. generateJson writes
 * the bitmap as a 512x512 Base64 PNG together with the original width, height, alpha, tint, matrix
 * and flip flags. loadJsonData reverses this, rescaling the decoded image to the stored size and
 * putting the matrix in matrixTemplate. draw copies that template into the live matrix once, and
 * only if setSaved(true) was called, so loaders must set that flag for the saved placement to
 * apply.
 */
package com.example.xiapostickerview;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.example.utils.ConvertUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Sticker} implementation that draws Drawable contents on the canvas.
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;
    /**
     * Rectangle the drawable is drawn into, taken from the drawable's intrinsic size at
     * construction or load.
     */
    private Rect realBounds;
    private Bitmap bitmap;
    /**
     * Null means no tint; otherwise parsed with Color.parseColor on every draw.
     */
    private String bitmapColor=null;
    private int alpha=255;
    private String intrinsicWidth=null;
    private String intrinsicHeight=null;
    /**
     * One-shot flag: draw copies matrixTemplate into the live matrix while it is true, then clears
     * it.
     */
    private boolean isSaved=false;

    private Bitmap bitmapMasking;


    private static final String TAG = "DrawableSticker";
    private static final String KEY_BITMAP="bitmap";
    private static final String KEY_BITMAP_COLOR="bitmapColor";
    private static final String KEY_BITMAP_OPACITY="bitmapOpacity";
    private static final String KEY_FLIP_VERTICALLY="flipVertically";
    private static final String KEY_FLIP_HORIZONTALLY="flipHorizontally";
    private static final String KEY_MATRIX="matrix";
    private static final String KEY_INTRINSIC_WIDTH="intrinsicWidth";
    private static final String KEY_INTRINSIC_HEIGHT="intrinsicHeight";
    private static final String KEY_WIDTH="width";
    private static final String KEY_HEIGHT="height";
    private static final String KEY_TYPE="type";
    public static final String type_sticker="sticker";



    /**
     * Leaves drawable and realBounds null, so setBitmap or loadJsonData must run before setAlpha,
     * getWidth or draw.
     */
    public DrawableSticker() {
    }

    public DrawableSticker(Bitmap bitmap) {
        this.bitmap=bitmap;
        drawable = new BitmapDrawable(bitmap);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());

    }



    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public String getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public void setIntrinsicWidth(String intrinsicWidth) {
        this.intrinsicWidth = intrinsicWidth;
    }

    public String getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public void setIntrinsicHeight(String intrinsicHeight) {
        this.intrinsicHeight = intrinsicHeight;
    }

    public Bitmap getBitmapMasking() {
        return bitmapMasking;
    }

    public void setBitmapMasking(Bitmap bitmapMasking) {
        this.bitmapMasking = bitmapMasking;
    }

    public Rect getRealBounds() {
        return realBounds;
    }

    public void setRealBounds(Rect realBounds) {
        this.realBounds = realBounds;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Sticker getCopyInstance(AssetManager assetManager) {

        // The copy shares the realBounds Rect, the bitmap and the drawable with this sticker,
        // while the matrix is copied by value. The mask, isSaved, matrixTemplate and the intrinsic
        // strings are not copied.
        DrawableSticker drawableSticker = new DrawableSticker();

        drawableSticker.setRealBounds(realBounds);
        drawableSticker.setBitmap(bitmap);
        drawableSticker.setbitmapColor(bitmapColor);
        drawableSticker.setDrawable(drawable);
        drawableSticker.setAlpha(alpha);
        drawableSticker.setMatrix(getMatrix());
        drawableSticker.setFlippedHorizontally(isFlippedHorizontally());
        drawableSticker.setFlippedVertically(isFlippedVertically());

        return drawableSticker;

    }

    @Override
    public JSONObject generateJson() {
        JSONObject jObj = new JSONObject();

        try {

            // Without a bitmap, an empty object is returned.
            if(bitmap!=null) {

            // The image is squeezed to a fixed 512x512 whatever its aspect ratio. The real size
            // saved below lets loading restore it, e.g. 1024x256 goes to 512x512 and back to
            // 1024x256.
            jObj.put(KEY_BITMAP, getEncoded64ImageStringFromBitmap(Bitmap.createScaledBitmap(bitmap, 512, 512, false)));

            jObj.put(KEY_WIDTH, bitmap.getWidth());
            jObj.put(KEY_HEIGHT, bitmap.getHeight());
                jObj.put(KEY_BITMAP_OPACITY, getAlpha());
                jObj.put(KEY_BITMAP_COLOR, getBitmapColor());
                jObj.put(KEY_MATRIX,ConvertUtils.matrixToJson(getMatrix()));
                jObj.put(KEY_FLIP_VERTICALLY, isFlippedVertically());
                jObj.put(KEY_FLIP_HORIZONTALLY, isFlippedHorizontally());
                jObj.put(KEY_TYPE, type_sticker);
                // Read from the current drawable, which after a masked draw is the mask result
                // rather than the plain bitmap.
                jObj.put(KEY_INTRINSIC_WIDTH, getDrawable().getIntrinsicWidth());
                jObj.put(KEY_INTRINSIC_HEIGHT, getDrawable().getIntrinsicHeight());

            Log.i(TAG, "generateJson: output matrix is : "+getMatrix());
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jObj;


    }

    @Override
    public void loadJsonData(AssetManager assetManager, JSONObject stickerObject) {

        if(stickerObject!=null) {
            // A missing or empty string keeps the current bitmap and drawable. Otherwise the
            // string must decode, and the stored width and height must be positive.
            String bitmapString = stickerObject.optString(KEY_BITMAP, "");
            if(!bitmapString.equals("")) {

                bitmap=Bitmap.createScaledBitmap(convertBase64ToBitmap(bitmapString), stickerObject.optInt(KEY_WIDTH), stickerObject.optInt(KEY_HEIGHT), true);
                drawable = new BitmapDrawable(bitmap);
                realBounds = new Rect(0, 0, getWidth(), getHeight());
            }
            // Defaults to fully opaque. setAlpha needs a drawable already present.
            setAlpha(stickerObject.optInt(KEY_BITMAP_OPACITY, 255));
            bitmapColor=stickerObject.optString(KEY_BITMAP_COLOR, null);
            setFlippedHorizontally(stickerObject.optBoolean(KEY_FLIP_HORIZONTALLY));
            setFlippedVertically(stickerObject.optBoolean(KEY_FLIP_VERTICALLY));


            setIntrinsicHeight(stickerObject.optString(KEY_INTRINSIC_HEIGHT));
            setIntrinsicWidth(stickerObject.optString(KEY_INTRINSIC_WIDTH));
            try {
                // Only stored as the template; it reaches the live matrix in draw, and only when
                // isSaved is true.
                matrixTemplate = ConvertUtils.matrixFromJson(stickerObject.optJSONArray(KEY_MATRIX));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void draw(Canvas canvas) {


            canvas.save();

        // Rebuilds the masked bitmap on every draw and replaces the drawable with it. The result
        // keeps bitmapMasking's pixels only where the sticker bitmap is opaque, sized to the
        // sticker bitmap.
        if (bitmapMasking != null) {
            Bitmap mask = masking(bitmapMasking, bitmap);
            drawable = new BitmapDrawable(mask);

        }

        // Reapplied each frame because the drawable may be new or shared with a copy.
        drawable.setAlpha(alpha);

        if(matrixTemplate!=null) {

           // apply the loaded template matrix once after a restore
           if(isSaved) {

               getMatrix().set(matrixTemplate);

               setSaved(false);
           }
            canvas.concat(getMatrix());
        }else{
            canvas.concat(getMatrix());
        }

        drawable.setBounds(realBounds);

        if(bitmapColor!=null){
            int color = Color.parseColor(bitmapColor);
            // Multiplies each RGB channel by the color's channel and leaves alpha alone, e.g.
            // "#FF0000" keeps red and zeroes green and blue, while white leaves the image
            // unchanged.
            LightingColorFilter filter = new LightingColorFilter(color, 0);
            drawable.setColorFilter(filter);

        } else {
            // Clearing is needed because a filter set on an earlier frame stays on the drawable.
            drawable.setColorFilter(null);
        }

        drawable.draw(canvas);
        // Pairs with save so the matrix does not leak into later drawing on the canvas.
        canvas.restore();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        this.alpha=alpha;
        drawable.setAlpha(alpha);
        return this;
    }

    public int getAlpha(){
        return  alpha;
    }

    @Override
    public int getWidth() {
        // Depends on the current drawable, so it changes once a mask result replaces it.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // Only the drawable is dropped; the bitmap field stays, and draw or getWidth need
        // setBitmap again.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public DrawableSticker setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // realBounds keeps the old size until it is set separately.
        drawable = new BitmapDrawable(bitmap);
        return this;
    }

    public String getBitmapColor() {
        return bitmapColor;
    }

    public void setbitmapColor(String bitmapColor) {
        this.bitmapColor = bitmapColor;
    }

    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value has no effect; NO_WRAP keeps the Base64 output on
        // one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

        byte[] byteFormat = stream.toByteArray();

        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);

    }

    private Bitmap convertBase64ToBitmap(String encodedImage) {
        try {
            // Malformed Base64 throws and is caught here; undecodable image bytes make
            // decodeByteArray return null.
            byte[] decodedByte = Base64.decode(encodedImage.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "convertBase64ToBitmap: error is : " + e.getMessage());
            return null;
        }
    }

    private Bitmap masking(Bitmap srcBitmap, Bitmap maskBitmap) {

        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps what was drawn first only where the second bitmap has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(srcBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }


}
