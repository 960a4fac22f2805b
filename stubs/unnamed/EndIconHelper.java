package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Stands in for Material's EndIconDelegate: sets up the end icon of a TextInputLayout.
 */
public abstract class EndIconHelper {
    public final TextInputLayout layout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconHelper(TextInputLayout layout) {
        this.layout = layout;
        this.context = layout.getContext();
        this.endIconView = layout.findViewById(R.id.text_input_end_icon);
    }

    /** Gives the end icon its drawable, description and listeners. */
    public void setUp() {
    }

    /** Takes the end icon's listeners off again. */
    public void clearListeners() {
    }
}
