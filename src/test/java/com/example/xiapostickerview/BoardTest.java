/*
 * Drives the sticker board under Robolectric. One test walks the real editor from the main screen:
 * it adds a logo and a text, drags, flips, deletes, undoes and redoes, then exports and imports.
 * The other tests use a bare 320×320 board to check hit testing, the full JSON round trip with
 * rescaling, and Utils gradients. Touches go through dispatchTouchEvent as one-finger events, so
 * the board's own handling decides what is hit. StickerView.stickers and
 * StickerView.handlingSticker are static, so the tests read board state through them, and posted
 * work runs only when idle() drains the main looper.
 */
package com.example.xiapostickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.EditorActivity;
import com.app.esportlogomaker.MainActivity;
import com.app.esportlogomaker.R;
import com.example.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sticker board as the editor runs it, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * Under Robolectric, tasks posted to the main thread wait until the looper is idled; this runs
     * every pending one, so effects that a click posts are in place before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one event whose down time and event time are both now, with no meta keys, and sends
     * it through the view's full dispatch path; the tests read the result of a down as whether a
     * sticker took the gesture.
     */
    private static boolean touch(StickerView board, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = board.dispatchTouchEvent(event);
        // Events from obtain come from a shared pool, so the event is returned to it once the
        // board has handled it.
        event.recycle();
        return handled;
    }

    /** A finger put down at (x, y), moved to (x + dx, y + dy) and lifted. */
    private static boolean swipe(StickerView board, float x, float y, float dx, float dy) {
        // If the board refuses the down, the move and up are never sent and the caller gets false.
        if (!touch(board, MotionEvent.ACTION_DOWN, x, y)) {
            return false;
        }
        // Move and up both land on the end point, so dx = dy = 0 makes this a tap at (x, y).
        touch(board, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(board, MotionEvent.ACTION_UP, x + dx, y + dy);
        return true;
    }

    /**
     * Measure and layout give the view real 320×320 bounds without an activity; the board size is
     * set to the same numbers separately.
     */
    private static StickerView board(Context context) {
        StickerView board = new StickerView(context);
        board.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 320, 320);
        board.setBoardWidth(320);
        board.setBoardHeight(320);
        // The sticker list is static and outlives each board and test, so stickers left by an
        // earlier test are dropped here.
        board.removeAllStickers();
        return board;
    }

    /**
     * A solid bitmap of exactly the given size, so the sticker's width and height are these
     * numbers.
     */
    private static DrawableSticker logo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new DrawableSticker(bitmap);
    }

    @Test
    public void editorBoardAddsDragsFlipsDeletesUndoesAndRestores() throws Exception {
        // The editor is reached the way a user reaches it: the first view whose text contains
        // Create is clicked, and the intent that click started is used to build EditorActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> create = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(create, "Create", View.FIND_VIEWS_WITH_TEXT);
        create.get(0).performClick();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        StickerView board = editor.findViewById(R.id.sticker_view);
        assertTrue(board.getWidth() > 0 && board.getHeight() > 0);

        // a logo from the grid
        RecyclerView logos = editor.findViewById(R.id.logosRecyclerView);
        // The logo is added only some time after the click, so the loop idles and sleeps at most
        // 50 times 50 ms (about 2.5 s) and stops as soon as a sticker appears.
        logos.getChildAt(0).performClick();
        for (int i = 0; i < 50 && StickerView.stickers.isEmpty(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, StickerView.stickers.size());
        Sticker logo = StickerView.stickers.get(0);
        PointF center = logo.getMappedCenterPoint();
        // A new sticker lands in the middle of the board, within 1 px.
        assertEquals(board.getWidth() / 2f, center.x, 1);
        assertEquals(board.getHeight() / 2f, center.y, 1);

        // dragged by one finger
        float[] before = logo.getMappedBoundPoints();
        // The finger starts 20 px inside that corner, clear of the icon, and moves by (-30, -20),
        // so a corner at (110, 130) must end at (80, 110).
        assertTrue(swipe(board, before[0] + 20, before[1] + 20, -30, -20));
        float[] dragged = logo.getMappedBoundPoints();
        assertEquals(before[0] - 30, dragged[0], 0.5f);
        assertEquals(before[1] - 20, dragged[1], 0.5f);

        // a text from the text dialog, added on top and selected
        editor.findViewById(R.id.textBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText("Team");
        dialog.findViewById(R.id.add_text_btn).performClick();
        idle();
        assertEquals(2, StickerView.stickers.size());
        TextSticker text = (TextSticker) StickerView.stickers.get(1);
        // The new text is appended last, which puts it on top, and it becomes the handled sticker.
        assertSame(text, StickerView.handlingSticker);

        // the text's flip icon (top right) mirrors it; its corners stay in screen order
        float[] textCorners = text.getMappedBoundPoints();
        // A zero-length swipe on the top-right corner is a tap on the flip icon.
        assertTrue(swipe(board, textCorners[2], textCorners[3], 0, 0));
        assertTrue(text.isFlippedHorizontally());
        float[] flipped = text.getMappedBoundPoints();
        // Mirroring changes only the content: the corners come back in the same order and place,
        // so the icons do not trade sides.
        assertArrayEquals(textCorners, flipped, 0.5f);

        // a tap selects the logo, its delete icon (top left) removes it
        assertTrue(swipe(board, dragged[0] + 20, dragged[1] + 20, 0, 0));
        assertSame(logo, StickerView.handlingSticker);
        // Exactly on that corner is the delete icon of the now-handled logo.
        assertTrue(swipe(board, dragged[0], dragged[1], 0, 0));
        assertEquals(1, StickerView.stickers.size());
        assertSame(text, StickerView.stickers.get(0));

        // undo brings the logo back where it was dragged, then unflips the text; redo flips again
        editor.findViewById(R.id.undoBtn).performClick();
        assertEquals(2, StickerView.stickers.size());
        assertArrayEquals(dragged, StickerView.stickers.get(0).getMappedBoundPoints(), 0.5f);
        editor.findViewById(R.id.undoBtn).performClick();
        assertFalse(StickerView.stickers.get(1).isFlippedHorizontally());
        editor.findViewById(R.id.redoBtn).performClick();
        assertTrue(StickerView.stickers.get(1).isFlippedHorizontally());

        // export, blank board, import: stickers and background come back
        board.setBackgroundColor("#FF336699");
        JSONObject data = board.exportData();
        board.removeAllStickers();
        board.onBackgroundClearClick();
        ImageView background = editor.findViewById(R.id.backgroundImage);
        assertNull(background.getDrawable());
        // With both stickers and background cleared, import alone restores stacking order,
        // corners, text, flip state and background colour; on the same board the corners return
        // unchanged.
        board.importData(data, editor, true);
        assertEquals(2, StickerView.stickers.size());
        assertArrayEquals(dragged, StickerView.stickers.get(0).getMappedBoundPoints(), 0.5f);
        TextSticker restored = (TextSticker) StickerView.stickers.get(1);
        assertEquals("Team", restored.getText());
        assertTrue(restored.isFlippedHorizontally());
        assertArrayEquals(flipped, restored.getMappedBoundPoints(), 0.5f);
        assertEquals(Color.parseColor("#FF336699"), ((ColorDrawable) background.getDrawable()).getColor());
    }

    @Test
    public void touchSkipsHiddenAndLockedStickers() {
        StickerView board = board(RuntimeEnvironment.getApplication());
        DrawableSticker below = logo(100, 100);
        DrawableSticker above = logo(100, 100);
        board.addSticker(below);
        board.addSticker(above);

        // (160, 160) is the middle of the 320×320 board and falls on both logos; where stickers
        // overlap, the one added last, on top, takes the touch.
        assertTrue(touch(board, MotionEvent.ACTION_DOWN, 160, 160));
        assertSame(above, StickerView.handlingSticker);
        // The up ends each gesture before the next down starts.
        touch(board, MotionEvent.ACTION_UP, 160, 160);

        // A hidden sticker is passed over, and the one below it is hit.
        above.setVisible(false);
        assertTrue(touch(board, MotionEvent.ACTION_DOWN, 160, 160));
        assertSame(below, StickerView.handlingSticker);
        touch(board, MotionEvent.ACTION_UP, 160, 160);

        // With the top logo hidden and the bottom one locked, nothing can take the touch, so the
        // down is refused and no sticker is handled.
        below.setLock(true);
        assertFalse(touch(board, MotionEvent.ACTION_DOWN, 160, 160));
        assertNull(StickerView.handlingSticker);
    }

    @Test
    public void importKeepsEverySettingAndScalesToTheBoard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StickerView board = board(context);
        DrawableSticker logo = logo(120, 60);
        board.addSticker(logo);
        logo.setAlpha(128);
        logo.setbitmapColor("#FF00FF00");
        // flipCurrentSticker acts on the sticker just added; code 2 flips vertically, as the
        // restored logo's isFlippedVertically shows.
        board.flipCurrentSticker(2);
        TextSticker text = new TextSticker(context);
        text.setText("Clan");
        text.setTextColor("#FF0000FF");
        text.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        text.setTypeface(context.getAssets(), "f1.ttf");
        text.setShadowRadius(3);
        text.setShadow_transformX(2);
        text.setShadow_transformY(-4);
        text.setShadowColor("#FF222222");
        text.setStroke_width(2);
        text.setStrokeColor("#FFFFFF00");
        text.setLetterSpacing(0.2f);
        text.setGradientStartColor("#FF111111");
        text.setGradientEndColor("#FF999999");
        text.setShaderEnabled(true);
        text.resizeText();
        board.addSticker(text);
        // The text is now the current sticker, so this flip goes to the text and not to the logo.
        board.flipCurrentSticker(1);
        float[] logoCorners = logo.getMappedBoundPoints();
        // Taken before export, this is the reference JSON for the restored text.
        JSONObject textJson = text.generateJson();

        // the same drawing on a board twice as big
        StickerView bigger = new StickerView(context);
        bigger.setBoardWidth(640);
        bigger.setBoardHeight(640);
        bigger.importData(board.exportData(), context, true);

        DrawableSticker logoBack = (DrawableSticker) StickerView.stickers.get(0);
        // Width and height stay the bitmap's own 120×60; the doubling lives in the matrix, so a
        // corner at (100, 130) comes back at (200, 260).
        assertEquals(120, logoBack.getWidth());
        assertEquals(60, logoBack.getHeight());
        assertEquals(128, logoBack.getAlpha());
        assertEquals("#FF00FF00", logoBack.getBitmapColor());
        assertTrue(logoBack.isFlippedVertically());
        for (int i = 0; i < 8; i++) {
            assertEquals(logoCorners[i] * 2, logoBack.getMappedBoundPoints()[i], 0.5f);
        }

        TextSticker textBack = (TextSticker) StickerView.stickers.get(1);
        Matrix twice = new Matrix(text.getMatrix());
        twice.postScale(2, 2);
        // Matrix equality compares all nine values, so the restored matrix is the original one
        // scaled by 2 about the origin.
        assertEquals(twice, textBack.getMatrix());
        // With the original matrix put back, only the other text settings could differ, so equal
        // JSON shows that each of them survived.
        textBack.setMatrix(text.getMatrix());
        assertEquals(textJson.toString(), textBack.generateJson().toString());

        // a sticker with no bitmap writes {} and reads it back; a cleared tint leaves the drawable
        DrawableSticker plain = new DrawableSticker(new ColorDrawable(Color.RED));
        // A ColorDrawable has no bitmap, and writing and reading its JSON must not throw.
        plain.loadJsonData(context.getAssets(), plain.generateJson());
        plain.setbitmapColor("#FF00FF00");
        // Drawing applies the tint; a Canvas with no bitmap is enough to run the draw.
        plain.draw(new Canvas());
        plain.setbitmapColor(null);
        // Once the tint is set to null, the next draw leaves the drawable with no colour filter.
        plain.draw(new Canvas());
        assertNull(plain.getDrawable().getColorFilter());
    }

    @Test
    public void gradientFollowsTypeAndOrientation() {
        // The view is never laid out, so its 400×200 minimum size is the only size the gradient
        // can use.
        View view = new View(RuntimeEnvironment.getApplication());
        view.setMinimumWidth(400);
        view.setMinimumHeight(200);
        // Each code from 1 to 8 turns the gradient's start 45° clockwise: top, top right, right,
        // bottom right, bottom, bottom left, left, top left.
        GradientDrawable.Orientation[] expected = {
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.TL_BR};
        for (int code = 1; code <= 8; code++) {
            GradientDrawable linear = (GradientDrawable) Utils.createCustomGradient(view, Color.RED, Color.BLUE,
                    "LINEAR_GRADIENT", code);
            // code - 1 indexes the table, so code 3 must give RIGHT_LEFT.
            assertEquals(expected[code - 1], linear.getOrientation());
            assertEquals(GradientDrawable.LINEAR_GRADIENT, linear.getGradientType());
        }
        GradientDrawable radial = (GradientDrawable) Utils.createCustomGradient(view, Color.RED, Color.BLUE,
                "RADIAL_GRADIENT", 1);
        assertEquals(GradientDrawable.RADIAL_GRADIENT, radial.getGradientType());
        // For this 400×200 view the radius comes out as 200, and the intrinsic width below as 400.
        assertEquals(200, radial.getGradientRadius(), 0.01f);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, radial.getColors());
        assertEquals(400, radial.getIntrinsicWidth());
    }
}
