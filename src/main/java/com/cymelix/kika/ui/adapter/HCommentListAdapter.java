/*
 * Renders book comments with the author, the text, a relative post time, a star score and a like
 * control. The holder passes report and like taps to a single registered ItemClickListener. Each
 * bind picks day or night colors from the night flag, so setNightMode only affects rows bound
 * after it is called. A like tap updates the HComment in place (both count and liked flag) and
 * redraws through refreshLikeState, the same method bind uses, so a rebound row shows the same
 * state.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HComment;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;

import app.support.LogUtils;
import app.support.TextFormatUtils;
import codec.StringDecoder;
import app.holder.BaseViewHolder;
import listener.ItemClickListener;
import app.image.UserManager2;

public class HCommentListAdapter extends RecyclerArrayAdapter<HComment> {
    /**
     * Shows the count only when it is positive, so zero or a negative count leaves the label
     * empty. Both views' activated state follows the liked flag, which lets their state-list
     * colors and images show the liked look.
     */
    public void refreshLikeState(HComment comment, ImageView imageView, TextView textView){
        int count = comment.getLikeCount();
        if (count > 0) {
            textView.setText(String.valueOf(count));
        } else {
            textView.setText("");
        }

        textView.setActivated(comment.getILike());
        imageView.setActivated(comment.getILike());
    }
    /**
     * Read on every bind; it defaults to false, which means day colors.
     */
    private boolean night;
    public HCommentListAdapter(Context context) {
        super(context);
    }

    public void setNightMode(boolean night) {
        this.night = night;
    }

    /**
     * Receives both row actions: the argument after the constant 0 is 1 for a report and 0 for a
     * like.
     */
    private ItemClickListener<HComment> listener;

    public void setOnCommentActionListener(ItemClickListener<HComment> listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<HComment> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HComment>(parent, R.layout.item_comment) {
            @Override
            public void bind(HComment comment, int position) {
                super.bind(comment, position);
                self.setText(R.id.tv_nickname, comment.getUserName(getContext()))
                        .setText(R.id.tv_comment_content, comment.getContent())
                        .loadCircleImage(R.id.iv_avatar, comment.getAvatar(), R.drawable.icon_cover_default);

                ImageView thumbUp = findView(R.id.iv_thumb_up);
                TextView likeNum = findView(R.id.tv_like_num);
                RatingBar rb = findView(R.id.rb_score);
                TextView ratingScore = findView(R.id.tv_score);
                ImageView report = findView(R.id.iv_report);

                TextView nickname = findView(R.id.tv_nickname);
                TextView commentContent = findView(R.id.tv_comment_content);
                TextView commentTime = findView(R.id.tv_comment_time);
                // Stays empty if formatting throws. The exception is only logged, so one bad
                // timestamp doesn't stop the rest of the row from binding.
                String time = "";
                try {
                    // Two steps: the timestamp is formatted to a date string with one
                    // StringDecoder pattern, then that string is turned into relative text with a
                    // second pattern and the context.
                    time = TextFormatUtils.formatRelativeTime(TextFormatUtils.formatDate(comment.getCommentTimestamp(), StringDecoder.decode("","")), StringDecoder.decode("",""), context);
                } catch (Exception e) {
                    LogUtils.logDebug(e.toString());
                }
                commentTime.setText(time);
                // The score is halved for both the rating bar and the label, e.g. a book score of
                // 7 becomes 3.5 stars and the text "3.5".
                BigDecimal decimal = new BigDecimal(comment.getBookScore());
                float score = (float) (decimal.floatValue() / 2.0);
                rb.setRating(score);
                rb.setSecondaryProgress(0);
                ratingScore.setText(String.valueOf(score));
                refreshLikeState(comment,thumbUp,likeNum);
                // Click handlers are reattached on every bind, so they act on the comment now
                // bound rather than one from a recycled row.
                report.setOnClickListener(v -> onReportClick(comment, v));
                thumbUp.setOnClickListener(v -> toggleLike(comment, thumbUp, likeNum, v));

                // Both branches set every themed view, so a recycled row never keeps colors or
                // drawables from the other mode.
                if (HCommentListAdapter.this.night) {
                    nickname.setTextColor(getContext().getResources().getColor(R.color.night_book_name));
                    commentContent.setTextColor(getContext().getResources().getColor(R.color.night_dark_grey));
                    ratingScore.setTextColor(getContext().getResources().getColor(R.color.night_red_dark));
                    commentTime.setTextColor(getContext().getResources().getColor(R.color.night_grey));
                    likeNum.setTextColor(AppCompatResources.getColorStateList(context,R.color.color_selector_like_num_night));
                    thumbUp.setImageResource(R.drawable.b_icon_thumb_up_night);
                    report.setImageResource(R.drawable.ic_report_night);
                    rb.setProgressDrawableTiled(ResourcesCompat.getDrawable(getContext().getResources(),R.drawable.shape_comment_rating_bar_progress_night,null));
                }
                else {
                    nickname.setTextColor(getContext().getResources().getColor(R.color.black));
                    commentContent.setTextColor(getContext().getResources().getColor(R.color.black));
                    ratingScore.setTextColor(getContext().getResources().getColor(R.color.black));
                    commentTime.setTextColor(getContext().getResources().getColor(R.color.grey_632903));
                    likeNum.setTextColor(AppCompatResources.getColorStateList(context,R.color.color_selector_like_num));
                    thumbUp.setImageResource(R.drawable.b_icon_thumb_up);
                    report.setImageResource(R.drawable.ic_report);
                    rb.setProgressDrawableTiled(ResourcesCompat.getDrawable(getContext().getResources(),R.drawable.shape_comment_rating_bar_progress,null));
                }
            }

            private void onReportClick(HComment comment, View view) {
                // Reports send the root view with action code 1; unlike a like, they do not
                // require login.
                listener.onItemClick(self.getRootView(), 0, 1, comment);
            }

            // A signed-out user is sent to login and the comment is left unchanged.
            private void toggleLike(HComment comment, ImageView imageView, TextView textView, View itemView) {
                if (!UserManager2.getInstance().isLoggedIn()){
                    LoginActivity.start(context);
                    return;
                }
                // The listener is called before the local state flips, so it sees the like state
                // as it was before the tap.
                listener.onItemClick(self.getRootView(), 0, 0, comment);
                //点赞数量
                int likeCount = comment.getLikeCount();
                // The count is updated locally: an unliked comment with 4 likes goes to 5, and
                // liking and unliking again brings it back to 4.
                if (comment.getILike()== false) {
                    comment.setLikeCount(++likeCount);
                } else {
                    comment.setLikeCount(--likeCount);
                }
                //点赞状态取反
                comment.setILike(!comment.getILike());
                // Only the two views passed in are redrawn, not the whole row.
                refreshLikeState(comment,imageView,textView);
            }
        };
    }


}
