package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the FAQ sheets.
 */
public class FaqDialogs {

    public static FaqBottomSheet create(FaqCategory... categories) {
        Bundle args = new Bundle();
        args.putSerializable(FaqBottomSheet.ARG_CATEGORIES, new ArrayList<>(Arrays.asList(categories)));
        FaqBottomSheet sheet = new FaqBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public static FaqBottomSheet createWithMessage(String message) {
        Bundle args = new Bundle();
        args.putString(FaqBottomSheet.ARG_MESSAGE, message);
        FaqBottomSheet sheet = new FaqBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }
}
