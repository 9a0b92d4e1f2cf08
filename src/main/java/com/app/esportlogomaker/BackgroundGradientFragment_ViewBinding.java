/*
 * Fills the fragment's annotated view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the source view and checks its type, so a missing or wrongly
 * typed view fails at bind time. unbind nulls every field and can run only once.
 */
package com.app.esportlogomaker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackgroundGradientFragment_ViewBinding implements Unbinder {
  private BackgroundGradientFragment target;

  @UiThread
  public BackgroundGradientFragment_ViewBinding(BackgroundGradientFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.gradientShowLayout = Utils.findRequiredViewAsType(source, R.id.gradientShowLayout, "field 'gradientShowLayout'", RelativeLayout.class);
    target.show_end_color = Utils.findRequiredViewAsType(source, R.id.show_end_color, "field 'show_end_color'", RelativeLayout.class);
    target.show_start_color = Utils.findRequiredViewAsType(source, R.id.show_start_color, "field 'show_start_color'", RelativeLayout.class);
    target.set_gradient_btn = Utils.findRequiredViewAsType(source, R.id.set_gradient_btn, "field 'set_gradient_btn'", Button.class);
    target.gradient_styles = Utils.findRequiredViewAsType(source, R.id.gradient_styles, "field 'gradient_styles'", RadioGroup.class);
    target.gradient_below = Utils.findRequiredViewAsType(source, R.id.gradient_below, "field 'gradient_below'", ImageView.class);
    target.gradient_left = Utils.findRequiredViewAsType(source, R.id.gradient_left, "field 'gradient_left'", ImageView.class);
    target.gradient_320 = Utils.findRequiredViewAsType(source, R.id.gradient_320, "field 'gradient_320'", ImageView.class);
    target.gradient_390 = Utils.findRequiredViewAsType(source, R.id.gradient_390, "field 'gradient_390'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundGradientFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradientShowLayout = null;
    target.show_end_color = null;
    target.show_start_color = null;
    target.set_gradient_btn = null;
    target.gradient_styles = null;
    target.gradient_below = null;
    target.gradient_left = null;
    target.gradient_320 = null;
    target.gradient_390 = null;
  }
}
