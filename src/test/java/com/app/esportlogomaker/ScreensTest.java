/*
 * Starts MainActivity fresh for each test and reaches the templates, saved and share screens by
 * clicking home buttons by their visible words, building each next activity from the intent the
 * previous one fired. Saved files are seeded in, or read from, the SaveFolder and drawinglogos
 * folders under the application's files dir, which the saved screen lists. A @Before hook empties
 * FileProvider's static cache so content URIs resolve against the current test's folder. Dialogs
 * and toasts are read through Robolectric shadows, and idle runs due main-looper work after each
 * click.
 */
package com.app.esportlogomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.esportlogomaker.model.LogoModel;
import com.app.esportlogomaker.utils.Constants;
import com.example.xiapostickerview.StickerView;
import com.example.xiapostickerview.TextSticker;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home, templates, saved and share screens, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The same files dir the editor saves into, so files written here show up in the saved screen.
     */
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();

    /** FileProvider caches the first test's files folder statically; every test has its own. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // Reaches the private static field by reflection; once emptied, the next getUriForFile or
        // provider query builds its roots afresh.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static MainActivity start() {
        // Cleared first so the home test's non-null check proves this start loaded an interstitial
        // rather than a leftover from an earlier test.
        MainActivity.interstitialAd = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only what is due now without advancing the looper clock, unlike the editor tests'
        // timed idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view that shows the word. */
    private static void click(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        // The first view whose text contains the word is clicked.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * Fails at once if the last click started a different screen.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the button with the word and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity from, String word, Class<T> screen) {
        // The word is searched in the whole decor view, so toolbar titles and buttons alike match.
        click(from.getWindow().getDecorView(), word);
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    private static void premiumMenu(MainActivity main) {
        // onCreateOptionsMenu fills the fake menu, and the premium item is then handed to
        // onOptionsItemSelected as if tapped.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        main.onOptionsItemSelected(menu.findItem(R.id.premium));
        idle();
    }

    private static File write(File dir, String name, String text) throws Exception {
        // mkdirs lets a test seed a folder the app has not created yet.
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), text.getBytes()).toFile();
    }

    /**
     * Returns null for rows not laid out, so only rows on screen are reachable.
     */
    private static RecyclerView.ViewHolder row(View page, int list, int pos) {
        return ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(pos);
    }

    /**
     * Finds the row by the file's place in the fragment's listLogos, so the test does not depend
     * on list order.
     */
    private static void edit(SavedDrawingFragment fragment, File image) {
        row(fragment.getView(), R.id.recyclerviewsaveddrawing, fragment.listLogos.indexOf(image)).itemView
                .findViewById(R.id.editDesign).performClick();
    }

    private static void answer(int button) {
        // Acts on the latest AlertDialog, the confirmation the delete button just showed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void homeLoadsCataloguesStartsAdsAndOpensEveryScreen() {
        MainActivity main = start();
        idle();
        // The catalogues are filled while the home screen starts.
        assertFalse(Constants.logos.isEmpty());
        assertFalse(Constants.shapes.isEmpty());
        assertFalse(Constants.backs.isEmpty());
        assertNotNull(MainActivity.interstitialAd);
        // Unpurchased, a billing connector is created; compare the purchased test, where it stays
        // null.
        assertNotNull(main.billingConnector);

        View home = main.getWindow().getDecorView();
        click(home, "Create");
        next(main, EditorActivity.class);
        click(home, "Templates");
        next(main, TemplatesTempActivity.class);
        click(home, "Saved");
        next(main, SavedActivity.class);

        click(home, "Disclaimer");
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(disclaimer.isShowing());
        assertEquals("Disclaimer", shadowOf(disclaimer).getTitle().toString());

        // Rate us opens the app's store page with ACTION_VIEW.
        click(home, "Rate us");
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.esportlogomaker", rate.getDataString());
    }

    @Test
    public void premiumOfferAsksBillingWhichAnswersUnpaid() {
        MainActivity main = start();
        premiumMenu(main);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        // The purchase view is found by tag; billing answers unpaid, so the offer closes with no
        // toast and the flag stays false.
        offer.getWindow().getDecorView().findViewWithTag("purchase").performClick();
        idle();
        assertFalse(offer.isShowing());
        assertFalse(Constants.getisAppPurchase(main));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasedAppSkipsBillingAndTheOffer() {
        // The flag is set before start, so no billing connector is made and the premium menu
        // toasts instead of showing the offer.
        Constants.setAppPurchase(RuntimeEnvironment.getApplication(), true);
        MainActivity main = start();
        assertNull(main.billingConnector);

        premiumMenu(main);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("item already purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void templatesShowNewestFirstAndOpenTheEditorWithIt() throws Exception {
        TemplatesTempActivity templates = open(start(), "Templates", TemplatesTempActivity.class);
        // The templates list shows every entry of Constants.backs.
        assertEquals(Constants.backs.size(), ((RecyclerView) templates.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Row 0 is the last entry of backs, so the list runs newest first; the tap stores it in
        // the static logoModel.
        row(templates.getWindow().getDecorView(), R.id.recycler_view, 0).itemView.performClick();
        assertSame(Constants.backs.get(Constants.backs.size() - 1), TemplatesTempActivity.logoModel);
        // A parcel round trip keeps the online field as "false".
        Parcel parcel = Parcel.obtain();
        TemplatesTempActivity.logoModel.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("false", LogoModel.CREATOR.createFromParcel(parcel).getOnline());
        Intent intent = next(templates, EditorActivity.class);
        // The "back" extra tells the editor to load the template as its background; the templates
        // screen finishes.
        assertEquals("back", intent.getStringExtra("templateTemp"));
        assertTrue(templates.isFinishing());
        StickerView board = Robolectric.buildActivity(EditorActivity.class, intent).setup().get().findViewById(R.id.sticker_view);
        // Up to 100 rounds of idle plus 20 ms sleep while the background image loads.
        for (int i = 0; i < 100 && !board.exportData().has("backgroundImage"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(board.exportData().has("backgroundImage"));
    }

    @Test
    public void savedLogosPreviewShareAndDeleteAfterConfirming() throws Exception {
        // One image in SaveFolder gives one row on the first page.
        File logo = write(new File(files, "SaveFolder"), "IMG_1.png", "png");
        SavedActivity saved = open(start(), "Saved", SavedActivity.class);
        assertEquals("Saved", saved.getSupportActionBar().getTitle().toString());
        View page = saved.fragments[0].getView();
        View item = row(page, R.id.recyclerviewsavedlogos, 0).itemView;

        // Tapping the image shows the preview card, whose share button opens a chooser.
        item.findViewById(R.id.image_grid).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardViewPerview).getVisibility());
        page.findViewById(R.id.shareImage).performClick();
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared URI is built from the provider authority and its "files" root, followed by
        // the file's path under the files dir.
        assertEquals(Uri.parse("content://com.app.esportlogomaker.provider/files/SaveFolder/IMG_1.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        item.findViewById(R.id.deleteDesign).performClick();
        // The negative answer keeps the file; the positive one deletes it and empties the list.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logo.exists());
        item.findViewById(R.id.deleteDesign).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(logo.exists());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerviewsavedlogos)).getAdapter().getItemCount());
        // a second tap on the removed row asks nothing
        item.findViewById(R.id.deleteDesign).performClick();
        // The stale row's button shows no new dialog once its file is gone.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void savedDrawingPreviewsAndReopensInTheEditor() {
        SavedActivity saved = open(start(), "Saved", SavedActivity.class);
        // With no drawings the second page shows its empty-state view.
        assertEquals(View.VISIBLE, saved.fragments[1].getView().findViewById(R.id.drawinddatanotfound).getVisibility());

        EditorActivity editor = open(start(), "Create", EditorActivity.class);
        editor.findViewById(R.id.textBtn).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.ed_text)).setText("GG");
        text.findViewById(R.id.add_text_btn).performClick();
        // Only the drawing box is checked, so saving writes a drawing and no image.
        editor.findViewById(R.id.saveBtn).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((CheckBox) save.findViewById(R.id.png_save_check)).setChecked(false);
        ((CheckBox) save.findViewById(R.id.jpg_save_check)).setChecked(false);
        ((CheckBox) save.findViewById(R.id.drawing_save_check)).setChecked(true);
        save.findViewById(R.id.btnSave).performClick();
        String drawing = ((StickerView) editor.findViewById(R.id.sticker_view)).exportData().toString();

        saved = open(start(), "Saved", SavedActivity.class);
        View page = saved.fragments[1].getView();
        View item = row(page, R.id.recyclerviewsaveddrawing, 0).itemView;
        item.findViewById(R.id.image_grid).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardViewPerview).getVisibility());
        // Edit finishes the saved screen and opens an editor whose board exports exactly the saved
        // JSON.
        item.findViewById(R.id.editDesign).performClick();
        assertTrue(saved.isFinishing());
        editor = Robolectric.buildActivity(EditorActivity.class, next(saved, EditorActivity.class)).setup().get();
        assertEquals("GG", ((TextSticker) StickerView.stickers.get(0)).getText());
        assertEquals(drawing, ((StickerView) editor.findViewById(R.id.sticker_view)).exportData().toString());
    }

    @Test
    public void editingADrawingTakesTheJsonOfItsImageOrToastsWithoutOne() throws Exception {
        File drawings = new File(files, "drawinglogos");
        // Images pair with data files by number: IMG_2.png with 2.txt, while IMG_3.png has none.
        write(drawings, "IMG_1.png", "png");
        write(drawings, "1.txt", "{\"one\":1}");
        write(drawings, "IMG_2.png", "png");
        write(drawings, "2.txt", "{\"two\":2}");
        write(drawings, "IMG_3.png", "png");
        SavedActivity saved = open(start(), "Saved", SavedActivity.class);
        SavedDrawingFragment fragment = (SavedDrawingFragment) saved.fragments[1];

        // With no matching data file a toast appears and no editor is started.
        edit(fragment, new File(drawings, "IMG_3.png"));
        assertEquals("file data not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saved).getNextStartedActivity());
        edit(fragment, new File(drawings, "IMG_2.png"));
        // The paired file's content is placed in the static savedTemplateData for the editor.
        assertEquals("{\"two\":2}", SavedDrawingFragment.savedTemplateData);
    }

    @Test
    public void deletingADrawingRemovesItsImageAndJsonOnly() throws Exception {
        File drawings = new File(files, "drawinglogos");
        File image = write(drawings, "IMG_1.png", "png");
        // 2.txt pairs with no image and must survive the delete of IMG_1.
        File json = write(drawings, "1.txt", "{}");
        File other = write(drawings, "2.txt", "{}");
        SavedActivity saved = open(start(), "Saved", SavedActivity.class);
        View item = row(saved.fragments[1].getView(), R.id.recyclerviewsaveddrawing, 0).itemView;

        item.findViewById(R.id.deleteDesign).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting removes the image and its numbered data file.
        assertFalse(image.exists());
        assertFalse(json.exists());
        assertTrue(other.exists());
        // a second tap on the removed row is ignored
        item.findViewById(R.id.deleteDesign).performClick();
        // The removed row's button is ignored afterwards.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareSendsTheSavedImageThroughTheFileProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorActivity editor = open(start(), "Create", EditorActivity.class);
        // Saving with the default formats starts the share screen with the image path in
        // "fileuri".
        editor.findViewById(R.id.saveBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        Intent shown = next(editor, ShareActivity.class);
        File image = new File(Uri.parse(shown.getStringExtra("fileuri")).getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shown).setup().get();

        click(share.getWindow().getDecorView(), "Share");
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share screen serves the image through the same provider authority, and reading the
        // URI returns the file's bytes unchanged.
        assertEquals(FileProvider.getUriForFile(share, "com.app.esportlogomaker.provider", image), stream);
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }

        click(share.getWindow().getDecorView(), "Rate us");
        assertEquals(Intent.ACTION_VIEW, shadowOf(share).getNextStartedActivity().getAction());
    }

    @Test
    public void shareWithoutAnImageCloses() {
        // Started without the "fileuri" extra, the share screen toasts and closes at once.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(share.isFinishing());
        assertEquals("value not found", ShadowToast.getTextOfLatestToast());
    }
}
