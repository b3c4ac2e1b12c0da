package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** Dropdown end icon of a TextInputLayout whose field is an AutoCompleteTextView. */
public final class DropdownMenuDelegate {
    public final TextInputLayout layout;
    public final AutoCompleteTextView autoCompleteTextView;

    public DropdownMenuDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.autoCompleteTextView = (AutoCompleteTextView) layout.getEditText();
    }

    /** Opens the dropdown when it is closed, closes it when it is open. */
    public void handleEndIconClick() {
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
        layout.setEndIconActivated(autoCompleteTextView.isPopupShowing());
    }
}
