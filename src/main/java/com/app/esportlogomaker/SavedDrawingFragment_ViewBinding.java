/*
 * Binds seven fields of SavedDrawingFragment to views inside the fragment's inflated layout, which
 * is passed in as source, and sets them back to null on unbind. There is only a target-and-source
 * constructor because the fragment has no window of its own; it must be called with the view
 * returned from inflation, as onCreateView does.
 */
package com.app.esportlogomaker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SavedDrawingFragment_ViewBinding implements Unbinder {
  private SavedDrawingFragment target;

  @UiThread
  public SavedDrawingFragment_ViewBinding(SavedDrawingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so a layout mismatch fails as soon as the view is bound.
    target.recyclerviewsaveddrawing = Utils.findRequiredViewAsType(source, R.id.recyclerviewsaveddrawing, "field 'recyclerviewsaveddrawing'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.drawinddatanotfound = Utils.findRequiredViewAsType(source, R.id.drawinddatanotfound, "field 'drawinddatanotfound'", TextView.class);
    target.savedImagePreview = Utils.findRequiredViewAsType(source, R.id.savedImagePreview, "field 'savedImagePreview'", ImageView.class);
    target.cardViewPerview = Utils.findRequiredViewAsType(source, R.id.cardViewPerview, "field 'cardViewPerview'", CardView.class);
    target.saveImagePreviewCancel = Utils.findRequiredViewAsType(source, R.id.saveImagePreviewCancel, "field 'saveImagePreviewCancel'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.shareImage, "field 'shareImage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedDrawingFragment target = this.target;
    // The target is cleared first, so a second unbind throws; afterwards all fields are null and
    // any later use of them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsaveddrawing = null;
    target.progressBar = null;
    target.drawinddatanotfound = null;
    target.savedImagePreview = null;
    target.cardViewPerview = null;
    target.saveImagePreviewCancel = null;
    target.shareImage = null;
  }
}
