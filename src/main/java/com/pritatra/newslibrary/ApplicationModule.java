/*
 * Most provide methods return a new object on each call; only the source repository and the HTTP
 * client are built lazily and then reused, and provideArticleLoader and provideFeaturedProvider
 * obtain them through those same methods.
 */
package com.pritatra.newslibrary;

import android.content.Context;

import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.service.ArticleLoader;
import com.pritatra.newslibrary.util.LetterColorCache;

import okhttp3.OkHttpClient;

/**
 * Creates the application's dependencies from its context. DaggerNewsComponent asks each one once
 * through its factory; the source repository and the HTTP client are also handed to the objects
 * built on them, so they are created once here.
 */
public class ApplicationModule {

    private final Context context;

    /**
     * Null until the first provideSourceRepository call; later callers, provideFeaturedProvider
     * included, get this same object.
     */
    private SourceRepository sourceRepository;

    private OkHttpClient networkClient;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    Preferences providePreferences() {
        return new Preferences(context);
    }

    AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker(context);
    }

    /**
     * Synchronized so two threads on the first call cannot each create, and hand out, a different
     * repository.
     */
    synchronized SourceRepository provideSourceRepository() {
        if (sourceRepository == null) {
            sourceRepository = new SourceRepository(context);
        }
        return sourceRepository;
    }

    FavoritesRepository provideFavoritesRepository() {
        return new FavoritesRepository(context);
    }

    /**
     * Passes through whatever ArticleRepository.getInstance returns for this context.
     */
    ArticleRepository provideArticleRepository() {
        return ArticleRepository.getInstance(context);
    }

    AdManager provideAdManager() {
        return new AdManager(context);
    }

    ArticleLoader provideArticleLoader() {
        // Shares the one OkHttpClient with every other caller of provideNetworkClient.
        return new ArticleLoader(provideArticleRepository(), provideNetworkClient());
    }

    FeaturedProvider provideFeaturedProvider() {
        return new FeaturedProvider(provideSourceRepository());
    }

    LetterColorCache provideLetterColorCache() {
        return new LetterColorCache(context);
    }

    /**
     * The first call creates the client; later calls return that one.
     */
    synchronized OkHttpClient provideNetworkClient() {
        if (networkClient == null) {
            networkClient = new OkHttpClient();
        }
        return networkClient;
    }
}
