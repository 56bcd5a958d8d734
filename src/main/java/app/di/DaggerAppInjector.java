/*
 * Hands presenters to the app's activities, fragments, dialogs, pages and holders. Most inject
 * overloads forward their target to a matching helper, which builds the presenters that screen
 * needs and passes them to that screen's injector class, then returns the same target;
 * inject(BookComponent) does this work inline, and the first account-deletion screen's overload
 * returns its target untouched. Every presenter is created with new on each call, from the API
 * service (and, for the batch presenter, also the context) read from the single ActivityModule
 * held in the dependencies field, so no presenter object is shared between screens or between two
 * injections of one screen. Each read from the module goes through a null check that throws
 * NullPointerException when the getter returns null. A component can only be obtained through
 * builder(), and a module must be supplied before build().
 */
package app.di;

import app.image.BookComponent;
import app.image.ComponentInjector;
import app.presenter.AccountPresenter;
import app.presenter.AuthorPresenter;
import app.presenter.AuthorListPresenter;
import app.presenter.BatchPresenter;
import app.presenter.BookPresenter;
import app.presenter.BookSeriesPresenter;
import app.presenter.ChapterPresenter;
import app.presenter.BookDetailPresenter2;
import app.presenter.ReportPresenter;
import app.presenter.BookDetailPresenter;
import app.presenter.ConsumePresenter;
import app.presenter.FeedbackPresenter;
import app.presenter.HomePresenter;
import app.presenter.GiftFansRankPresenter;
import app.presenter.ShelfPresenter;
import app.presenter.StatisticPresenter;
import app.presenter.HomePresenter2;
import app.presenter.HomeTabPresenter;
import app.presenter.BookshelfPresenter;
import app.presenter.AppUpdatePresenter;
import app.presenter.MessageCenterPresenter;
import app.presenter.MinePresenter;
import app.presenter.NormalListPresenter;
import app.presenter.SubRankPresenter;
import app.presenter.PostCommentPresenter;
import app.presenter.PaymentPresenter;
import app.presenter.RankPresenter;
import app.presenter.HotWordPresenter;
import app.presenter.GiftListPresenter;
import app.presenter.TokenPresenter;
import app.presenter.ShelfPresenter;
import app.presenter.SubCategoryPresenter;
import app.presenter.TagsPresenter;
import app.presenter.CategoryPresenter;
import app.presenter.HomeRankPresenter;
import app.presenter.WealCenterPresenter;

import holder.PresenterHolder;
import holder.PresenterHolderInjector;
import page.PresenterPage;
import rankpage.RankingPage;
import codec.StringDecoder;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cymelix.kika.base.BaseInjector;
import com.cymelix.kika.ui.activity.BookCatelogActivity;
import com.cymelix.kika.ui.activity.BookCatelogActivityInjector;
import com.cymelix.kika.ui.activity.FeedBackActivity;
import com.cymelix.kika.ui.activity.FeedBackActivityInjector;
import com.cymelix.kika.ui.activity.FinishChapterActivity;
import com.cymelix.kika.ui.activity.FinishChapterActivityInjector;
import com.cymelix.kika.ui.activity.FreeLimitedActivity;
import com.cymelix.kika.ui.activity.FreeLimitedActivityInjector;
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
import com.cymelix.kika.ui.activity.HHistoryActivityInjector;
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
import com.cymelix.kika.ui.activity.LoginActivityInjector;
import com.cymelix.kika.ui.activity.MainActivityInjector;
import com.cymelix.kika.ui.activity.PostCommentActivityInjector;
import com.cymelix.kika.ui.activity.HAccountDeleteEndActivityInjector;
import com.cymelix.kika.ui.activity.HAccountInfoActivityInjector;
import com.cymelix.kika.ui.activity.ReadViewActivityInjector;
import com.cymelix.kika.ui.activity.HAuthorDetailActivityInjector;
import com.cymelix.kika.ui.activity.SearchActivityInjector;
import com.cymelix.kika.ui.activity.HAuthorListActivityInjector;
import com.cymelix.kika.ui.activity.SettingActivityInjector;
import com.cymelix.kika.ui.activity.HBookDetailActivityInjector;
import com.cymelix.kika.ui.activity.SubCateActivityInjector;
import com.cymelix.kika.ui.activity.HBookListActivityInjector;
import com.cymelix.kika.ui.activity.TopCateListActivityInjector;
import com.cymelix.kika.ui.activity.HCommentListActivityInjector;
import com.cymelix.kika.ui.activity.TopRankActivityInjector;
import com.cymelix.kika.ui.activity.HCompleteBookActivityInjector;
import com.cymelix.kika.ui.activity.WealActivityInjector;
import com.cymelix.kika.ui.activity.HGiftRankingActivityInjector;
import com.cymelix.kika.ui.activity.HMessageCenterActivityInjector;
import com.cymelix.kika.ui.activity.HMyAccountActivityInjector;
import com.cymelix.kika.ui.activity.HPurchaseActivityInjector;
import com.cymelix.kika.ui.activity.HSeriesListActivityInjector;
import com.cymelix.kika.ui.activity.HStoreItemActivityInjector;
import com.cymelix.kika.ui.activity.HTagsListActivityInjector;
import com.cymelix.kika.ui.discover.HStoreFragment;
import com.cymelix.kika.ui.discover.HStoreFragmentInjector;
import com.cymelix.kika.ui.discover.StoreItemFragment;
import com.cymelix.kika.ui.discover.StoreItemFragmentInjector;
import com.cymelix.kika.ui.labrary.EditLibraryFragment;
import com.cymelix.kika.ui.labrary.EditLibraryFragmentInjector;
import com.cymelix.kika.ui.labrary.LabraryFragment;
import com.cymelix.kika.ui.labrary.LabraryFragmentInjector;
import com.cymelix.kika.ui.mine.MineFragment;
import com.cymelix.kika.ui.mine.MineFragmentInjector;
import com.cymelix.kika.ui.ranking.HRankingFragment;
import com.cymelix.kika.ui.ranking.HRankingFragmentInjector;
import com.cymelix.kika.ui.reader.HReadCommentPopWindow;
import com.cymelix.kika.ui.reader.ReadCommentPopWindowInjector;
import com.cymelix.kika.view.dialog.HSendGiftsDialog;
import com.cymelix.kika.view.dialog.HSendGiftsDialogInjector;

import dagger.internal.Preconditions;

/**
 * Component that builds the presenters from the module's dependencies and injects them into screens.
 */
public final class DaggerAppInjector implements AppInjector {
    /**
     * The only state in the component, set once by the constructor. Every presenter factory reads
     * the API service from it, and batchPresenter also reads the context, at the moment a screen
     * is injected rather than when the component is built, so a getter that returns null only
     * fails during injection.
     */
    private final ActivityModule dependencies;

    /**
     * Builds three separate presenters for the book detail screen, each a new instance, so the
     * detail, report and series presenters share no object with each other or with those given to
     * the comment list or the comment pop-up. Each factory call runs before its injector call, so
     * a null API service throws before that field is set, while fields already injected stay set.
     */
    @CanIgnoreReturnValue
    private HBookDetailActivity injectBookDetailActivity(HBookDetailActivity instance) {
        HBookDetailActivityInjector.injectBookDetailPresenter(instance, bookDetailPresenter());
        HBookDetailActivityInjector.injectReportPresenter(instance, reportPresenter());
        HBookDetailActivityInjector.injectSeriesPresenter(instance, bookSeriesPresenter());
        return instance;
    }

    /**
     * The comment list receives a BookDetailPresenter as its comment presenter, a fresh one rather
     * than the book detail screen's, together with its own ReportPresenter.
     */
    @CanIgnoreReturnValue
    private HCommentListActivity injectCommentListActivity2(HCommentListActivity instance) {
        HCommentListActivityInjector.injectCommentPresenter(instance, bookDetailPresenter());
        HCommentListActivityInjector.injectReportPresenter(instance, reportPresenter());
        return instance;
    }

    /**
     * The report presenter is injected first, then the like presenter; the like presenter is again
     * a new BookDetailPresenter, distinct from the one any other screen holds.
     */
    @CanIgnoreReturnValue
    private HReadCommentPopWindow injectReadCommentPopWindow(HReadCommentPopWindow instance) {
        ReadCommentPopWindowInjector.injectReportPresenter(instance, reportPresenter());
        ReadCommentPopWindowInjector.injectLikePresenter(instance, bookDetailPresenter());
        return instance;
    }

    /**
     * The balance presenter is a MinePresenter built separately from the one MineFragment
     * receives, so the dialog and the fragment never hold the same object.
     */
    @CanIgnoreReturnValue
    private HSendGiftsDialog injectSendGiftsDialog(HSendGiftsDialog instance) {
        HSendGiftsDialogInjector.setGiftListPresenter(instance, giftListPresenter());
        HSendGiftsDialogInjector.setBalancePresenter(instance, minePresenter());
        return instance;
    }

    /**
     * The home presenter injected here is a BookPresenter, not a HomePresenter; a new
     * AppUpdatePresenter is also created on every injection.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjector.injectHomePresenter(instance, bookPresenter());
        MainActivityInjector.injectUpdatePresenter(instance, appUpdatePresenter());
        return instance;
    }

    /**
     * The chapter presenter needs only the API service, while the batch presenter also needs the
     * context, so one injection of this activity reads the module's API service twice and its
     * context once.
     */
    @CanIgnoreReturnValue
    private ReadViewActivity injectReadViewActivity(ReadViewActivity instance) {
        ReadViewActivityInjector.injectChapterPresenter(instance, chapterPresenter());
        ReadViewActivityInjector.injectBatchPresenter(instance, batchPresenter());
        return instance;
    }

    /**
     * Private, so a component is created only by Builder.build after it has checked that a module
     * was supplied; the module is stored as given, with no further check here.
     */
    private DaggerAppInjector(ActivityModule dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * BookCatelogActivity gets its own ChapterPresenter, separate from the one the reading screen
     * receives.
     */
    @CanIgnoreReturnValue
    private BookCatelogActivity injectBookCatelogActivity(BookCatelogActivity instance) {
        BookCatelogActivityInjector.inject(instance, chapterPresenter());
        return instance;
    }

    /**
     * EditLibraryFragment and LabraryFragment both take a BookshelfPresenter, but each injection
     * builds a new one, so the two fragments never hold the same presenter object.
     */
    @CanIgnoreReturnValue
    private EditLibraryFragment injectEditLibraryFragment(EditLibraryFragment instance) {
        EditLibraryFragmentInjector.injectPresenter(instance, bookshelfPresenter());
        return instance;
    }

    /**
     * FeedBackActivity receives a new FeedbackPresenter through its injector's single inject
     * method.
     */
    @CanIgnoreReturnValue
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        FeedBackActivityInjector.inject(instance, feedbackPresenter());
        return instance;
    }

    /**
     * FinishChapterActivity receives a BookDetailPresenter2, produced by the factory named
     * rebookPresenter.
     */
    @CanIgnoreReturnValue
    private FinishChapterActivity injectFinishChapterActivity(FinishChapterActivity instance) {
        FinishChapterActivityInjector.inject(instance, rebookPresenter());
        return instance;
    }

    /**
     * FreeLimitedActivity and HCompleteBookActivity both receive a HomePresenter, each injection
     * creating its own.
     */
    @CanIgnoreReturnValue
    private FreeLimitedActivity injectFreeLimitedActivity(FreeLimitedActivity instance) {
        FreeLimitedActivityInjector.inject(instance, homePresenter());
        return instance;
    }

    /**
     * HAccountDeleteEndActivity receives an AccountPresenter; the first account-deletion screen
     * gets nothing injected at all.
     */
    @CanIgnoreReturnValue
    private HAccountDeleteEndActivity injectAccountDeleteEndActivity(HAccountDeleteEndActivity instance) {
        HAccountDeleteEndActivityInjector.inject(instance, accountPresenter());
        return instance;
    }

    /**
     * Unlike most screens, this one receives the module's API service itself instead of a
     * presenter built around it, so it holds whatever object getApiService returns; a null return
     * throws NullPointerException before the injector is called and nothing is set.
     */
    @CanIgnoreReturnValue
    private HAccountInfoActivity injectAccountInfoActivity(HAccountInfoActivity instance) {
        HAccountInfoActivityInjector.inject(instance,
                Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("",
                "")));
        return instance;
    }

    /**
     * HAuthorDetailActivity receives a new AuthorPresenter.
     */
    @CanIgnoreReturnValue
    private HAuthorDetailActivity injectAuthorDetailActivity(HAuthorDetailActivity instance) {
        HAuthorDetailActivityInjector.inject(instance, authorPresenter());
        return instance;
    }

    /**
     * HAuthorListActivity receives an AuthorListPresenter, a different presenter type from the
     * author detail screen's.
     */
    @CanIgnoreReturnValue
    private HAuthorListActivity injectAuthorListActivity(HAuthorListActivity instance) {
        HAuthorListActivityInjector.inject(instance, authorListPresenter());
        return instance;
    }

    /**
     * HBookListActivity receives a NormalListPresenter, the only caller of that factory.
     */
    @CanIgnoreReturnValue
    private HBookListActivity injectBookListActivity2(HBookListActivity instance) {
        HBookListActivityInjector.inject(instance, normalListPresenter());
        return instance;
    }

    /**
     * PresenterHolder receives a StatisticPresenter; inject(BookComponent) also creates one, and
     * the two are separate instances.
     */
    @CanIgnoreReturnValue
    private PresenterHolder injectPresenterHolder(PresenterHolder instance) {
        PresenterHolderInjector.injectPresenter(instance, statisticPresenter());
        return instance;
    }

    /**
     * Same presenter type as FreeLimitedActivity, but a separate HomePresenter instance per
     * injection.
     */
    @CanIgnoreReturnValue
    private HCompleteBookActivity injectCompleteBookActivity2(HCompleteBookActivity instance) {
        HCompleteBookActivityInjector.inject(instance, homePresenter());
        return instance;
    }

    /**
     * HGiftRankingActivity receives a GiftFansRankPresenter, the only caller of that factory.
     */
    @CanIgnoreReturnValue
    private HGiftRankingActivity injectGiftRankingActivity(HGiftRankingActivity instance) {
        HGiftRankingActivityInjector.inject(instance, giftFansRankPresenter());
        return instance;
    }

    /**
     * HHistoryActivity receives a ShelfPresenter, which is a different type from the
     * BookshelfPresenter used by the two library fragments.
     */
    @CanIgnoreReturnValue
    private HHistoryActivity injectHistoryActivity2(HHistoryActivity instance) {
        HHistoryActivityInjector.inject(instance, shelfPresenter());
        return instance;
    }

    /**
     * The only way for outside code to get a component; the returned Builder must be given a
     * module before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * HMessageCenterActivity receives a new MessageCenterPresenter.
     */
    @CanIgnoreReturnValue
    private HMessageCenterActivity injectMessageCenterActivity(HMessageCenterActivity instance) {
        HMessageCenterActivityInjector.inject(instance, messageCenterPresenter());
        return instance;
    }

    /**
     * The presenter factories share one pattern: read the API service from the module, null-check
     * it with a message from StringDecoder.decode, and pass it to a new presenter. Nothing is
     * cached, so two calls return two distinct objects.
     */
    private AuthorPresenter authorPresenter() {
        return new AuthorPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HMyAccountActivity receives a ConsumePresenter, not the MinePresenter that MineFragment
     * uses.
     */
    @CanIgnoreReturnValue
    private HMyAccountActivity injectMyAccountActivity(HMyAccountActivity instance) {
        HMyAccountActivityInjector.inject(instance, consumePresenter());
        return instance;
    }

    /**
     * Used only by HAuthorListActivity.
     */
    private AuthorListPresenter authorListPresenter() {
        return new AuthorListPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HPurchaseActivity receives a new PaymentPresenter.
     */
    @CanIgnoreReturnValue
    private HPurchaseActivity injectPurchaseActivity(HPurchaseActivity instance) {
        HPurchaseActivityInjector.inject(instance, paymentPresenter());
        return instance;
    }

    /**
     * Called by the injectors of the book detail screen, the comment list and the comment pop-up;
     * each call yields its own instance.
     */
    private BookDetailPresenter bookDetailPresenter() {
        return new BookDetailPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * RankingPage is injected through the shared BaseInjector.injectPresenter rather than a
     * screen-specific injector class; it and HRankingFragment each get a fresh RankPresenter.
     */
    @CanIgnoreReturnValue
    private RankingPage injectRankingPage(RankingPage instance) {
        BaseInjector.injectPresenter(instance, rankPresenter());
        return instance;
    }

    /**
     * Used only by HBookListActivity.
     */
    private NormalListPresenter normalListPresenter() {
        return new NormalListPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HRankingFragment has its own injector class, but receives the same presenter type as
     * RankingPage.
     */
    @CanIgnoreReturnValue
    private HRankingFragment injectRankingFragment(HRankingFragment instance) {
        HRankingFragmentInjector.injectPresenter(instance, rankPresenter());
        return instance;
    }

    /**
     * Used only by PostCommentActivity.
     */
    private PostCommentPresenter postCommentPresenter() {
        return new PostCommentPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by FeedBackActivity.
     */
    private FeedbackPresenter feedbackPresenter() {
        return new FeedbackPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by HAccountDeleteEndActivity.
     */
    private AccountPresenter accountPresenter() {
        return new AccountPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Public, like several other helpers here, so it can be called directly as well as through
     * inject(HSeriesListActivity); both routes do the same work. The series list receives a
     * BookSeriesPresenter, the same type the book detail screen gets as its series presenter.
     */
    @CanIgnoreReturnValue
    public HSeriesListActivity injectSeriesListActivity(HSeriesListActivity instance) {
        HSeriesListActivityInjector.inject(instance, bookSeriesPresenter());
        return instance;
    }

    /**
     * Used only by MainActivity as its update presenter.
     */
    private AppUpdatePresenter appUpdatePresenter() {
        return new AppUpdatePresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HStoreFragment receives a HomePresenter2, produced by homeHeaderPresenter.
     */
    @CanIgnoreReturnValue
    private HStoreFragment injectStoreFragment(HStoreFragment instance) {
        HStoreFragmentInjector.injectPresenter(instance, homeHeaderPresenter());
        return instance;
    }

    /**
     * Used only by HGiftRankingActivity.
     */
    private GiftFansRankPresenter giftFansRankPresenter() {
        return new GiftFansRankPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HStoreItemActivity and StoreItemFragment both take a HomeTabPresenter, with a new one
     * created on each injection.
     */
    @CanIgnoreReturnValue
    public HStoreItemActivity injectStoreItemActivity(HStoreItemActivity instance) {
        HStoreItemActivityInjector.inject(instance, homeTabPresenter());
        return instance;
    }

    /**
     * Used only by the send-gifts dialog, alongside its balance presenter.
     */
    private GiftListPresenter giftListPresenter() {
        return new GiftListPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Like RankingPage, PresenterPage goes through BaseInjector.injectPresenter, but it receives a
     * SubRankPresenter.
     */
    @CanIgnoreReturnValue
    private PresenterPage injectPresenterPage(PresenterPage instance) {
        BaseInjector.injectPresenter(instance, subRankPresenter());
        return instance;
    }

    /**
     * Used only by HMessageCenterActivity.
     */
    private MessageCenterPresenter messageCenterPresenter() {
        return new MessageCenterPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * HTagsListActivity receives a new TagsPresenter.
     */
    @CanIgnoreReturnValue
    public HTagsListActivity injectTagsListActivity(HTagsListActivity instance) {
        HTagsListActivityInjector.inject(instance, tagsPresenter());
        return instance;
    }

    /**
     * Called for both PresenterHolder and BookComponent, producing a separate instance for each.
     */
    private StatisticPresenter statisticPresenter() {
        return new StatisticPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * The same BookshelfPresenter type as the edit fragment, but never the same object.
     */
    @CanIgnoreReturnValue
    public LabraryFragment injectLabraryFragment(LabraryFragment instance) {
        LabraryFragmentInjector.injectPresenter(instance, bookshelfPresenter());
        return instance;
    }

    /**
     * Used only by HHistoryActivity.
     */
    private ShelfPresenter shelfPresenter() {
        return new ShelfPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Like the account info screen, LoginActivity receives the API service itself rather than a
     * presenter, and a null return throws before anything is injected.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivityInjector.inject(instance,
                Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("",
                "")));
        return instance;
    }

    /**
     * Returns a HomePresenter2 despite its name; used only by HStoreFragment.
     */
    private HomePresenter2 homeHeaderPresenter() {
        return new HomePresenter2(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Has two callers, the store item activity and the store item fragment, and builds a new
     * presenter for each.
     */
    private HomeTabPresenter homeTabPresenter() {
        return new HomeTabPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * MineFragment receives a MinePresenter that is separate from the dialog's balance presenter.
     */
    @CanIgnoreReturnValue
    private MineFragment injectMineFragment2(MineFragment instance) {
        MineFragmentInjector.injectPresenter(instance, minePresenter());
        return instance;
    }

    /**
     * Used only by MainActivity as its home presenter.
     */
    private BookPresenter bookPresenter() {
        return new BookPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * PostCommentActivity receives a new PostCommentPresenter.
     */
    @CanIgnoreReturnValue
    private PostCommentActivity injectPostCommentActivity2(PostCommentActivity instance) {
        PostCommentActivityInjector.inject(instance, postCommentPresenter());
        return instance;
    }

    /**
     * Has two callers, MineFragment and the send-gifts dialog, and builds a new presenter for
     * each.
     */
    private MinePresenter minePresenter() {
        return new MinePresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by HMyAccountActivity.
     */
    private ConsumePresenter consumePresenter() {
        return new ConsumePresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * SearchActivity receives a HotWordPresenter.
     */
    @CanIgnoreReturnValue
    public SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivityInjector.inject(instance, hotWordPresenter());
        return instance;
    }

    /**
     * Used only by HPurchaseActivity.
     */
    private PaymentPresenter paymentPresenter() {
        return new PaymentPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * SettingActivity receives a TokenPresenter.
     */
    @CanIgnoreReturnValue
    public SettingActivity injectSettingActivity(SettingActivity instance) {
        SettingActivityInjector.inject(instance, tokenPresenter());
        return instance;
    }

    /**
     * Has two callers, RankingPage and HRankingFragment, and builds a new presenter for each.
     */
    private RankPresenter rankPresenter() {
        return new RankPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * The fragment counterpart of the store item activity, receiving its own HomeTabPresenter.
     */
    @CanIgnoreReturnValue
    private StoreItemFragment injectStoreItemFragment(StoreItemFragment instance) {
        StoreItemFragmentInjector.injectPresenter(instance, homeTabPresenter());
        return instance;
    }

    // The reader presenter takes both the module's context and its other dependency.
    private BatchPresenter batchPresenter() {
        // The context is checked before getApiService is called, so a null context throws
        // NullPointerException without the API service ever being read; each argument has its own
        // checkNotNull call.
        return new BatchPresenter(Preconditions.checkNotNull(dependencies.getContext(),
                StringDecoder.decode("", "")),
                Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * SubCateActivity receives a SubCategoryPresenter.
     */
    @CanIgnoreReturnValue
    public SubCateActivity injectSubCateActivity(SubCateActivity instance) {
        SubCateActivityInjector.inject(instance, subCategoryPresenter());
        return instance;
    }

    /**
     * Has two callers, ReadViewActivity and BookCatelogActivity, and builds a new presenter for
     * each.
     */
    private ChapterPresenter chapterPresenter() {
        return new ChapterPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * TopCateListActivity receives a CategoryPresenter.
     */
    @CanIgnoreReturnValue
    public TopCateListActivity injectTopCateListActivity(TopCateListActivity instance) {
        TopCateListActivityInjector.inject(instance, categoryPresenter());
        return instance;
    }

    /**
     * Builds a BookDetailPresenter2, a different type from BookDetailPresenter; used only by
     * FinishChapterActivity.
     */
    private BookDetailPresenter2 rebookPresenter() {
        return new BookDetailPresenter2(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * TopRankActivity receives a HomeRankPresenter, not the RankPresenter used by the ranking page
     * and fragment.
     */
    @CanIgnoreReturnValue
    public TopRankActivity injectTopRankActivity(TopRankActivity instance) {
        TopRankActivityInjector.inject(instance, homeRankPresenter());
        return instance;
    }

    /**
     * Has two callers, the two library fragments, and builds a new presenter for each.
     */
    private BookshelfPresenter bookshelfPresenter() {
        return new BookshelfPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * WealActivity receives a WealCenterPresenter.
     */
    @CanIgnoreReturnValue
    public WealActivity injectWealActivity(WealActivity instance) {
        WealActivityInjector.inject(instance, wealCenterPresenter());
        return instance;
    }

    /**
     * Has three callers: the book detail screen, the comment list and the comment pop-up.
     */
    private ReportPresenter reportPresenter() {
        return new ReportPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by SearchActivity.
     */
    private HotWordPresenter hotWordPresenter() {
        return new HotWordPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Has two callers, the book detail screen and the series list, and builds a new presenter for
     * each.
     */
    private BookSeriesPresenter bookSeriesPresenter() {
        return new BookSeriesPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by SubCateActivity.
     */
    private SubCategoryPresenter subCategoryPresenter() {
        return new SubCategoryPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by PresenterPage.
     */
    private SubRankPresenter subRankPresenter() {
        return new SubRankPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by HTagsListActivity.
     */
    private TagsPresenter tagsPresenter() {
        return new TagsPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by TopCateListActivity.
     */
    private CategoryPresenter categoryPresenter() {
        return new CategoryPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Has two callers, FreeLimitedActivity and HCompleteBookActivity, and builds a new presenter
     * for each.
     */
    private HomePresenter homePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by TopRankActivity.
     */
    private HomeRankPresenter homeRankPresenter() {
        return new HomeRankPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by SettingActivity.
     */
    private TokenPresenter tokenPresenter() {
        return new TokenPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * Used only by WealActivity.
     */
    private WealCenterPresenter wealCenterPresenter() {
        return new WealCenterPresenter(Preconditions.checkNotNull(dependencies.getApiService(),
                StringDecoder.decode("", "")));
    }

    /**
     * The one overload that injects inline instead of forwarding to a helper; it sets a new
     * StatisticPresenter through ComponentInjector and returns the same target.
     */
    @Override
    public BookComponent inject(BookComponent target) {
        ComponentInjector.injectStatisticPresenter(target, statisticPresenter());
        return target;
    }

    @Override
    public MineFragment inject(MineFragment target) {
        return injectMineFragment2(target);
    }

    @Override
    public HStoreItemActivity inject(HStoreItemActivity target) {
        return injectStoreItemActivity(target);
    }

    /**
     * Forwards to the helper that gives the comment list its own detail and report presenters.
     */
    @Override
    public HCommentListActivity inject(HCommentListActivity target) {
        return injectCommentListActivity2(target);
    }

    @Override
    public TopRankActivity inject(TopRankActivity target) {
        return injectTopRankActivity(target);
    }

    @Override
    public LabraryFragment inject(LabraryFragment target) {
        return injectLabraryFragment(target);
    }

    @Override
    public HCompleteBookActivity inject(HCompleteBookActivity target) {
        return injectCompleteBookActivity2(target);
    }

    /**
     * Forwards to the helper that reads the API service twice, once for each of MainActivity's two
     * presenters.
     */
    @Override
    public MainActivity inject(MainActivity target) {
        return injectMainActivity2(target);
    }

    @Override
    public WealActivity inject(WealActivity target) {
        return injectWealActivity(target);
    }

    @Override
    public HBookListActivity inject(HBookListActivity target) {
        return injectBookListActivity2(target);
    }

    @Override
    public HTagsListActivity inject(HTagsListActivity target) {
        return injectTagsListActivity(target);
    }

    /**
     * Goes through BaseInjector rather than a page-specific injector.
     */
    @Override
    public RankingPage inject(RankingPage target) {
        return injectRankingPage(target);
    }

    @Override
    public HSeriesListActivity inject(HSeriesListActivity target) {
        return injectSeriesListActivity(target);
    }

    @Override
    public HAccountDeleteEndActivity inject(HAccountDeleteEndActivity target) {
        return injectAccountDeleteEndActivity(target);
    }

    @Override
    public HHistoryActivity inject(HHistoryActivity target) {
        return injectHistoryActivity2(target);
    }

    @Override
    public SearchActivity inject(SearchActivity target) {
        return injectSearchActivity(target);
    }

    @Override
    public StoreItemFragment inject(StoreItemFragment target) {
        return injectStoreItemFragment(target);
    }

    @Override
    public PresenterHolder inject(PresenterHolder target) {
        return injectPresenterHolder(target);
    }

    /**
     * Also goes through BaseInjector, with a SubRankPresenter.
     */
    @Override
    public PresenterPage inject(PresenterPage target) {
        return injectPresenterPage(target);
    }

    @Override
    public TopCateListActivity inject(TopCateListActivity target) {
        return injectTopCateListActivity(target);
    }

    /**
     * Returns the target unchanged: no field is set and the module is not read, so this overload
     * never throws even when the API service is null.
     */
    @Override
    public HAccountDeleteFirstActivity inject(HAccountDeleteFirstActivity target) {
        return target;
    }

    @Override
    public FeedBackActivity inject(FeedBackActivity target) {
        return injectFeedBackActivity(target);
    }

    @Override
    public PostCommentActivity inject(PostCommentActivity target) {
        return injectPostCommentActivity2(target);
    }

    @Override
    public HAuthorListActivity inject(HAuthorListActivity target) {
        return injectAuthorListActivity(target);
    }

    @Override
    public SubCateActivity inject(SubCateActivity target) {
        return injectSubCateActivity(target);
    }

    @Override
    public HRankingFragment inject(HRankingFragment target) {
        return injectRankingFragment(target);
    }

    @Override
    public FinishChapterActivity inject(FinishChapterActivity target) {
        return injectFinishChapterActivity(target);
    }

    @Override
    public HPurchaseActivity inject(HPurchaseActivity target) {
        return injectPurchaseActivity(target);
    }

    @Override
    public HMessageCenterActivity inject(HMessageCenterActivity target) {
        return injectMessageCenterActivity(target);
    }

    /**
     * Injects the raw API service rather than a presenter.
     */
    @Override
    public HAccountInfoActivity inject(HAccountInfoActivity target) {
        return injectAccountInfoActivity(target);
    }

    /**
     * Injects the raw API service, the same way as the account info overload.
     */
    @Override
    public LoginActivity inject(LoginActivity target) {
        return injectLoginActivity(target);
    }

    @Override
    public SettingActivity inject(SettingActivity target) {
        return injectSettingActivity(target);
    }

    @Override
    public EditLibraryFragment inject(EditLibraryFragment target) {
        return injectEditLibraryFragment(target);
    }

    @Override
    public HStoreFragment inject(HStoreFragment target) {
        return injectStoreFragment(target);
    }

    @Override
    public HGiftRankingActivity inject(HGiftRankingActivity target) {
        return injectGiftRankingActivity(target);
    }

    @Override
    public HMyAccountActivity inject(HMyAccountActivity target) {
        return injectMyAccountActivity(target);
    }

    /**
     * The most expensive overload: it builds three presenters and reads the API service three
     * times.
     */
    @Override
    public HBookDetailActivity inject(HBookDetailActivity target) {
        return injectBookDetailActivity(target);
    }

    @Override
    public BookCatelogActivity inject(BookCatelogActivity target) {
        return injectBookCatelogActivity(target);
    }

    /**
     * Forwards to the helper that sets the gift list and balance presenters.
     */
    @Override
    public HSendGiftsDialog inject(HSendGiftsDialog target) {
        return injectSendGiftsDialog(target);
    }

    /**
     * Reads both the module's context and its API service through the batch presenter.
     */
    @Override
    public ReadViewActivity inject(ReadViewActivity target) {
        return injectReadViewActivity(target);
    }

    @Override
    public FreeLimitedActivity inject(FreeLimitedActivity target) {
        return injectFreeLimitedActivity(target);
    }

    @Override
    public HAuthorDetailActivity inject(HAuthorDetailActivity target) {
        return injectAuthorDetailActivity(target);
    }

    @Override
    public HReadCommentPopWindow inject(HReadCommentPopWindow target) {
        // Forwards to the helper that injects the report presenter first, then the like presenter.
        return injectReadCommentPopWindow(target);
    }

    /**
     * Collects the one required module before a component is created; each build() call creates a
     * new component over whatever module is set at that moment.
     */
    public static final class Builder {
        /**
         * Stays null until activityModule or appComponent is called; build() rejects the builder
         * while it is null.
         */
        private ActivityModule activityModule;

        /**
         * checkBuilderRequirement throws IllegalStateException when no module was set; otherwise
         * the module goes to the private constructor unchanged.
         */
        public AppInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            return new DaggerAppInjector(activityModule);
        }

        /**
         * Private, so outside code can only get a Builder through builder().
         */
        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so a bad argument fails here rather than
         * at build(); calling again replaces the earlier module, and the builder is returned for
         * chaining.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Alias for activityModule taking the same ActivityModule type, so the null check applies
         * here too and whichever of the two setters is called last decides the module used.
         */
        public Builder appComponent(ActivityModule activityModule) {
            return activityModule(activityModule);
        }
    }
}
