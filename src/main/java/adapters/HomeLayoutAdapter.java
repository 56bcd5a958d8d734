/*
 * Turns a list of home-page sections into rows of a RecyclerView. Each section's own type number
 * picks a layout and a matching holder in createItemViewHolder. A holder's onItemViewCreated sets
 * up its nested banner, grid or list once, and each bind pours the section's list of maps into
 * those child adapters. Taps on banner pages, images and "more" labels end in handleItemClick,
 * openTarget or openMoreList, which start activities chosen by a link-type value read from the
 * tapped map. The adapter keeps two things shared across holders: the data from the latest
 * bindBanner call, and a weak reference to the banner built by the type-22 holder.
 * getCurrentPagerValue, setAutoPlay and getBannerHeight work through that reference and return
 * null, do nothing or return the cached value when no such banner exists.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.SafeClickListener;
import codec.StringDecoder;
import decoration.EdgeSpacingDecoration;
import decoration.GridSpacingDecoration;
import app.holder.BaseViewHolder;
import app.image.ImageLoader;
import app.support.DisplayUtils;
import app.support.EventLogger;
import app.support.LogUtils;
import app.transformer.PageTransformer;

import bean.home.BannerItem;
import bean.home.HomeItem;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.homeData.HHomeLayoutBean;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.activity.HBookListActivity;
import com.cymelix.kika.ui.activity.HStoreItemActivity;
import com.cymelix.kika.ui.activity.JsBridgeActivity;
import com.cymelix.kika.ui.adapter.NavLineAdapter;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Items are HomeItem, but every binder casts them to BannerItem and reads its bean's data list,
 * title, layout and more flag.
 */
public class HomeLayoutAdapter extends RecyclerArrayAdapter<HomeItem> {
    /**
     * Receives the selected page of the type-22 banner; it may be null, and the page callback
     * checks for that before calling it.
     */
    private BannerPageListener pageListener;
    /**
     * Written only by bindBanner and read by the type-22 page callback, its more-click handler and
     * getCurrentPagerValue. There is a single field for the whole adapter, so the most recent
     * bindBanner call decides which list all of them index into. It stays null until the first
     * such bind.
     */
    private List<Map<String, Object>> bannerItems = null;
    /**
     * A weak reference, so the adapter does not keep a banner view alive on its own. It starts
     * empty and is replaced each time a type-22 holder is created.
     */
    private WeakReference<Banner> bannerRef = new WeakReference<>(null);
    /**
     * Zero means not measured yet; getBannerHeight fills it once and then keeps returning it.
     */
    private int cachedHeight;

    /**
     * Reads a number stored as a Double and truncates it, so 12.0 gives 12 and 12.9 also gives 12.
     * A missing key leaves the result at 0. A value of another type, such as a String, makes the
     * cast throw ClassCastException. That exception, or a null map, is caught and printed, and the
     * method returns 0 rather than null.
     */
    public static Long getLong(Map<String, Object> item, String key) {
        long result = 0;
        try {
            Double value = (Double) item.get(key);
            if (value != null) result = value.longValue();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Called from the type-22 banner's page callback with one decoded field of the map for the
     * newly selected page.
     */
    public interface BannerPageListener {
        void onBannerPageSelected(String bannerSite);
    }

    /**
     * Routes a tap on a banner page or image by the link type found in the map. One type opens a
     * book detail page by numeric id. Another opens a URL, either outside the app or in the in-app
     * web page. Any other type goes through openTarget. The banner-click event is logged after
     * whichever branch ran, even when nothing was started.
     */
    private void handleItemClick(Map<String, Object> itemMap) {
        String linkType = (String) itemMap.get(StringDecoder.decode("", ""));
        String id = (String) itemMap.get(StringDecoder.decode("", ""));
        String layout = (String) itemMap.get(StringDecoder.decode("", ""));

        // The constant is the receiver of equalsIgnoreCase, so a null link type simply fails each
        // comparison and falls through to openTarget instead of throwing.
        if (StringDecoder.decode("", "").equalsIgnoreCase(linkType)) {
            // getLong returns 0 for a missing or non-Double value, so in those cases no detail
            // page opens.
            Long routeId = getLong(itemMap, StringDecoder.decode("", ""));
            // Only positive ids navigate; for example, 0 or -1 skip the start call but still reach
            // the event log below.
            if (routeId > 0) {
                HBookDetailActivity.start(getContext(), routeId.toString());
            }
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(linkType)) {
            String packageName = (String) itemMap.get(StringDecoder.decode("", ""));
            String targetUrl = (String) itemMap.get(StringDecoder.decode("", ""));
            // Exceptions from building or starting either intent, such as no activity able to
            // handle it, are only logged, and the method goes on to log the click event.
            try {
                // A null package value is not compared and goes to the in-app branch; only a
                // case-insensitive match on the decoded constant sends the URL outside.
                if (packageName != null && packageName.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    Uri webUri = Uri.parse(targetUrl);
                    // The intent is built from an action string and the parsed Uri, so the system
                    // picks the handling app.
                    Intent browserIntent = new Intent(StringDecoder.decode("", ""), webUri);
                    getContext().startActivity(browserIntent);
                } else {
                    // The in-app page gets the target URL and one more value from the map as
                    // string extras.
                    Intent webIntent = new Intent(getContext(), JsBridgeActivity.class);
                    webIntent.putExtra(StringDecoder.decode("", ""), targetUrl);
                    webIntent.putExtra(StringDecoder.decode("", ""), (String) itemMap.get(StringDecoder.decode("", "")));
                    getContext().startActivity(webIntent);
                }
            } catch (Exception err) {
                LogUtils.logDebug(err.toString());
            }
        } else {
            // Anything not matched above is handed to openTarget, which itself does nothing for
            // link types it does not know.
            openTarget(linkType, id, layout);
        }
        EventLogger.logEnumEvent(HEventEnums.BannerClick);
    }

    /**
     * Looks up the map at the type-22 banner's current page in the shared banner list and returns
     * one decoded field of it. It returns null when no banner data has been bound or the weakly
     * held banner is gone. The index comes straight from the banner, so it relies on the banner
     * showing the same list stored in bannerItems.
     */
    public String getCurrentPagerValue() {
        if (bannerItems != null && bannerRef.get() != null) {
            return (String) bannerItems.get(bannerRef.get().getCurrentPager()).get(StringDecoder.decode("", ""));
        } else {
            return null;
        }
    }

    /**
     * The listener may be null; it is only used by the type-22 page callback, which checks for
     * null.
     */
    public HomeLayoutAdapter(Context context, BannerPageListener pageListener) {
        super(context);
        this.pageListener = pageListener;
    }

    /**
     * Binds a type-22 section. The shared list is updated before the child adapter is refilled, so
     * the page callback and the more-click handler index the list the banner now shows.
     */
    private void bindBanner(final BaseViewHolder<HomeItem> holder, BannerItem homeItem) {
        bannerItems = homeItem.getBean().getData();
        Banner banner = holder.findView(R.id.banner);
        // The cast matches the BannerPageAdapter installed in the type-22 onItemViewCreated; a
        // holder with another adapter would throw here.
        BannerPageAdapter adapter = (BannerPageAdapter) banner.getAdapter();
        adapter.clear();
        adapter.addAll(bannerItems);
    }

    /**
     * Binds a type-1 banner. Unlike bindBanner it does not touch bannerItems, so this banner has
     * no effect on getCurrentPagerValue or the more-click handler.
     */
    private void bindBannerItems(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        List<Map<String, Object>> data = item.getBean().getData();
        Banner banner = holder.findView(R.id.banner);
        // The cast matches the BannerItemAdapter set in the type-1 onItemViewCreated.
        BannerItemAdapter adapter = (BannerItemAdapter) banner.getAdapter();
        adapter.clear();
        adapter.addAll(data);
    }

    /**
     * 有标题的列表
     *
     * @param holder   holder
     * @param item 数据
     */
    private void bindTitledList(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        // Used by type 19. A non-empty title is written into the section header; otherwise the
        // whole header row is hidden. The else branch only hides the row and the title branch
        // never shows it, so a recycled holder that once hid its header keeps it hidden here.
        List<Map<String, Object>> data = item.getBean().getData();
        String title = item.getBean().getTitle();

        if (title != null && !title.isEmpty()) {
            holder.setText2(R.id.txtSection, title);
        } else {
            RelativeLayout rlHeader = holder.findView(R.id.rlHeader);
            rlHeader.setVisibility(View.GONE);
        }
        bindMoreLink(holder, item.getBean());
        String layout = item.getBean().getLayout();

        // Any Throwable, including a failed cast if the child adapter is not a BookMapAdapter, is
        // only logged, and the child list keeps its earlier contents.
        try {
            RecyclerView rv = holder.findView(R.id.rvSeries);
            BookMapAdapter adapter = (BookMapAdapter) rv.getAdapter();
            // The section's layout string is handed to the child adapter before its items are
            // replaced.
            adapter.setPageName(layout);
            adapter.clear();
            adapter.addAll(data);
        } catch (Throwable err) {
            LogUtils.logDebug(err.toString());
        }
    }

    /**
     * Used by type 10. Only the first map is used. An empty list leaves the image and any earlier
     * click listener as they were.
     */
    private void bindSingleImage(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        List<Map<String, Object>> data = item.getBean().getData();
        if (data.size() > 0) {
            ImageView iv = holder.findView(R.id.iv1);
            Map<String, Object> map = data.get(0);
            String img = (String) map.get(StringDecoder.decode("", ""));
            // Loads the picture with the vertical book drawable as fallback, through the holder's
            // helper rather than ImageLoader.
            holder.loadImageWithFallback(R.id.iv1, img, R.drawable.image_def_book_vertical);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            // The lambda captures the three final locals, so the tap opens the target of the map
            // bound at this moment.
            iv.setOnClickListener((v) -> openSingleImageLink(linkType, id, layout, v));
        }
    }

    /**
     * Used by type 9. Each slot is filled only when the list has an entry for it: one entry fills
     * the first image, two or more fill both, and extra entries are ignored.
     */
    private void bindTwoImages(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        List<Map<String, Object>> data = item.getBean().getData();

        if (data.size() > 0) {
            ImageView iv = holder.findView(R.id.iv1);
            Map<String, Object> map = data.get(0);
            String img = (String) map.get(StringDecoder.decode("", ""));
            ImageLoader.loadWithPlaceholder(getContext(), img, R.drawable.image_def_book_vertical, iv);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            iv.setOnClickListener((v) -> openFirstImageLink(linkType, id, layout, v));
        }
        if (data.size() > 1) {
            ImageView iv = holder.findView(R.id.iv2);
            Map<String, Object> map = data.get(1);
            String img = (String) map.get(StringDecoder.decode("", ""));
            ImageLoader.loadWithPlaceholder(getContext(), img, R.drawable.image_def_book_vertical, iv);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            iv.setOnClickListener((v) -> openSecondImageLink(linkType, id, layout, v));
        }
    }


    /**
     * 有标题的宫格列表
     *
     * @param holder   holder
     * @param item 数据
     */
    private void bindTitledGrid(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        // Used by types 5, 6, 7, 18 and the default. The header handling matches bindTitledList,
        // but the items go to a HomeSectionAdapter after being copied into a new list.
        List<Map<String, Object>> data = item.getBean().getData();
        String title = item.getBean().getTitle();

        if (title != null && !title.isEmpty()) {
            holder.setText2(R.id.txtSection, title);
        } else {
            RelativeLayout rlHeader = holder.findView(R.id.rlHeader);
            rlHeader.setVisibility(View.GONE);
        }
        bindMoreLink(holder, item.getBean());
        String layout = item.getBean().getLayout();

        try {
            // The copy gives the child adapter a list separate from the bean's own list object.
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0, size = data.size(); i < size; i++) {
                list.add(data.get(i));
            }
            RecyclerView rv = holder.findView(R.id.rvSeries);
            HomeSectionAdapter adapter = (HomeSectionAdapter) rv.getAdapter();
            // The section layout string is set as the child adapter's prefix before its items are
            // replaced.
            adapter.setPrefix(layout);
            adapter.clear();
            adapter.addAll(list);
        } catch (Throwable err) {
            LogUtils.logDebug(err.toString());
        }
    }

    /**
     * 三个图
     *
     * @param holder baseViewHolder
     * @param item  图片列表
     */
    private void bindThreeImages(final BaseViewHolder<HomeItem> holder, BannerItem item) {

        // Used by type 8. The three slots fill in order as the list allows; for example, two
        // entries leave the third image untouched.
        List<Map<String, Object>> data = item.getBean().getData();
        if (data.size() > 0) {
            ImageView iv = holder.findView(R.id.iv1);
            Map<String, Object> map = data.get(0);
            String img = (String) map.get(StringDecoder.decode("", ""));
            ImageLoader.loadWithPlaceholder(getContext(), img, R.drawable.image_def_book_vertical, iv);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            iv.setOnClickListener((v) -> openFirstTripleLink(linkType, id, layout, v));
        }
        if (data.size() > 1) {
            ImageView iv = holder.findView(R.id.iv2);
            Map<String, Object> map = data.get(1);
            String img = (String) map.get(StringDecoder.decode("", ""));
            ImageLoader.loadWithPlaceholder(getContext(), img, R.drawable.image_def_book_vertical, iv);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            iv.setOnClickListener((v) -> openSecondTripleLink(linkType, id, layout, v));
        }
        if (data.size() > 2) {
            ImageView iv = holder.findView(R.id.iv3);
            Map<String, Object> map = data.get(2);
            String img = (String) map.get(StringDecoder.decode("", ""));
            ImageLoader.loadWithPlaceholder(getContext(), img, R.drawable.image_def_book_vertical, iv);
            final String linkType = (String) map.get(StringDecoder.decode("", ""));
            final String id = (String) map.get(StringDecoder.decode("", ""));
            final String layout = (String) map.get(StringDecoder.decode("", ""));
            iv.setOnClickListener((v) -> openThirdTripleLink(linkType, id, layout, v));
        }
    }

    /**
     * Used by type 2. The column count equals the number of entries, so five entries give five
     * columns in a single row.
     */
    private void bindNavLine(BaseViewHolder holder, BannerItem item) {
        List<Map<String, Object>> data = item.getBean().getData();
        int count = data.size();
        // A fresh NavLineAdapter is made on every bind and replaces the one from
        // onItemViewCreated. A failed cast of the root view to GridView is printed rather than
        // thrown.
        try {
            GridView gv = (GridView) holder.getRootView();
            gv.setNumColumns(count);
            NavLineAdapter adapter = new NavLineAdapter(getContext());
            adapter.setItems(data);
            gv.setAdapter(adapter);
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * 可横向滑动的列表
     *
     * @param holder   holder
     * @param item 数据
     */
    private void bindTitledRecycler(final BaseViewHolder<HomeItem> holder, BannerItem item) {
        // Used by type 3. It matches bindTitledList except that failures are printed instead of
        // logged.
        List<Map<String, Object>> data = item.getBean().getData();
        String title = item.getBean().getTitle();

        if (title != null && !title.isEmpty()) {
            holder.setText2(R.id.txtSection, title);
        } else {
            RelativeLayout rlHeader = holder.findView(R.id.rlHeader);
            rlHeader.setVisibility(View.GONE);
        }
        bindMoreLink(holder, item.getBean());
        String layout = item.getBean().getLayout();

        try {
            RecyclerView rv = holder.findView(R.id.rvSeries);
            BookMapAdapter adapter = (BookMapAdapter) rv.getAdapter();
            adapter.setPageName(layout);
            adapter.clear();
            adapter.addAll(data);
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * 两个宫格 两个recyclerView
     *
     * @param holder     holder
     * @param item       数据
     * @param firstListCount 第一个列表的条数
     */
    private void bindSplitGrid(final BaseViewHolder<HomeItem> holder, BannerItem item, int firstListCount) {
        // Used by the two-list types 11, 12, 13, 14, 17, 20 and 21. The first firstListCount maps
        // go to rvList and the rest to rvSeries. For example, six maps with a count of 2 put
        // indices 0 and 1 in the first list and 2 to 5 in the second.
        List<Map<String, Object>> data = item.getBean().getData();
        String title = item.getBean().getTitle();

        if (title != null && !title.isEmpty()) {
            holder.setText2(R.id.txtSection, title);
        } else {
            RelativeLayout rlHeader = holder.findView(R.id.rlHeader);
            rlHeader.setVisibility(View.GONE);
        }
        bindMoreLink(holder, item.getBean());
        String layout = item.getBean().getLayout();
        try {
            List<Map<String, Object>> list = new ArrayList<>();
            // If the list holds fewer maps than firstListCount, data.get throws before either
            // adapter is touched. The catch only logs it, so both child lists keep their earlier
            // contents.
            for (int i = 0; i < firstListCount; i++) {
                list.add(data.get(i));
            }
            RecyclerView rv = holder.findView(R.id.rvList);
            HomeSectionAdapter adapter = (HomeSectionAdapter) rv.getAdapter();
            adapter.setPrefix(layout);
            adapter.clear();
            adapter.addAll(list);

            List<Map<String, Object>> list2 = new ArrayList<>();
            // Starts where the first loop stopped, so no map appears in both lists. The second
            // list is empty when the size is at most firstListCount.
            for (int i = firstListCount, size = data.size(); i < size; i++) {
                list2.add(data.get(i));
            }
            RecyclerView rvRight = holder.findView(R.id.rvSeries);
            HomeSectionAdapter adapterRight = (HomeSectionAdapter) rvRight.getAdapter();
            adapterRight.setPrefix(layout);
            adapterRight.clear();
            adapterRight.addAll(list2);
        } catch (Throwable err) {
            LogUtils.logDebug(err.toString());
        }
    }

    /**
     * 查看更多
     *
     * @param holder   holder
     * @param bean holder里绑定的数据  HHomeLayoutBean
     */
    private void bindMoreLink(final BaseViewHolder<HomeItem> holder, HHomeLayoutBean bean) {
        // Layouts without a txtMore view return early here, so they get neither visibility changes
        // nor a listener.
        TextView txtMore = holder.findView(R.id.txtMore);

        if (txtMore == null) return;

        // The listener is set in both cases, but a GONE view receives no taps, so only sections
        // flagged as having more open the list.
        if (bean.isMore()) {
            txtMore.setVisibility(View.VISIBLE);
        } else {
            txtMore.setVisibility(View.GONE);
        }
        // The lambda captures this bind's bean, so a recycled holder always opens the list for its
        // current section.
        txtMore.setOnClickListener((v) -> openMoreList(bean, v));
    }

    @Override
    public BaseViewHolder<HomeItem> createItemViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder<HomeItem> viewHolder;

        switch (viewType) {

            case 1:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_banner) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        final Banner bannerView = findView(R.id.banner);
                        ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
                        // The banner spans the screen width, with its height tied to that width.
                        bannerParams.width = DisplayUtils.getScreenWidthPixels();
                        // 0.452 times the screen width minus 60dp, truncated by the int cast; for
                        // example, 1080px at density 3 gives 0.452 × 900 = 406.8, which becomes
                        // 406px.
                        bannerParams.height = (int) (0.452 * (DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(60)));
                        bannerView.setLayoutParams(bannerParams);
                        // Sets an auto-turn interval of 4000, a gray indicator with the yellow1
                        // selected color, page margins of 20dp and 10dp, the shared
                        // PageTransformer, and an empty BannerItemAdapter that bindBannerItems
                        // later fills.
                        bannerView
                                .setAutoTurningTime(4000)
                                .setIndicator(((IndicatorView) findView(R.id.indicator)).setIndicatorColor(Color.GRAY).setIndicatorStyle(2)
                                        .setIndicatorSelectorColor(getContext().getResources().getColor(R.color.yellow1)), false).setPageMargin(DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(10))
                                .setPageTransformer(new PageTransformer())
                                .setAdapter(new BannerItemAdapter(getContext(), new ArrayList<Map<String, Object>>()));
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        // Does not call bindBanner, so this banner leaves bannerRef and
                        // bannerItems unchanged.
                        bindBannerItems(self, (BannerItem) item);
                    }
                };
                break;
            case 2:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // The layout's root view is the GridView itself. The adapter set here is
                        // empty and only serves until bindNavLine installs one with data.
                        GridView gv = (GridView) getRootView();
                        NavLineAdapter adapter = new NavLineAdapter(getContext());
                        gv.setAdapter(adapter);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindNavLine(self, (BannerItem) item);
                    }
                };
                break;
            case 3:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level4) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        // Type 3: a horizontal one-row strip with 13dp spacing between items and
                        // edge spacing on at 18dp.
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv.setLayoutManager(manager);
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(13));
                        gridSpacingDecoration.setEdgeSpacing(true, DisplayUtils.dpToPx(18));
                        rv.addItemDecoration(gridSpacingDecoration);
                        BookMapAdapter adapter = new BookMapAdapter(context, new ArrayList(), R.layout.item_home_horizon1);
                        rv.setAdapter(adapter);
                        // The fixed-size flag tells RecyclerView that item changes do not alter
                        // the strip's own size. Turning off nested scrolling keeps the strip out
                        // of nested scrolling with the outer list.
                        rv.setHasFixedSize(true);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledRecycler(self, (BannerItem) item);
                    }
                };
                break;
            case 5:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        // A three-span GridLayoutManager set to HORIZONTAL lays out three rows
                        // that scroll sideways. The variable is typed as LinearLayoutManager,
                        // which GridLayoutManager extends.
                        LinearLayoutManager manager = new GridLayoutManager(context, 3);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv.setLayoutManager(manager);
                        // The cast requires the list's parent to be a LinearLayout; the left,
                        // bottom and right margins are cleared so the grid reaches those edges.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv
                                .getLayoutParams();
                        params.leftMargin = 0;
                        params.bottomMargin = 0;
                        params.rightMargin = 0;
                        rv.setLayoutParams(params);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(context, new ArrayList(), R.layout.item_home_hlevel1);
                        rv.setAdapter(adapter);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledGrid(self, (BannerItem) item);
                    }
                };
                break;
            case 6:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        // Type 6 is a vertical three-column grid with 14dp spacing; type 7 below
                        // is the same with four columns and another item layout.
                        rv.setLayoutManager(new GridLayoutManager(context, 3));
                        rv.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapter = new HomeSectionAdapter(context, new ArrayList(), R.layout.item_home_level1);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledGrid(self, (BannerItem) item);
                    }
                };
                break;
            case 7:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        rv.setLayoutManager(new GridLayoutManager(context, 4));
                        rv.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapter = new HomeSectionAdapter(context, new ArrayList(), R.layout.item_home_level2);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledGrid(self, (BannerItem) item);
                    }
                };
                break;
            case 11:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 11 pairs a vertical list for the first two maps with a horizontal
                        // three-row grid for the rest. The list's spacing decoration has both edge
                        // and top spacing turned off.
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level5);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        LinearLayoutManager manager = new GridLayoutManager(getContext(), 3);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvRight.setLayoutManager(manager);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvRight
                                .getLayoutParams();
                        params.leftMargin = 0;
                        params.bottomMargin = 0;
                        params.rightMargin = 0;
                        rvRight.setLayoutParams(params);
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_hlevel1);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        // The count of 2 decides how many maps go to the vertical list;
                        // bindSplitGrid gives the rest to the grid.
                        bindSplitGrid(self, (BannerItem) item, 2);
                    }
                };
                break;
            case 12:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 12 builds the same two lists as type 13, a vertical list beside a
                        // four-column grid, but binds only one map into the first list.
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level5);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level2);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        // With a count of 1, a section of five maps shows one entry in the list
                        // and four in the grid.
                        bindSplitGrid(self, (BannerItem) item, 1);
                    }
                };
                break;
            case 13: // 上2下4
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level5);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level2);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        // Same views as type 12; only the split count differs.
                        bindSplitGrid(self, (BannerItem) item, 2);
                    }
                };
                break;
            case 14: // 上3下4
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level5);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level2);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        // A count of 3 needs at least three maps, or bindSplitGrid logs the
                        // failure and leaves both lists as they were.
                        bindSplitGrid(self, (BannerItem) item, 3);
                    }
                };
                break;
            case 17: // 上1下3
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 17 uses the level4 list item and a three-column grid, and puts a
                        // single map in the list.
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level4);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level1);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindSplitGrid(self, (BannerItem) item, 1);
                    }
                };
                break;
            case 20: // 上2下3
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 20 uses the level5 list item with a three-column grid and puts two
                        // maps in the list.
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level5);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level1);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindSplitGrid(self, (BannerItem) item, 2);
                    }
                };
                break;
            case 21: // 上3下3
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 21 matches type 17 in its views but puts three maps in the list.
                        RecyclerView rv = findView(R.id.rvList);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(14));
                        gridSpacingDecoration.setIncludeEdge(false);
                        gridSpacingDecoration.setIncludeTop(false);
                        rv.addItemDecoration(gridSpacingDecoration);
                        HomeSectionAdapter adapter = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level4);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);

                        RecyclerView rvRight = findView(R.id.rvSeries);
                        rvRight.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        rvRight.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapterRight = new HomeSectionAdapter(getContext(), new ArrayList(), R.layout.item_home_level1);
                        rvRight.setAdapter(adapterRight);
                        rvRight.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindSplitGrid(self, (BannerItem) item, 3);
                    }
                };
                break;
            case 10:
                // Types 10, 9 and 8 need no setup of child views; each bind just fills fixed image
                // slots.
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level2) {
                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindSingleImage(self, (BannerItem) item);
                    }
                };
                break;
            case 9:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level1b) {
                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTwoImages(self, (BannerItem) item);
                    }
                };
                break;
            case 8:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level3b) {
                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindThreeImages(self, (BannerItem) item);
                    }
                };
                break;
            case 23:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel_left1) {
                    @Override
                    public void bind(HomeItem item, int position) {
                        // This bind skips super.bind and reads the first map directly. An empty
                        // data list makes get(0) throw, and nothing here catches it.
                        Map<String, Object> map = ((BannerItem)item).getBean().getData().get(0);
                        String img = (String) map.get(StringDecoder.decode("", ""));
                        // The root view is the ImageView itself. It is loaded with 8-unit rounded
                        // corners on all sides and the rectangle drawable as placeholder.
                        ImageView iv = (ImageView) self.getRootView();
                        ImageLoader.loadRoundedCorners(context, img, R.drawable.image_def_q_rectangle,
                                8, RoundedCornersTransformation.CornerType.ALL, iv);
                        iv.setOnClickListener((v) -> openLink(map, v));
                    }

                    // The view argument is ignored; the tap is routed like a banner page through
                    // handleItemClick.
                    private void openLink(Map<String, Object> map, View view) {
                        handleItemClick(map);
                    }
                };
                break;
            case 18:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        // Type 18 is a single-column grid using the level3 item layout, bound
                        // through bindTitledGrid.
                        rv.setLayoutManager(new GridLayoutManager(context, 1));
                        rv.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapter = new HomeSectionAdapter(context, new ArrayList(), R.layout.item_home_level3);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledGrid(self, (BannerItem) item);
                    }
                };
                break;
            case 19:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_level4) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        // Type 19 matches type 3's horizontal strip but uses the horizon2 item
                        // layout and binds through bindTitledList, which logs failures instead of
                        // printing them.
                        RecyclerView rv = findView(R.id.rvSeries);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv.setLayoutManager(manager);
                        GridSpacingDecoration  gridSpacingDecoration = new GridSpacingDecoration(DisplayUtils.dpToPx(13));
                        gridSpacingDecoration.setEdgeSpacing(true, DisplayUtils.dpToPx(18));
                        rv.addItemDecoration(gridSpacingDecoration);
                        BookMapAdapter adapter = new BookMapAdapter(context, new ArrayList(), R.layout.item_home_horizon2);
                        rv.setAdapter(adapter);
                        rv.setHasFixedSize(true);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledList(self, (BannerItem) item);
                    }
                };
                break;
            case 22:
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel3) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        // Removes the page callback from the banner created before, so an older
                        // banner no longer updates texts or calls the listener through the shared
                        // list.
                        if (bannerRef.get() != null) {
                            bannerRef.get().setOuterPageChangeListener(null);
                        }
                        final Banner bannerView = findView(R.id.banner);
                        // From here on getCurrentPagerValue, setAutoPlay and getBannerHeight act
                        // on the banner created most recently.
                        bannerRef = new WeakReference<>(bannerView);
                        View moreLayout = findView(R.id.ll_more);
                        final TextView firstText = findView(R.id.tv_listen_first);
                        final TextView secondText = findView(R.id.tv_listen_second);
                        ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
                        bannerParams.width = DisplayUtils.getScreenWidthPixels();
                        // Height is 1.33 times the screen width minus 202dp; for example, 1080px
                        // at density 3 gives 1.33 × 474 = 630.42, which becomes 630px.
                        bannerParams.height = (int) (1.33 * (DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(202)));
                        bannerView.setLayoutParams(bannerParams);
                        // Keeps up to six pages on each side alive off screen and uses the shared
                        // PageTransformer. The banner starts with an empty BannerPageAdapter that
                        // bindBanner fills.
                        bannerView
                                .setAutoTurningTime(4000)
                                .setOffscreenPageLimit(6)
                                .setPageMargin(DisplayUtils.dpToPx(61), DisplayUtils.dpToPx(61), DisplayUtils.dpToPx(40))
                                .setPageTransformer(new PageTransformer())
                                .setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        // Indexes the shared bannerItems by the selected position;
                                        // String.valueOf shows a missing field as the text "null"
                                        // rather than failing.
                                        firstText.setText(String.valueOf(bannerItems.get(position).get(StringDecoder.decode("", ""))));
                                        secondText.setText(String.valueOf(bannerItems.get(position).get(StringDecoder.decode("", ""))));
                                        if (pageListener != null) {
                                            pageListener.onBannerPageSelected((String) bannerItems.get(position).get(StringDecoder.decode("", "")));
                                        }
                                    }
                                })
                                .setAdapter(new BannerPageAdapter(getContext(), new ArrayList<>()));
                        moreLayout.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                // Looks up the current page in the shared list at tap time, so the
                                // more row always acts on the page being shown, not on the page
                                // that was current when it was set up.
                                handleItemClick(bannerItems.get(bannerView.getCurrentPager()));
                            }
                        });
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindBanner(self, (BannerItem) item);
                    }
                };
                break;
            default:
                // Unlisted view types get a single-column list using the level6 item layout, bound
                // like the other titled grids.
                viewHolder = new BaseViewHolder<HomeItem>(parent, R.layout.layout_home_hlevel1) {
                    @Override
                    protected void onItemViewCreated(View view) {
                        super.onItemViewCreated(view);
                        RecyclerView rv = findView(R.id.rvSeries);
                        rv.setLayoutManager(new GridLayoutManager(context, 1));
                        rv.addItemDecoration(new EdgeSpacingDecoration(DisplayUtils.dpToPx(14)));
                        HomeSectionAdapter adapter = new HomeSectionAdapter(context, new ArrayList(), R.layout.item_home_level6);
                        rv.setAdapter(adapter);
                        rv.setNestedScrollingEnabled(false);
                    }

                    @Override
                    public void bind(HomeItem item, int position) {
                        super.bind(item, position);
                        bindTitledGrid(self, (BannerItem) item);
                    }
                };
                break;
        }
        return viewHolder;
    }

    /**
     * Opens either the book list or the store item page with the same id and layout arguments. The
     * comparison ignores case. A null or unknown link type starts nothing.
     */
    public void openTarget(String linkType, String id, String layout) {
        if (StringDecoder.decode("", "").equalsIgnoreCase(linkType)) {
            HBookListActivity.start(getContext(), id, layout);
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(linkType)) {
            HStoreItemActivity.start(getContext(), id, layout);
        }
    }

    /**
     * An inner, non-static class, so each page can call the enclosing adapter's handleItemClick.
     * Pages use the banner layout with the vertical book placeholder.
     */
    protected class BannerPageAdapter extends BaseAdapter2<Map<String, Object>> {
        public BannerPageAdapter(Context context, List<Map<String, Object>> beans) {
            super(context, beans, R.layout.layout_banner);
        }

        @Override
        protected void convert(ListItemHolder holder, int position, final Map<String, Object> item) {
            // Each page shows one image from a decoded key, and tapping it routes the page's whole
            // map through handleItemClick.
            final String img = (String) item.get(StringDecoder.decode("", ""));
            holder.loadImage(R.id.iv, img, R.drawable.image_def_book_vertical);
            holder.setClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    handleItemClick(item);
                }
            });
        }
    }

    /**
     * The type-1 banner's page adapter; it differs from BannerPageAdapter only in its layout and
     * in using the rectangle placeholder.
     */
    protected class BannerItemAdapter extends BaseAdapter2<Map<String, Object>> {

        public BannerItemAdapter(Context context, List<Map<String, Object>> beans) {
            super(context, beans, R.layout.layout_banner_item);
        }

        @Override
        protected void convert(ListItemHolder holder, int position, final Map<String, Object> item) {
            final String img = (String) item.get(StringDecoder.decode("", ""));
            holder.loadImage(R.id.iv, img, R.drawable.image_def_q_rectangle);
            holder.setClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    handleItemClick(item);
                }
            });
        }
    }

    /**
     * Reaches only the type-22 banner held in bannerRef; the type-1 banner is never affected. Does
     * nothing when that banner has not been created or is gone.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (bannerRef.get() != null) {
            bannerRef.get().setAutoPlay(autoPlay);
        }
    }
    /**
     * Each image slot in the single, two and three image sections has its own wrapper. All six
     * ignore the view and forward to openTarget.
     */
    private void openSingleImageLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    private void openFirstImageLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    private void openSecondImageLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    private void openFirstTripleLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    private void openSecondTripleLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    private void openThirdTripleLink(String linkType, String id, String layout, View view) {
        openTarget(linkType, id, layout);
    }

    /**
     * Opens the book list with the section's title and code, unlike openTarget, which passes an id
     * and a layout.
     */
    private void openMoreList(HHomeLayoutBean item, View view) {
        HBookListActivity.start(getContext(), item.getTitle(), item.getCode());
    }

    /**
     * Measures the type-22 banner's parent and caches the first nonzero height. If the parent has
     * not been measured yet, this returns 0 and measures again on the next call. The cached value
     * is never reset, so later size changes are not seen.
     */
    public int getBannerHeight() {
        if (cachedHeight == 0 && bannerRef.get() != null) {
            ViewGroup vg = (ViewGroup) (bannerRef.get().getParent());
            cachedHeight = vg.getMeasuredHeight();
        }
        return cachedHeight;
    }

    @Override
    public int getDataViewType(int position) {
        return getItem(position).getItemType();
    }

}
