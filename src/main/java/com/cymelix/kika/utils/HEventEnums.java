/*
 * Names the analytics events; getTag returns the constant's name unchanged, so renaming a constant
 * changes the event name that is sent, and the exact spelling and case, including the names that
 * start in lowercase, become part of what is logged.
 */
package com.cymelix.kika.utils;

/**
 * The analytics events of the app; the tag is the event name sent.
 */
public enum HEventEnums {
    AddShelfError, AppLinkFail, AppLinkSucc, BalanceSuccessful, BannerClick, BatchConfigError,
    BatchItemConfigError, BatchOrderError, BatchOrderSucc, BillingFail, BillingInit, BillingViewFail,
    BookShelf2Error, ChapterConfigFail, ChapterDetailError, ChapterOrderFail, ChapterOrderSucc,
    ChapterOrderUser, CheckInDayError, CheckInDaySucc, CommentListError, ConsumelistError,
    ConsumelistSucc, EveryDayTask, EveryDayTaskError, ExpireListError, ExpireListSucc, Feedback,
    GiftsFansListError, HisOrderError, HisOrderSucc, HomeClassError, HomeClassSucc, HomeDataError,
    HomeDataSucc, HomeJingXuanError, HomeJingXuanSucc, HomeRankError, HomeRankItemError, HomeRankSucc,
    HomeSubPageError, HomeSubPageSucc, HomeSubRankError, HomeSubRankSucc, HomeTabError, HomeTagsError,
    HomeTagsSucc, HomeWanBenError, HomeWanBenSucc, HomeXianMianError, HomeXianMianSucc, HotError,
    IAPBalanceError, LoginError, LoginSucc, MessageCenterError, MineError, MsgNotif, NewUserTask,
    NewUserTaskError, OpenAutoPay, OpenAutoPayPop, OpenAutoPaySet, OpenChapterList, OpenRead,
    OpenSearchError, OpenSearchSucc, OrderRecod, PostCmtError, PostCmtSucc, ProductListError,
    PurchaseAndCancel, PurchaseFail, PurchaseSuccessful, RequestIAPBalance, SendFeedbackError,
    SendFeedbackSuc, SendGiftsError, ShelfError, ShelfSucc, TokenError, UserFromAppLink, UserGiftError,
    UserGiftSucc, UserNoneAppLink, UserSearchAppLinkHint, UserSearchBook, WealCenterError,
    WealCenterSucc, Web2NativeShowSuccess, aLinkBookError, aLinkBookSucc, aLinkDlgClose,
    aLinkDlgOpenBook, aLinkDlgShow, appUpdateInfoError, authorError, batchChapterError, batchDownload,
    getBookTableError, historyListError, normalListError, openDetailError, postStatisticError,
    preUpdatePhotoSucc, rebookListError, rebookListSucc, updateAvatarError, updateAvatarSucc
    ;

    /**
     * Uses name() rather than toString(), so overriding toString would not change the tag.
     */
    public String getTag() {
        return name();
    }
}
