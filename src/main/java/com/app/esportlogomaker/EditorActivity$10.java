/*
 * Keeps the JPG and PNG checkboxes of a save dialog mutually exclusive and records the JPG choice
 * in a one-element array shared with the code that built the dialog.
 */
package com.app.esportlogomaker;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class EditorActivity$10 implements CompoundButton.OnCheckedChangeListener {
   final EditorActivity editorActivity;
   final Dialog dialog;
   final boolean[] jpgSaveCheck;

   EditorActivity$10(EditorActivity activity, Dialog dialog, boolean[] jpgSaveCheck) {
      this.editorActivity = activity;
      this.dialog = dialog;
      this.jpgSaveCheck = jpgSaveCheck;
   }

   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Checking JPG unchecks PNG, which makes that box's listener clear its own flag.
      if (isChecked) {
         CheckBox pngCheckBox = this.dialog.findViewById(R.id.png_save_check);
         pngCheckBox.setChecked(false);
      }

      // A one-element array, so the new value is visible to code outside this listener.
      this.jpgSaveCheck[0] = isChecked;
   }
}
