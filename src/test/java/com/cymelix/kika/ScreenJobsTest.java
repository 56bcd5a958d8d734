package com.cymelix.kika;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cymelix.kika.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs done through the screens as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenJobsTest {
    @Test
    public void searchListsTheBooksOfTheWordTypedAndNothingForAnEmptyField() {
        Activity search = new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText field = search.findViewById(R.id.et_search);
        assertTrue(search(field, "Glass Tower", "The Glass Tower").contains("The Glass Tower"));
        List<String> spring = search(field, "spring", "Letters in Spring");
        assertTrue(spring.contains("Letters in Spring") && !spring.contains("The Glass Tower"));
        assertFalse(search(field, "", "").contains("Letters in Spring"));
    }

    /** Types {@code word} and presses enter; returns the texts shown once {@code expected} shows (none: after 1 s). */
    private static List<String> search(EditText field, String word, String expected) {
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View root = field.getRootView();
        AppHost.settle(expected.isEmpty() ? 1000 : 5000, () -> !expected.isEmpty() && texts(root).contains(expected));
        return texts(root);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
