/*
 * Builds two kinds of page, each with its parameters in a Bundle set as the fragment's arguments
 * before it is returned. The pages read the values back by the ARG_ keys, and arguments survive
 * the fragment being recreated.
 */
package fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import page.PresenterPage;
import rankpage.RankingPage;

/**
 * Builds the child pages of the ranking screens, with their arguments.
 */
public final class FragmentFactory {
    public static final String ARG_CHART_TYPE = "chart_type";
    public static final String ARG_CATEGORY_ID = "category_id";
    public static final String ARG_INDEX = "index";
    public static final String ARG_SELECTED = "selected";

    private FragmentFactory() {
    }

    /** A chart's page of TopRankActivity. */
    public static Fragment create(String chartType) {
        Bundle args = new Bundle();
        args.putString(ARG_CHART_TYPE, chartType);
        Fragment page = new PresenterPage();
        page.setArguments(args);
        return page;
    }

    /** A category's page of HRankingFragment; the selected one loads at once. */
    public static Fragment newInstance(long categoryId, int index, boolean selected) {
        // A fresh Bundle on every call, so two pages never share arguments.
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        args.putInt(ARG_INDEX, index);
        args.putBoolean(ARG_SELECTED, selected);
        Fragment page = new RankingPage();
        page.setArguments(args);
        return page;
    }
}
