package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Stands in for the dialog fragment base Material's BottomSheetDialogFragment extends.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
}
