package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Clear-text end icon of a TextInputLayout: the icon shows only while there is text. */
public final class ClearTextDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshEndIcon() {
        layout.setEndIconVisible(editText.getText() != null && editText.getText().length() > 0);
    }
}
