// Shim: Material's PasswordToggleEndIconDelegate (TextInputLayout password toggle) under the invented name textfield.PasswordToggleField.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleField {
    public final TextInputLayout layout;
    public final EditText textView;

    public PasswordToggleField(TextInputLayout layout) {
        this.layout = layout;
        textView = layout.getEditText();
    }

    public void onToggled() {
        layout.refreshEndIconDrawableState();
    }
}
