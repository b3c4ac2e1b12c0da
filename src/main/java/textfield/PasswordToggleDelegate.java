package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Password toggle end icon of a TextInputLayout: it says what a tap on it will do. */
public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText textView;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.textView = layout.getEditText();
    }

    public void refreshEndIcon() {
        boolean masked = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        layout.setEndIconContentDescription(masked ? "Show password" : "Hide password");
    }
}
