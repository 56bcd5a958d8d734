package constants;

/**
 * Intent extras, cache names and the result codes of the server's answers, in one place.
 */
public final class IntentKeys {

    // Result codes of HNet.getCode(); success is 0, as the screens that compare with a literal expect.
    public static final int SUCCESS_CODE = 0;
    public static final int CODE_SUCCESS = SUCCESS_CODE;
    public static final int SUCCESS = SUCCESS_CODE;
    public static final int ORDER_SUCCESS = SUCCESS_CODE;
    public static final int CODE_NEED_LOGIN = 1001;
    public static final int NEED_LOGIN = CODE_NEED_LOGIN;
    public static final int CODE_NOT_LOGGED_IN = CODE_NEED_LOGIN;
    public static final int CODE_ERROR = 1002;
    public static final int ERROR_HANDLED = CODE_ERROR;
    public static final int CODE_NEED_BUY = 1003;
    public static final int BALANCE_NOT_ENOUGH = CODE_NEED_BUY;
    public static final int CODE_TOKEN_INVALID = 1004;
    public static final int CODE_SESSION_INVALID = 1005;
    public static final int CODE_SHOW_MESSAGE = 1007;
    public static final int PENDING_CODE = 1008;
    public static final int PROCESSING_CODE = 1009;

    // Codes of the app's own (not the server's) failures.
    public static final int CODE_REQUEST_FAILED = -1;
    public static final int NETWORK_ERROR_CODE = -2;
    public static final int REPORT_ERROR_CODE = -3;
    public static final int QUERY_FAILED = -4;

    public static final int ACTION_POST_COMMENT = 1;

    // Intent extras and arguments
    public static final String BOOK_ID = "book_id";
    public static final String KEY_BOOK_ID = BOOK_ID;
    public static final String EXTRA_BOOK_ID = BOOK_ID;
    public static final String EXTRA_BOOK_COVER = "book_cover";
    public static final String EXTRA_BOOK_NAME = "book_name";
    public static final String AUTHOR_ID = "author_id";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String QUOTE_ID = "quote_id";
    public static final String QUOTE_CONTENT = "quote_content";
    public static final String KEY_ID = "id";

    // Caches and files; java.io.tmpdir is the app's cache directory on Android
    public static final String CACHE_NAME = "recommend_books";
    public static final String BOOKSHELF_CACHE = "bookshelf";
    public static final String SEARCH_CACHE = "search_history";
    public static final String CACHE_DIR = System.getProperty("java.io.tmpdir") + "/kika/";
    public static final String BOOK_DIR = CACHE_DIR + "books/";

    private IntentKeys() {
    }
}
