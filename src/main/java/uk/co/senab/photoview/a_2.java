package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class a_2 implements GestureDetector.OnDoubleTapListener {

	private PhotoViewAttacher a;

	public a_2(PhotoViewAttacher attacher) {
		a(attacher);
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		if(this.a == null) return false;
		try {
			float scale = this.a.getScale();
			float x = ev.getX();
			float y = ev.getY();

			if (scale < this.a.getMediumScale()) {
				this.a.setScale(this.a.getMediumScale(), x, y, true);
			} else if (scale >= this.a.getMediumScale() && scale < this.a.getMaximumScale()) {
				this.a.setScale(this.a.getMaximumScale(), x, y, true);
			} else {
				this.a.setScale(this.a.getMinimumScale(), x, y, true);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// ignored
		}
		return true;
	}

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		if(this.a == null) return false;
		this.a.getImageView();
		this.a.getOnPhotoTapListener();
		this.a.getOnViewTapListener();

		return false;
	}

	public void a(PhotoViewAttacher attacher) {
		this.a = attacher;
	}
}
