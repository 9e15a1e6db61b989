/*
 * Robolectric runs it on the JVM on a 360 by 640 dp xhdpi screen with native graphics, so drawing
 * yields real pixels. The test launches HomeActivity, waits for the news progress bar to go,
 * prints the toolbar, tabs and source titles, then renders the window to a PNG.
 */
package com.pritatra.newslibrary;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, prints what the home screen shows and saves a picture of
 * it to target/home-screen.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenExample {

    @Test
    public void showHomeScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so the activity starts with the same intent the
        // launcher would send.
        Intent launcher = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        // visible attaches the window so views get real sizes; without it the decor view measures
        // 0 by 0 and createBitmap fails.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher)
                .setup().visible().get();

        View progress = activity.findViewById(R.id.progress_bar_news);
        // A missing progress bar counts as done; waitUntil fails with an AssertionError after
        // about 10 seconds.
        TestSupport.waitUntil(() -> progress == null || progress.getVisibility() != View.VISIBLE);

        System.out.println("toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView sources = activity.findViewById(R.id.source_list_view);
        // getChildCount counts only the rows laid out, not every adapter item, so a long list
        // prints only in part.
        for (int i = 0; i < sources.getChildCount(); i++) {
            TextView title = sources.getChildAt(i).findViewById(R.id.source_title);
            System.out.println("source: " + title.getText());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
