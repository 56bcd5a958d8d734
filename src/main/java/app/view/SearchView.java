/*
 * Extends BaseView with callbacks for paged search results and a list of string hints.
 */
package app.view;

import com.cymelix.kika.bean.search.SearchResult;

import java.util.List;

public interface SearchView extends BaseView {

        void showSearchResults(List<SearchResult> data, boolean more);

        void showSearchHints(List<String> data);
}
