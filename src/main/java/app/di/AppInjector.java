/*
 * Declares the injection entry points for screens, fragments, dialogs, pages and holders; each
 * method takes a target and returns a value of the target's type. Many targets have two routes: an
 * overloaded inject and a named injectX method. The named methods declared first are abstract, so
 * an implementation must supply them itself. The named methods at the end are defaults that only
 * forward to the overload of the same type, so one implementation of inject serves both names.
 */
package app.di;

import app.image.BookComponent;
import com.cymelix.kika.ui.activity.BookCatelogActivity;
import com.cymelix.kika.ui.activity.FeedBackActivity;
import com.cymelix.kika.ui.activity.FinishChapterActivity;
import com.cymelix.kika.ui.activity.FreeLimitedActivity;
import com.cymelix.kika.ui.activity.HAccountDeleteEndActivity;
import com.cymelix.kika.ui.activity.HAccountDeleteFirstActivity;
import com.cymelix.kika.ui.activity.HAccountInfoActivity;
import com.cymelix.kika.ui.activity.HAuthorDetailActivity;
import com.cymelix.kika.ui.activity.HAuthorListActivity;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.activity.HBookListActivity;
import com.cymelix.kika.ui.activity.HCommentListActivity;
import com.cymelix.kika.ui.activity.HCompleteBookActivity;
import com.cymelix.kika.ui.activity.HGiftRankingActivity;
import com.cymelix.kika.ui.activity.HHistoryActivity;
import com.cymelix.kika.ui.activity.HMessageCenterActivity;
import com.cymelix.kika.ui.activity.HMyAccountActivity;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.HSeriesListActivity;
import com.cymelix.kika.ui.activity.HStoreItemActivity;
import com.cymelix.kika.ui.activity.HTagsListActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.ui.activity.MainActivity;
import com.cymelix.kika.ui.activity.PostCommentActivity;
import com.cymelix.kika.ui.activity.ReadViewActivity;
import com.cymelix.kika.ui.activity.SearchActivity;
import com.cymelix.kika.ui.activity.SettingActivity;
import com.cymelix.kika.ui.activity.SubCateActivity;
import com.cymelix.kika.ui.activity.TopCateListActivity;
import com.cymelix.kika.ui.activity.TopRankActivity;
import com.cymelix.kika.ui.activity.WealActivity;
import com.cymelix.kika.ui.discover.HStoreFragment;
import com.cymelix.kika.ui.discover.StoreItemFragment;
import com.cymelix.kika.ui.labrary.EditLibraryFragment;
import com.cymelix.kika.ui.labrary.LabraryFragment;
import com.cymelix.kika.ui.mine.MineFragment;
import com.cymelix.kika.ui.ranking.HRankingFragment;
import com.cymelix.kika.ui.reader.HReadCommentPopWindow;
import com.cymelix.kika.view.dialog.HSendGiftsDialog;
import holder.PresenterHolder;
import page.PresenterPage;
import rankpage.RankingPage;

/**
 * Injects the presenters into the screens: one {@code inject} per screen, and the other names that
 * some screens call it by.
 */
public interface AppInjector {
    /**
     * Unlike the default named methods at the end, this one and the following named methods
     * through injectWealActivity are abstract. An implementation therefore supplies them
     * separately from the inject overloads for the same types.
     */
    HSeriesListActivity injectSeriesListActivity(HSeriesListActivity target);

    HStoreItemActivity injectStoreItemActivity(HStoreItemActivity target);

    HTagsListActivity injectTagsListActivity(HTagsListActivity target);

    LabraryFragment injectLabraryFragment(LabraryFragment target);

    SearchActivity injectSearchActivity(SearchActivity target);

    SettingActivity injectSettingActivity(SettingActivity target);

    SubCateActivity injectSubCateActivity(SubCateActivity target);

    TopCateListActivity injectTopCateListActivity(TopCateListActivity target);

    TopRankActivity injectTopRankActivity(TopRankActivity target);

    WealActivity injectWealActivity(WealActivity target);

    /**
     * The overloads from here on share one name and are told apart only by the parameter's static
     * type. A call with an object that is a subtype of several targets picks the most specific
     * overload. Passing an uncast null is ambiguous and does not compile.
     */
    BookComponent inject(BookComponent target);

    MineFragment inject(MineFragment target);

    HStoreItemActivity inject(HStoreItemActivity target);

    /**
     * HCommentListActivity has no named method. The same holds for MainActivity,
     * HBookListActivity, HRankingFragment, HBookDetailActivity, ReadViewActivity,
     * HSendGiftsDialog, HReadCommentPopWindow and BookComponent, so inject is their only route.
     */
    HCommentListActivity inject(HCommentListActivity target);

    TopRankActivity inject(TopRankActivity target);

    LabraryFragment inject(LabraryFragment target);

    HCompleteBookActivity inject(HCompleteBookActivity target);

    MainActivity inject(MainActivity target);

    WealActivity inject(WealActivity target);

    HBookListActivity inject(HBookListActivity target);

    HTagsListActivity inject(HTagsListActivity target);

    RankingPage inject(RankingPage target);

    HSeriesListActivity inject(HSeriesListActivity target);

    HAccountDeleteEndActivity inject(HAccountDeleteEndActivity target);

    HHistoryActivity inject(HHistoryActivity target);

    SearchActivity inject(SearchActivity target);

    StoreItemFragment inject(StoreItemFragment target);

    /**
     * PresenterHolder and PresenterPage sit outside the ui packages but use the same overload set,
     * so they too resolve purely by their declared type.
     */
    PresenterHolder inject(PresenterHolder target);

    PresenterPage inject(PresenterPage target);

    TopCateListActivity inject(TopCateListActivity target);

    HAccountDeleteFirstActivity inject(HAccountDeleteFirstActivity target);

    FeedBackActivity inject(FeedBackActivity target);

    PostCommentActivity inject(PostCommentActivity target);

    HAuthorListActivity inject(HAuthorListActivity target);

    SubCateActivity inject(SubCateActivity target);

    HRankingFragment inject(HRankingFragment target);

    FinishChapterActivity inject(FinishChapterActivity target);

    HPurchaseActivity inject(HPurchaseActivity target);

    HMessageCenterActivity inject(HMessageCenterActivity target);

    HAccountInfoActivity inject(HAccountInfoActivity target);

    LoginActivity inject(LoginActivity target);

    SettingActivity inject(SettingActivity target);

    EditLibraryFragment inject(EditLibraryFragment target);

    HStoreFragment inject(HStoreFragment target);

    HGiftRankingActivity inject(HGiftRankingActivity target);

    HMyAccountActivity inject(HMyAccountActivity target);

    HBookDetailActivity inject(HBookDetailActivity target);

    BookCatelogActivity inject(BookCatelogActivity target);

    HSendGiftsDialog inject(HSendGiftsDialog target);

    ReadViewActivity inject(ReadViewActivity target);

    FreeLimitedActivity inject(FreeLimitedActivity target);

    HAuthorDetailActivity inject(HAuthorDetailActivity target);

    HReadCommentPopWindow inject(HReadCommentPopWindow target);

    /**
     * Forwards to inject(HAccountDeleteEndActivity). The overload is chosen at compile time from
     * the parameter's declared type, so an inject overload added for a subclass of the activity
     * would never be reached from here.
     */
    default HAccountDeleteEndActivity injectAccountDeleteEndActivity2(HAccountDeleteEndActivity target) {
        return inject(target);
    }

    default HAccountDeleteFirstActivity injectAccountDeleteFirstActivity(HAccountDeleteFirstActivity target) {
        return inject(target);
    }

    default HAccountInfoActivity injectAccountInfoActivity2(HAccountInfoActivity target) {
        return inject(target);
    }

    default HAuthorDetailActivity injectAuthorDetailActivity2(HAuthorDetailActivity target) {
        return inject(target);
    }

    default HAuthorListActivity injectAuthorListActivity2(HAuthorListActivity target) {
        return inject(target);
    }

    default BookCatelogActivity injectBookCatelogActivity2(BookCatelogActivity target) {
        return inject(target);
    }

    default HCompleteBookActivity injectCompleteBookActivity(HCompleteBookActivity target) {
        return inject(target);
    }

    default EditLibraryFragment injectEditLibraryFragment2(EditLibraryFragment target) {
        return inject(target);
    }

    default FeedBackActivity injectFeedBackActivity2(FeedBackActivity target) {
        return inject(target);
    }

    default FinishChapterActivity injectFinishChapterActivity2(FinishChapterActivity target) {
        return inject(target);
    }

    default FreeLimitedActivity injectFreeLimitedActivity2(FreeLimitedActivity target) {
        return inject(target);
    }

    default HGiftRankingActivity injectGiftRankingActivity2(HGiftRankingActivity target) {
        return inject(target);
    }

    default HHistoryActivity injectHistoryActivity(HHistoryActivity target) {
        return inject(target);
    }

    default LoginActivity injectLoginActivity2(LoginActivity target) {
        return inject(target);
    }

    default HMessageCenterActivity injectMessageCenterActivity2(HMessageCenterActivity target) {
        return inject(target);
    }

    /**
     * Like every default in this block, an implementation may override it. After that, the named
     * route no longer follows inject(MineFragment).
     */
    default MineFragment injectMineFragment(MineFragment target) {
        return inject(target);
    }

    default HMyAccountActivity injectMyAccountActivity2(HMyAccountActivity target) {
        return inject(target);
    }

    default PostCommentActivity injectPostCommentActivity(PostCommentActivity target) {
        return inject(target);
    }

    default HPurchaseActivity injectPurchaseActivity2(HPurchaseActivity target) {
        return inject(target);
    }

    default HStoreFragment injectStoreFragment2(HStoreFragment target) {
        return inject(target);
    }

    /**
     * To add a target type, add an abstract inject overload above. If a named route is also
     * wanted, add a default like these that forwards to that overload.
     */
    default StoreItemFragment injectStoreItemFragmentTarget(StoreItemFragment target) {
        return inject(target);
    }
}
