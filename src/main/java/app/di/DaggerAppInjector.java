package app.di;

import app.presenter.AccountPresenter;
import presenter.AuthorDetailPresenter;
import app.presenter.AuthorListPresenter;
import app.presenter.BookPresenter;
import app.presenter.BookSeriesPresenter;
import presenter.CatalogPresenter;
import presenter.ChapterFinishPresenter;
import presenter.CommentPopPresenter;
import presenter.CommentPresenter;
import app.presenter.ConsumePresenter;
import app.presenter.FeedbackPresenter;
import presenter.FreeLimitedPresenter;
import app.presenter.GiftFansRankPresenter;
import presenter.HistoryPresenter;
import presenter.HolderPresenter;
import app.presenter.HomePresenter2;
import app.presenter.HomeTabPresenter;
import presenter.LibraryCntPresenter;
import presenter.MPresenter;
import app.presenter.MessageCenterPresenter;
import app.presenter.MinePresenter;
import app.presenter.NormalListPresenter;
import presenter.PagePresenter;
import app.presenter.PostCommentPresenter;
import presenter.PurchasePresenter;
import presenter.RankingPresenter;
import presenter.SearchPresenter;
import presenter.SendGiftsPresenter;
import presenter.SettingPresenter;
import app.presenter.ShelfPresenter;
import presenter.SubCatePresenter;
import presenter.TagsListPresenter;
import presenter.TopCatePresenter;
import presenter.TopRankPresenter;
import presenter.WealPresenter;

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
    private final ActivityModule dependencies;

    @CanIgnoreReturnValue
    private HBookDetailActivity injectBookDetailActivity(HBookDetailActivity instance) {
        HBookDetailActivityInjector.injectPresenter(instance, commentPresenter());
        HBookDetailActivityInjector.injectPresenter2(instance, commentPopPresenter());
        HBookDetailActivityInjector.injectPresenter3(instance, bookSeriesPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HCommentListActivity injectCommentListActivity2(HCommentListActivity instance) {
        HCommentListActivityInjector.injectPresenter(instance, commentPresenter());
        HCommentListActivityInjector.injectPresenter2(instance, commentPopPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HReadCommentPopWindow injectReadCommentPopWindow(HReadCommentPopWindow instance) {
        ReadCommentPopWindowInjector.setCommentListener(instance, commentPopPresenter());
        ReadCommentPopWindowInjector.setSelectListener(instance, commentPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HSendGiftsDialog injectSendGiftsDialog(HSendGiftsDialog instance) {
        HSendGiftsDialogInjector.setGiftListPresenter(instance, sendGiftsPresenter());
        HSendGiftsDialogInjector.setBalancePresenter(instance, minePresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjector.injectPresenter(instance, shelfPresenter());
        MainActivityInjector.injectPresenter2(instance, mainPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private ReadViewActivity injectReadViewActivity(ReadViewActivity instance) {
        ReadViewActivityInjector.injectPresenter2(instance, catalogPresenter());
        ReadViewActivityInjector.injectPresenter(instance, readViewPresenter());
        return instance;
    }

    private DaggerAppInjector(ActivityModule dependencies) {
        this.dependencies = dependencies;
    }

    @CanIgnoreReturnValue
    private BookCatelogActivity injectBookCatelogActivity(BookCatelogActivity instance) {
        BookCatelogActivityInjector.injectPresenter(instance, catalogPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private EditLibraryFragment injectEditLibraryFragment(EditLibraryFragment instance) {
        EditLibraryFragmentInjector.injectPresenter(instance, libraryPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        FeedBackActivityInjector.injectPresenter(instance, feedBackPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private FinishChapterActivity injectFinishChapterActivity(FinishChapterActivity instance) {
        FinishChapterActivityInjector.injectPresenter(instance, finishChapterPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private FreeLimitedActivity injectFreeLimitedActivity(FreeLimitedActivity instance) {
        FreeLimitedActivityInjector.injectPresenter(instance, freeLimitedPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HAccountDeleteEndActivity injectAccountDeleteEndActivity(HAccountDeleteEndActivity instance) {
        HAccountDeleteEndActivityInjector.injectPresenter(instance, accountDeletePresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HAccountInfoActivity injectAccountInfoActivity(HAccountInfoActivity instance) {
        HAccountInfoActivityInjector.injectPresenter(instance,
                Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("",
                "")));
        return instance;
    }

    @CanIgnoreReturnValue
    private HAuthorDetailActivity injectAuthorDetailActivity(HAuthorDetailActivity instance) {
        HAuthorDetailActivityInjector.injectPresenter(instance, authorPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HAuthorListActivity injectAuthorListActivity(HAuthorListActivity instance) {
        HAuthorListActivityInjector.injectPresenter(instance, authorListPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HBookListActivity injectBookListActivity2(HBookListActivity instance) {
        HBookListActivityInjector.injectPresenter(instance, bookListPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private PresenterHolder injectPresenterHolder(PresenterHolder instance) {
        PresenterHolderInjector.injectPresenter(instance, holderPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HCompleteBookActivity injectCompleteBookActivity2(HCompleteBookActivity instance) {
        HCompleteBookActivityInjector.injectPresenter(instance, freeLimitedPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HGiftRankingActivity injectGiftRankingActivity(HGiftRankingActivity instance) {
        HGiftRankingActivityInjector.injectPresenter(instance, giftRankingPresenter());
        return instance;
    }

    @CanIgnoreReturnValue
    private HHistoryActivity injectHistoryActivity2(HHistoryActivity instance) {
        HHistoryActivityInjector.injectPresenter(instance, historyPresenter());
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    @CanIgnoreReturnValue
    private HMessageCenterActivity injectMessageCenterActivity(HMessageCenterActivity instance) {
        HMessageCenterActivityInjector.injectPresenter(instance, messageCenterPresenter());
        return instance;
    }

    private AuthorDetailPresenter authorPresenter() {
        return new AuthorDetailPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HMyAccountActivity injectMyAccountActivity(HMyAccountActivity instance) {
        HMyAccountActivityInjector.injectPresenter(instance, myAccountPresenter());
        return instance;
    }

    private AuthorListPresenter authorListPresenter() {
        return new AuthorListPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HPurchaseActivity injectPurchaseActivity(HPurchaseActivity instance) {
        HPurchaseActivityInjector.injectPresenter(instance, purchasePresenter());
        return instance;
    }

    private CommentPresenter commentPresenter() {
        return new CommentPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private RankingPage injectRankingPage(RankingPage instance) {
        BaseInjector.injectPresenter(instance, rankingPresenter());
        return instance;
    }

    private NormalListPresenter bookListPresenter() {
        return new NormalListPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HRankingFragment injectRankingFragment(HRankingFragment instance) {
        HRankingFragmentInjector.injectPresenter(instance, rankingPresenter());
        return instance;
    }

    private PostCommentPresenter postCommentPresenter() {
        return new PostCommentPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private FeedbackPresenter feedBackPresenter() {
        return new FeedbackPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private AccountPresenter accountDeletePresenter() {
        return new AccountPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HSeriesListActivity injectSeriesListActivity(HSeriesListActivity instance) {
        HSeriesListActivityInjector.injectPresenter(instance, bookSeriesPresenter());
        return instance;
    }

    private MPresenter mainPresenter() {
        return new MPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HStoreFragment injectStoreFragment(HStoreFragment instance) {
        HStoreFragmentInjector.injectPresenter(instance, storeFragmentPresenter());
        return instance;
    }

    private GiftFansRankPresenter giftRankingPresenter() {
        return new GiftFansRankPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HStoreItemActivity injectStoreItemActivity(HStoreItemActivity instance) {
        HStoreItemActivityInjector.injectPresenter(instance, storeItemPresenter());
        return instance;
    }

    private SendGiftsPresenter sendGiftsPresenter() {
        return new SendGiftsPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private PresenterPage injectPresenterPage(PresenterPage instance) {
        BaseInjector.injectPresenter(instance, pagePresenter());
        return instance;
    }

    private MessageCenterPresenter messageCenterPresenter() {
        return new MessageCenterPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private HTagsListActivity injectTagsListActivity(HTagsListActivity instance) {
        HTagsListActivityInjector.injectPresenter(instance, tagsListPresenter());
        return instance;
    }

    private HolderPresenter holderPresenter() {
        return new HolderPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private LabraryFragment injectLabraryFragment(LabraryFragment instance) {
        LabraryFragmentInjector.injectPresenter(instance, libraryPresenter());
        return instance;
    }

    private HistoryPresenter historyPresenter() {
        return new HistoryPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivityInjector.injectPresenter(instance,
                Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("",
                "")));
        return instance;
    }

    private HomePresenter2 storeFragmentPresenter() {
        return new HomePresenter2(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private HomeTabPresenter storeItemPresenter() {
        return new HomeTabPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private MineFragment injectMineFragment2(MineFragment instance) {
        MineFragmentInjector.injectPresenter(instance, minePresenter());
        return instance;
    }

    private ShelfPresenter shelfPresenter() {
        return new ShelfPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private PostCommentActivity injectPostCommentActivity2(PostCommentActivity instance) {
        PostCommentActivityInjector.injectPresenter(instance, postCommentPresenter());
        return instance;
    }

    private MinePresenter minePresenter() {
        return new MinePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private ConsumePresenter myAccountPresenter() {
        return new ConsumePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivityInjector.injectPresenter(instance, searchPresenter());
        return instance;
    }

    private PurchasePresenter purchasePresenter() {
        return new PurchasePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
        SettingActivityInjector.injectPresenter(instance, settingPresenter());
        return instance;
    }

    private RankingPresenter rankingPresenter() {
        return new RankingPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private StoreItemFragment injectStoreItemFragment(StoreItemFragment instance) {
        StoreItemFragmentInjector.injectPresenter(instance, storeItemPresenter());
        return instance;
    }

    // The reader presenter takes both the module's context and its other dependency.
    private BookPresenter readViewPresenter() {
        return new BookPresenter(Preconditions.checkNotNull(dependencies.getContext(),
                StringDecoder.decode("", "")),
                Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private SubCateActivity injectSubCateActivity(SubCateActivity instance) {
        SubCateActivityInjector.injectPresenter(instance, subCatePresenter());
        return instance;
    }

    private CatalogPresenter catalogPresenter() {
        return new CatalogPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private TopCateListActivity injectTopCateListActivity(TopCateListActivity instance) {
        TopCateListActivityInjector.injectPresenter(instance, topCatePresenter());
        return instance;
    }

    private ChapterFinishPresenter finishChapterPresenter() {
        return new ChapterFinishPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private TopRankActivity injectTopRankActivity(TopRankActivity instance) {
        TopRankActivityInjector.injectPresenter(instance, topRankPresenter());
        return instance;
    }

    private LibraryCntPresenter libraryPresenter() {
        return new LibraryCntPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @CanIgnoreReturnValue
    private WealActivity injectWealActivity(WealActivity instance) {
        WealActivityInjector.injectPresenter(instance, wealPresenter());
        return instance;
    }

    private CommentPopPresenter commentPopPresenter() {
        return new CommentPopPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private SearchPresenter searchPresenter() {
        return new SearchPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private BookSeriesPresenter bookSeriesPresenter() {
        return new BookSeriesPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private SubCatePresenter subCatePresenter() {
        return new SubCatePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private PagePresenter pagePresenter() {
        return new PagePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private TagsListPresenter tagsListPresenter() {
        return new TagsListPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private TopCatePresenter topCatePresenter() {
        return new TopCatePresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private FreeLimitedPresenter freeLimitedPresenter() {
        return new FreeLimitedPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private TopRankPresenter topRankPresenter() {
        return new TopRankPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private SettingPresenter settingPresenter() {
        return new SettingPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    private WealPresenter wealPresenter() {
        return new WealPresenter(Preconditions.checkNotNull(dependencies.getAppContext(),
                StringDecoder.decode("", "")));
    }

    @Override
    public MineFragment inject(MineFragment target) {
        return injectMineFragment2(target);
    }

    @Override
    public HStoreItemActivity inject(HStoreItemActivity target) {
        return injectStoreItemActivity(target);
    }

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

    @Override
    public PresenterPage inject(PresenterPage target) {
        return injectPresenterPage(target);
    }

    @Override
    public TopCateListActivity inject(TopCateListActivity target) {
        return injectTopCateListActivity(target);
    }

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

    @Override
    public HAccountInfoActivity inject(HAccountInfoActivity target) {
        return injectAccountInfoActivity(target);
    }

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

    @Override
    public HBookDetailActivity inject(HBookDetailActivity target) {
        return injectBookDetailActivity(target);
    }

    @Override
    public BookCatelogActivity inject(BookCatelogActivity target) {
        return injectBookCatelogActivity(target);
    }

    @Override
    public HSendGiftsDialog inject(HSendGiftsDialog target) {
        return injectSendGiftsDialog(target);
    }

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
        return injectReadCommentPopWindow(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        public AppInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            return new DaggerAppInjector(activityModule);
        }

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
