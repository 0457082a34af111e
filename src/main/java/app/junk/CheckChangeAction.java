package app.junk;

import android.widget.CompoundButton;

import app.upload.ProfileFragment;

import com.rallerel.app.model.MediaItem;
import com.rallerel.app.util.PreferenceManager;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change listener dispatched by kind. target must match the cast in its branch. Any kind
 * other than 0 and 1 takes a Chip and leaves the change to the Chip's own listener.
 */
public final class CheckChangeAction
  implements CompoundButton.OnCheckedChangeListener
{
  public final int kind;
  public final Object target;

  public CheckChangeAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    MediaItem item = null;
    Object target = this.target;
    switch (kind) {
    case 0:
      JunkListAdapter junkListAdapter = (JunkListAdapter) target;
      Intrinsics.checkNotNullParameter(junkListAdapter, "this$0");
      // Only a checkbox tagged with a MediaItem reaches the helper. Untagged or differently tagged
      // views are ignored.
      Object tag = compoundButton.getTag();
      if (tag instanceof MediaItem) {
        item = (MediaItem) tag;
      }
      if (item != null) {
        junkListAdapter.helper.invoke(item, Boolean.valueOf(isChecked));
      }
      break;
    case 1:
      ProfileFragment profileFragment = (ProfileFragment) target;
      Intrinsics.checkNotNullParameter(profileFragment, "this$0");
      PreferenceManager preferenceManager = profileFragment.prefs;
      // An unset prefs throws rather than silently dropping the user's choice.
      if (preferenceManager != null) {
        preferenceManager.setAutoDeleteAfterUpload(isChecked);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
      }
      break;
    default:
      Chip chip = (Chip) target;
      CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null; // Chip forwards to its own listener itself
      if (onCheckedChangeListener != null) {
        onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
      }
      break;
    }
  }
}
