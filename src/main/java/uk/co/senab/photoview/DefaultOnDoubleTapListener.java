/*
 * Cycles a PhotoViewAttacher's zoom on double tap. Below medium scale it zooms to medium; from
 * medium up to below maximum it zooms to maximum; otherwise it goes back to minimum. Each change
 * is animated around the tap point.
 */
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	private PhotoViewAttacher photoViewAttacher;

	public DefaultOnDoubleTapListener(PhotoViewAttacher attacher) {
		setPhotoViewAttacher(attacher);
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		// With no attacher the tap is reported as unhandled.
		if(this.photoViewAttacher == null) return false;
		try {
			float scale = this.photoViewAttacher.getScale();
			float x = ev.getX();
			float y = ev.getY();

			// E.g. with minimum 1, medium 1.75 and maximum 3: a double tap at 1 goes to 1.75, at
			// 1.75 to 3, and at 3 back to 1.
			if (scale < this.photoViewAttacher.getMediumScale()) {
				this.photoViewAttacher.setScale(this.photoViewAttacher.getMediumScale(), x, y, true);
			} else if (scale >= this.photoViewAttacher.getMediumScale() && scale < this.photoViewAttacher.getMaximumScale()) {
				this.photoViewAttacher.setScale(this.photoViewAttacher.getMaximumScale(), x, y, true);
			} else {
				this.photoViewAttacher.setScale(this.photoViewAttacher.getMinimumScale(), x, y, true);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// ignored
		}
		// The double tap counts as handled even when the exception above was swallowed.
		return true;
	}

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		if(this.photoViewAttacher == null) return false;
		this.photoViewAttacher.getImageView();
		this.photoViewAttacher.getOnPhotoTapListener();
		this.photoViewAttacher.getOnViewTapListener();

		return false;
	}

	public void setPhotoViewAttacher(PhotoViewAttacher attacher) {
		this.photoViewAttacher = attacher;
	}
}
