/*
 * Boots the app's launcher activity in Robolectric while the backend `server` from AppTest runs.
 * It prints the backend URL, the screen's class name and the visible texts of its view tree, then
 * draws the window into a 1080×1920 PNG.
 */
package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the replacement backend on this machine, then the launcher activity from the
 * manifest in Robolectric; prints the texts the first screen shows and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        // The launcher class is looked up from the manifest, limited to the app's own package, so
        // the test follows whichever activity the manifest marks as launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        String cls = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // setup() takes the activity through create, start and resume so its views exist before
        // printing.
        Activity activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Backend: " + server.baseUrl() + "\nScreen: " + activity.getClass().getSimpleName());
        print(root);
        // The view is measured and laid out at exactly 1080×1920 before drawing; the NATIVE
        // graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream does not create the
        // target folder, so it must already exist.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so only texts on
        // screen are printed, depth first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
