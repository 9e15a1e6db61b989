/*
 * Dagger factory for OkHttpClient: get returns the module's single lazily created client, so every
 * injection point and every ArticleLoader share one client.
 */
package com.pritatra.newslibrary;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

/**
 * Provides the {@link OkHttpClient} built by {@link ApplicationModule}.
 */
public final class NetworkClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public NetworkClientFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return module.provideNetworkClient();
  }

  public static Factory<OkHttpClient> create(ApplicationModule module) {
    return new NetworkClientFactory(module);
  }
}
