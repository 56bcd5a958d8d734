/*
 * Assigns the given ApiService to the login activity's apiService field.
 */
package com.cymelix.kika.ui.activity;

import network.ApiService;

public final class LoginActivityInjector {

  public static void inject(LoginActivity target, ApiService source) {
    target.apiService = source;
  }
}
