/*
 * Feeds a list of fragments and optional titles to a ViewPager through FragmentStatePagerAdapter,
 * which can destroy and recreate off-screen pages while keeping their saved state. The page count
 * follows the fragment list only, and the titles may be shorter or null.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment 适配器
 */
public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragment 集合
     */
    private List<Fragment> fragments;

    /**
     * 标题
     */
    private List<String> titles;

    public FragmentPageAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list or a position past its end yields an empty title instead of an
        // exception; for example, three fragments with two titles give "" for page 2.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 设置 Fragment 集合
     */
    public void setFragments(List<Fragment> fragments) {
        // Only replaces the list reference; no change notification is sent here.
        this.fragments = fragments;
    }

}
