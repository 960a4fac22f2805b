/*
 * Attribute ID arrays for two styleable groups, with index constants giving each attribute's
 * position in its array, used when reading typed attributes.
 */
package unnamed;

public final class StyleableIds
{
    public static final int[] LoadingImageView;
    /**
     * Each index must match the order of entries in its array; for example,
     * LoadingImageView_imageAspectRatio, 1, selects the array's second ID.
     */
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton;
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    
    static {
        LoadingImageView = new int[] { 2130968735, 2130968984, 2130968985 };
        SignInButton = new int[] { 2130968693, 2130968768, 2130969245 };
    }
}
