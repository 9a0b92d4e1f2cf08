/*
 * Mirrors the JPG checkbox listener for PNG: checking PNG unchecks JPG, and the checked state is
 * stored in a one-element array read by the code that built the save dialog.
 */
package com.app.esportlogomaker;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class EditorActivity$9 implements CompoundButton.OnCheckedChangeListener {
   final EditorActivity editorActivity;
   final Dialog dialog;
   final boolean[] pngSaveCheck;

   EditorActivity$9(EditorActivity activity, Dialog dialog, boolean[] pngSaveCheck) {
      this.editorActivity = activity;
      this.dialog = dialog;
      this.pngSaveCheck = pngSaveCheck;
   }

   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if (isChecked) {
         CheckBox jpgCheckBox = this.dialog.findViewById(R.id.jpg_save_check);
         jpgCheckBox.setChecked(false);
      }

      // Written on both check and uncheck, so the flag always follows the box.
      this.pngSaveCheck[0] = isChecked;
   }
}
