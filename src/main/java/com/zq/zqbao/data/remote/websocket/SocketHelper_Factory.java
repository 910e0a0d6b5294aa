/*
 * Builds SocketHelper instances for Dagger from three providers. get() resolves the Context and
 * AdConfig providers at once but passes the ApiService provider itself to the constructor, so
 * resolving ApiService is left to SocketHelper rather than done here. create() wraps the three
 * providers in a factory, and newInstance() is the plain constructor call that get() goes through.
 */
package com.zq.zqbao.data.remote.websocket;

import android.content.Context;

import com.zq.zqbao.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import config.AdConfig;

public final class SocketHelper_Factory implements Factory<SocketHelper> {
  private final Provider<Context> appContextProvider;

  private final Provider<AdConfig> appPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SocketHelper_Factory(Provider<Context> appContextProvider,
      Provider<AdConfig> appPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SocketHelper get() {
    // Every call constructs a new SocketHelper; no instance is cached in this factory.
    return newInstance(appContextProvider.get(), appPreferencesProvider.get(), apiServiceProvider);
  }

  public static SocketHelper_Factory create(Provider<Context> appContextProvider,
      Provider<AdConfig> appPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new SocketHelper_Factory(appContextProvider, appPreferencesProvider, apiServiceProvider);
  }

  public static SocketHelper newInstance(Context appContext, AdConfig appPreferences,
      Provider<ApiService> apiService) {
    return new SocketHelper(appContext, appPreferences, apiService);
  }
}
