/*
 * Handles the confirm button of the nickname dialog. It trims the typed text and either saves it
 * as the nickname or resets the nickname, then updates the profile header and shows a toast.
 * SettingsClickListener builds it for action 1, passing the input field, the fragment and the user
 * ID. When no ID is stored, that user ID is the unbound label string.
 */
package app.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentProfileBinding;
import com.rallerel.app.util.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NicknameDialogListener implements DialogInterface.OnClickListener {
    /**
     * Field captured when the dialog is built and read once the button is pressed; it keeps the
     * input view alive with the listener.
     */
    public final EditText editText;
    public final ProfileFragment fragment;
    public final String userId;

    /**
     * All three arguments must be non-null, because the checks in onClick throw otherwise.
     */
    public NicknameDialogListener(EditText editText, ProfileFragment fragment, String userId) {
        this.editText = editText;
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        ProfileFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String userId = this.userId;
        Intrinsics.checkNotNullParameter(userId, "$userId");
        // An empty result after trim resets the nickname instead of saving it.
        String nickname = StringsKt.trim(editText.getText().toString()).toString();
        Context context;
        int messageRes;
        // Whitespace-only input trims to length 0, so "   " counts as empty here.
        if (nickname.length() == 0) {
            // The fragment's prefs must already be set, or this throws instead of saving anything.
            PreferenceManager manager = fragment.prefs;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            manager.setNickname("");
            FragmentProfileBinding binding = fragment.binding;
            // The fragment's view binding must still exist, so the dialog must not outlive the
            // fragment's view.
            Intrinsics.checkNotNull(binding);
            // With no nickname, the header falls back to the user ID captured at construction.
            binding.tvUserId.setText(userId);
            context = fragment.requireContext();
            messageRes = R.string.toast_nickname_reset;
        } else {
            PreferenceManager manager = fragment.prefs;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            manager.setNickname(nickname);
            FragmentProfileBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.tvUserId.setText(nickname);
            context = fragment.requireContext();
            messageRes = R.string.toast_nickname_saved;
        }
        // The toast text is resolved from whichever resource the branch above picked.
        Toast.makeText(context, fragment.getString(messageRes), Toast.LENGTH_SHORT).show();
    }
}
