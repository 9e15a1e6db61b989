package com.pritatra.newslibrary;

import android.app.Application;

import com.pritatra.newslibrary.intent.IntentFactory;

/**
 * Application class: builds the dependency component and starts the janitor that removes old
 * articles.
 */
public class CoreApplication extends Application {

    private NewsComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerNewsComponent.builder()
                .setApplicationModule(new ApplicationModule(this))
                .build();

        startService(IntentFactory.janitorServiceIntent(this));
    }

    public NewsComponent getComponent() {
        return component;
    }
}
