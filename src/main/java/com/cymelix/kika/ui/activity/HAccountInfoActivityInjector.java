/*
 * Hands the supplied ApiService to HAccountInfoActivity by writing its apiService field directly.
 */
package com.cymelix.kika.ui.activity;

import network.ApiService;

public final class HAccountInfoActivityInjector {

  public static void inject(HAccountInfoActivity target, ApiService source) {
    target.apiService = source;
  }
}
