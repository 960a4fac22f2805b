/*
 * Gives the text field's end icon a clear step that removes both its click and long-click
 * listeners.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconListeners extends EndIconHelper {

  public ClearEndIconListeners(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void clearListeners() {
    this.layout.setEndIconOnClickListener(null);
    this.layout.setEndIconOnLongClickListener(null);
  }
}
