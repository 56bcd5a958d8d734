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

import rx.d_2;

public interface ApiService {
    @GET
    d_2<HNet<List<HReadHistory>>> getReadHistory(@Url String url, @Query("page") int page);

    @GET
    d_2<HNet<HBookSeries>> getBookSeries(@Url String url, @Query("sid") String sid);

    @POST
    d_2<HNet> likeComment(@Url String url, @Query("commentId") long commentId);

    @GET
    d_2<HNet<List<HomeBook>>> getHomeBooks(@Url String url);

    @GET
    d_2<HNet<HTopDataBean>> getTopData(@Url String url, @Query("gender") int gender, @Query("page") int page);

    @GET
    d_2<HNet<HTableBean>> getBookTable(@Url String url, @Query("id") String bookid);

    @GET
    d_2<HNet<HGiftCenterBean>> getGiftCenter(@Url String url);

    @GET
    d_2<HNet<List<String>>> getGenderTags(@Url String url, @Query("gender") int gender);

    @GET
    d_2<HNet<Object>> getObjectById(@Url String url, @Query("id") long id);

    @POST
    d_2<HNet<HChapterOrder>> orderChapter(@Url String url, @Query("id") String bookid);

    @GET
    d_2<HNet<HTopDataBean>> getRankTopData(@Url String url, @Query("gender") int gender, @Query("page") int page);

    @POST
    d_2<HNet<Object>> postAction(@Url String url);

    @GET
    d_2<HNet<List<HConsumeListBean>>> getConsumeList(@Url String url, @Query("page") int page);

    @GET
    d_2<HNet> queryBooks(@Url String url, @Query("bookIds") String bookids);

    @GET
    d_2<HNet<HRebookList>> getRebookList(@Url String url, @Query("id") String id);

    @POST
    d_2<HNet> postFeedback(@Url String url, @Query("content") String feedback);

    @GET
    d_2<HNet<HShelfLayoutBean>> getShelfLayout(@Url String url);

    @POST
    d_2<HNet> postContent(@Url String url, @Query("content") String content);

    @POST
    d_2<HNet> removeBooksFromShelf(@Url String url, @Query("bookIds") String bookids);

    @GET
    d_2<HNet<HChapterConfig>> getChapterConfig(@Url String url, @Query("id") String id);

    @POST
    d_2<HNet<Object>> updateProfile(@Url String url,
            @Query("photoUrl") String photoUrl,
            @Query("displayName") String userName);

    @GET
    d_2<HNet<HProductsBean>> getProducts(@Url String url, @Query("f") Integer from);

    @GET
    d_2<HNet<HShelfEndBean>> getShelfEnd(@Url String url, @Query("page") int page);

    @GET
    d_2<HNet<List<HGiftsItemBean>>> getGifts(@Url String url);

    @GET
    d_2<HNet<HDataBean>> getBookData(@Url String url, @Query("id") String id);

    @POST
    d_2<HNet<HAuthorListBean>> listAuthors(@Url String url, @Query("page") int page);

    @GET
    d_2<HNet<List<HChartBean>>> getChartList(@Url String url);

    @POST
    d_2<HNet> unlikeComment(@Url String url, @Query("commentId") long commentId);

    @POST
    d_2<HNet<HAuthorBean>> getAuthorInfo(@Url String url, @Query("writerUid") String  id);

    @GET
    d_2<HNet<HMessageListBean>> getMessageList(@Url String url, @Query("page") int  page);

    @POST
    d_2<HNet<HBatchOrderBean>> buyChapter(@Url String url,@Query("chapterId") String chapterId,@Query("code") String code);

    @GET
    d_2<HNet<List<HCategoryBean>>> getCategories(@Url String url);

    @POST
    d_2<HNet> reportInstall(@Url String url,
            @Query("deviceToken") String deviceToken,
            @Query("dp") String dp,
            @Query("installTs") long installTs,
            @Query("searchNums") String searchNums,
            @Query("traceId") String traceId);

    @POST
    d_2<HNet<Map<String, Object>>> postEvents(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    d_2<HNet<List<HSubCategoryBean>>> getSubCategories(@Url String url,@Query("gender") int gender, @Query("page") int page);

    @POST
    d_2<HNet<HReportUserBean>> reportUser(@Url String url,
            @Query("actionType") int actionType,
            @Query("commentId") long commentId,
            @Query("reasonCode") int reasonCode);

    @GET
    d_2<HNet<List<HConsumeListBean>>> getConsumeRecords(@Url String url,@Query("page") int page);

    @GET
    d_2<HNet<HNewUserGiftBean>> getNewUserGift(@Url String url);

    @GET
    d_2<HNet<HHomeTabData>> getHomeTab(@Url String url, @Query("page") int page);

    @POST
    d_2<HNet<HBalanceBean>> verifyPurchase(@Url String url,
            @Query("dataSignature") String signature,
            @Query("purchaseData") String data);

    @GET
    d_2<HNet<List<HGiftFansRankItemBean>>> getGiftFansRank(@Url String url,
            @Query("bookId") String bookId,
            @Query("page") int page);

    @GET
    d_2<HNet<List<HConsumeListBean>>> getSpendingRecords(@Url String url,@Query("page") int page);

    @GET
    d_2<HNet> getBookStatus(@Url String url, @Query("bookId") String bookId);

    @GET
    d_2<HNet<List<HSubCategoryBean>>> getSubCategoriesByGender(@Url String url,@Query("gender") int gender);

    @GET
    d_2<HNet<HHomeHeaderData>> getHomeHeader(@Url String url, @Query("gender") int gender);

    @GET
    d_2<HNet<HItemConfigBean>> getItemConfig(@Url String url, @Query("chapterId") String chapterId, @Query("code") String  code);

    @POST
    d_2<HNet<HDailyCheckBean>> checkInDaily(@Url String url, @Query("giftCode") int giftCode);

    @GET
    d_2<HNet<HBatchContent>> getBatchContent(@Url String url,@Query("chapterId") long chapterId);

    @GET
    d_2<HNet<List<SearchResult>>> searchBooks(@Url String url, @Query("q") String keyword,
            @Query("page") int page);

    @POST
    d_2<HNet<Object>> sendGift(@Url String url,
            @Query("bookId") String bookId,
            @Query("presentId") String giftId,
            @Query("amount") int amount);

    @GET
    d_2<HNet<HAppUpdateInfoBean>> getAppUpdate(@Url String url);

    @GET
    d_2<HNet<HRankItemBean>> getRankItem(@Url String url,
            @Query("page") int page, @Query("completeState") Integer completeState);

    @POST
    d_2<HNet> registerDevice(@Url String url, @Query("deviceToken") String token);

    @GET
    d_2<HNet<HBalanceBean>> getBalance(@Url String url);

    @POST
    d_2<HNet<HDailyCheckBean>> dailyCheckIn(@Url String url);

    @GET
    d_2<HNet<HHomeMoreBean>> getHomeMore(@Url String url, @Query("page") int page);

    @GET
    d_2<HNet<BookLinkBean>> getBookLink(@Url String url, @Query("bookId") String bookid,
            @Query("traceId") String traceId);

    @GET
    d_2<HNet<HCommentListBean>> getCommentList(@Url String url, @Query("bookId") String bookId,
            @Query("page") int page,
            @Query("sort") int sort,
            @Query("from") int from);

    @POST
    d_2<HNet<HLoginLineBean>> loginWithToken(@Url String url, @Query("token") String token);

    @GET
    d_2<HNet<HAuthorBean>> getAuthor(@Url String url, @Query("writerUid") String user_id);

    @GET
    d_2<HNet<HChapterDetail>> getChapterDetail(@Url String url, @Query("id") String id);

    @GET
    d_2<HNet<HTagListBean>> getTagList(@Url String url,
            @Query("tagId") String tagId,
            @Query("page") int page);

    @POST
    d_2<HNet<HAuthorBean>> followAuthor(@Url String url, @Query("writerUid") String userId);

    @GET
    d_2<HNet<List<HSubCategoryBean>>> getSubCategoryList(@Url String url, @Query("page") int page);

    @POST
    d_2<HNet> submitBookReview(@Url String url, @Query("bookId") String bookId,
            @Query("score") int score,
            @Query("content") String content);
}
