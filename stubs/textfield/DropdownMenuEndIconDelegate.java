// Stand-in for Material's package-private DropdownMenuEndIconDelegate (TextInputLayout dropdown end icon), under its own name in package textfield:
// handleClick shows or hides the dropdown.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownMenuEndIconDelegate {
    public final TextInputLayout layout;

    public DropdownMenuEndIconDelegate(TextInputLayout layout) {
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
