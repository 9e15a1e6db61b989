/*
 * Dagger factory for ArticleRepository: get forwards to provideArticleRepository, so what it hands
 * out is whatever ArticleRepository.getInstance returns for the app context; the class keeps no
 * state besides the module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.data.repository.ArticleRepository;

import dagger.internal.Factory;

/**
 * Provides the {@link ArticleRepository} built by {@link ApplicationModule}.
 */
public final class ArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final ApplicationModule module;

  public ArticleRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleRepository get() {
    return module.provideArticleRepository();
  }

  public static Factory<ArticleRepository> create(ApplicationModule module) {
    return new ArticleRepositoryFactory(module);
  }
}
