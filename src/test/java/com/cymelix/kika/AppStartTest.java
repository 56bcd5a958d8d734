package com.cymelix.kika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cymelix.kika.ui.activity.HGenderActivity;
import com.cymelix.kika.ui.activity.MainActivity;
import com.cymelix.kika.ui.activity.SplashActivity;
import com.cymelix.kika.ui.discover.HStoreFragment;
import com.cymelix.kika.ui.labrary.LabraryFragment;
import com.cymelix.kika.ui.mine.MineFragment;
import com.cymelix.kika.ui.ranking.HRankingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The app started as Android starts it, against the server stand-in: the first run goes through the agreement and
 * the language screen to the main screen, whose store tab shows the stand-in's books; each of the four tabs shows
 * what it loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private static final Map<String, Integer> CLICKS = Map.of("HAgreeDialog", R.id.btn_agree, "HGenderActivity", R.id.tvConfirm);

    @BeforeClass
    public static void server() {
        AppHost.server().reset();
    }

    @Test
    public void firstRunReachesTheStoreThroughAgreementAndLanguage() {
        FirebaseAuth.getInstance().signOut();
        AppHost host = new AppHost();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity last = host.follow(launcher, 3000, CLICKS);
        assertEquals(List.of(SplashActivity.class, HGenderActivity.class, MainActivity.class),
                host.shown.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals(List.of("HAgreeDialog"), host.dialogs);
        assertEquals(R.id.navigation_store, find(last.getWindow().getDecorView(), BottomNavigationView.class).getSelectedItemId());
        Fragment store = tab((MainActivity) last, HStoreFragment.class);
        assertTrue(AppHost.settle(5000, () -> showsBook(store)));
    }

    @Test
    public void eachTabShowsItsContent() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.com", "secret");
        MainActivity main = (MainActivity) new AppHost().launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BottomNavigationView nav = find(main.getWindow().getDecorView(), BottomNavigationView.class);
        int[] ids = {R.id.navigation_home, R.id.navigation_store, R.id.navigation_ranking, R.id.navigation_my};
        List<Class<? extends Fragment>> tabs = List.of(LabraryFragment.class, HStoreFragment.class, HRankingFragment.class, MineFragment.class);
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            Fragment f = tab(main, tabs.get(i));
            boolean mine = f instanceof MineFragment;
            assertTrue(tabs.get(i).getSimpleName(), AppHost.settle(5000, () -> f.isVisible()
                    && (mine ? texts(f.getView()).contains(main.getString(R.string.book_self_ref)) : showsBook(f))));
        }
        FirebaseAuth.getInstance().signOut();
    }

    private static Fragment tab(FragmentActivity a, Class<? extends Fragment> type) {
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName()));
    }

    /** Whether the fragment shows the name of one of the stand-in's books. */
    private static boolean showsBook(Fragment f) {
        if (f.getView() == null) return false;
        List<String> shown = texts(f.getView());
        return bookNames().stream().anyMatch(shown::contains);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> bookNames() {
        Map<String, Object> data = new Gson().fromJson(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), Map.class);
        return ((List<Map<String, Object>>) data.get("books")).stream().map(b -> (String) b.get("name")).collect(Collectors.toSet());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
