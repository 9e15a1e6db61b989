/*
 * Keeps the user's favorite articles as a set persisted through AndroidUtils under a single key.
 * The set is loaded once at construction, and the whole set is saved after every change.
 * Membership relies on Article's equals and hashCode.
 */
package com.pritatra.newslibrary.data.repository;

import android.content.Context;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FavoritesRepository {

    protected final Context context;

    private Set<Article> favorites;

    public FavoritesRepository(Context context) {
        this.context = context;
        favorites = new LinkedHashSet<>();
        loadFavorites();
    }

    private void loadFavorites() {
        favorites = AndroidUtils.loadObject(context, "key:favorites");
        // When nothing is stored yet, as on first use, an empty set is used instead of null.
        if (favorites == null) {
            favorites = new LinkedHashSet<>();
        }
    }

    private void saveFavorites() {
        AndroidUtils.saveObject(context, "key:favorites", favorites);
    }

    public void clear() {
        favorites.clear();
        saveFavorites();
    }

    public boolean isFavorite(Article article) {
        return favorites.contains(article);
    }

    public List<Article> getAll() {
        List<Article> favoritesAsList = new ArrayList<>(favorites);
        // The LinkedHashSet keeps insertion order, so reversing it puts the most recently added
        // favorite first.
        Collections.reverse(favoritesAsList);
        return favoritesAsList;
    }

    public boolean add(Article article) {
        // Adding an article that is already present leaves its position unchanged, but the set is
        // still saved and true is returned.
        favorites.add(article);
        saveFavorites();
        return true;
    }

    public boolean remove(Article article) {
        // Returns true whether or not the article was present; storage is written only when it
        // was.
        if (favorites.contains(article)) {
            favorites.remove(article);
            saveFavorites();
        }
        return true;
    }

}
