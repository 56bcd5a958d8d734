/*
 * Assigns a callback model directly into a KikaRVFragment's protected callback field, replacing
 * any earlier value.
 */
package com.cymelix.kika.base;

import app.view.Callback;

public final class KikaRVFragmentModelBinder<T1 extends Callback, T2> {
  public static <T1 extends Callback, T2> void setFragmentModel(KikaRVFragment<T1, T2> fragment, T1 model) {
    fragment.callback = model;
  }
}
