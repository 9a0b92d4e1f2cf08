/*
 * Drives EditorActivity end to end under Robolectric, entering it as a user does: MainActivity is
 * started, its Create button clicked, and the intent that click fires is used to build the editor.
 * Helpers click views, tap RecyclerView rows or move seek bars, then idle the main looper so
 * posted work runs; waitFor polls for results that arrive later from image decoding. Assertions
 * read state through StickerView's static stickers list, each sticker's generateJson and the
 * board's exportData. Every controller is recorded when built so the @After hook can pause and
 * stop it.
 */
package com.app.esportlogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.model.LogoModel;
import com.app.esportlogomaker.utils.Constants;
import com.example.xiapostickerview.DrawableSticker;
import com.example.xiapostickerview.StickerView;
import com.example.xiapostickerview.TextSticker;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's jobs, reached from the home screen's Create button. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Handed straight to onLogoClickListener to drive the premium path: while the app is
     * unpurchased it brings up the ask dialog, and once purchased or unlocked by an ad it adds a
     * sticker.
     */
    private static final LogoModel PREMIUM = new LogoModel("logos/logo_1.png", "true", "false");
    /**
     * Every controller built by start lands here, including the MainActivity that launched the
     * editor, so teardown reaches all of them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The editor opened most recently; click, board and the other helpers read from it, so a
     * second openEditor call moves them all to the new screen.
     */
    private EditorActivity editor;

    @After
    public void stopActivities() {
        // stopped activities leave the EventBus, so later tests' ad events reach no stale editor
        for (ActivityController<?> controller : started) {
            controller.pause().stop();
        }
    }

    /**
     * setup runs the activity through create, start and resume before returning it; a null intent,
     * as for MainActivity, builds it with a default one.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Starts the app and clicks Create. */
    private EditorActivity openEditor() {
        // The home screen must be resumed and idled first so the catalogues the editor lists are
        // loaded before Create is clicked.
        MainActivity main = start(MainActivity.class, null);
        idle();
        ArrayList<View> create = new ArrayList<>();
        // Collects every view whose text contains the word; the first match is clicked, so an
        // earlier view containing "Create" would be taken instead.
        main.getWindow().getDecorView().findViewsWithText(create, "Create", View.FIND_VIEWS_WITH_TEXT);
        create.get(0).performClick();
        // The intent the click fired is handed to the editor, so any extras the home screen puts
        // on it reach the editor just as in use.
        editor = start(EditorActivity.class, shadowOf(main).getNextStartedActivity());
        idle();
        return editor;
    }

    private static void idle() {
        // Advances the looper clock by 50 ms and runs what becomes due, so posts delayed up to 50
        // ms also run; longer delays need further calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Glide decodes on its own threads: waits for its answer on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each giving 50 ms of looper time and 50 ms of real sleep for
        // background threads, so about five seconds before giving up.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop so a timeout fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The click runs synchronously and the idle lets anything it posted, such as a fragment
     * transaction, complete before the next step.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so only positions
     * already on screen can be tapped.
     */
    private void tapItem(int list, int position) {
        ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * No idle follows: assertions right after rely on the seek listener applying the value
     * synchronously when setProgress calls it.
     */
    private void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
    }

    /**
     * Used for the custom dialogs, whose buttons are found by id inside the dialog rather than in
     * the activity.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Static list, so it counts whatever the current StickerView filled; tests expect it to read
     * zero for a freshly opened editor.
     */
    private static int stickers() {
        return StickerView.stickers.size();
    }

    /**
     * Exports the whole board as JSON; the background tests check its background keys to see which
     * layer is set.
     */
    private JSONObject board() {
        return ((StickerView) editor.findViewById(R.id.sticker_view)).exportData();
    }

    /**
     * Indexes follow the order of adding: after a logo, a shape and a gallery image, index 2 is
     * the gallery sticker.
     */
    private static JSONObject sticker(int index) {
        return StickerView.stickers.get(index).generateJson();
    }

    /**
     * Opens the text dialog, types and confirms; an empty string adds nothing and shows a toast,
     * as the text test checks.
     */
    private void addText(String text) {
        click(R.id.textBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText(text);
        clickIn(dialog, R.id.add_text_btn);
    }

    /**
     * Returns the first attached fragment of the type; failing with its name makes a missing
     * screen easy to spot.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void logosShapesAndGalleryAddStickers() throws Exception {
        // The logo list is filled from Constants.logos, which the home screen loaded, so both
        // sizes must match.
        openEditor();
        assertEquals(Constants.logos.size(), ((RecyclerView) editor.findViewById(R.id.logosRecyclerView)).getAdapter().getItemCount());
        tapItem(R.id.logosRecyclerView, 0);
        // Tapping row 0 adds the logo only after it is decoded, hence polling instead of one idle.
        waitFor(() -> stickers() == 1);

        click(R.id.shapesBtn);
        tapItem(R.id.shapesRecyclerView, 1);
        waitFor(() -> stickers() == 2);

        click(R.id.logosBtn);
        click(R.id.gallery_button_logo);
        // The gallery button starts a chooser for a result; that result's data URI is what the
        // editor loads as the third sticker.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///android_asset/shapes/shape_1.png")));
        waitFor(() -> stickers() == 3);
        assertTrue(StickerView.stickers.get(2) instanceof DrawableSticker);
    }

    @Test
    public void premiumItemAsksUntilPurchasedAndBillingAnswersUnpaid() throws Exception {
        openEditor();
        // Called directly with the premium model rather than through a list row, so the test does
        // not depend on which row holds a premium logo.
        editor.onLogoClickListener(0, PREMIUM);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        clickIn(ask, R.id.id_purchaseApp_Button);
        // The purchase view inside PremiumFragment is found by its tag; billing answers unpaid, so
        // the flag stays false and no sticker appears.
        shown(editor, PremiumFragment.class).getView().findViewWithTag("purchase").performClick();
        idle();
        assertFalse(Constants.getisAppPurchase(editor));
        assertEquals(0, stickers());

        // With the flag set the same call adds the logo without asking.
        Constants.setAppPurchase(editor, true);
        editor.onLogoClickListener(0, PREMIUM);
        waitFor(() -> stickers() == 1);

        // A new editor opened with the flag set hides both ad containers.
        EditorActivity purchased = openEditor();
        assertEquals(View.GONE, purchased.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, purchased.findViewById(R.id.adsMainLayout).getVisibility());
    }

    @Test
    public void adsShowABannerAndUnlockPremiumItems() throws Exception {
        openEditor();
        // Unpurchased, the banner shows.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adView).getVisibility());
        editor.onLogoClickListener(0, PREMIUM);
        // Watching the rewarded ad unlocks the item and adds it once the reward comes through.
        clickIn(ShadowDialog.getLatestDialog(), R.id.id_watchAdd_Button);
        waitFor(() -> stickers() == 1);

        // with no rewarded ad at hand an interstitial unlocks the item
        MainActivity.mRewardedAd = null;
        editor.onLogoClickListener(0, PREMIUM);
        clickIn(ShadowDialog.getLatestDialog(), R.id.id_watchAdd_Button);
        waitFor(() -> stickers() == 2);
    }

    @Test
    public void textIsAddedEditedAndStyled() throws Exception {
        openEditor();
        // Empty text is refused with a toast and leaves the sticker list empty, so the next text
        // lands at index 0.
        addText("");
        assertEquals("text not added", ShadowToast.getTextOfLatestToast());
        addText("Team");
        TextSticker text = (TextSticker) StickerView.stickers.get(0);
        assertEquals("Team", text.getText());

        ((StickerView) editor.findViewById(R.id.sticker_view)).getOnStickerOperationListener().onStickerDoubleTapped(text);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Team", ((EditText) edit.findViewById(R.id.ed_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_text)).setText("Crew");
        clickIn(edit, R.id.add_text_btn);
        assertEquals("Crew", text.getText());

        // Row 2 of the fonts list yields "f3.ttf", so font file numbers run one ahead of the row
        // position.
        tapItem(R.id.textFontsList, 2);
        click(R.id.textColorsBtn);
        tapItem(R.id.textColorsList, 3);
        click(R.id.textShadowBtn);
        tapItem(R.id.shadowColorsList, 4);
        seek(R.id.seekbarShadowRadius, 5);
        seek(R.id.seekbarShadowX, 3);
        seek(R.id.seekbarShadowY, 4);
        seek(R.id.seekbarTextSpacing, 50);
        click(R.id.textStrokeBtn);
        tapItem(R.id.textStrokeColorsList, 2);
        seek(R.id.seekbarTextStroke, 50);
        seek(R.id.seekbarTextOpacity, 100);
        // Read once after all styling; textColor comes back as an int while shadow and stroke
        // colours come back as strings.
        JSONObject json = sticker(0);
        assertEquals("f3.ttf", json.getString("font"));
        assertEquals(0xFFF44336, json.getInt("textColor"));
        assertEquals("#FFE91E63", json.getString("shadowColor"));
        assertEquals(5, json.getInt("shadowRadius"));
        assertEquals(3, json.getInt("shadowX"));
        assertEquals(4, json.getInt("shadowY"));
        // Spacing progress 50 becomes letterSpacing 0.5, that is progress divided by 100.
        assertEquals(0.5, json.getDouble("letterSpacing"), 1e-6);
        assertEquals("#FF000000", json.getString("strokeColor"));
        // Stroke progress 50 is stored as width 10.
        assertEquals(10, json.getInt("strokeWidth"));
        assertEquals(100, json.getInt("alpha"));
        StickerView board = editor.findViewById(R.id.sticker_view);
        PointF center = text.getMappedCenterPoint();
        // A down and up at the sticker's centre is a plain tap; the alpha check after it shows a
        // tap leaves the opacity set above untouched.
        board.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, center.x, center.y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0));
        assertEquals(100, sticker(0).getInt("alpha"));
        // Uses the JSON captured before the gradient step: the shader stays off until a gradient
        // or pattern is picked.
        assertFalse(json.getBoolean("shaderEnabled"));

        click(R.id.textGradientBtn);
        tapItem(R.id.textGradientList, 1);
        assertTrue(sticker(0).getBoolean("shaderEnabled"));
        // The shader bitmap is serialised as a string, so picking a pattern afterwards must change
        // that string.
        String gradient = sticker(0).getString("shaderBitmap");
        click(R.id.textPatternBtn);
        tapItem(R.id.textPatternList, 1);
        assertNotEquals(gradient, sticker(0).getString("shaderBitmap"));

        click(R.id.textColorsBtn);
        // Row 0 of the colours list opens a ColorPickerDialog instead of applying a fixed colour.
        tapItem(R.id.textColorsList, 0);
        assertNotNull(shown(editor, ColorPickerDialog.class));
    }

    @Test
    public void backgroundTakesImageColourGradientEffectAndOpacity() throws Exception {
        openEditor();
        click(R.id.graphicsBtn);
        tapItem(R.id.backgroundsRecyclerView, 0);
        // A background image is loaded asynchronously like the logos, hence the polling.
        waitFor(() -> board().has("backgroundImage"));

        click(R.id.backgroundColorBtn);
        // Choosing a plain colour drops any background image, so the two exclude each other.
        tapItem(R.id.backgroundColorsList, 3);
        assertEquals("#FFF44336", board().getString("backgroundColor"));
        assertFalse(board().has("backgroundImage"));

        click(R.id.backgroundGradientBtn);
        tapItem(R.id.backgroundGradientList, 2);
        // A preset gradient is stored as a background image, not as a colour.
        assertTrue(board().has("backgroundImage"));
        click(R.id.backgroundEffectsBtn);
        tapItem(R.id.backgroundEffectsList, 1);
        assertTrue(board().has("backgroundEffect"));
        // Both opacities are stored as the raw progress values, 80 and 120.
        seek(R.id.backgroundEffectOpacitySeekBar, 80);
        seek(R.id.seekbarBackgroundOpacity, 120);
        assertEquals(80, board().getInt("backgroundEffectOpacity"));
        assertEquals(120, board().getInt("backgroundOpacity"));
        // Row 0 of the effects list removes the effect.
        tapItem(R.id.backgroundEffectsList, 0);
        assertFalse(board().has("backgroundEffect"));

        click(R.id.backgroundClearBtn);
        assertFalse(board().has("backgroundImage"));

        // A gallery pick for the background goes through the same result path as for logos and
        // confirms with a toast.
        click(R.id.gallery_button_background);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///android_asset/backgrounds/background_1.png")));
        waitFor(() -> board().has("backgroundImage"));
        assertEquals("background image selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsWorkOnTheSelectedSticker() throws Exception {
        openEditor();
        tapItem(R.id.logosRecyclerView, 0);
        waitFor(() -> stickers() == 1);
        // The settings button opens the tools, which act on the selected sticker.
        click(R.id.settingsBtn);

        // Duplicating adds the copy at index 1, and the later tools act on that copy, so the copy
        // becomes the selected sticker.
        click(R.id.duplicateImageView);
        assertEquals(2, stickers());
        DrawableSticker copy = (DrawableSticker) StickerView.stickers.get(1);
        click(R.id.flip_horizontal_button);
        click(R.id.flip_vertical_button);
        assertTrue(copy.isFlippedHorizontally() && copy.isFlippedVertically());

        float x = copy.getMappedCenterPoint().x;
        View right = editor.findViewById(R.id.moveRightImageView);
        // Holding the button keeps moving the sticker until the up event; the touch coordinates
        // are ignored, only the action counts.
        right.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> copy.getMappedCenterPoint().x > x);
        right.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        float[] before = new float[9];
        copy.getMatrix().getValues(before);
        // Skew changes the sticker's matrix; the before and after copies of its nine values must
        // differ.
        seek(R.id.seekbarSkewX, 30);
        float[] after = new float[9];
        copy.getMatrix().getValues(after);
        assertFalse(Arrays.equals(before, after));

        click(R.id.toolsGradientsBtn);
        tapItem(R.id.toolsGradientsList, 1);
        Bitmap gradient = copy.getBitmapMasking();
        // The gradient mask must cover every visible pixel of the logo bitmap.
        assertTrue(keepsEveryOpaquePixel(gradient, copy.getBitmap()));
        click(R.id.toolsColorsBtn);
        tapItem(R.id.toolsColorsList, 3);
        // Row 3 of the colours tints the sticker with "#FFF44336".
        assertEquals("#FFF44336", copy.getBitmapColor());
        click(R.id.toolsMaskingBtn);
        tapItem(R.id.toolsMaskingList, 2);
        // A masking pick resets the colour to "#FFFFFF" and replaces the mask bitmap with a new
        // object.
        assertEquals("#FFFFFF", copy.getBitmapColor());
        assertNotSame(gradient, copy.getBitmapMasking());
        // Opacity applies only to the selected copy; the original at index 0 keeps full alpha 255.
        seek(R.id.seekbarToolsOpacity, 90);
        assertEquals(90, copy.getAlpha());
        assertEquals(255, ((DrawableSticker) StickerView.stickers.get(0)).getAlpha());

        // Newly added text becomes the selection, so the tools gradient now turns on the shader of
        // the text sticker at index 2.
        addText("Team");
        click(R.id.settingsBtn);
        click(R.id.toolsGradientsBtn);
        tapItem(R.id.toolsGradientsList, 1);
        assertTrue(sticker(2).getBoolean("shaderEnabled"));
    }

    @Test
    public void gradientDialogSetsBackgroundAndRefusesRadialText() throws Exception {
        openEditor();
        click(R.id.graphicsBtn);
        click(R.id.backgroundGradientBtn);
        // Row 0 opens BackgroundGradientFragment for a custom gradient instead of applying a
        // preset.
        tapItem(R.id.backgroundGradientList, 0);
        BackgroundGradientFragment gradient = shown(editor, BackgroundGradientFragment.class);
        View page = gradient.getView();
        page.findViewById(R.id.show_start_color).performClick();
        idle();
        // The colour picker is shown as a child fragment of the gradient page, so it is the first
        // fragment there.
        ColorPickerDialog picker = (ColorPickerDialog) gradient.getChildFragmentManager().getFragments().get(0);
        ColorPickerView wheel = picker.getDialog().findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_picker_view);
        // The wheel is set to red and the dialog's positive button confirms it as the start
        // colour.
        wheel.setColor(Color.RED, true);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Radial type and the bottom-to-top orientation are chosen before applying; the board
        // stores both as the fragment's constants.
        page.findViewById(R.id.radialRadioBtn).performClick();
        page.findViewById(R.id.gradient_below).performClick();
        page.findViewById(R.id.set_gradient_btn).performClick();
        idle();
        JSONObject board = board();
        assertTrue(board.getBoolean("backgroundGradientEnabled"));
        assertEquals("#FFFF0000", board.getString("backgroundGradientStartColor"));
        assertEquals(BackgroundGradientFragment.RADIAL_GRADIENT, board.getString("backgroundGradientType"));
        assertEquals(BackgroundGradientFragment.BOTTOM_TOP, board.getInt("backgroundGradientOrientation"));

        // The text gradient opens the same fragment; radial is refused with a toast and applying
        // still works.
        addText("Team");
        click(R.id.textGradientBtn);
        tapItem(R.id.textGradientList, 0);
        page = shown(editor, BackgroundGradientFragment.class).getView();
        page.findViewById(R.id.radialRadioBtn).performClick();
        assertEquals("Radial gradient not supported on text", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.set_gradient_btn).performClick();
        idle();
        JSONObject text = sticker(0);
        assertTrue(text.getBoolean("shaderEnabled"));
        // The red picked for the background is still the start colour, carried over to the text
        // without picking again.
        assertEquals("#FFFF0000", text.getString("gradientStartColor"));
    }

    @Test
    public void saveWritesTheImageAndTheDrawingThenShares() throws Exception {
        // With the write permission granted, saving goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openEditor();
        click(R.id.saveBtn);
        Dialog save = ShadowDialog.getLatestDialog();
        // One click on PNG leaves JPG as the only image format, as the .jpg result shows; the
        // drawing box adds a saved drawing too.
        clickIn(save, R.id.png_save_check);
        clickIn(save, R.id.drawing_save_check);
        clickIn(save, R.id.btnSave);

        // After saving, the editor opens ShareActivity with the image path in the "fileuri" extra.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File image = new File(Uri.parse(share.getStringExtra("fileuri")).getPath());
        assertTrue(image.getName().endsWith(".jpg"));
        assertEquals(new File(editor.getFilesDir(), "SaveFolder"), image.getParentFile());
        byte[] jpg = Files.readAllBytes(image.toPath());
        // Standard JPEG starts with byte 0xFF.
        assertEquals(0xFF, jpg[0] & 0xFF);
        // a small logo keeps full quality: the first step of its quantisation table (after 0xFFDB) is 1
        int q = 2;
        while ((jpg[q + 1] & 0xFF) != 0xDB) q += 2 + ((jpg[q + 2] & 0xFF) << 8 | jpg[q + 3] & 0xFF);
        assertEquals(1, jpg[q + 5] & 0xFF);
        // The drawing folder holds the preview image plus one more entry, the drawing's data,
        // hence two entries.
        File[] drawing = new File(editor.getFilesDir(), "drawinglogos").listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals("\u0089PNG", new String(Files.readAllBytes(drawing[0].toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        assertEquals(2, new File(editor.getFilesDir(), "drawinglogos").list().length);
        // The editor finishes once the share screen is started.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveDialogBranchesOnTheChosenFormats() throws Exception {
        openEditor();
        click(R.id.saveBtn);
        Dialog save = ShadowDialog.getLatestDialog();
        // PNG and JPG start checked; checking PNG again clears JPG
        clickIn(save, R.id.png_save_check);
        clickIn(save, R.id.png_save_check);
        assertFalse(((CheckBox) save.findViewById(R.id.jpg_save_check)).isChecked());
        // Saving PNG alone needs the storage permission; without it the editor only asks, and
        // SaveFolder is never created.
        clickIn(save, R.id.btnSave);
        // PNG alone, without the storage permission: asked for, nothing written
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(editor.getFilesDir(), "SaveFolder").exists());

        click(R.id.saveBtn);
        save = ShadowDialog.getLatestDialog();
        // A new dialog starts from the defaults, so clicking PNG and JPG clears both and the save
        // is refused with a toast.
        clickIn(save, R.id.png_save_check);
        clickIn(save, R.id.jpg_save_check);
        clickIn(save, R.id.btnSave);
        assertEquals("please select one format first", ShadowToast.getTextOfLatestToast());

        click(R.id.saveBtn);
        save = ShadowDialog.getLatestDialog();
        // With only the drawing box checked, the drawing is saved, no image is written, and the
        // editor stays open.
        clickIn(save, R.id.png_save_check);
        clickIn(save, R.id.jpg_save_check);
        clickIn(save, R.id.drawing_save_check);
        clickIn(save, R.id.btnSave);
        assertEquals("Drawing saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new File(editor.getFilesDir(), "drawinglogos").list().length);
        assertFalse(new File(editor.getFilesDir(), "SaveFolder").exists());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backSavesADraftThatTheNextEditorRestores() throws Exception {
        openEditor();
        tapItem(R.id.logosRecyclerView, 0);
        waitFor(() -> stickers() == 1);
        // Back with unsaved stickers asks before leaving; btn1 keeps a draft and finishes.
        editor.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("Un saved Work?", ((TextView) leave.findViewById(R.id.texttitle)).getText().toString());
        clickIn(leave, R.id.btn1);
        assertTrue(editor.isFinishing());

        // The next editor starts empty and offers the draft; btnYes restores its one sticker and
        // clears the stored draft.
        openEditor();
        assertEquals(0, stickers());
        clickIn(ShadowDialog.getLatestDialog(), R.id.btnYes);
        assertEquals(1, stickers());
        assertEquals("", draft());
    }

    @Test
    public void draftIsDroppedOnNoAndNotSavedOnPlainExit() throws Exception {
        openEditor();
        addText("Team");
        editor.onBackPressed();
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn1);
        // btn1 stored a non-empty draft.
        assertNotEquals("", draft());

        openEditor();
        // btnNo discards the draft: the editor stays empty and the stored draft is cleared.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btnNo);
        assertEquals(0, stickers());
        assertEquals("", draft());

        addText("Crew");
        editor.onBackPressed();
        // btn2 leaves without storing anything.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn2);
        assertTrue(editor.isFinishing());
        assertEquals("", draft());
    }

    /** Masking draws the mask from the sticker bitmap's top-left corner and keeps only what lies under both. */
    private static boolean keepsEveryOpaquePixel(Bitmap mask, Bitmap logo) {
        for (int y = 0; y < logo.getHeight(); y++) {
            for (int x = 0; x < logo.getWidth(); x++) {
                boolean underMask = x < mask.getWidth() && y < mask.getHeight() && Color.alpha(mask.getPixel(x, y)) == 255;
                if (Color.alpha(logo.getPixel(x, y)) > 0 && !underMask) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An absent and a cleared draft both read as the empty string.
     */
    private String draft() {
        return PreferenceManager.getDefaultSharedPreferences(editor).getString("drawings", "");
    }
}
