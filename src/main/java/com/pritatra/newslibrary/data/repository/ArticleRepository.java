package com.pritatra.newslibrary.data.repository;

import android.content.Context;
import android.util.Log;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.data.database.DatabaseHelper;
import com.pritatra.newslibrary.data.database.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Article repository used for database related information from persistence.
 */
public class ArticleRepository {

    private static final String TAG = ArticleRepository.class.getSimpleName();

    private static ArticleRepository instance;

    private Dao<Article, Integer> dao;

    /**
     * A DAO failure is only logged and leaves dao null, so every later call on this repository
     * throws a NullPointerException.
     */
    private ArticleRepository(Context context) {
        DatabaseHelper database = new DatabaseManager().getHelper(context);
        try {
            dao = database.getDao();
        } catch (SQLException e) {
            Log.e(TAG, "Error getting DAO, message : "+e.getMessage());
        }
    }

    /**
     * Get instance of {@code ArticleRepository}.
     *
     * @param context context of the calling class
     * @return an {@code ArticleRepository} instance
     */
    public static ArticleRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ArticleRepository(context);
        }
        return instance;
    }

    /**
     * Get Article by hash code.
     *
     * @param hash hash code of {@code Article}.
     * @return {@code Article} with given hash code or {@code null}
     */
    public Article getByHash(int hash) {
        Article article = null;
        try {
            QueryBuilder<Article,Integer> builder = dao.queryBuilder();
            Where<Article,Integer> where = builder.where().eq("hash", hash);
            PreparedQuery<Article> pq = where.prepare();
            List<Article> list = dao.query(pq);
            if (list.size() == 0) {
                Log.w(TAG, "Not able to find article with hash "+hash);
            } else {
                article = list.get(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error fetching article by hash "+hash+", with message "+e.getMessage());
        }
        return article;
    }

    /**
     * Get all articles of a given feed, using source title and feed title to calculate the hash.
     *
     * @param sourceTitle {@code Source} title
     * @param feedTitle {@code Feed} title
     * @return list of {@code Article}s from the given source
     */
    public List<Article> getBySource(String sourceTitle, String feedTitle) {
        // The source hash is derived from both titles, so changing either one orphans articles
        // stored under the old hash.
        int hash = Article.computeHash(sourceTitle, feedTitle);
        List<Article> articles = null;
        try {
            QueryBuilder<Article,Integer> builder = dao.queryBuilder();
            // Add ordering to the query, limiting to the last 100 articles from source
            builder.orderBy("created_at", false).limit(100L).where()
                    .eq("source_hash", hash);
            PreparedQuery<Article> pq = builder.prepare();
            articles = dao.query(pq);
            Collections.sort(articles, new Article.ArticleComparator());
        } catch (SQLException e) {
            Log.e(TAG, "Error dao, message : "+e.getMessage());
        }

        // Returns null when the query fails, not an empty list.
        return articles;
    }

    /**
     * Create or update the given {@code Article}.
     *
     * @param article {@code Article} to create or update
     * @return {@code true} if the {@code Article} has been created or updated, {@code
     * false} otherwise
     */
    public boolean createOrUpdate(Article article) {
        int updatedAmount = 0;

        try {
            // Retrieve existing and keep its stored state
            Article existing = dao.queryBuilder().where().eq("hash", article.getId()).
                    queryForFirst();
            if (existing != null) {
                article.setRead(article.isRead() || existing.isRead());
                article.setFavorite(existing.isFavorite());
            }

            // Insert or update on conflict
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(article);
            updatedAmount = status.getNumLinesChanged();
        } catch (SQLException e) {
            Log.e(TAG, "Error create or update article, message : "+e.getMessage());
        }

        return updatedAmount > 0;
    }

    /**
     * Create or update the given list of {@code Article}.
     *
     * @param articles list of {@code Article}
     * @return {@code true} if at least one {@code Article} has been created or updated, {@code
     * false} otherwise
     */
    public boolean createOrUpdateAll(List<Article> articles) {
        // Each article is saved on its own without a shared transaction, so a failure partway
        // leaves the earlier ones saved.
        int count = 0;
        for (Article article : articles) {
            count += createOrUpdate(article) ? 1 : 0;
        }
        return count > 0;
    }

    public boolean delete(Article article) {
        int numRowsDeleted = 0;
        try {
            numRowsDeleted = dao.delete(article);
        } catch (SQLException e) {
            Log.e(TAG, "Error deleting article, message : "+e.getMessage());
        }

        // Deleting zero rows, more than one row, or failing all give false.
        return numRowsDeleted == 1;
    }
}
