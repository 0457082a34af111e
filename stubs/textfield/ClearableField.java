// Shim: Material's ClearTextEndIconDelegate (TextInputLayout clear-text end icon) under the invented name textfield.ClearableField.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearableField {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearableField(TextInputLayout layout) {
        this.layout = layout;
        editText = layout.getEditText();
    }

    public void onTextCleared() {
        layout.refreshEndIconDrawableState();
    }
}
