/*
 * Declares the server calls the app makes through Retrofit, each returning an RxJava Observable of
 * an HNet wrapper that Gson fills from the response body. Every method takes its endpoint as a
 * @Url argument, resolved against ApiClient's base URL, so paths are chosen by the callers.
 * Arguments travel only as URL query parameters, even on POST calls, which declare no request
 * body.
 */
package network;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.BookLinkBean;
import com.cymelix.kika.bean.HAppUpdateInfoBean;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.bean.HConsumeListBean;
import com.cymelix.kika.bean.HGiftFansRankItemBean;
import com.cymelix.kika.bean.HGiftsItemBean;
import com.cymelix.kika.bean.HLoginLineBean;
import com.cymelix.kika.bean.HReportUserBean;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.bean.bookDetail.HAuthorListBean;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HDataBean;
import com.cymelix.kika.bean.bookDetail.HRebookList;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookDetail.HTagListBean;
import com.cymelix.kika.bean.bookFetured.HTopDataBean;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.bookshelf.HReadHistory;
import com.cymelix.kika.bean.bookshelf.HShelfEndBean;
import com.cymelix.kika.bean.bookshelf.HShelfLayoutBean;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.bean.chartRank.HChartBean;
import com.cymelix.kika.bean.chartRank.HRankItemBean;
import com.cymelix.kika.bean.homeData.HHomeHeaderData;
import com.cymelix.kika.bean.homeData.HHomeMoreBean;
import com.cymelix.kika.bean.homeData.HHomeTabData;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.bean.messageCenter.HMessageListBean;
import com.cymelix.kika.bean.newUser.HNewUserGiftBean;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.bean.payment.HProductsBean;
import com.cymelix.kika.bean.search.SearchResult;
import com.cymelix.kika.bean.wealCenter.HDailyCheckBean;
import com.cymelix.kika.bean.wealCenter.HGiftCenterBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * The request goes out only when the Observable is subscribed, and each new subscription sends
     * it again.
     */
    @GET
    Observable<HNet<List<HReadHistory>>> getReadHistory(@Url String url, @Query("page") int page);

    @GET
    Observable<HNet<HBookSeries>> getBookSeries(@Url String url, @Query("sid") String sid);

    /**
     * The long commentId is written into the query in decimal; the raw HNet result gives the
     * converter no payload type.
     */
    @POST
    Observable<HNet> likeComment(@Url String url, @Query("commentId") long commentId);

    @GET
    Observable<HNet<List<HomeBook>>> getHomeBooks(@Url String url);

    @GET
    Observable<HNet<HTopDataBean>> getTopData(@Url String url, @Query("gender") int gender, @Query("page") int page);

    @GET
    Observable<HNet<HTableBean>> getBookTable(@Url String url, @Query("id") String bookid);

    @GET
    Observable<HNet<HGiftCenterBean>> getGiftCenter(@Url String url);

    /**
     * A primitive int parameter is always put in the query, even when it is zero.
     */
    @GET
    Observable<HNet<List<String>>> getGenderTags(@Url String url, @Query("gender") int gender);

    /**
     * The long id is written in decimal into the query of a GET request.
     */
    @GET
    Observable<HNet<Object>> markMessageRead(@Url String url, @Query("id") long id);

    @POST
    Observable<HNet<HChapterOrder>> orderChapter(@Url String url, @Query("id") String bookid);

    @GET
    Observable<HNet<HTopDataBean>> getRankTopData(@Url String url, @Query("gender") int gender, @Query("page") int page);

    @POST
    Observable<HNet<Object>> clearUserData(@Url String url);

    @GET
    Observable<HNet<List<HConsumeListBean>>> getExpireList(@Url String url, @Query("page") int page);

    /**
     * The bookIds string is URL-encoded as one value; its inner format is left to the caller.
     */
    @GET
    Observable<HNet> removeBooksFromShelf(@Url String url, @Query("bookIds") String bookids);

    @GET
    Observable<HNet<HRebookList>> getRebookList(@Url String url, @Query("id") String id);

    @POST
    Observable<HNet> postFeedback(@Url String url, @Query("content") String feedback);

    @GET
    Observable<HNet<HShelfLayoutBean>> getShelfLayout(@Url String url);

    @POST
    Observable<HNet> postContent(@Url String url, @Query("content") String content);

    /**
     * Takes the same single bookIds string as removeBooksFromShelf, but is sent with POST.
     */
    @POST
    Observable<HNet> addBooksToShelf(@Url String url, @Query("bookIds") String bookids);

    @GET
    Observable<HNet<HChapterConfig>> getChapterConfig(@Url String url, @Query("id") String id);

    /**
     * The userName argument goes out under the name displayName; a null argument is left out of
     * the URL, so either field can be sent alone.
     */
    @POST
    Observable<HNet<Object>> updateProfile(@Url String url,
            @Query("photoUrl") String photoUrl,
            @Query("displayName") String userName);

    /**
     * The Integer is boxed, so passing null leaves out the f parameter entirely, unlike the int
     * parameters elsewhere.
     */
    @GET
    Observable<HNet<HProductsBean>> getProducts(@Url String url, @Query("f") Integer from);

    @GET
    Observable<HNet<HShelfEndBean>> getShelfEnd(@Url String url, @Query("page") int page);

    @GET
    Observable<HNet<List<HGiftsItemBean>>> getGifts(@Url String url);

    @GET
    Observable<HNet<HDataBean>> getBookData(@Url String url, @Query("id") String id);

    /**
     * This paged listing is sent as POST, with page still in the query.
     */
    @POST
    Observable<HNet<HAuthorListBean>> listAuthors(@Url String url, @Query("page") int page);

    @GET
    Observable<HNet<List<HChartBean>>> getChartList(@Url String url);

    @POST
    Observable<HNet> unlikeComment(@Url String url, @Query("commentId") long commentId);

    @POST
    Observable<HNet<HAuthorBean>> unfollowAuthor(@Url String url, @Query("writerUid") String  id);

    @GET
    Observable<HNet<HMessageListBean>> getMessageList(@Url String url, @Query("page") int  page);

    /**
     * Uses the same chapterId and code query names as getItemConfig.
     */
    @POST
    Observable<HNet<HBatchOrderBean>> buyChapter(@Url String url,@Query("chapterId") String chapterId,@Query("code") String code);

    @GET
    Observable<HNet<List<HCategoryBean>>> getCategories(@Url String url);

    /**
     * installTs is sent as a decimal long; any of the four String fields is dropped from the URL
     * when null.
     */
    @POST
    Observable<HNet> reportInstall(@Url String url,
            @Query("deviceToken") String deviceToken,
            @Query("dp") String dp,
            @Query("installTs") long installTs,
            @Query("searchNums") String searchNums,
            @Query("traceId") String traceId);

    /**
     * Each map entry becomes a query parameter built from its value's toString; Retrofit throws on
     * a null key or value in a QueryMap.
     */
    @POST
    Observable<HNet<Map<String, Object>>> postEvents(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HNet<List<HSubCategoryBean>>> getSubCategories(@Url String url,@Query("gender") int gender, @Query("page") int page);

    /**
     * actionType and reasonCode are ints, so both are always sent, even as zero.
     */
    @POST
    Observable<HNet<HReportUserBean>> reportUser(@Url String url,
            @Query("actionType") int actionType,
            @Query("commentId") long commentId,
            @Query("reasonCode") int reasonCode);

    @GET
    Observable<HNet<List<HConsumeListBean>>> getOrderHistory(@Url String url,@Query("page") int page);

    @GET
    Observable<HNet<HNewUserGiftBean>> getNewUserGift(@Url String url);

    @GET
    Observable<HNet<HHomeTabData>> getHomeTab(@Url String url, @Query("page") int page);

    /**
     * signature is sent as dataSignature and data as purchaseData; both are URL-encoded query
     * values, not a body.
     */
    @POST
    Observable<HNet<HBalanceBean>> verifyPurchase(@Url String url,
            @Query("dataSignature") String signature,
            @Query("purchaseData") String data);

    @GET
    Observable<HNet<List<HGiftFansRankItemBean>>> getGiftFansRank(@Url String url,
            @Query("bookId") String bookId,
            @Query("page") int page);

    @GET
    Observable<HNet<List<HConsumeListBean>>> getSpendingRecords(@Url String url,@Query("page") int page);

    /**
     * Single-book form of removeBooksFromShelf, keyed by bookId instead of bookIds.
     */
    @GET
    Observable<HNet> removeFromShelf(@Url String url, @Query("bookId") String bookId);

    @GET
    Observable<HNet<List<HSubCategoryBean>>> getSubCategoriesByGender(@Url String url,@Query("gender") int gender);

    @GET
    Observable<HNet<HHomeHeaderData>> getHomeHeader(@Url String url, @Query("gender") int gender);

    /**
     * Works with buyChapter through the same chapterId and code names, but is fetched with GET.
     */
    @GET
    Observable<HNet<HItemConfigBean>> getItemConfig(@Url String url, @Query("chapterId") String chapterId, @Query("code") String  code);

    /**
     * The taskCode argument is sent under the name giftCode.
     */
    @POST
    Observable<HNet<HDailyCheckBean>> completeTask(@Url String url, @Query("giftCode") int taskCode);

    /**
     * Unlike the String ids elsewhere, chapterId here is a long.
     */
    @GET
    Observable<HNet<HBatchContent>> getBatchContent(@Url String url,@Query("chapterId") long chapterId);

    /**
     * Retrofit URL-encodes the keyword, so callers need not escape spaces or symbols.
     */
    @GET
    Observable<HNet<List<SearchResult>>> searchBooks(@Url String url, @Query("q") String keyword,
            @Query("page") int page);

    /**
     * giftId goes out as presentId; the int amount is always sent.
     */
    @POST
    Observable<HNet<Object>> sendGift(@Url String url,
            @Query("bookId") String bookId,
            @Query("presentId") String giftId,
            @Query("amount") int amount);

    @GET
    Observable<HNet<HAppUpdateInfoBean>> getAppUpdate(@Url String url);

    /**
     * completeState is boxed: null leaves it out, and the request then carries only page.
     */
    @GET
    Observable<HNet<HRankItemBean>> getRankItem(@Url String url,
            @Query("page") int page, @Query("completeState") Integer completeState);

    @POST
    Observable<HNet> registerDevice(@Url String url, @Query("deviceToken") String token);

    @GET
    Observable<HNet<HBalanceBean>> getBalance(@Url String url);

    @POST
    Observable<HNet<HDailyCheckBean>> dailyCheckIn(@Url String url);

    @GET
    Observable<HNet<HHomeMoreBean>> getHomeMore(@Url String url, @Query("page") int page);

    /**
     * Either String argument is left out of the query when it is null.
     */
    @GET
    Observable<HNet<BookLinkBean>> getBookLink(@Url String url, @Query("bookId") String bookid,
            @Query("traceId") String traceId);

    /**
     * All three int options are always sent, so callers supply concrete sort and from values each
     * time.
     */
    @GET
    Observable<HNet<HCommentListBean>> getCommentList(@Url String url, @Query("bookId") String bookId,
            @Query("page") int page,
            @Query("sort") int sort,
            @Query("from") int from);

    /**
     * The token travels in the URL query string rather than in a body.
     */
    @POST
    Observable<HNet<HLoginLineBean>> loginWithToken(@Url String url, @Query("token") String token);

    /**
     * The user_id argument is sent as writerUid, the same name followAuthor and unfollowAuthor
     * use.
     */
    @GET
    Observable<HNet<HAuthorBean>> getAuthor(@Url String url, @Query("writerUid") String user_id);

    @GET
    Observable<HNet<HChapterDetail>> getChapterDetail(@Url String url, @Query("id") String id);

    @GET
    Observable<HNet<HTagListBean>> getTagList(@Url String url,
            @Query("tagId") String tagId,
            @Query("page") int page);

    @POST
    Observable<HNet<HAuthorBean>> followAuthor(@Url String url, @Query("writerUid") String userId);

    @GET
    Observable<HNet<List<HSubCategoryBean>>> getSubCategoryList(@Url String url, @Query("page") int page);

    /**
     * score is always sent; content is URL-encoded into the query instead of a body.
     */
    @POST
    Observable<HNet> submitBookReview(@Url String url, @Query("bookId") String bookId,
            @Query("score") int score,
            @Query("content") String content);

    /**
     * The json argument is URL-encoded into the single events query value, not posted as a body.
     */
    @POST
    Observable<HNet> postStatistics(@Url String url, @Query("events") String json);
}
