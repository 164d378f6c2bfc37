package com.galvetor.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galvetor.gaokao.excel_sorttabledemo.AticalActivity;
import com.galvetor.gaokao.excel_sorttabledemo.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start (mvn test -Dtest=LaunchExample): serves the stub site, launches the app from its launcher
 * screen, grants its permissions, lets the splash run its course, opens the screen it starts, then prints the
 * article names there and saves a picture of it as target/article-list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    @Rule
    public TestSite site = new TestSite();

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SplashActivityTest.answer(splash, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AticalActivity list = Robolectric.buildActivity(AticalActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        GridView grid = list.findViewById(R.id.gridview);
        TestSite.waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println(((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        }
        View screen = list.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/article-list.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
