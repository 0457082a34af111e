// Shim: Material's DropdownMenuEndIconDelegate (TextInputLayout dropdown end icon) under the invented name textfield.AlphaDrawable:
// handleClick shows or hides the dropdown.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class AlphaDrawable {
    public final TextInputLayout layout;

    public AlphaDrawable(TextInputLayout layout) {
        this.layout = layout;
    }

    public void handleClick() {
        AutoCompleteTextView view = (AutoCompleteTextView) layout.getEditText();
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }
}
