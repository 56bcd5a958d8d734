/*
 * Wires the purchase screen's widgets into an HPurchaseActivity. The constructor looks up each
 * view by id under the given root view and stores it in the activity's matching field. unbind
 * clears those fields again. The binding holds the activity only until unbind runs, so unbind is
 * the single point that drops all four references.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;
import com.cymelix.kika.R;

public class HPurchaseActivity_ViewBinding implements Unbinder {
  private HPurchaseActivity target;

  @UiThread
  public HPurchaseActivity_ViewBinding(HPurchaseActivity target, View source) {
    // Stored so unbind can reach the same activity later; while it is non-null the binding counts
    // as still bound.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not the
    // requested class. A layout lacking any of these four ids therefore fails here, at bind time,
    // rather than later through a null field.
    target.rv_buy_show = Utils.findRequiredViewAsType(source, R.id.rv_buy_show, StringDecoder.decode("", ""), RecyclerView.class);
    target.btn_purchase_line = Utils.findRequiredViewAsType(source, R.id.btn_purchase_line, StringDecoder.decode("", ""), TextView.class);
    target.tv_pay_header_coins = Utils.findRequiredViewAsType(source, R.id.tv_pay_header_coins, StringDecoder.decode("", ""), TextView.class);
    target.tv_pay_header_gift = Utils.findRequiredViewAsType(source, R.id.tv_pay_header_gift, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPurchaseActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    // The binder's own reference is cleared before the fields, so the binder no longer holds the
    // activity.
    this.target = null;

    target.rv_buy_show = null;
    target.btn_purchase_line = null;
    target.tv_pay_header_coins = null;
    target.tv_pay_header_gift = null;
  }
}
