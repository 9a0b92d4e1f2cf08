/*
 * Copies views out of the activity's inflated layout into the activity's own fields, and later
 * clears those fields again. Construction looks up each view by its resource id under one root
 * view and assigns it, typed, to the matching field on the target activity. The `unbind` method
 * reverses this by nulling the same fields in the same order, and it works once per binding. The
 * activity's content view has to exist before construction, and its fields hold no views until
 * construction finishes or after `unbind` has run.
 */
package com.app.esportlogomaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xiapostickerview.StickerView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds one activity's view references through the ButterKnife `Unbinder` contract: the
 * constructor fills them and `unbind` releases them. Each field set in the constructor has a
 * matching null assignment in `unbind`, so a view added to or removed from one list has to be
 * changed in the other as well.
 */
public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are being filled. It stays non-null between construction and
   * `unbind`, and `unbind` sets it to null, which is how a second `unbind` call is detected.
   */
  private EditorActivity target;

  /**
   * Convenience entry point that searches the activity's whole window hierarchy, so any view in
   * the layout can be found regardless of which container holds it.
   */
  public EditorActivity_ViewBinding(EditorActivity target) {
    // The decor view is the root of the window. If the activity has not set its content view yet,
    // none of the ids below exist under it, and the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every view field on the target from views found under `source`, one lookup at a time in
   * the listed order. If any lookup fails, the exception leaves the constructor. The fields
   * assigned before that point keep their views, the later ones stay untouched, and no binding
   * object reaches the caller, so `unbind` can never be called for that attempt.
   */
  public EditorActivity_ViewBinding(EditorActivity target, View source) {
    // The target is stored before any lookup, so only a fully constructed binding can later clear
    // it.
    this.target = target;

    // Each lookup finds the view with this id under `source` and casts it to the given class. A
    // missing view or a cast failure raises an `IllegalStateException` whose message contains the
    // quoted field description, so the message names the field rather than the id.
    target.layersBtn = Utils.findRequiredViewAsType(source, R.id.layersBtn, "field 'layersBtn'", ImageView.class);
    target.redoBtn = Utils.findRequiredViewAsType(source, R.id.redoBtn, "field 'redoBtn'", ImageView.class);
    target.undoBtn = Utils.findRequiredViewAsType(source, R.id.undoBtn, "field 'undoBtn'", ImageView.class);
    // The declared class must match the element type in the layout, or a supertype of it. For
    // example, if the element with id `main_buttons` were a `RelativeLayout`, the cast to
    // `LinearLayout` here would fail and the message would cite `field 'main_buttons'`.
    target.main_buttons = Utils.findRequiredViewAsType(source, R.id.main_buttons, "field 'main_buttons'", LinearLayout.class);
    // This row of containers is bound as `RelativeLayout` rather than as a more specific button
    // type, so click handling on them depends on whatever listeners the activity attaches to these
    // fields.
    target.logosBtn = Utils.findRequiredViewAsType(source, R.id.logosBtn, "field 'logosBtn'", RelativeLayout.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", RelativeLayout.class);
    target.graphicsBtn = Utils.findRequiredViewAsType(source, R.id.graphicsBtn, "field 'graphicsBtn'", RelativeLayout.class);
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settingsBtn, "field 'settingsBtn'", RelativeLayout.class);
    target.shapesBtn = Utils.findRequiredViewAsType(source, R.id.shapesBtn, "field 'shapesBtn'", RelativeLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", RelativeLayout.class);
    // The editing canvas group, ending with `stickerView`: the parent layout, the two background
    // image layers, the grid overlay and the two center markers.
    target.drawingParent = Utils.findRequiredViewAsType(source, R.id.drawingParent, "field 'drawingParent'", RelativeLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.backgroundEffectImage = Utils.findRequiredViewAsType(source, R.id.backgroundEffectImage, "field 'backgroundEffectImage'", ImageView.class);
    target.gridlines = Utils.findRequiredViewAsType(source, R.id.gridlines, "field 'gridlines'", ImageView.class);
    // The two center markers are fetched without a type check and stored as plain `View`, so any
    // element type with these ids is accepted.
    target.center_vertical = Utils.findRequiredView(source, R.id.center_vertical, "field 'center_vertical'");
    target.center_horizontal = Utils.findRequiredView(source, R.id.center_horizontal, "field 'center_horizontal'");
    // The resource id `sticker_view` differs from the field name `stickerView`. Renaming either
    // one means updating only its own side here, since the description string follows the field
    // and the id follows the layout.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    // The layer panel and its list, followed by the five section containers. These are bound as
    // `FrameLayout` except the layer panel, which is a `RelativeLayout`.
    target.layersView = Utils.findRequiredViewAsType(source, R.id.layersView, "field 'layersView'", RelativeLayout.class);
    target.layersList = Utils.findRequiredViewAsType(source, R.id.layersList, "field 'layersList'", RecyclerView.class);
    target.logosView = Utils.findRequiredViewAsType(source, R.id.logosView, "field 'logosView'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", FrameLayout.class);
    target.backgroundsView = Utils.findRequiredViewAsType(source, R.id.backgroundsView, "field 'backgroundsView'", FrameLayout.class);
    target.settingsView = Utils.findRequiredViewAsType(source, R.id.settingsView, "field 'settingsView'", FrameLayout.class);
    target.shapesView = Utils.findRequiredViewAsType(source, R.id.shapesView, "field 'shapesView'", FrameLayout.class);
    // The three control bars use different container types (horizontal scroll, then two linear
    // layouts). Changing a bar's root element in the layout requires changing the class argument
    // here and the field's declared type to match.
    target.textControlsLayout = Utils.findRequiredViewAsType(source, R.id.textControlsLayout, "field 'textControlsLayout'", HorizontalScrollView.class);
    target.backgroundControlsLayout = Utils.findRequiredViewAsType(source, R.id.backgroundControlsLayout, "field 'backgroundControlsLayout'", LinearLayout.class);
    target.toolsControlsLayout = Utils.findRequiredViewAsType(source, R.id.toolsControlsLayout, "field 'toolsControlsLayout'", LinearLayout.class);
    // Logo picker widgets: the list, its progress indicator and the button that opens the gallery
    // for a logo. The background gallery button follows on the next line.
    target.logosRecyclerView = Utils.findRequiredViewAsType(source, R.id.logosRecyclerView, "field 'logosRecyclerView'", RecyclerView.class);
    target.progressBarLogos = Utils.findRequiredViewAsType(source, R.id.progressBarLogos, "field 'progressBarLogos'", ProgressBar.class);
    target.gallery_button_logo = Utils.findRequiredViewAsType(source, R.id.gallery_button_logo, "field 'gallery_button_logo'", ImageView.class);
    target.gallery_button_background = Utils.findRequiredViewAsType(source, R.id.gallery_button_background, "field 'gallery_button_background'", ImageView.class);
    // Buttons for the text tools, in the same order as the text panels that follow: fonts, colors,
    // gradient, 3D, shadow, spacing, stroke, pattern and opacity.
    target.textFontsBtn = Utils.findRequiredViewAsType(source, R.id.textFontsBtn, "field 'textFontsBtn'", RelativeLayout.class);
    target.textColorsBtn = Utils.findRequiredViewAsType(source, R.id.textColorsBtn, "field 'textColorsBtn'", RelativeLayout.class);
    target.textGradientBtn = Utils.findRequiredViewAsType(source, R.id.textGradientBtn, "field 'textGradientBtn'", RelativeLayout.class);
    target.text3dBtn = Utils.findRequiredViewAsType(source, R.id.text3dBtn, "field 'text3dBtn'", RelativeLayout.class);
    target.textShadowBtn = Utils.findRequiredViewAsType(source, R.id.textShadowBtn, "field 'textShadowBtn'", RelativeLayout.class);
    target.textSpacingBtn = Utils.findRequiredViewAsType(source, R.id.textSpacingBtn, "field 'textSpacingBtn'", RelativeLayout.class);
    target.textStrokeBtn = Utils.findRequiredViewAsType(source, R.id.textStrokeBtn, "field 'textStrokeBtn'", RelativeLayout.class);
    target.textPatternBtn = Utils.findRequiredViewAsType(source, R.id.textPatternBtn, "field 'textPatternBtn'", RelativeLayout.class);
    target.textOpacityBtn = Utils.findRequiredViewAsType(source, R.id.textOpacityBtn, "field 'textOpacityBtn'", RelativeLayout.class);
    // Panels for the text tools. The 3D and shadow panels are `ScrollView`s while the rest are
    // `RelativeLayout`s, so a cast failure here most likely means a panel's root element was
    // changed in the layout.
    target.textFontsView = Utils.findRequiredViewAsType(source, R.id.textFontsView, "field 'textFontsView'", RelativeLayout.class);
    target.textColorsView = Utils.findRequiredViewAsType(source, R.id.textColorsView, "field 'textColorsView'", RelativeLayout.class);
    target.textGradientView = Utils.findRequiredViewAsType(source, R.id.textGradientView, "field 'textGradientView'", RelativeLayout.class);
    target.text3dView = Utils.findRequiredViewAsType(source, R.id.text3dView, "field 'text3dView'", ScrollView.class);
    target.textShadowView = Utils.findRequiredViewAsType(source, R.id.textShadowView, "field 'textShadowView'", ScrollView.class);
    target.textStrokeView = Utils.findRequiredViewAsType(source, R.id.textStrokeView, "field 'textStrokeView'", RelativeLayout.class);
    target.textLetterSpacingView = Utils.findRequiredViewAsType(source, R.id.textLetterSpacingView, "field 'textLetterSpacingView'", RelativeLayout.class);
    target.textPatternView = Utils.findRequiredViewAsType(source, R.id.textPatternView, "field 'textPatternView'", RelativeLayout.class);
    target.textOpacityView = Utils.findRequiredViewAsType(source, R.id.textOpacityView, "field 'textOpacityView'", RelativeLayout.class);
    // Lists and sliders inside the text panels. The skew pair, the shadow radius and offsets, the
    // stroke width, the two spacing sliders and the opacity all use the platform `SeekBar`.
    target.textFontsList = Utils.findRequiredViewAsType(source, R.id.textFontsList, "field 'textFontsList'", RecyclerView.class);
    target.textColorsList = Utils.findRequiredViewAsType(source, R.id.textColorsList, "field 'textColorsList'", RecyclerView.class);
    target.textGradientList = Utils.findRequiredViewAsType(source, R.id.textGradientList, "field 'textGradientList'", RecyclerView.class);
    target.seekbarTextSkewX = Utils.findRequiredViewAsType(source, R.id.seekbarTextSkewX, "field 'seekbarTextSkewX'", SeekBar.class);
    target.seekbarTextSkewY = Utils.findRequiredViewAsType(source, R.id.seekbarTextSkewY, "field 'seekbarTextSkewY'", SeekBar.class);
    target.seekbarShadowRadius = Utils.findRequiredViewAsType(source, R.id.seekbarShadowRadius, "field 'seekbarShadowRadius'", SeekBar.class);
    target.seekbarShadowX = Utils.findRequiredViewAsType(source, R.id.seekbarShadowX, "field 'seekbarShadowX'", SeekBar.class);
    target.seekbarShadowY = Utils.findRequiredViewAsType(source, R.id.seekbarShadowY, "field 'seekbarShadowY'", SeekBar.class);
    target.shadowColorsList = Utils.findRequiredViewAsType(source, R.id.shadowColorsList, "field 'shadowColorsList'", RecyclerView.class);
    target.seekbarTextStroke = Utils.findRequiredViewAsType(source, R.id.seekbarTextStroke, "field 'seekbarTextStroke'", SeekBar.class);
    target.textStrokeColorsList = Utils.findRequiredViewAsType(source, R.id.textStrokeColorsList, "field 'textStrokeColorsList'", RecyclerView.class);
    target.textPatternList = Utils.findRequiredViewAsType(source, R.id.textPatternList, "field 'textPatternList'", RecyclerView.class);
    target.seekbarTextSpacing = Utils.findRequiredViewAsType(source, R.id.seekbarTextSpacing, "field 'seekbarTextSpacing'", SeekBar.class);
    target.seekbarLineSpacing = Utils.findRequiredViewAsType(source, R.id.seekbarLineSpacing, "field 'seekbarLineSpacing'", SeekBar.class);
    target.seekbarTextOpacity = Utils.findRequiredViewAsType(source, R.id.seekbarTextOpacity, "field 'seekbarTextOpacity'", SeekBar.class);
    // The background section repeats the same pattern as the text section: action buttons first
    // (including a clear button), then their panels, then the lists, loader and sliders inside
    // those panels.
    target.backgroundsBtn = Utils.findRequiredViewAsType(source, R.id.backgroundsBtn, "field 'backgroundsBtn'", RelativeLayout.class);
    target.backgroundColorBtn = Utils.findRequiredViewAsType(source, R.id.backgroundColorBtn, "field 'backgroundColorBtn'", RelativeLayout.class);
    target.backgroundEffectsBtn = Utils.findRequiredViewAsType(source, R.id.backgroundEffectsBtn, "field 'backgroundEffectsBtn'", RelativeLayout.class);
    target.backgroundGradientBtn = Utils.findRequiredViewAsType(source, R.id.backgroundGradientBtn, "field 'backgroundGradientBtn'", RelativeLayout.class);
    target.backgroundOpacityBtn = Utils.findRequiredViewAsType(source, R.id.backgroundOpacityBtn, "field 'backgroundOpacityBtn'", RelativeLayout.class);
    target.backgroundClearBtn = Utils.findRequiredViewAsType(source, R.id.backgroundClearBtn, "field 'backgroundClearBtn'", RelativeLayout.class);
    target.backgroundsDataView = Utils.findRequiredViewAsType(source, R.id.backgroundsDataView, "field 'backgroundsDataView'", RelativeLayout.class);
    target.backgroundsColorsView = Utils.findRequiredViewAsType(source, R.id.backgroundsColorsView, "field 'backgroundsColorsView'", RelativeLayout.class);
    // The effects panel is the only background panel bound as `LinearLayout`. The others are
    // `RelativeLayout`.
    target.backgroundEffectsView = Utils.findRequiredViewAsType(source, R.id.backgroundEffectsView, "field 'backgroundEffectsView'", LinearLayout.class);
    target.backgroundGradientView = Utils.findRequiredViewAsType(source, R.id.backgroundGradientView, "field 'backgroundGradientView'", RelativeLayout.class);
    target.backgroundOpacityView = Utils.findRequiredViewAsType(source, R.id.backgroundOpacityView, "field 'backgroundOpacityView'", RelativeLayout.class);
    target.backgroundsRecyclerView = Utils.findRequiredViewAsType(source, R.id.backgroundsRecyclerView, "field 'backgroundsRecyclerView'", RecyclerView.class);
    target.backgroundsLoading = Utils.findRequiredViewAsType(source, R.id.backgroundsLoading, "field 'backgroundsLoading'", ProgressBar.class);
    target.backgroundColorsList = Utils.findRequiredViewAsType(source, R.id.backgroundColorsList, "field 'backgroundColorsList'", RecyclerView.class);
    target.backgroundEffectsList = Utils.findRequiredViewAsType(source, R.id.backgroundEffectsList, "field 'backgroundEffectsList'", RecyclerView.class);
    target.backgroundGradientList = Utils.findRequiredViewAsType(source, R.id.backgroundGradientList, "field 'backgroundGradientList'", RecyclerView.class);
    // Background opacity and background effect opacity are two separate sliders, bound to two
    // separate fields.
    target.seekbarBackgroundOpacity = Utils.findRequiredViewAsType(source, R.id.seekbarBackgroundOpacity, "field 'seekbarBackgroundOpacity'", SeekBar.class);
    target.backgroundEffectOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.backgroundEffectOpacitySeekBar, "field 'backgroundEffectOpacitySeekBar'", SeekBar.class);
    // Tool buttons for the currently selected item on the canvas, followed by the parent of the
    // tool panels and the panels themselves.
    target.toolsControlsBtn = Utils.findRequiredViewAsType(source, R.id.toolsControlsBtn, "field 'toolsControlsBtn'", RelativeLayout.class);
    target.toolsColorsBtn = Utils.findRequiredViewAsType(source, R.id.toolsColorsBtn, "field 'toolsColorsBtn'", RelativeLayout.class);
    target.toolsGradientsBtn = Utils.findRequiredViewAsType(source, R.id.toolsGradientsBtn, "field 'toolsGradientsBtn'", RelativeLayout.class);
    target.toolsMaskingBtn = Utils.findRequiredViewAsType(source, R.id.toolsMaskingBtn, "field 'toolsMaskingBtn'", RelativeLayout.class);
    target.tools3dBtn = Utils.findRequiredViewAsType(source, R.id.tools3dBtn, "field 'tools3dBtn'", RelativeLayout.class);
    target.toolsOpacityBtn = Utils.findRequiredViewAsType(source, R.id.toolsOpacityBtn, "field 'toolsOpacityBtn'", RelativeLayout.class);
    target.toolsControlsParentView = Utils.findRequiredViewAsType(source, R.id.toolsControlsParentView, "field 'toolsControlsParentView'", LinearLayout.class);
    target.toolsColorLayout = Utils.findRequiredViewAsType(source, R.id.toolsColorLayout, "field 'toolsColorLayout'", RelativeLayout.class);
    target.toolsGradientsLayout = Utils.findRequiredViewAsType(source, R.id.toolsGradientsLayout, "field 'toolsGradientsLayout'", RelativeLayout.class);
    target.toolsMaskingLayout = Utils.findRequiredViewAsType(source, R.id.toolsMaskingLayout, "field 'toolsMaskingLayout'", RelativeLayout.class);
    // The 3D tool panel is a `ScrollView`, matching the text 3D panel rather than the other tool
    // panels.
    target.tools3dParentView = Utils.findRequiredViewAsType(source, R.id.tools3dParentView, "field 'tools3dParentView'", ScrollView.class);
    target.toolsOpacityLayout = Utils.findRequiredViewAsType(source, R.id.toolsOpacityLayout, "field 'toolsOpacityLayout'", RelativeLayout.class);
    // Direct manipulation buttons (four nudge directions, duplicate, horizontal and vertical
    // flip), each bound as an `ImageView`.
    target.moveDownImageView = Utils.findRequiredViewAsType(source, R.id.moveDownImageView, "field 'moveDownImageView'", ImageView.class);
    target.moveUpImageView = Utils.findRequiredViewAsType(source, R.id.moveUpImageView, "field 'moveUpImageView'", ImageView.class);
    target.moveLeftImageView = Utils.findRequiredViewAsType(source, R.id.moveLeftImageView, "field 'moveLeftImageView'", ImageView.class);
    target.moveRightImageView = Utils.findRequiredViewAsType(source, R.id.moveRightImageView, "field 'moveRightImageView'", ImageView.class);
    target.duplicateImageView = Utils.findRequiredViewAsType(source, R.id.duplicateImageView, "field 'duplicateImageView'", ImageView.class);
    target.flip_horizontal_button = Utils.findRequiredViewAsType(source, R.id.flip_horizontal_button, "field 'flip_horizontal_button'", ImageView.class);
    target.flip_vertical_button = Utils.findRequiredViewAsType(source, R.id.flip_vertical_button, "field 'flip_vertical_button'", ImageView.class);
    target.toolsColorsList = Utils.findRequiredViewAsType(source, R.id.toolsColorsList, "field 'toolsColorsList'", RecyclerView.class);
    target.toolsGradientsList = Utils.findRequiredViewAsType(source, R.id.toolsGradientsList, "field 'toolsGradientsList'", RecyclerView.class);
    target.toolsMaskingList = Utils.findRequiredViewAsType(source, R.id.toolsMaskingList, "field 'toolsMaskingList'", RecyclerView.class);
    // The two tool skew sliders use the `IndicatorSeekBar` widget class from `com.warkiz.widget`,
    // unlike every other slider here. Code that reads them therefore uses that class's API, not
    // `SeekBar`'s.
    target.seekbarSkewX = Utils.findRequiredViewAsType(source, R.id.seekbarSkewX, "field 'seekbarSkewX'", IndicatorSeekBar.class);
    target.seekbarSkewY = Utils.findRequiredViewAsType(source, R.id.seekbarSkewY, "field 'seekbarSkewY'", IndicatorSeekBar.class);
    target.seekbarToolsOpacity = Utils.findRequiredViewAsType(source, R.id.seekbarToolsOpacity, "field 'seekbarToolsOpacity'", SeekBar.class);
    // Shape picker list and its loading indicator, matching the logo picker pair above.
    target.shapesRecyclerView = Utils.findRequiredViewAsType(source, R.id.shapesRecyclerView, "field 'shapesRecyclerView'", RecyclerView.class);
    target.progressBarShapes = Utils.findRequiredViewAsType(source, R.id.progressBarShapes, "field 'progressBarShapes'", ProgressBar.class);
    // Last lookup. Once it succeeds every field listed here holds a view, and the constructor
    // returns.
    target.testImages = Utils.findRequiredViewAsType(source, R.id.testImages, "field 'testImages'", ImageView.class);
  }

  /**
   * Releases the activity's view references so that the views are no longer reachable through
   * these fields. After this call, any code that reads one of these fields gets null.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the shared field can be cleared first while the fields below are
    // still reachable through the local.
    EditorActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before touching the views means a repeated call fails at the
    // check above, whatever happens during the clearing.
    this.target = null;

    // Nulls the same fields in the same order as the constructor assigned them. Only the
    // activity's references are dropped: the views, their listeners and the layout itself are left
    // as they are.
    target.layersBtn = null;
    target.redoBtn = null;
    target.undoBtn = null;
    target.main_buttons = null;
    target.logosBtn = null;
    target.textBtn = null;
    target.graphicsBtn = null;
    target.settingsBtn = null;
    target.shapesBtn = null;
    target.saveBtn = null;
    target.drawingParent = null;
    target.backgroundImage = null;
    target.backgroundEffectImage = null;
    target.gridlines = null;
    target.center_vertical = null;
    target.center_horizontal = null;
    // Clearing `stickerView` only drops the activity's reference. Whatever that view holds is not
    // released here.
    target.stickerView = null;
    target.layersView = null;
    target.layersList = null;
    target.logosView = null;
    target.textView = null;
    target.backgroundsView = null;
    target.settingsView = null;
    target.shapesView = null;
    target.textControlsLayout = null;
    target.backgroundControlsLayout = null;
    target.toolsControlsLayout = null;
    target.logosRecyclerView = null;
    target.progressBarLogos = null;
    target.gallery_button_logo = null;
    target.gallery_button_background = null;
    target.textFontsBtn = null;
    target.textColorsBtn = null;
    target.textGradientBtn = null;
    target.text3dBtn = null;
    target.textShadowBtn = null;
    target.textSpacingBtn = null;
    target.textStrokeBtn = null;
    target.textPatternBtn = null;
    target.textOpacityBtn = null;
    target.textFontsView = null;
    target.textColorsView = null;
    target.textGradientView = null;
    target.text3dView = null;
    target.textShadowView = null;
    target.textStrokeView = null;
    target.textLetterSpacingView = null;
    target.textPatternView = null;
    target.textOpacityView = null;
    target.textFontsList = null;
    target.textColorsList = null;
    target.textGradientList = null;
    // The text panel fields, from the skew sliders down to the opacity slider, are cleared in the
    // same sequence as they were bound.
    target.seekbarTextSkewX = null;
    target.seekbarTextSkewY = null;
    target.seekbarShadowRadius = null;
    target.seekbarShadowX = null;
    target.seekbarShadowY = null;
    target.shadowColorsList = null;
    target.seekbarTextStroke = null;
    target.textStrokeColorsList = null;
    target.textPatternList = null;
    target.seekbarTextSpacing = null;
    target.seekbarLineSpacing = null;
    target.seekbarTextOpacity = null;
    target.backgroundsBtn = null;
    target.backgroundColorBtn = null;
    target.backgroundEffectsBtn = null;
    target.backgroundGradientBtn = null;
    target.backgroundOpacityBtn = null;
    target.backgroundClearBtn = null;
    target.backgroundsDataView = null;
    target.backgroundsColorsView = null;
    target.backgroundEffectsView = null;
    target.backgroundGradientView = null;
    target.backgroundOpacityView = null;
    target.backgroundsRecyclerView = null;
    target.backgroundsLoading = null;
    target.backgroundColorsList = null;
    target.backgroundEffectsList = null;
    target.backgroundGradientList = null;
    target.seekbarBackgroundOpacity = null;
    target.backgroundEffectOpacitySeekBar = null;
    target.toolsControlsBtn = null;
    target.toolsColorsBtn = null;
    target.toolsGradientsBtn = null;
    target.toolsMaskingBtn = null;
    target.tools3dBtn = null;
    target.toolsOpacityBtn = null;
    target.toolsControlsParentView = null;
    target.toolsColorLayout = null;
    target.toolsGradientsLayout = null;
    target.toolsMaskingLayout = null;
    target.tools3dParentView = null;
    target.toolsOpacityLayout = null;
    target.moveDownImageView = null;
    target.moveUpImageView = null;
    target.moveLeftImageView = null;
    target.moveRightImageView = null;
    target.duplicateImageView = null;
    target.flip_horizontal_button = null;
    target.flip_vertical_button = null;
    target.toolsColorsList = null;
    target.toolsGradientsList = null;
    target.toolsMaskingList = null;
    // The two `IndicatorSeekBar` fields are cleared like the plain sliders, since nulling does not
    // depend on the widget class.
    target.seekbarSkewX = null;
    target.seekbarSkewY = null;
    target.seekbarToolsOpacity = null;
    target.shapesRecyclerView = null;
    target.progressBarShapes = null;
    // Last field cleared. From here until a new binding is constructed, every field listed in this
    // method is null.
    target.testImages = null;
  }
}
