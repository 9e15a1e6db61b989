package com.pritatra.newslibrary.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.ui.adapter.holder.ArticleViewHolder;

import java.util.List;

/**
 * Lists articles with two row layouts: view type 2 for highlighted articles while highlighting is
 * on, 1 otherwise.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag to be used on logging.
     */
    private static final String TAG = ArticleAdapter.class.getSimpleName();

    /**
     * Repository for managing feed's source information.
     */
    SourceRepository sourceRepository;

    /**
     * Application preferences.
     */
    Preferences preferences;

    /**
     * {@link Context} of the activity that owns the adapter.
     */
    protected final Context context;

    /**
     * List of {@link Article}s filled from loading the content.
     */
    protected final List<Article> articles;

    /**
     * List item click listener, receives the position of the clicked article.
     */
    protected final ArticleClickListener listener;
    private final boolean showDescription;
    private final boolean showDate;
    private boolean highlightEnabled = true;
    private boolean showSource = true;

    /**
     * preferences is only set by inject, so it must run before the visibility flags are read.
     */
    public ArticleAdapter(Activity activity, ArticleClickListener listener,
                          List<Article> articles) {
        // Dependencies injection
        ((CoreApplication) activity.getApplication()).getComponent().inject(this);
        this.context = activity;
        this.listener = listener;
        this.articles = articles;
        // Visibility flags are read once here; preference changes show only in a new adapter.
        showDescription = preferences.isDescriptionVisible();
        showDate = preferences.isDateVisible();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped silently.
        if (holder != null) {
            Article article = articles.get(position);

            // The source is looked up by title on every bind while sources are shown.
            Source source = showSource
                    ? sourceRepository.getByTitle(article.getSourceTitle()) : null;
            ((ArticleViewHolder) holder).bind(article, position, source, showDate,
                    showDescription);
        }
    }

    /**
     * Changes the view types returned, so the caller has to refresh the list for rows to switch
     * layout.
     */
    public void setHighlightEnabled(boolean value) {
        this.highlightEnabled = value;
    }

    public void setShowSource(boolean value) {
        this.showSource = value;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the layouts chosen in onCreateViewHolder: 2 is the highlighted row, anything
        // else the plain row.
        return articles.get(position).isHighlighted() && highlightEnabled ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleViewHolder holder;

        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_article_selected_adapter, parent, false);
            holder = new ArticleViewHolder(view, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_article_adapter, parent, false);
            holder = new ArticleViewHolder(view, listener);
        }

        return holder;
    }

    /**
     * Callback interface for being notified when an article in the list is clicked.
     * <p/>
     * User must implement this class on a parent View or component that can react on the user
     * clicked events.
     */
    public interface ArticleClickListener {
        /**
         * @param position Position of the clicked row in the list.
         */
        void onArticleClick(int position);
    }
}
