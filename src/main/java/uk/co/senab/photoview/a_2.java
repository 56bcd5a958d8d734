package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class a_2 implements GestureDetector.OnDoubleTapListener {

	private c_2 a;

	public a_2(c_2 attacher) {
		a(attacher);
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		if(this.a == null) return false;
		try {
			float scale = this.a.w();
			float x = ev.getX();
			float y = ev.getY();

			if (scale < this.a.s()) {
				this.a.S(this.a.s(), x, y, true);
			} else if (scale >= this.a.s() && scale < this.a.r()) {
				this.a.S(this.a.r(), x, y, true);
			} else {
				this.a.S(this.a.t(), x, y, true);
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
		this.a.o();
		this.a.u();
		this.a.v();

		return false;
	}

	public void a(c_2 attacher) {
		this.a = attacher;
	}
}
