/*
 * Holds the relative request paths that callers pass to ApiService methods as their first
 * argument, as the presenter tests do with COMPLETE_TASK and CHAPTER_DETAIL_PATH. The values have
 * no leading slash, so they resolve beneath the path of the base address instead of replacing it.
 */
package network;

/**
 * Server paths, relative to the address {@link ApiClient} is given.
 */
public final class ApiPaths {
    /**
     * Private, so the class is never instantiated and only its constants are used.
     */
    private ApiPaths() {
    }

    /**
     * Names and values need not match: the string is what is sent, so moving an endpoint means
     * changing the value, and a renamed constant still reaches the same place.
     */
    public static final String ADD_TO_SHELF = "shelf/add";
    public static final String APP_UPDATE = "app/update";
    public static final String AUTHOR_DETAIL = "author/detail";
    public static final String AUTHOR_LIST = "author/list";
    public static final String BALANCE = "user/balance";
    public static final String BATCH_CONTENT_PATH = "chapter/batch";
    public static final String BOOK_DETAIL = "book/detail";
    public static final String BOOK_LINK = "book/link";
    public static final String BOOK_SERIES = "book/series";
    /**
     * BOOK_SERIES and BOOK_SERIES_PATH are distinct paths; using the wrong one reaches a different
     * endpoint.
     */
    public static final String BOOK_SERIES_PATH = "book/series/list";
    public static final String BOOK_TABLE_PATH = "book/table";
    public static final String BUY_CHAPTER_PATH = "chapter/buy";
    public static final String CATEGORIES_PATH = "category/all";
    public static final String CATEGORY_LIST = "category/list";
    public static final String CATEGORY_PATH = "category/books";
    public static final String CHAPTER_CONFIG_PATH = "chapter/config";
    /**
     * The reader test fetches chapters through this path; an id the server lacks comes back with
     * null data, not an error.
     */
    public static final String CHAPTER_DETAIL_PATH = "chapter/detail";
    public static final String CHAPTER_ORDER_PATH = "chapter/order";
    public static final String CHART_LIST = "rank/charts";
    public static final String CHECK_IN = "task/checkin";
    public static final String CLEAR_USER_DATA = "user/clear";
    public static final String COMMENT_LIST = "comment/list";
    /**
     * The reader test calls this with task 1002 to earn the 20 coupons that buy a chapter.
     */
    public static final String COMPLETE_TASK = "task/complete";
    public static final String CONSUME_LIST = "record/spend";
    public static final String EXPIRE_LIST = "record/expire";
    public static final String FEEDBACK = "user/feedback";
    public static final String FOLLOW_AUTHOR = "author/follow";
    public static final String GIFT_CENTER = "task/center";
    public static final String GIFT_FANS_RANK = "gift/fans";
    public static final String GIFT_LIST = "gift/list";
    public static final String HIS_ORDER = "record/orders";
    public static final String HOME_BOOKS = "home/books";
    public static final String HOME_HEADER = "home/header";
    public static final String HOME_TAB = "home/tab";
    public static final String ITEM_CONFIG_PATH = "chapter/item";
    public static final String JING_XUAN = "store/featured";
    public static final String LOGIN_LINE = "login/line";
    public static final String MESSAGE_LIST = "message/list";
    public static final String MESSAGE_READ = "message/read";
    public static final String NEW_USER_GIFT = "task/newuser";
    public static final String NORMAL_LIST = "home/more";
    public static final String POST_COMMENT = "comment/post";
    public static final String RANK_ITEM_PATH = "rank/item";
    public static final String READ_HISTORY = "history/list";
    public static final String REBOOK_LIST_PATH = "book/recommend";
    public static final String UNLIKE_COMMENT = "comment/unlike";
    public static final String LIKE_COMMENT = "comment/like";
    public static final String REGISTER_DEVICE = "device/register";
    public static final String REMOVE_SHELF_PATH = "shelf/remove";
    public static final String REPORT_USER_PATH = "comment/report";
    public static final String SEARCH_BOOKS = "search/books";
    public static final String SEND_GIFT = "gift/send";
    public static final String SHELF_END_PATH = "shelf/end";
    public static final String SHELF_LAYOUT_PATH = "shelf/layout";
    /**
     * Sent as shelf/touch, separate from the add, remove, delete, end and layout shelf paths.
     */
    public static final String SHELF_PATH = "shelf/touch";
    public static final String STATISTIC = "stat/events";
    public static final String SUB_RANK = "rank/sub";
    public static final String TAG_LIST = "tag/books";
    public static final String UNFOLLOW_AUTHOR = "author/unfollow";
    public static final String UPDATE_PROFILE_PATH = "user/profile";
    public static final String DELETE_SHELF_PATH = "shelf/delete";
    /**
     * Goes to device/install, not to the device/register path of REGISTER_DEVICE.
     */
    public static final String UPLOAD_TOKEN = "device/install";
    public static final String VERIFY_PURCHASE_PATH = "pay/verify";
    public static final String WAN_BEN = "store/completed";
    public static final String XIAN_MIAN = "store/free";
}
