/*
 * Renders the app's first screen so it can be looked at: it loads the songs, starts MainActivity,
 * lets pending work settle, then prints the mini player's title and saves the whole window as a
 * PNG. Each of the ten rounds sleeps 100 ms of real time and then drains the main looper, so work
 * finished on other threads and posted back shows before drawing. NATIVE graphics mode makes draw
 * paint real pixels, and the fixed qualifiers keep the image the same size on every run.
 */
package com.example.hamidreza.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the device's songs (-Dsongs=FILE, by default stubs/songs.csv), then MainActivity with
 * no saved preferences. Prints the mini player's line and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Device.loadSongs(System.getProperty("songs", Device.SONGS));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println(MainActivity.title_music.getText());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
