package com.lanvatix.qhtask;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanvatix.qhtask.app.ui.main.MainActivity;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as a user would here (README: "Start the app"): the backend stand-in, then the
 * launcher activity the manifest names, under Robolectric. It saves what each screen shows as a PNG
 * under target/ and prints the screen's texts. Not part of the test run; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Backend.start();
        Activity welcome = Ui.start(Ui.launcher());
        Ui.await("the privacy dialog", () -> Ui.dialog() != null);
        Dialog privacy = Ui.dialog();
        show("start-1-privacy", welcome, privacy);

        Ui.tap(privacy.findViewById(R.id.dialog_agree));
        MainActivity main = Ui.next(welcome);
        Ui.await("the home tab's tasks", () -> Ui.texts(main.getWindow().getDecorView()).size() > 12);
        Ui.settle();
        show("start-2-main", main, null);
    }

    /** Prints the screen's texts and saves it, with the dialog over it, as target/NAME.png. */
    private static void show(String name, Activity activity, Dialog dialog) throws IOException {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        if (dialog != null) {
            System.out.println("   dialog: " + Ui.shownTexts(dialog.getWindow().getDecorView()));
        }
        System.out.println("   screen: " + Ui.shownTexts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        File file = new File("target", name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getAbsolutePath());
    }
}
