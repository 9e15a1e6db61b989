/*
 * Loads articles for one feed or for a set of highlighted feeds as RxJava observables that first
 * emit what the repository already holds and then emit a refreshed copy. A remote fetch downloads
 * the feed URL with OkHttp, parses the body, writes the parsed articles into the repository and
 * then reads the repository again, so both stages emit repository contents. The multi-feed
 * variants build one observable per highlight and zip them through a shared combiner that flattens
 * and sorts. Every observable is created cold, so no query or request runs until something
 * subscribes.
 */
package com.pritatra.newslibrary.service;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.service.rss.ArticleParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

public class ArticleLoader {

  private final static String TAG = ArticleLoader.class.getSimpleName();

  private final ArticleRepository articleRepository;
  private final OkHttpClient httpClient;

  // Joins the article lists of all requests into one sorted list
  private final FuncN<List<Article>> mergeArticles = new FuncN<List<Article>>() {
    // zip passes one emitted list per source observable, in source order; each is cast, appended
    // and then sorted as a whole, so the final order comes from Article.ArticleComparator rather
    // than from the order of the highlights.
    @Override public List<Article> call(Object... args) {
      List<Article> articles = new ArrayList<>();
      for (Object packet : args) {
        Collection<Article> packetArticles = (Collection<Article>) packet;
        articles.addAll(packetArticles);
      }
      Collections.sort(articles, new Article.ArticleComparator());
      return articles;
    }
  };

  public ArticleLoader(ArticleRepository articleRepository, OkHttpClient httpClient) {
    this.articleRepository = articleRepository;
    this.httpClient = httpClient;
  }

  public Observable<List<Article>> loadArticles(final String source, final String feed, final String url) {
    Observable<List<Article>> storedArticles = loadStoredArticles(source, feed);
    Observable<List<Article>> remoteArticles = fetchRemoteArticles(source, feed, url);
    // concat subscribes to the remote observable only after the stored one completes, so a
    // subscriber gets two lists: cached articles first, refreshed ones second.
    return Observable.concat(storedArticles, remoteArticles);
  }

  public Observable<List<Article>> loadStoredArticles(final String source, final String feed) {
    return Observable.create(new Observable.OnSubscribe<List<Article>>() {
      @Override public void call(Subscriber<? super List<Article>> subscriber) {
        // Runs on whichever thread subscribes; this class sets no scheduler.
        subscriber.onNext(articleRepository.getBySource(source, feed));
        subscriber.onCompleted();
      }
    });
  }

  public Observable<List<Article>> loadAllArticles(List<Highlight> highlights) {
    Observable<List<Article>> storedArticles = loadAllStoredArticles(highlights);
    Observable<List<Article>> remoteArticles = fetchAllRemoteArticles(highlights);
    return Observable.concat(storedArticles, remoteArticles);
  }

  public Observable<List<Article>> fetchRemoteArticles(final String source, final String feed, final String url) {
    return Observable.create(new Observable.OnSubscribe<List<Article>>() {
      @Override public void call(Subscriber<? super List<Article>> subscriber) {
        try {
          Request request = new Request.Builder().url(url).build();
          // execute() blocks, so the subscribing thread performs the network call itself.
          Response response = httpClient.newCall(request).execute();
          if (response.isSuccessful()) {
            InputStream content = response.body().byteStream();
            ArticleParser articleParser = new ArticleParser(source, feed);
            List<Article> articles = articleParser.parse(content);
            // A null parse result skips the write, and the stored articles are still emitted
            // below.
            if (articles != null)
              articleRepository.createOrUpdateAll(articles);
          }
          response.close();
        } catch (IOException e) {
          Log.e(TAG, "Error fetching articles from " + url);
        }
        // Reached even after an IOException or a non-success status, in which case the subscriber
        // receives only the articles already stored.
        subscriber.onNext(articleRepository.getBySource(source, feed));
        subscriber.onCompleted();
      }
    });
  }

  public Observable<List<Article>> fetchAllRemoteArticles(List<Highlight> highlights) {
    List<Observable<List<Article>>> requests = new ArrayList<>();
    for (Highlight highlight : highlights) {
      requests.add(fetchRemoteArticles(highlight.getSource(), highlight.getFeed(), highlight.getUrl()));
    }
    // zip emits one merged list only once every per-feed fetch has emitted, so the slowest request
    // sets when the result appears.
    return Observable.zip(requests, this.mergeArticles);
  }

  public Observable<List<Article>> loadAllStoredArticles(List<Highlight> highlights) {
    List<Observable<List<Article>>> requests = new ArrayList<>();
    for (Highlight highlight : highlights) {
      requests.add(loadStoredArticles(highlight.getSource(), highlight.getFeed()));
    }
    return Observable.zip(requests, this.mergeArticles);
  }
}
