/*
 * A FrameLayout that draws its child views first and then a list of stickers, each placed by its
 * own matrix, with a border and four corner icons around the selected one. Touches go through
 * onTouchDown, handleCurrentMode and onTouchUp. They drag the selected sticker, zoom and turn it
 * with two fingers, or hand the gesture to a corner icon. Finished gestures, and the add, delete,
 * flip and background calls, push a copy of the board onto the undo history through saveInstance.
 * exportData and importData write and read the same JSON keys. The sticker list and selection are
 * static, so every StickerView in the process shares them.
 */
package com.example.xiapostickerview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.esportlogomaker.BackgroundGradientFragment;
import com.app.esportlogomaker.R;
import com.example.utils.StateInstance;
import com.example.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The drawing board: draws the stickers over the background views handed in, moves the handling
 * sticker by touch, keeps an undo / redo history and turns the board into JSON and back.
 */
public class StickerView extends FrameLayout {

    private static final String TAG = "StickerView";

    /**
     * Gesture modes: set on down and pointer-down, read on each move, and reset to NONE when the
     * gesture ends.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;

    /**
     * Action codes for IconAction; bring-to-front uses its own StickerIconEvent class instead.
     */
    private static final int ICON_DELETE = 0;
    private static final int ICON_ZOOM = 1;
    private static final int ICON_FLIP = 2;

    /**
     * JSON keys shared by exportData and importData; a board stored under one key name cannot be
     * read back under another.
     */
    private static final String KEY_STICKERS = "stickers";
    private static final String KEY_TYPE = "type";
    private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    private static final String KEY_BACKGROUND_IMAGE = "backgroundImage";
    private static final String KEY_BACKGROUND_EFFECT = "backgroundEffect";
    private static final String KEY_BACKGROUND_OPACITY = "backgroundOpacity";
    private static final String KEY_BACKGROUND_EFFECT_OPACITY = "backgroundEffectOpacity";
    private static final String KEY_GRADIENT_ENABLED = "backgroundGradientEnabled";
    private static final String KEY_GRADIENT_START = "backgroundGradientStartColor";
    private static final String KEY_GRADIENT_END = "backgroundGradientEndColor";
    private static final String KEY_GRADIENT_TYPE = "backgroundGradientType";
    private static final String KEY_GRADIENT_ORIENTATION = "backgroundGradientOrientation";
    private static final String KEY_BOARD_WIDTH = "boardWidth";
    private static final String KEY_BOARD_HEIGHT = "boardHeight";

    /** the stickers of the board, drawn in this order */
    public static final List<Sticker> stickers = new ArrayList<>();
    /** the selected sticker, which touches, icons and the editor's tools act on */
    public static Sticker handlingSticker;

    /**
     * Both flags are read on every draw; showIcons also controls whether findCurrentIconTouched
     * tests the icons at all.
     */
    public boolean showBorder = true;
    public boolean showIcons = true;

    /**
     * Order matters: findCurrentIconTouched returns the first icon in range, so when a small
     * sticker brings its corners close together, delete wins over flip, zoom and bring-to-front.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four corners as x,y pairs: the sticker's own bound points, and the same points mapped onto
     * the board.
     */
    private final float[] bounds = new float[8];
    private final float[] mappedBounds = new float[8];
    /**
     * downMatrix is the sticker's matrix at the start of the gesture; each move rebuilds
     * moveMatrix from it, so offsets do not pile up between events.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * The sticker's mapped centre at the start of the gesture, used as the pivot for zoom and
     * rotation.
     */
    private final PointF midPoint = new PointF();
    /**
     * Movement below this many pixels on both axes counts as a click rather than a drag.
     */
    private final int touchSlop;
    private final float duplicateOffset;

    private int currentMode = NONE;
    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    /**
     * Finger distance and angle at the start of the gesture; each move divides by the distance and
     * subtracts the angle.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * Used for double-tap detection: the same sticker clicked again within the double-tap timeout.
     */
    private Sticker lastClickedSticker;
    private long lastClickTime;
    /**
     * When locked, touches skip sticker handling entirely.
     */
    private boolean locked;
    /**
     * When constrained, drags keep the sticker's centre inside the view.
     */
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;

    private ImageView backgroundImageView;
    private ImageView backgroundEffectImageView;
    /**
     * The view the gradient is sized from; showBackground falls back to this board when it is
     * null.
     */
    private View gradientView;
    /**
     * Only one of image, colour and gradient is shown at a time; the setters for each clear the
     * others.
     */
    private String backgroundColor;
    private Bitmap backgroundImage;
    private Bitmap backgroundEffect;
    private boolean backgroundGradientEnabled;
    private String backgroundGradientStartColor;
    private String backgroundGradientEndColor;
    private String backgroundGradientType;
    private int backgroundGradientOrientation = BackgroundGradientFragment.TOP_BOTTOM;
    /**
     * Alpha values for setImageAlpha, from 0 (transparent) to 255 (opaque).
     */
    private int backgroundOpacity = 255;
    private int backgroundEffectOpacity = 255;
    /**
     * Size given through setBoardWidth and setBoardHeight. addSticker uses it before layout,
     * importData uses it to rescale saved boards, and exportData writes it out.
     */
    private int boardWidth;
    private int boardHeight;

    /**
     * Undo history: historyIndex points at the current step and is -1 before the first save.
     */
    private final List<StateInstance> history = new ArrayList<>();
    private int historyIndex = -1;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels: density 3 gives an offset of 36 px.
        duplicateOffset = 12 * density;
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorSelected));
        borderPaint.setStrokeWidth(2 * density);

        // The 14 dp icon radius is also the hit radius around each corner.
        float radius = 14 * density;
        icons.add(new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_delete),
                Sticker.Position.TOP | Sticker.Position.LEFT, radius, new IconAction(ICON_DELETE)));
        icons.add(new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip),
                Sticker.Position.TOP | Sticker.Position.RIGHT, radius, new IconAction(ICON_FLIP)));
        icons.add(new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_zoom),
                Sticker.Position.BOTTOM | Sticker.Position.RIGHT, radius, new IconAction(ICON_ZOOM)));
        icons.add(new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_front),
                Sticker.Position.BOTTOM | Sticker.Position.LEFT, radius, new BringToFront()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Child views draw first, so the stickers appear over them.
        super.dispatchDraw(canvas);
        // List order is drawing order, so later stickers cover earlier ones.
        for (Sticker sticker : stickers) {
            if (sticker.isVisible()) {
                sticker.draw(canvas);
            }
        }
        if (handlingSticker == null) {
            return;
        }
        // The corners are recomputed on every draw because the matrix changes during gestures.
        mapBounds(handlingSticker);
        if (showBorder) {
            // The lines join corners 0-1 (top), 0-2 (left), 1-3 (right) and 2-3 (bottom),
            // following the TL, TR, BL, BR order of mapBounds.
            canvas.drawLine(mappedBounds[0], mappedBounds[1], mappedBounds[2], mappedBounds[3], borderPaint);
            canvas.drawLine(mappedBounds[0], mappedBounds[1], mappedBounds[4], mappedBounds[5], borderPaint);
            canvas.drawLine(mappedBounds[2], mappedBounds[3], mappedBounds[6], mappedBounds[7], borderPaint);
            canvas.drawLine(mappedBounds[4], mappedBounds[5], mappedBounds[6], mappedBounds[7], borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                int i = iconIndex(icon);
                // Each icon is centred on its corner, whose x is at index i and y at i + 1.
                icon.draw(canvas, mappedBounds[i], mappedBounds[i + 1]);
            }
        }
    }

    /**
     * The sticker's corners on the board, in screen order whatever its flips: top-left,
     * top-right, bottom-left, bottom-right.
     */
    private void mapBounds(Sticker sticker) {
        sticker.getBoundPoints(bounds);
        sticker.getMappedPoints(mappedBounds, bounds);
    }

    private static int iconIndex(BitmapStickerIcon icon) {
        int position = icon.getPosition();
        // Index of the corner's x in mappedBounds: TOP|LEFT gives 0, TOP|RIGHT 2, BOTTOM|LEFT 4,
        // BOTTOM|RIGHT 6.
        return ((position & Sticker.Position.BOTTOM) != 0 ? 4 : 0) + ((position & Sticker.Position.RIGHT) != 0 ? 2 : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // FrameLayout handles the event as a plain view would, and the stickers are left
            // alone.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onTouchDown(event)) {
                    // Returning false for the down means this view gets no further events of that
                    // gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom; a third finger changes nothing, and zooms
                // always use pointers 0 and 1.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    currentMode = ZOOM_WITH_TWO_FINGER;
                    midPoint.set(handlingSticker.getMappedCenterPoint());
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // The zoom starts from the sticker's current matrix, so any drag done by the
                    // first finger is kept and the zoom builds on it.
                    downMatrix.set(handlingSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture: the mode goes to NONE, so the remaining
                // finger no longer drags, and one history step records the zoom.
                if (currentMode == ZOOM_WITH_TWO_FINGER && handlingSticker != null) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                    }
                    saveInstance();
                }
                currentMode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps whatever move has already happened and records no history step.
                if (handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedCancel(handlingSticker);
                }
                currentMode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A down on an icon of the handling sticker runs that icon, else it selects the topmost
     * visible, unlocked sticker under it. False when it hits neither, so the touch goes on to the
     * views under the board.
     */
    private boolean onTouchDown(MotionEvent event) {
        // DRAG is the default; it becomes ICON below, or NONE if nothing is hit.
        currentMode = DRAG;
        downX = event.getX();
        downY = event.getY();
        // Icons are checked first, against the sticker selected before this touch, so a tap on a
        // corner icon wins over a sticker lying under it.
        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = ICON;
            // The down point's distance and angle from the centre are the baseline the zoom icon
            // measures against; for example, a down 50 px from the centre followed by a move to
            // 100 px scales by 2.
            midPoint.set(handlingSticker.getMappedCenterPoint());
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            currentIcon.getIconEvent().onActionDown(this, event);
        } else {
            // A miss sets handlingSticker to null, so a tap on an empty part of the board clears
            // the selection.
            handlingSticker = findHandlingSticker();
        }
        if (handlingSticker != null) {
            // Snapshot that the drag in handleCurrentMode offsets from.
            downMatrix.set(handlingSticker.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker, currentIcon);
            }
        }
        invalidate();
        if (currentIcon == null && handlingSticker == null) {
            currentMode = NONE;
            return false;
        }
        return true;
    }

    private void handleCurrentMode(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        switch (currentMode) {
            case DRAG:
                moveMatrix.set(downMatrix);
                // The offset is the total since the down, not since the last move: a down at (100,
                // 100) and a move to (130, 90) shift the sticker 30 right and 10 up from where it
                // began.
                moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                handlingSticker.setMatrix(moveMatrix);
                if (constrained) {
                    // Clamping runs after the move, so the centre ends up inside the view.
                    constrainSticker(handlingSticker);
                }
                if (onStickerOperationListener != null) {
                    // Drags report isRotating false and an angle of 0.
                    onStickerOperationListener.onStickerMove(handlingSticker, false, 0, handlingSticker.getCurrentAngle());
                }
                break;
            case ZOOM_WITH_TWO_FINGER:
                // Skips an event that arrives with only one pointer left.
                if (event.getPointerCount() >= 2) {
                    // Scale is the current finger distance over the starting one: 100 px apart at
                    // the start and 150 now gives 1.5.
                    zoomAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance,
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation);
                }
                break;
            case ICON:
                // currentIcon is always set while the mode is ICON, because onTouchDown sets both
                // together.
                currentIcon.getIconEvent().onActionMove(this, event);
                break;
            default:
                break;
        }
    }

    private void onTouchUp(MotionEvent event) {
        // Icon actions run on up only while a sticker is still selected.
        if (currentMode == ICON && handlingSticker != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
            if (currentIcon.getIconEvent() instanceof BringToFront) {
                // IconAction's delete, flip and zoom record their own history steps;
                // bring-to-front is recorded here.
                saveInstance();
            }
        } else if (currentMode == DRAG && handlingSticker != null) {
            // Below touchSlop on both axes the touch counts as a click, which records no history
            // step.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerClicked(handlingSticker);
                    // A double tap is the same sticker clicked again within the system double-tap
                    // timeout; onStickerClicked still fires first for that click.
                    if (handlingSticker == lastClickedSticker
                            && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                    }
                }
                // Updated even when no listener is set, so the next click is compared against this
                // one.
                lastClickedSticker = handlingSticker;
                lastClickTime = event.getEventTime();
            } else {
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDragFinished(handlingSticker);
                }
                // A real drag records one history step at its end, not one per move.
                saveInstance();
            }
        }
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedUp(handlingSticker);
        }
        currentMode = NONE;
        // Cleared so that a later move cannot reach an icon from an earlier gesture.
        currentIcon = null;
        invalidate();
    }

    private BitmapStickerIcon findCurrentIconTouched() {
        // With icons hidden or no selection, no icon can be hit.
        if (!showIcons || handlingSticker == null) {
            return null;
        }
        mapBounds(handlingSticker);
        for (BitmapStickerIcon icon : icons) {
            int i = iconIndex(icon);
            // An icon is hit when the down point lies within its radius of the icon's corner.
            if (distance(mappedBounds[i], mappedBounds[i + 1], downX, downY) <= icon.getIconRadius()) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the down point that is visible and not locked.
     */
    private Sticker findHandlingSticker() {
        // The walk starts from the end of the list, the sticker drawn last, so the one on top wins
        // where several overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.isVisible() && !sticker.isLock() && sticker.contains(downX, downY)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Scales and turns the handling sticker about the centre it had at the down.
     */
    private void zoomAndRotate(float scale, float degrees) {
        moveMatrix.set(downMatrix);
        // Scale, then rotate, both about midPoint and both applied on top of the start matrix, so
        // each move gives the full change since the down.
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        if (onStickerOperationListener != null) {
            // degrees is the turn since the gesture began. atan2 angles lie between -180 and 180,
            // so crossing that line can shift the value by 360, which gives the same rotation.
            onStickerOperationListener.onStickerMove(handlingSticker, true, degrees, handlingSticker.getCurrentAngle());
        }
    }

    /**
     * Keeps the sticker's centre on the board.
     */
    private void constrainSticker(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        // Clamps the centre into 0..width and 0..height: with width 500 and centre x 540, moveX is
        // -40.
        float moveX = Math.max(0, Math.min(getWidth(), center.x)) - center.x;
        float moveY = Math.max(0, Math.min(getHeight(), center.y)) - center.y;
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle of the line from the first point to the second, in degrees.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Adds the sticker in the middle of the board, scaled to half of it so that its icons stay on
     * the board, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Before layout the view is 0 x 0, so the sizes given by setBoardWidth and setBoardHeight
        // are used instead.
        int width = getWidth() > 0 ? getWidth() : boardWidth;
        int height = getHeight() > 0 ? getHeight() : boardHeight;
        // Half of the scale that fits the sticker inside the board: a 1000 x 800 board and a 400 x
        // 200 sticker give min(2.5, 4) / 2 = 1.25.
        float scale = Math.min((float) width / sticker.getWidth(), (float) height / sticker.getHeight()) / 2;
        // The sticker is centred first and then scaled about the board's centre, which keeps it
        // centred; in the example above the translation is (300, 300).
        sticker.getMatrix().setTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, width / 2f, height / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        // The history step is recorded before onStickerAdded runs.
        saveInstance();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // remove returns false when nothing is selected or the selection is no longer in the list;
        // then nothing is deleted, announced or recorded.
        if (stickers.remove(sticker)) {
            handlingSticker = null;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            saveInstance();
        }
        invalidate();
    }

    public void removeAllStickers() {
        // Recorded as one step, so a single undo brings all the stickers back.
        stickers.clear();
        handlingSticker = null;
        saveInstance();
        invalidate();
    }

    /**
     * Adds a copy of the handling sticker a little below and right of it, and selects the copy.
     */
    public void duplicatesSticker(AssetManager assetManager) {
        if (handlingSticker == null) {
            return;
        }
        Sticker copy = handlingSticker.getCopyInstance(assetManager);
        // The offset moves the copy so that it does not sit exactly over the original.
        copy.getMatrix().postTranslate(duplicateOffset, duplicateOffset);
        stickers.add(copy);
        handlingSticker = copy;
        saveInstance();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(copy);
        }
        invalidate();
    }

    /**
     * Mirrors the handling sticker about its centre: 1 horizontally, 2 vertically. Its flip flags
     * follow, so its bound points stay in screen order.
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null) {
            return;
        }
        PointF center = handlingSticker.getCenterPoint();
        if (direction == 1) {
            // preScale works in the sticker's own coordinates, so the pivot is its unmapped centre
            // and the flip mirrors the sticker in place whatever its rotation.
            handlingSticker.getMatrix().preScale(-1, 1, center.x, center.y);
            handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
        } else if (direction == 2) {
            handlingSticker.getMatrix().preScale(1, -1, center.x, center.y);
            handlingSticker.setFlippedVertically(!handlingSticker.isFlippedVertically());
        }
        // Any other direction flips nothing but still notifies the listener and records a step.
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        saveInstance();
        invalidate();
    }

    /**
     * Skews the handling sticker in its own coordinates about (px, py).
     */
    public void skew(float kx, float ky, float px, float py) {
        if (handlingSticker != null) {
            // No history step is recorded; the next saveInstance captures the skew.
            handlingSticker.getMatrix().preSkew(kx, ky, px, py);
            invalidate();
        }
    }

    public void moveUpCurrentSticker(int delta) {
        // Passes delta on unchanged, so the sign the caller gives decides up or down.
        moveCurrentSticker(0, delta);
    }

    public void moveDownCurrentSticker(int delta) {
        moveCurrentSticker(0, delta);
    }

    /**
     * Passes delta on unchanged, so the sign the caller gives decides left or right.
     */
    public void moveLeftCurrentSticker(int delta) {
        moveCurrentSticker(delta, 0);
    }

    public void moveRightCurrentSticker(int delta) {
        moveCurrentSticker(delta, 0);
    }

    /**
     * Moves by (dx, dy) in board pixels, positive to the right and down, with no history step and
     * no constraint.
     */
    private void moveCurrentSticker(int dx, int dy) {
        if (handlingSticker != null) {
            handlingSticker.getMatrix().postTranslate(dx, dy);
            invalidate();
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setBoardWidth(int boardWidth) {
        this.boardWidth = boardWidth;
    }

    public void setBoardHeight(int boardHeight) {
        this.boardHeight = boardHeight;
    }

    public void setBackgroundImageView(ImageView backgroundImageView) {
        this.backgroundImageView = backgroundImageView;
    }

    public void setBackgroundEffectImageView(ImageView backgroundEffectImageView) {
        this.backgroundEffectImageView = backgroundEffectImageView;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        // Image, colour and gradient exclude each other: setting one clears the other two. None of
        // these setters records history.
        this.backgroundImage = backgroundImage;
        backgroundColor = null;
        backgroundGradientEnabled = false;
        showBackground();
    }

    /**
     * @param backgroundColor "#AARRGGBB"
     */
    public void setBackgroundColor(String backgroundColor) {
        // showBackground parses the colour with Color.parseColor, which throws
        // IllegalArgumentException on a malformed string.
        this.backgroundColor = backgroundColor;
        backgroundImage = null;
        backgroundGradientEnabled = false;
        showBackground();
    }

    public void setBackgroundGradientStartColor(String backgroundGradientStartColor) {
        // The gradient setters only store their value; it shows at the next showBackground, for
        // example from setBackgroundGradientEnabled.
        this.backgroundGradientStartColor = backgroundGradientStartColor;
    }

    public void setBackgroundGradientEndColor(String backgroundGradientEndColor) {
        this.backgroundGradientEndColor = backgroundGradientEndColor;
    }

    public void setBackgroundGradientType(String backgroundGradientType) {
        this.backgroundGradientType = backgroundGradientType;
    }

    public void setBackgroundGradientOrientation(int backgroundGradientOrientation) {
        this.backgroundGradientOrientation = backgroundGradientOrientation;
    }

    /**
     * Shows the gradient set by the setters above, sized from view, in place of the background
     * image or colour.
     */
    public void setBackgroundGradientEnabled(boolean enabled, View view) {
        backgroundGradientEnabled = enabled;
        gradientView = view;
        // Both colours must be set first, because showBackground parses them. Disabling the
        // gradient does not bring back the image or colour that enabling it cleared.
        if (enabled) {
            backgroundImage = null;
            backgroundColor = null;
        }
        showBackground();
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        // Applied to the background view's image alpha on every showBackground.
        this.backgroundOpacity = backgroundOpacity;
        showBackground();
    }

    /**
     * @param backgroundEffect the overlay over the background, or null for none
     */
    public void setBackgroundEffect(Bitmap backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
        showBackground();
    }

    public int getBackgroundEffectOpacity() {
        return backgroundEffectOpacity;
    }

    public void setBackgroundEffectOpacity(int backgroundEffectOpacity) {
        this.backgroundEffectOpacity = backgroundEffectOpacity;
        showBackground();
    }

    /**
     * Back to a blank board: no image, colour, gradient or effect.
     */
    public void onBackgroundClearClick() {
        // Both opacities are left as they were.
        backgroundImage = null;
        backgroundColor = null;
        backgroundGradientEnabled = false;
        backgroundEffect = null;
        showBackground();
        saveInstance();
    }

    private void showBackground() {
        // Without the background views nothing is shown, but the fields still change.
        if (backgroundImageView != null) {
            Drawable drawable = null;
            // Priority order: gradient, then image, then colour; if none is set, the view is left
            // empty.
            if (backgroundGradientEnabled) {
                drawable = Utils.createCustomGradient(gradientView != null ? gradientView : this,
                        Color.parseColor(backgroundGradientStartColor), Color.parseColor(backgroundGradientEndColor),
                        backgroundGradientType, backgroundGradientOrientation);
            } else if (backgroundImage != null) {
                drawable = new BitmapDrawable(getResources(), backgroundImage);
            } else if (backgroundColor != null) {
                drawable = new ColorDrawable(Color.parseColor(backgroundColor));
            }
            backgroundImageView.setImageDrawable(drawable);
            // Alpha is set after the drawable, so a new drawable shows at the current opacity.
            backgroundImageView.setImageAlpha(backgroundOpacity);
        }
        if (backgroundEffectImageView != null) {
            backgroundEffectImageView.setImageBitmap(backgroundEffect);
            backgroundEffectImageView.setImageAlpha(backgroundEffectOpacity);
        }
    }

    /**
     * Records the board (copies of the stickers, and the background) as the newest step of the
     * history, dropping the steps undone before.
     */
    public void saveInstance() {
        // Drops the redo steps: with 5 steps and historyIndex 2 after two undos, steps 3 and 4 go
        // and the new state becomes step 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        // The stickers are copied, so later edits to the live ones leave the recorded step
        // unchanged.
        history.add(new StateInstance(copyOf(stickers, getContext().getAssets()), backgroundColor, backgroundEffect,
                backgroundGradientEnabled, backgroundGradientStartColor, backgroundGradientEndColor,
                backgroundGradientType, backgroundGradientOrientation, null, 100, backgroundOpacity,
                backgroundImage, 0, backgroundEffectOpacity, boardWidth, boardHeight));
        historyIndex = history.size() - 1;
    }

    public void undo(Context context) {
        // Step 0 is the oldest and cannot be undone past; with no history (index -1), nothing
        // happens.
        if (historyIndex > 0) {
            historyIndex--;
            restore(history.get(historyIndex), context.getAssets());
        }
    }

    public void redo(Context context) {
        // Only moves forward while steps undone earlier remain; any new saveInstance has already
        // dropped them.
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            restore(history.get(historyIndex), context.getAssets());
        }
    }

    private void restore(StateInstance state, AssetManager assetManager) {
        stickers.clear();
        // Copied again, so edits made after the undo do not change the stored step that redo may
        // return to.
        stickers.addAll(copyOf(state.getStickers(), assetManager));
        // The selection is cleared because the selected object is no longer in the list.
        handlingSticker = null;
        backgroundColor = state.getBackgroundColor();
        backgroundEffect = state.getBackgroundEffect();
        backgroundGradientEnabled = state.isBackgroundGradientEnabled();
        backgroundGradientStartColor = state.getBackgroundGradientStartColor();
        backgroundGradientEndColor = state.getBackgroundGradientEndColor();
        backgroundGradientType = state.getBackgroundGradientType();
        backgroundGradientOrientation = state.getBackgroundGradientOrientation();
        backgroundOpacity = state.getBackgroundOpacity();
        backgroundImage = state.getBackgroundImage();
        backgroundEffectOpacity = state.getBackgroundEffectOpacity();
        // Redraws the background views, then the stickers.
        showBackground();
        invalidate();
    }

    private static List<Sticker> copyOf(List<Sticker> list, AssetManager assetManager) {
        List<Sticker> copies = new ArrayList<>();
        for (Sticker sticker : list) {
            Sticker copy = sticker.getCopyInstance(assetManager);
            // Lock and visibility are set from the source, so the copy matches it in both.
            copy.setLock(sticker.isLock());
            copy.setVisible(sticker.isVisible());
            copies.add(copy);
        }
        return copies;
    }

    /**
     * The board as JSON: each sticker's generateJson, the background and the board size.
     */
    public JSONObject exportData() {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (Sticker sticker : stickers) {
                // Each sticker writes its own object, which importData tells apart by its "type"
                // key.
                array.put(sticker.generateJson());
            }
            data.put(KEY_STICKERS, array);
            // Android's JSONObject.put removes the key for a null value, so an unset colour, image
            // or gradient is left out, and importData's fallbacks turn it back into null.
            data.put(KEY_BACKGROUND_COLOR, backgroundColor);
            data.put(KEY_BACKGROUND_IMAGE, encode(backgroundImage));
            data.put(KEY_BACKGROUND_EFFECT, encode(backgroundEffect));
            data.put(KEY_BACKGROUND_OPACITY, backgroundOpacity);
            data.put(KEY_BACKGROUND_EFFECT_OPACITY, backgroundEffectOpacity);
            data.put(KEY_GRADIENT_ENABLED, backgroundGradientEnabled);
            data.put(KEY_GRADIENT_START, backgroundGradientStartColor);
            data.put(KEY_GRADIENT_END, backgroundGradientEndColor);
            data.put(KEY_GRADIENT_TYPE, backgroundGradientType);
            data.put(KEY_GRADIENT_ORIENTATION, backgroundGradientOrientation);
            data.put(KEY_BOARD_WIDTH, boardWidth);
            data.put(KEY_BOARD_HEIGHT, boardHeight);
        } catch (JSONException e) {
            // JSONException is wrapped as an unchecked exception, so callers need no handler.
            throw new RuntimeException(e);
        }
        return data;
    }

    /**
     * Rebuilds the board from exportData's JSON, the stickers added to the current ones unless
     * clearCurrent, which also takes the saved background. Positions are scaled when the saved
     * board size differs from this one.
     */
    public void importData(JSONObject data, Context context, boolean clearCurrent) {
        AssetManager assetManager = context.getAssets();
        // Only a clearing import replaces the background; otherwise the current background stays
        // and the saved one is ignored.
        if (clearCurrent) {
            stickers.clear();
            handlingSticker = null;
            backgroundColor = data.optString(KEY_BACKGROUND_COLOR, null);
            backgroundImage = decode(data.optString(KEY_BACKGROUND_IMAGE, null));
            backgroundEffect = decode(data.optString(KEY_BACKGROUND_EFFECT, null));
            backgroundOpacity = data.optInt(KEY_BACKGROUND_OPACITY, 255);
            backgroundEffectOpacity = data.optInt(KEY_BACKGROUND_EFFECT_OPACITY, 255);
            // Missing values fall back to null, 255 opacity, gradient off and TOP_BOTTOM.
            backgroundGradientEnabled = data.optBoolean(KEY_GRADIENT_ENABLED);
            backgroundGradientStartColor = data.optString(KEY_GRADIENT_START, null);
            backgroundGradientEndColor = data.optString(KEY_GRADIENT_END, null);
            backgroundGradientType = data.optString(KEY_GRADIENT_TYPE, null);
            backgroundGradientOrientation = data.optInt(KEY_GRADIENT_ORIENTATION, BackgroundGradientFragment.TOP_BOTTOM);
        }
        int savedWidth = data.optInt(KEY_BOARD_WIDTH);
        int savedHeight = data.optInt(KEY_BOARD_HEIGHT);
        // Ratio of this board to the saved one on each axis, or 1 when either size is unknown: a
        // board saved 1080 wide and loaded onto one 540 wide scales x by 0.5.
        float scaleX = savedWidth > 0 && boardWidth > 0 ? (float) boardWidth / savedWidth : 1f;
        float scaleY = savedHeight > 0 && boardHeight > 0 ? (float) boardHeight / savedHeight : 1f;

        JSONArray array = data.optJSONArray(KEY_STICKERS);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Unknown types are logged and skipped rather than failing the whole import.
            String type = object.optString(KEY_TYPE);
            Sticker sticker;
            if (DrawableSticker.type_sticker.equals(type)) {
                sticker = new DrawableSticker();
                sticker.loadJsonData(assetManager, object);
                ((DrawableSticker) sticker).setSaved(true);
            } else if (TextSticker.type_text.equals(type)) {
                sticker = new TextSticker(context);
                sticker.loadJsonData(assetManager, object);
            } else {
                Log.i(TAG, "importData: sticker of unknown type skipped : " + type);
                continue;
            }
            // A drawable sticker applies its saved matrix when first drawn; the live one is set
            // too, so that copies taken before that draw are in place.
            if (sticker.getMatrixTemplate() != null) {
                // postScale about the origin scales both position and size, so the layout keeps
                // its proportions on the new board.
                sticker.getMatrixTemplate().postScale(scaleX, scaleY);
                sticker.setMatrix(sticker.getMatrixTemplate());
            } else {
                sticker.getMatrix().postScale(scaleX, scaleY);
            }
            // Appended after any stickers kept when clearCurrent is false, so the imported ones
            // draw on top.
            stickers.add(sticker);
        }
        showBackground();
        // The whole import becomes one history step.
        saveInstance();
        invalidate();
    }

    static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG ignores the quality value and keeps every pixel; NO_WRAP produces one line with no
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    static Bitmap decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        // DEFAULT also reads the unwrapped text that encode writes; decodeByteArray returns null
        // for bytes that are not an image.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    /**
     * What the corner icons other than bring-to-front do.
     */
    private class IconAction implements StickerIconEvent {

        /**
         * One of ICON_DELETE, ICON_ZOOM or ICON_FLIP.
         */
        private final int action;

        IconAction(int action) {
            this.action = action;
        }

        /**
         * Nothing to do on down: onTouchDown has already stored the centre, distance and angle
         * that the zoom uses.
         */
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
            // Only zoom reacts to moves; delete and flip act once, on up.
            if (action == ICON_ZOOM) {
                zoomAndRotate(distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance,
                        rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation);
            }
        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            // Delete goes through removeCurrentSticker, which removes the selection, notifies the
            // listener and records a step.
            if (action == ICON_DELETE) {
                removeCurrentSticker();
            } else if (action == ICON_FLIP) {
                flipCurrentSticker(1);
            } else {
                // Zoom icon: one history step when the finger lifts, matching the two-finger zoom.
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                saveInstance();
            }
        }
    }

    /**
     * Every method receives a non-null sticker. onStickerTouchedDown fires on each down that hits
     * a sticker or icon, and onStickerTouchedUp on each up while a sticker is selected.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        /**
         * @param icon the icon the touch started on, or null when it started on the sticker
         */
        void onStickerTouchedDown(@NonNull Sticker sticker, BitmapStickerIcon icon);

        /**
         * @param isRotating true while it is zoomed and turned, false while it is dragged
         * @param angle      the turn since the touch started, in degrees
         * @param angleY     the sticker's angle, in degrees
         */
        void onStickerMove(@NonNull Sticker sticker, boolean isRotating, float angle, float angleY);

        void onStickerTouchedUp(@NonNull Sticker sticker);

        void onStickerTouchedCancel(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerBringToFront(@NonNull Sticker sticker);
    }
}
