// Stand-in for Banner v1's ImageLoaderInterface (not served here): how Banner makes the view of each
// page and has the app's loader show an image path in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
