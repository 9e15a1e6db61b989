/*
 * Deletes stored articles older than the configured number of days. Each handled intent walks
 * every source and each of its feeds, reads that feed's articles from the repository and deletes
 * those whose age in whole days reaches the cleanup threshold. The repositories and preferences
 * are injected in onCreate, so they are set before any intent is handled, and IntentService runs
 * the work on its worker thread.
 */
package com.pritatra.newslibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;

import java.util.List;

public class JanitorService extends IntentService {

  private static final String TAG = JanitorService.class.getSimpleName();

  SourceRepository sourceRepository;
  ArticleRepository articleRepository;
  Preferences preferences;

  public JanitorService() {
    super(TAG);
  }

  @Override public void onCreate() {
    super.onCreate();
    ((CoreApplication) getApplication()).getComponent().inject(this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    long now = System.currentTimeMillis();
    int cleanupDays = preferences.getCleanupDays();
    List<Source> sources = sourceRepository.getAll();
    for (Source source : sources) {
      List<Feed> feeds = source.getFeeds();
      for (Feed feed : feeds) {
        List<Article> articles =
            articleRepository.getBySource(source.getTitle(), feed.getTitle());
        for (Article article : articles) {
          // Integer division truncates, so an article 47 hours old counts as 1 day: it is deleted
          // when cleanupDays is 1 and kept when it is 2.
          int articleDays = (int) ((now - article.getTimestamp()) / DateUtils.DAY_IN_MILLIS);
          if (articleDays >= cleanupDays) {
            articleRepository.delete(article);
          }
        }
      }
    }
    Log.d(TAG, "Finish janitor service...");
  }
}
