package com.example.xiapostickerview;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * The basic sticker class.
 */
@SuppressWarnings("unused")
public abstract class Sticker {

    /** all coordinates operation are tracked by this matrix */
    private final Matrix matrix = new Matrix();

    /**
     * Matrix restored from JSON. DrawableSticker.draw copies it into the live matrix once after a
     * load.
     */
    protected Matrix matrixTemplate=null;


    /** reuse float[8] for mapping bounds */
    private final float[] boundPoints = new float[8];

    /** reuse float[8] for mapping points */
    private final float[] mappedBounds = new float[8];

    /** reuse RECT instance to reduce allocation */
    private final RectF trappedRect = new RectF();

    private boolean isFlippedHorizontally;

    private boolean isFlippedVertically;

    /** reuse float[9] for calculating values of the matrix */
    private final float[] matrixValues = new float[9];

    /** unrotated wrapper coordinates for touch detection */
    private final float[] unrotatedWrapperCorner = new float[8];

    /** unrotated point for touch detection */
    private final float[] unrotatedPoint = new float[2];

    private boolean lock = false;

    private boolean visible = true;

    public Matrix getMatrixTemplate() {
        return matrixTemplate;
    }

    public void setMatrixTemplate(Matrix matrixTemplate) {
        this.matrixTemplate = matrixTemplate;
    }

    /**
     * Get drawable from this sticker, determined by the current state.
     */
    public abstract Drawable getDrawable();

    /**
     * Set sticker content drawable
     *
     * @param drawable drawable to be applied to the content
     * @return this, for chained calls
     */
    public abstract Sticker setDrawable(Drawable drawable);

    /**
     * Set the alpha of this sticker
     *
     * @param alpha 0 - 255
     * @return this, for chained calls
     */
    public abstract Sticker setAlpha(int alpha);

    /**
     * @return the width of drawable when not scaled and rotated.
     */
    public abstract int getWidth();

    /**
     * @return the height of drawable when not scaled and rotated.
     */
    public abstract int getHeight();

    /**
     * Draw this sticker content to the desired canvas.
     * You may override this method if you need to control what and when to draw the content.
     */
    public abstract void draw(Canvas canvas);

    public abstract  Sticker getCopyInstance(AssetManager assetManager);

    public abstract  JSONObject generateJson();

    public abstract  void loadJsonData(AssetManager assetManager,JSONObject stickerObject);

    /**
     * release resource of the sticker here.
     */
    public void release() {

    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return bound points of this sticker
     */
    public float[] getBoundPoints() {
        float[] bounds = new float[8];
        getBoundPoints(bounds);
        return bounds;
    }

    /**
     * get bound points of this sticker
     *
     * @param dst the output points
     */

    public void getBoundPoints(float[] dst) {
          // Writes corners as x,y pairs: top-left, top-right, bottom-left, bottom-right of the
          // shown image. A flip swaps coordinates here instead of changing the matrix. For
          // example, 100x50 flipped horizontally gives {100,0, 0,0, 100,50, 0,50}. dst needs at
          // least 8 entries.
          if(!isFlippedHorizontally) {
              if(!isFlippedVertically) {



                  dst[0] = 0;
                  dst[1] = 0;
                  dst[2] = getWidth();
                  dst[3] = 0;
                  dst[4] = 0;
                  dst[5] = getHeight();
                  dst[6] = getWidth();
                  dst[7] = getHeight();


              }else{
                  dst[0] = 0;
                  dst[1] = getHeight();
                  dst[2] = getWidth();
                  dst[3] = getHeight();
                  dst[4] = 0;
                  dst[5] = 0;
                  dst[6] = getWidth();
                  dst[7] = 0;



              }
          }else{
              if(!isFlippedVertically) {



                  dst[0] = getWidth();
                  dst[1] = 0;
                  dst[2] = 0;
                  dst[3] = 0;
                  dst[4] = getWidth();
                  dst[5] = getHeight();
                  dst[6] = 0;
                  dst[7] = getHeight();


              }else{
                  dst[0] = getWidth();
                  dst[1] = getHeight();
                  dst[2] = 0;
                  dst[3] = getHeight();
                  dst[4] = getWidth();
                  dst[5] = 0;
                  dst[6] = 0;
                  dst[7] = 0;

              }

          }
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean isFlippedHorizontally) {
        this.isFlippedHorizontally = isFlippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public Sticker setFlippedVertically(boolean isFlippedVertically) {
        this.isFlippedVertically = isFlippedVertically;
        return this;
    }

    /**
     * Returns the live instance, so changes to it move the sticker directly.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the values, so later edits to the argument do not affect this sticker.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * @return bound points of this sticker after mapping to it's matrix.
     */
    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    /**
     * @return map the point using the sticker's matrix.
     */
    public float[] getMappedPoints(float[] src) {
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        return dst;
    }

    /**
     * map the point using the sticker's matrix.
     *
     * @param dst output points
     * @param src input points
     */
    public void getMappedPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    public RectF getBound() {
        RectF bound = new RectF();
        getBound(bound);
        return bound;
    }

    /**
     * Local, unscaled bounds that ignore the matrix.
     */
    public void getBound(RectF dst) {
        dst.set(0, 0, getWidth(), getHeight());
    }

    public RectF getMappedBound() {
        RectF dst = new RectF();
        getMappedBound(dst, getBound());
        return dst;
    }

    public void getMappedBound(RectF dst, RectF src) {
        // mapRect yields the axis-aligned box around the transformed rect, so a rotated sticker's
        // box is larger than the sticker.
        matrix.mapRect(dst, src);
    }

    public PointF getCenterPoint() {
        PointF centerPoint = new PointF();
        getCenterPoint(centerPoint);
        return centerPoint;
    }

    public void getCenterPoint(PointF dst) {
        // Local center before mapping. For example, 100x50 gives (50, 25).
        dst.set(getWidth() * 1.0F / 2, getHeight() * 1.0F / 2);
    }

    public PointF getMappedCenterPoint() {
        PointF dst = getCenterPoint();
        getMappedCenterPoint(dst, new float[2], new float[2]);
        return dst;
    }

    /**
     * point and tmp are caller-supplied scratch arrays of at least 2 entries, so repeated calls
     * avoid allocation.
     */
    public void getMappedCenterPoint(PointF dst, float[] point, float[] tmp) {
        getCenterPoint(dst);
        tmp[0] = dst.x;
        tmp[1] = dst.y;
        getMappedPoints(point, tmp);
        dst.set(point[0], point[1]);
    }

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    public float getCurrentHeight() {
        return (getMatrixScale(matrix) * getHeight());
    }

    public float getCurrentWidth() {
        // Intrinsic width times matrix scale. For example, 100 at scale 1.5 gives 150.
        return (getMatrixScale(matrix) * getWidth());
    }

    /**
     * Method to extract scale from a matrix.
     *
     * @return The scale of a matrix.
     */
    public float getMatrixScale(Matrix matrix) {
        // Valid for uniform scale without skew: sqrt(MSCALE_X² + MSKEW_Y²) cancels rotation. For
        // example, scale 2 rotated 90° has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return (float) Math
                .sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y),
                        2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    /**
     * @return the rotation angle of the given matrix in degrees.
     */
    public float getMatrixAngle(Matrix matrix) {
        // For rotation θ at scale s, MSCALE_X is s·cosθ and MSKEW_X is −s·sinθ, so the negated
        // atan2 returns θ. For example, 30° gives MSKEW_X −0.5s and MSCALE_X 0.866s, result 30.
        // The range is −180 to 180.
        return (float) Math
                .toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    /**
     * Extract a matrix value. See {@link Matrix} for the list of constants. Ex:
     * {@link Matrix#MTRANS_X}
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        // Reads through one buffer per sticker, and each call overwrites the previous values.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Check whether this sticker is in the given point.
     * This method calculates the undegreed corner points of the sticker, converts the point into
     * the same coordinate system and checks whether it is contained.
     */
    public boolean contains(float[] point) {
        // Rotating both the mapped corners and the point by the negative angle makes the sticker
        // axis-aligned again, so a plain rectangle test works even when it is rotated. point needs
        // at least 2 entries.
        Matrix tmp = new Matrix();
        tmp.setRotate(-getCurrentAngle());
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tmp.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tmp.mapPoints(unrotatedPoint, point);
        StickerUtils.trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    /**
     * Check whether this sticker is in touching position.
     *
     * @see #contains(float[])
     */

    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }

    /**
     * Values are distinct bits, so they can be OR-ed; for example, TOP | LEFT is 6. SOURCE
     * retention means the annotation is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        int LEFT = 4;
        int TOP = 2;
        int RIGHT = 8;
        int BOTTOM = 16;
        int CENTER = 1;
        int CENTER_HORIZONTAL = 64;
        int CENTER_VERTICAL = 32;
    }
}
