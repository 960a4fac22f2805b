package unnamed;

/**
 * A dialog that slides up from the bottom of the screen (the FAQ sheets and the rate-us dialog),
 * hidden with its slide-down animation.
 */
public class FaqBottomSheet extends DismissibleBottomSheetFragment {
}
