package com.pritatra.newslibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.intent.IntentFactory;

import javax.inject.Inject;

/**
 * Fragment to display an article and open it when read more is clicked
 */
public class ArticleViewerFragment extends Fragment {

    private static final String TAG = ArticleViewerFragment.class.getSimpleName();

    private Article article;

    private ImageView articleImage;

    private ImageView sourceImage;

    private TextView sourceView;

    private TextView titleView;

    private TextView dateView;

    private TextView descriptionView;

    private Button readMoreButton;

    @Inject AnalyticsTracker tracker;

    @Inject SourceRepository sourceRepository;

    @Inject Preferences preferences;

    /**
     * Method to allow creating new instance of the fragment
     * @param article : Article to display in the fragment
     * @return : ArticleViewerFragment instance
     */
    public static ArticleViewerFragment newInstance(Article article) {
        final Bundle args = new Bundle();
        // The key must match the one read in onCreate. The article is stored in the arguments so
        // it survives the fragment being recreated.
        args.putParcelable("INTENT_ARTICLE", article);
        final ArticleViewerFragment fragment = new ArticleViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inject dependencies and read the article from the fragment arguments
     * @param savedInstanceState : Saved fragment state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        ((CoreApplication) getActivity().getApplication()).getComponent()
                .inject(this);

        // Setting options
        setHasOptionsMenu(true);

        // Get bundle parameters
        article = getArguments().getParcelable("INTENT_ARTICLE");
    }

    /**
     * Inflate the fragment layout
     * @param inflater : Layout inflater
     * @param container : ViewGroup container
     * @param savedInstanceState : Saved fragment state
     * @return : Fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewer_article, container, false);
    }

    /**
     * Set views once the fragment view is created
     * @param view : Fragment view
     * @param savedInstanceState : Saved fragment state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find views
        articleImage = (ImageView) view.findViewById(R.id.article_image);
        sourceImage = (ImageView) view.findViewById(R.id.article_source_image);
        sourceView = (TextView) view.findViewById(R.id.article_source);
        titleView = (TextView) view.findViewById(R.id.article_title);
        dateView = (TextView) view.findViewById(R.id.article_date);
        descriptionView = (TextView) view.findViewById(R.id.article_description);
        readMoreButton = (Button) view.findViewById(R.id.article_button_read_more);
    }

    /**
     * Populate the view with article's data once the fragment view is created
     * @param savedInstanceState : Saved fragment state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (article == null) {
            Log.e(TAG, "Something went wrong fetching article... Stop displaying :(");
        } else {
            // Set the article data
            String imageUrl = article.getImageUrl();
            // A null or empty URL, or disabled image loading, hides the image instead of loading
            // it.
            if (imageUrl == null || imageUrl.equals("") || preferences.isImageLoadingDisabled()) {
                articleImage.setVisibility(View.GONE);
            } else {
                Glide.with(getActivity())
                        .load(imageUrl)
                        .fitCenter()
                        .into(articleImage);
            }

            // Set the source data
            String sourceTitle = article.getSourceTitle();
            // The source is dereferenced without a null check. If getByTitle finds no match, this
            // throws a NullPointerException.
            Source source = sourceRepository.getByTitle(sourceTitle);

            sourceView.setText(sourceTitle);

            String imageName = source.getImageName();
            if (imageName == null || imageName.equals("")) {
                sourceImage.setVisibility(View.GONE);
            } else {
                // The source image is looked up by its name among the app's drawables at runtime.
                int drawableId = getResources().getIdentifier("drawable/" + imageName,
                        null, getActivity().getPackageName());
                // The image is resized to a 46 by 46 square: the ceiling of the square root of
                // 2048, which is about 45.25.
                int dimension = (int) Math.ceil(Math.sqrt(2048.0));

                Glide.with(getActivity())
                        .load(drawableId)
                        .override(dimension, dimension)
                        .fitCenter()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(sourceImage);
            }

            // The title may contain HTML markup, which is rendered instead of shown literally.
            titleView.setText(Html.fromHtml(article.getTitle()));

            dateView.setText(article.getDate());

            descriptionView.setText(article.getDescription());

            // Set the click listeners
            readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics label is the source title and the article identifier joined by
                    // a hyphen.
                    String label = String.format("%s-%s", article.getSourceTitle(), article.getId());
                    tracker.trackEvent("action_view", "article_selected", label);
                    Intent intent = IntentFactory.articleViewIntent(getContext(), article.getUrl());
                    startActivity(intent);
                }
            });
        }
    }

}
