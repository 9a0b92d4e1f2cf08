/*
 * Copies the views a SavedLogosFragment needs out of an inflated layout into the fragment's
 * fields, and clears them again when the binding is released. The constructor does every lookup at
 * once, so the fragment must pass its root view after inflation; unbind then nulls each field and
 * may run only once.
 */
package com.app.esportlogomaker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SavedLogosFragment_ViewBinding implements Unbinder {
  private SavedLogosFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * naming the quoted field in the message, so a layout missing any of these six ids fails here
   * rather than at first use.
   */
  public SavedLogosFragment_ViewBinding(SavedLogosFragment target, View source) {
    this.target = target;

    target.recyclerviewsavedlogos = Utils.findRequiredViewAsType(source, R.id.recyclerviewsavedlogos, "field 'recyclerviewsavedlogos'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.savedImagePreview = Utils.findRequiredViewAsType(source, R.id.savedImagePreview, "field 'savedImagePreview'", ImageView.class);
    target.cardViewPerview = Utils.findRequiredViewAsType(source, R.id.cardViewPerview, "field 'cardViewPerview'", CardView.class);
    target.saveImagePreviewCancel = Utils.findRequiredViewAsType(source, R.id.saveImagePreviewCancel, "field 'saveImagePreviewCancel'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.shareImage, "field 'shareImage'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target first makes a second unbind call hit the
    // IllegalStateException instead of silently clearing nothing.
    SavedLogosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsavedlogos = null;
    target.progressBar = null;
    target.savedImagePreview = null;
    target.cardViewPerview = null;
    target.saveImagePreviewCancel = null;
    target.shareImage = null;
  }
}
