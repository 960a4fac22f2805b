/*
 * Turns a TextInputLayout's end icon into a show/hide switch for the attached EditText's text.
 * setUp installs the eye drawable, a click listener that swaps the transformation between
 * PasswordTransformationMethod and none, and two layout listeners. When an EditText attaches, the
 * icon is made visible and checkable, and a TextWatcher is registered that re-syncs the checked
 * state before every edit. When the end icon later changes away from the password toggle, the text
 * is masked again and the watcher is removed.
 */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleHelper extends EndIconHelper {
    public final TextWatcher textWatcher;

    public final TextInputLayout.OnEditTextAttachedListener onAttachListener;
    public final TextInputLayout.OnEndIconChangedListener endIconChangedListener;

    public PasswordToggleHelper(TextInputLayout inputLayout) {
        super(inputLayout);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checked means the text is not masked, the inverse of isPasswordVisible.
                endIconView.setChecked(!isPasswordVisibleFor(PasswordToggleHelper.this));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        this.onAttachListener = new TextInputLayout.OnEditTextAttachedListener() {
            @Override
            public void onEditTextAttached(final TextInputLayout textInputLayout) {
                final EditText editText = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                endIconView.setChecked(!isPasswordVisibleFor(PasswordToggleHelper.this));
                // Removing before adding keeps the watcher registered only once, even if the same
                // EditText attaches again.
                editText.removeTextChangedListener(getTextWatcher(PasswordToggleHelper.this));
                editText.addTextChangedListener(getTextWatcher(PasswordToggleHelper.this));
            }
        };
        this.endIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
            @Override
            public void onEndIconChanged(TextInputLayout inputLayout, final int previousIcon) {
                final EditText editText = inputLayout.getEditText();
                // Reacts only when the previous icon was the password toggle and leaves other icon
                // changes alone.
                if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.removeTextChangedListener(getTextWatcher(PasswordToggleHelper.this));
                }
            }
        };
    }

    /**
     * True when the EditText uses PasswordTransformationMethod, that is, when its characters are
     * masked; false when there is no EditText.
     */
    public final boolean isPasswordVisible() {
        final EditText editText = layout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void setUp() {
        layout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        layout.setEndIconContentDescription(layout.getResources().getText(R.string.password_toggle_content_description));
        layout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final EditText editText = layout.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor position is read before the transformation changes and put back
                // afterwards; getSelectionEnd gives -1 when there is no selection, which the check
                // below skips.
                int selection = editText.getSelectionEnd();
                // Masked text is shown by removing the transformation; otherwise masking is
                // applied.
                if (isPasswordVisibleFor(PasswordToggleHelper.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
            }
        });
        layout.addOnEditTextAttachedListener(onAttachListener);
        layout.addOnEndIconChangedListener(endIconChangedListener);
        EditText editText = layout.getEditText();
        // Masks at setup only when the input type matches one of the password variations; a null
        // EditText fails that test, so no call is made on it.
        if (isPasswordInput(editText)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public static boolean isPasswordInput(@Nullable EditText editText) {
        // Compares the whole input type for equality with each of four password variation
        // constants.
        return editText != null
                && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Static accessors that the anonymous listeners use to reach this helper's state.
     */
    public static boolean isPasswordVisibleFor(PasswordToggleHelper helper) {
        return helper.isPasswordVisible();
    }

    public static TextWatcher getTextWatcher(PasswordToggleHelper helper) {
        return helper.textWatcher;
    }
}
