/*
 * Dagger factory for ArticleLoader: each get call asks the module for a new loader, which still
 * receives the module's shared OkHttpClient and the repository from provideArticleRepository.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.service.ArticleLoader;

import dagger.internal.Factory;

/**
 * Provides the {@link ArticleLoader} built by {@link ApplicationModule}.
 */
public final class ArticleLoaderFactory implements Factory<ArticleLoader> {
  private final ApplicationModule module;

  public ArticleLoaderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleLoader get() {
    return module.provideArticleLoader();
  }

  public static Factory<ArticleLoader> create(ApplicationModule module) {
    return new ArticleLoaderFactory(module);
  }
}
