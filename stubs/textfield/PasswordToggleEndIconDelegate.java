// Stand-in for Material's package-private PasswordToggleEndIconDelegate (TextInputLayout password toggle), under its own name in package textfield.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleEndIconDelegate {
    public final TextInputLayout layout;
    public final EditText textView;

    public PasswordToggleEndIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        textView = layout.getEditText();
    }

    public void onToggled() {
        layout.refreshEndIconDrawableState();
    }
}
