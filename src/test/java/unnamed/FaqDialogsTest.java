package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FaqDialogsTest {

    public static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    public static AppCompatActivity startActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void statusHelpSheetListsEachQuestionWithItsAnswer() {
        AppCompatActivity activity = startActivity();

        FaqBottomSheet sheet = FaqDialogs.create(new FaqCategory("Where is my offer?", "It shows once started."),
                new FaqCategory("No coins?", "They can take 48 hours."),
                new FaqCategory("Support?", "Use the support button."));
        sheet.show(activity.getSupportFragmentManager(), "faq");
        ShadowLooper.idleMainLooper();

        ArrayList<String> shown = texts(sheet.getView());
        assertTrue(shown.toString(), shown.indexOf("No coins?") + 1 == shown.indexOf("They can take 48 hours."));
        assertTrue(shown.contains("Where is my offer?") && shown.contains("Use the support button."));
    }

    @Test
    public void disclaimerSheetShowsItsMessage() {
        AppCompatActivity activity = startActivity();

        FaqBottomSheet sheet = FaqDialogs.createWithMessage("Coins can take up to 48 hours.");
        sheet.show(activity.getSupportFragmentManager(), "disclaimer");
        ShadowLooper.idleMainLooper();

        assertTrue(texts(sheet.getView()).contains("Coins can take up to 48 hours."));
    }
}
