/*
 * Assigns TemplatesTempActivity's recycler_view and progressBar from its layout and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root, so it must
 * run after setContentView; each lookup throws if the id is missing or the view has another type,
 * and a second unbind throws IllegalStateException.
 */
package com.app.esportlogomaker;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplatesTempActivity_ViewBinding implements Unbinder {
  private TemplatesTempActivity target;

  public TemplatesTempActivity_ViewBinding(TemplatesTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplatesTempActivity_ViewBinding(TemplatesTempActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TemplatesTempActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.progressBar = null;
  }
}
