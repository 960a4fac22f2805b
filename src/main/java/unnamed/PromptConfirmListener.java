package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * Completes a JavaScript prompt by confirming the JsPromptResult with the text the EditText holds
 * when the button is clicked; which button was clicked is not checked.
 */
public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public final EditText promptInput;

    public PromptConfirmListener(JsPromptResult result, EditText text) {
        promptResult = result;
        promptInput = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        promptResult.confirm(promptInput.getText().toString());
    }
}
