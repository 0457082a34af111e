/*
 * Routes a view click to one of several actions chosen by kind, casting target to the type that
 * branch needs, so the kind and target passed to the constructor must match. Actions include
 * flipping a row's checkbox, dismissing a dialog and handling text field end icons.
 */
package app.junk;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.upload.FolderViewHolder;

import com.rallerel.app.databinding.ItemMediaChildBinding;

import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickAction
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;

  public ViewClickAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    Object target = this.target;
    switch (kind) {
    case 0:
      ItemMediaChildBinding binding = (ItemMediaChildBinding) target;
      Intrinsics.checkNotNullParameter(binding, "$this_apply");
      CompoundButton checkBox = binding.cbSelected;
      // Flipping the checkbox fires its own checked-change listener, so a row click follows the
      // same path as a direct checkbox tap.
      checkBox.setChecked(!checkBox.isChecked());
      break;

    case 1:
      AppCompatDialog dialog = (AlertDialog) target;
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      dialog.dismiss();
      break;

    case 2:
      FolderViewHolder folderViewHolder = (FolderViewHolder) target;
      Intrinsics.checkNotNullParameter(folderViewHolder, "this$0");
      CompoundButton checkbox = (CheckBox) folderViewHolder.itemViews.b;
      checkbox.setChecked(!checkbox.isChecked());
      break;

    case 3:
      com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) target;
      picker.P();
      throw null;

    case 4:
      ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) target;
      EditText editText = clearTextDelegate.editText;
      // Without an attached EditText nothing is cleared and the delegate is not notified.
      if (editText != null) {
        Editable text = editText.getText();
        if (text != null) {
          text.clear();
        }
        clearTextDelegate.onTextCleared();
      }
      break;

    case 5:
      ((DropdownMenuEndIconDelegate) target).handleClick();
      break;

    default:
      // Any kind above 5 lands here and must carry a PasswordToggleEndIconDelegate.
      PasswordToggleEndIconDelegate passwordToggleDelegate = (PasswordToggleEndIconDelegate) target;
      TextView textView = passwordToggleDelegate.textView;
      if (textView != null) {
        // The cursor position is read before swapping the transformation method and restored
        // afterwards; a negative value means no selection and is skipped.
        int selectionEnd = textView.getSelectionEnd();
        // A PasswordTransformationMethod means the text is masked, so it is removed to show the
        // text; otherwise masking is applied.
        if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
          passwordToggleDelegate.textView.setTransformationMethod(null);
        } else {
          passwordToggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
          passwordToggleDelegate.textView.setSelection(selectionEnd);
        }
        passwordToggleDelegate.onToggled();
      }
      break;
    }
  }
}
