package com.cymelix.kika.ui.activity;

import network.ApiService;

public final class AppContextHolder {

  public static void inject(LoginActivity target, ApiService source) {
    target.loginRepository = source;
  }
}
