/*
 * Provider for RetrofitUtils that keeps a Gson provider and, on each get(), asks it for a Gson and
 * builds a new RetrofitUtils; newInstance() skips the provider and takes a Gson directly.
 */
package com.melvobex.util;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class RetrofitUtils_Factory implements Provider<RetrofitUtils> {
  private final Provider<Gson> gsonProvider;

  public RetrofitUtils_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RetrofitUtils get() {
    return newInstance(gsonProvider.get());
  }

  public static RetrofitUtils_Factory create(Provider<Gson> gsonProvider) {
    return new RetrofitUtils_Factory(gsonProvider);
  }

  public static RetrofitUtils newInstance(Gson gson) {
    return new RetrofitUtils(gson);
  }
}
