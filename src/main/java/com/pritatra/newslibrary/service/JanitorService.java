package com.pritatra.newslibrary.service;

import android.app.IntentService;
import android.content.Intent;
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

  /**
   * Deletes every article whose age in whole days reaches the configured limit. Age is truncated:
   * an article 47 hours old counts as 1 day, so with cleanupDays = 1 it is removed, and with
   * cleanupDays = 0 every article is removed.
   */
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
          // 24 * 3600 * 1000 = 86,400,000 ms per day, which still fits in an int before being
          // widened for the long division.
          int articleDays = (int) ((now - article.getTimestamp()) / (24 * 3600 * 1000));
          if (articleDays >= cleanupDays) {
            articleRepository.delete(article);
          }
        }
      }
    }
    Log.d(TAG, "Finish janitor service...");
  }
}
