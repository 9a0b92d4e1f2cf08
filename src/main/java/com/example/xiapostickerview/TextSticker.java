/*
 * A sticker that draws text with an optional outline, shadow, gradient or tiled-bitmap fill over
 * an optional background drawable, and saves itself to and restores itself from JSON. Setters only
 * store values, while draw relies on the layout, padding and bounds cached by resizeText, so call
 * resizeText after any change to text, font, spacing, stroke or shadow. The draw method applies
 * the sticker's matrix, paints the drawable over the whole bounds, then shifts by the padding and
 * draws the layout up to twice through one shared TextPaint. getCopyInstance and loadJsonData set
 * every field and then call resizeText; generateJson writes the same keys that loadJsonData reads.
 */
package com.example.xiapostickerview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.example.utils.ConvertUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Sticker} showing text over an optional background drawable. Its size follows its text
 * (see {@link #resizeText()}), with room for the outline and the shadow.
 */
public class TextSticker extends Sticker {

    private static final String TAG = "TextSticker";
    /**
     * Written under KEY_TYPE by generateJson; loadJsonData never reads it back.
     */
    public static final String type_text = "text";
    /**
     * These keys are shared by generateJson and loadJsonData, so renaming one stops earlier saved
     * stickers from loading that value.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TEXT_COLOR = "textColor";
    private static final String KEY_TEXT_ALIGN = "textAlign";
    private static final String KEY_FONT = "font";
    private static final String KEY_ALPHA = "alpha";
    private static final String KEY_SHADOW_RADIUS = "shadowRadius";
    private static final String KEY_SHADOW_X = "shadowX";
    private static final String KEY_SHADOW_Y = "shadowY";
    private static final String KEY_SHADOW_COLOR = "shadowColor";
    private static final String KEY_STROKE_WIDTH = "strokeWidth";
    private static final String KEY_STROKE_COLOR = "strokeColor";
    private static final String KEY_LETTER_SPACING = "letterSpacing";
    private static final String KEY_SHADER_ENABLED = "shaderEnabled";
    private static final String KEY_SHADER_BITMAP = "shaderBitmap";
    private static final String KEY_GRADIENT_START = "gradientStartColor";
    private static final String KEY_GRADIENT_END = "gradientEndColor";
    private static final String KEY_MATRIX = "matrix";
    private static final String KEY_FLIP_VERTICALLY = "flipVertically";
    private static final String KEY_FLIP_HORIZONTALLY = "flipHorizontally";

    /** text size in dp before the board's matrix scales it */
    private static final float TEXT_SIZE = 48f;

    /**
     * Kept so getCopyInstance can build a copy with the same density-based text size.
     */
    private final Context context;
    /**
     * One paint serves measuring, the outline pass and the fill pass; draw changes its style,
     * colour, shader and shadow each time and resets the shader and shadow at the end.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1x1 and is replaced by resizeText; getWidth and getHeight report it, and the
     * drawable is stretched across it.
     */
    private final Rect realBounds = new Rect(0, 0, 1, 1);
    private Drawable drawable;
    private StaticLayout staticLayout;
    /**
     * Margin in pixels on every side, giving room to the stroke, the shadow blur and the larger
     * shadow offset.
     */
    private int padding;
    private String text = "";
    private int textColor = Color.BLACK;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String fontPath;
    /**
     * Range 0 to 255; it scales the alpha of the drawable and of every paint colour.
     */
    private int alpha = 255;
    private float shadowRadius;
    private float shadow_transformX;
    private float shadow_transformY;
    /**
     * Colour strings are parsed with Color.parseColor only at draw time, so an invalid string
     * throws during drawing, not when it is set.
     */
    private String shadowColor = "#FF000000";
    private int stroke_width;
    private String strokeColor = "#FF000000";
    private float letterSpacing;
    private Bitmap shaderBitmap;
    private boolean shaderEnabled;
    private String gradientStartColor = "#FFFFFFFF";
    private String gradientEndColor = "#FF000000";

    public TextSticker(Context context) {
        this.context = context;
        // For example, at density 2 the text size is 96 pixels.
        textPaint.setTextSize(TEXT_SIZE * context.getResources().getDisplayMetrics().density);
        // Measuring the empty text here gives a fresh sticker a valid layout and non-zero bounds.
        resizeText();
    }

    /**
     * Measures the text again and sets the sticker's size to it, so border, icons and touches fit.
     */
    public TextSticker resizeText() {
        textPaint.setLetterSpacing(letterSpacing);
        // getDesiredWidth returns the width of the widest line, and the result is rounded up, so
        // 120.3 becomes 121; the floor of 1 keeps empty text from producing a zero-width layout.
        int textWidth = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)));
        // The layout width equals the widest line, so lines only break at newline characters, and
        // the alignment only moves shorter lines relative to the longest one.
        staticLayout = new StaticLayout(text, textPaint, textWidth, alignment, 1f, 0f, false);
        // For example, stroke 4, radius 5 and offsets (3, -6) give ceil(4 + 5 + 6) = 15, so a
        // 121-pixel-wide text makes bounds 151 pixels wide.
        padding = (int) Math.ceil(stroke_width + shadowRadius
                + Math.max(Math.abs(shadow_transformX), Math.abs(shadow_transformY)));
        realBounds.set(0, 0, textWidth + 2 * padding, Math.max(1, staticLayout.getHeight()) + 2 * padding);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // From here on everything is drawn in the sticker's own coordinates, with realBounds
        // starting at the origin.
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
        // Moves the text inside the padding so the stroke and shadow are not clipped at the left
        // and top edges.
        canvas.translate(padding, padding);

        // The outline goes under the fill, and the shadow under whichever comes first.
        boolean outline = stroke_width > 0;
        if (outline) {
            // Clearing the shader makes the outline always use the plain stroke colour, even when
            // the fill uses a gradient or pattern.
            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(stroke_width);
            setPaintColor(Color.parseColor(strokeColor));
            setShadowLayer();
            staticLayout.draw(canvas);
            // Clearing the shadow here stops the fill pass from casting a second shadow over the
            // outline.
            textPaint.clearShadowLayer();
        }
        textPaint.setStyle(Paint.Style.FILL);
        setPaintColor(textColor);
        if (!outline) {
            // Without an outline, the fill itself casts the shadow.
            setShadowLayer();
        }
        // A new shader is built on every draw: the bitmap tiles from the layout's origin, and
        // without a bitmap a horizontal gradient spans the layout width and clamps beyond it.
        if (shaderEnabled) {
            textPaint.setShader(shaderBitmap != null
                    ? new BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    : new LinearGradient(0, 0, staticLayout.getWidth(), 0, Color.parseColor(gradientStartColor),
                            Color.parseColor(gradientEndColor), Shader.TileMode.CLAMP));
        }
        staticLayout.draw(canvas);
        // Resetting the paint keeps the next resizeText measurement and the next outline pass free
        // of this shader and shadow.
        textPaint.setShader(null);
        textPaint.clearShadowLayer();
        canvas.restore();
    }

    private void setPaintColor(int color) {
        textPaint.setColor(color);
        // setAlpha overrides the alpha from setColor: a colour with alpha 255 and sticker alpha
        // 128 gives 128, and a colour with alpha 128 gives 64.
        textPaint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    private void setShadowLayer() {
        // The shadow layer is set only when there is blur or an offset. Paint removes the shadow
        // layer when the radius is 0, so an offset-only shadow gets a radius of 0.1.
        if (shadowRadius > 0 || shadow_transformX != 0 || shadow_transformY != 0) {
            textPaint.setShadowLayer(Math.max(shadowRadius, 0.1f), shadow_transformX, shadow_transformY,
                    Color.parseColor(shadowColor));
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        // The drawable's own size is ignored, because draw stretches it to the text-based bounds.
        this.drawable = drawable;
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    public String getText() {
        return text;
    }

    /**
     * The size stays the same until resizeText is called.
     */
    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * A plain colour replaces a gradient or pattern set before.
     */
    public TextSticker setTextColor(int color) {
        textColor = color;
        shaderEnabled = false;
        return this;
    }

    public TextSticker setTextColor(String color) {
        return setTextColor(Color.parseColor(color));
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setTypeface(AssetManager assetManager, String assetPath) {
        fontPath = assetPath;
        // The asset path is kept, not the Typeface, so copies and JSON can rebuild the font from
        // it.
        textPaint.setTypeface(Typeface.createFromAsset(assetManager, assetPath));
        return this;
    }

    /**
     * This and the setters below only store the value; stroke, shadow and spacing changes alter
     * the bounds only after resizeText.
     */
    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadow_transformX(float shadow_transformX) {
        this.shadow_transformX = shadow_transformX;
    }

    public void setShadow_transformY(float shadow_transformY) {
        this.shadow_transformY = shadow_transformY;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setStroke_width(int stroke_width) {
        this.stroke_width = stroke_width;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * A pattern or gradient image filling the letters while the shader is enabled; null for the
     * start-to-end colour gradient.
     */
    public void setShaderBitmap(Bitmap shaderBitmap) {
        this.shaderBitmap = shaderBitmap;
    }

    public void setShaderEnabled(boolean shaderEnabled) {
        this.shaderEnabled = shaderEnabled;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    @Override
    public Sticker getCopyInstance(AssetManager assetManager) {
        // The drawable and the shader bitmap are given to the copy as the same instances, so
        // setting alpha in one sticker's draw also changes the drawable the other sticker uses.
        TextSticker copy = new TextSticker(context);
        copy.drawable = drawable;
        copy.text = text;
        copy.textColor = textColor;
        copy.alignment = alignment;
        // Without a font path the copy keeps the paint's default typeface.
        if (fontPath != null) {
            copy.setTypeface(assetManager, fontPath);
        }
        copy.alpha = alpha;
        copy.shadowRadius = shadowRadius;
        copy.shadow_transformX = shadow_transformX;
        copy.shadow_transformY = shadow_transformY;
        copy.shadowColor = shadowColor;
        copy.stroke_width = stroke_width;
        copy.strokeColor = strokeColor;
        copy.letterSpacing = letterSpacing;
        copy.shaderBitmap = shaderBitmap;
        copy.shaderEnabled = shaderEnabled;
        copy.gradientStartColor = gradientStartColor;
        copy.gradientEndColor = gradientEndColor;
        // The copy is measured only after every text field is set, so its bounds match the
        // original's.
        copy.resizeText();
        copy.setMatrix(getMatrix());
        copy.setFlippedHorizontally(isFlippedHorizontally());
        copy.setFlippedVertically(isFlippedVertically());
        return copy;
    }

    @Override
    public JSONObject generateJson() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(KEY_TYPE, type_text);
            jObj.put(KEY_TEXT, text);
            // The colour is stored as an ARGB int, and the alignment is stored by its enum name
            // for Layout.Alignment.valueOf.
            jObj.put(KEY_TEXT_COLOR, textColor);
            jObj.put(KEY_TEXT_ALIGN, alignment.name());
            // JSONObject.put with a null value removes the key, so a sticker without a font has no
            // font entry, which loadJsonData's isNull check treats as no font.
            jObj.put(KEY_FONT, fontPath);
            jObj.put(KEY_ALPHA, alpha);
            jObj.put(KEY_SHADOW_RADIUS, shadowRadius);
            jObj.put(KEY_SHADOW_X, shadow_transformX);
            jObj.put(KEY_SHADOW_Y, shadow_transformY);
            jObj.put(KEY_SHADOW_COLOR, shadowColor);
            jObj.put(KEY_STROKE_WIDTH, stroke_width);
            jObj.put(KEY_STROKE_COLOR, strokeColor);
            jObj.put(KEY_LETTER_SPACING, letterSpacing);
            jObj.put(KEY_SHADER_ENABLED, shaderEnabled);
            jObj.put(KEY_SHADER_BITMAP, StickerView.encode(shaderBitmap));
            jObj.put(KEY_GRADIENT_START, gradientStartColor);
            jObj.put(KEY_GRADIENT_END, gradientEndColor);
            jObj.put(KEY_MATRIX, ConvertUtils.matrixToJson(getMatrix()));
            jObj.put(KEY_FLIP_HORIZONTALLY, isFlippedHorizontally());
            jObj.put(KEY_FLIP_VERTICALLY, isFlippedVertically());
        } catch (JSONException e) {
            // put throws only for NaN or infinite numbers, such as a NaN shadow offset, and that
            // case is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return jObj;
    }

    @Override
    public void loadJsonData(AssetManager assetManager, JSONObject stickerObject) {
        // A missing text becomes the empty string.
        text = stickerObject.optString(KEY_TEXT);
        textColor = stickerObject.optInt(KEY_TEXT_COLOR, Color.BLACK);
        // An absent key keeps the current alignment, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        alignment = Layout.Alignment.valueOf(stickerObject.optString(KEY_TEXT_ALIGN, alignment.name()));
        // isNull is true both for an absent key and for JSON null, so in either case the typeface
        // stays unchanged.
        if (!stickerObject.isNull(KEY_FONT)) {
            setTypeface(assetManager, stickerObject.optString(KEY_FONT));
        }
        alpha = stickerObject.optInt(KEY_ALPHA, 255);
        shadowRadius = (float) stickerObject.optDouble(KEY_SHADOW_RADIUS, 0);
        shadow_transformX = (float) stickerObject.optDouble(KEY_SHADOW_X, 0);
        shadow_transformY = (float) stickerObject.optDouble(KEY_SHADOW_Y, 0);
        shadowColor = stickerObject.optString(KEY_SHADOW_COLOR, shadowColor);
        // Stroke width falls back to 0 and the shader flag to false, which turns off the outline
        // and the gradient fill.
        stroke_width = stickerObject.optInt(KEY_STROKE_WIDTH);
        strokeColor = stickerObject.optString(KEY_STROKE_COLOR, strokeColor);
        letterSpacing = (float) stickerObject.optDouble(KEY_LETTER_SPACING, 0);
        shaderEnabled = stickerObject.optBoolean(KEY_SHADER_ENABLED);
        // When the key is absent, decode receives null.
        shaderBitmap = StickerView.decode(stickerObject.optString(KEY_SHADER_BITMAP, null));
        gradientStartColor = stickerObject.optString(KEY_GRADIENT_START, gradientStartColor);
        gradientEndColor = stickerObject.optString(KEY_GRADIENT_END, gradientEndColor);
        setFlippedHorizontally(stickerObject.optBoolean(KEY_FLIP_HORIZONTALLY));
        setFlippedVertically(stickerObject.optBoolean(KEY_FLIP_VERTICALLY));
        // The matrix is applied only when one is returned; a JSONException is logged and the
        // current matrix stays.
        try {
            Matrix matrix = ConvertUtils.matrixFromJson(stickerObject.optJSONArray(KEY_MATRIX));
            if (matrix != null) {
                setMatrix(matrix);
            }
        } catch (JSONException e) {
            Log.i(TAG, "loadJsonData: matrix not read : " + e.getMessage());
        }
        // Measuring last makes the bounds reflect the loaded text, font, spacing, stroke and
        // shadow together.
        resizeText();
    }
}
