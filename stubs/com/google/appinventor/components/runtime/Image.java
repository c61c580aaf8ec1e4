// Stand-in for the builder's component runtime: a picture; Picture loads it from its URL off the main
// thread and shows it.
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public class Image extends AndroidViewComponent {
    private final ImageView view;

    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$form()));
        view = (ImageView) getView();
    }

    /**
     * Takes only a URL, unlike App Inventor's Image, which also loads asset names.
     */
    public void Picture(String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                container.$form().runOnUiThread(() -> view.setImageBitmap(picture));
            } catch (Exception e) {
                Log.w("Image", "cannot load " + url, e);
            }
        }).start();
    }
}
