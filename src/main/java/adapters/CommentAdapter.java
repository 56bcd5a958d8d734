/*
 * Shows book comments with author, avatar, relative time, star score and a like toggle. Likes and
 * replies are both reported through one ItemClickListener, and the third argument tells them apart
 * (0 for like, 1 for reply). A like first requires a logged-in user and otherwise opens
 * LoginActivity. It then updates the comment's count and flag in place and redraws only the like
 * views, without a list refresh.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HComment;
import com.cymelix.kika.ui.activity.LoginActivity;

import app.image.UserManager2;
import app.support.LogUtils;
import app.support.TextFormatUtils;
import codec.StringDecoder;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import listener.ItemClickListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * comment_item
 */
public class CommentAdapter extends BaseAdapter2<HComment> {
	private final ItemClickListener<HComment> listener;
	
	public CommentAdapter(Context context, List<HComment> items, ItemClickListener<HComment> listener) {
		super(context, items, R.layout.item_comment);
		this.listener = listener;
	}
	
	/**
	 * The listener is told before the local toggle, so it sees the comment's like state as it was
	 * before the click. For example, an unliked comment with 4 likes reaches the listener as
	 * unliked with 4, then becomes liked with 5.
	 */
	private void onLikeClick(ListItemHolder holder, int pos, HComment data, ImageView ivLike, TextView tvLikeCount, View v) {
		if (!UserManager2.getInstance().isLoggedIn()) {
			LoginActivity.start(context);
			return;
		}
		listener.onItemClick(holder.getView(), pos, 0, data);
		//update data
		int likeCount = data.getLikeCount();
		
		if (data.getILike())
			likeCount--;
		else
			likeCount++;
		
		data.setLikeCount(likeCount);
		data.setILike(!data.getILike());
		//update view
		updateLikeView(data, ivLike, tvLikeCount);
	}
	
	/**
	 * A count of zero or less shows as empty text, so a comment nobody has liked shows only the
	 * thumb icon.
	 */
	private void updateLikeView(HComment data, ImageView ivLike, TextView tvLikeCount) {
		if (data.getILike()) {
			ivLike.setImageResource(R.drawable.ic_thumb_up_like);
			tvLikeCount.setTextColor(context.getResources().getColor(R.color.KIKA_BLUE));
		} else {
			ivLike.setImageResource(R.drawable.ic_thumb_up_empty);
			tvLikeCount.setTextColor(context.getResources().getColor(R.color.KIKA_TEXT_COLOR_GENTLE));
		}
		
		int likeCount = data.getLikeCount();
		if (likeCount > 0) {
			tvLikeCount.setText(String.valueOf(likeCount));
		} else {
			tvLikeCount.setText("");
		}
	}
	
	@Override
	protected void convert(ListItemHolder holder, int position, HComment data) {
		holder.setText(R.id.tv_user_name, data.getUserName(context))
				.loadImage(R.id.iv_avatar, data.getAvatar(), R.drawable.icon_default_avatar)
				.setText(R.id.tv_comment_content, data.getContent());
		TextView tvLikeCount = holder.findView(R.id.tv_like_count);
		TextView tvScore = holder.findView(R.id.tv_score);
		ImageView ivLike = holder.findView(R.id.iv_good);
		RatingBar ratingBar = holder.findView(R.id.rb_score);
		View ivReply = holder.findView(R.id.iv_reply);
		
		// 时间
		String time;
		// The timestamp goes through two steps: first into a date string with a decoded pattern,
		// then into relative time text parsed with a second decoded pattern. Any exception in
		// either step is logged and leaves the time empty.
		try {
			String datePart = TextFormatUtils.formatDate(data.getCommentTimestamp(), StringDecoder.decode("", ""));
			
			time = TextFormatUtils.formatRelativeTime(datePart, StringDecoder.decode("", ""), context);
		} catch (Exception e) {
			LogUtils.logDebug(e.toString());
			time = "";
		}
		
		holder.setText(R.id.tv_time, time);
		
		// The book score is divided by 1/step, which is 2, to suit a rating bar with half-star
		// steps. For example, a score of 7 gives 3.5 stars and the text "3.5".
		float step = .5f;
		float score = new BigDecimal(data.getBookScore()).floatValue();
		score = score / (1 / step);
		ratingBar.setRating(score);
		tvScore.setText(String.valueOf(score));
		updateLikeView(data, ivLike, tvLikeCount);

		ivReply.setOnClickListener(v -> onReplyClick(holder, data, v));
		
		// The like handler captures the current row's views and data, so a toggle redraws that row
		// in place.
		ivLike.setOnClickListener(v -> onLikeClick(holder, position, data, ivLike, tvLikeCount, v));
	}
	
	private void onReplyClick(ListItemHolder holder, HComment data, View v) {
		listener.onItemClick(holder.getView(), 0, 1, data);
	}
}
