// Stand-in for Material's package-private ClearTextEndIconDelegate (TextInputLayout clear-text end icon), under its own name in package textfield.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextEndIconDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextEndIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        editText = layout.getEditText();
    }

    public void onTextCleared() {
        layout.refreshEndIconDrawableState();
    }
}
