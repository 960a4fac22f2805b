package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog that slides up from the bottom of the screen (the FAQ sheets and the rate-us dialog).
 * An FAQ sheet lists its questions with their answers, or one plain message.
 */
public class FaqBottomSheet extends DismissibleBottomSheetFragment {

    public static final String ARG_CATEGORIES = "faq_categories";
    public static final String ARG_MESSAGE = "faq_message";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq_bottom_sheet, container, false);
        LinearLayout content = view.findViewById(R.id.faq_content);
        Bundle args = getArguments();
        if (args != null) {
            String message = args.getString(ARG_MESSAGE);
            if (message != null)
                content.addView(buildText(inflater, message, false));
            ArrayList<FaqCategory> categories = (ArrayList<FaqCategory>) args.getSerializable(ARG_CATEGORIES);
            if (categories != null) {
                for (FaqCategory category : categories) {
                    content.addView(buildText(inflater, category.getQuestion(), true));
                    content.addView(buildText(inflater, category.getAnswer(), false));
                }
            }
        }
        return view;
    }

    public final TextView buildText(LayoutInflater inflater, String text, boolean question) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText(text);
        textView.setPadding(0, question ? 16 : 4, 0, 4);
        if (question)
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }
}
