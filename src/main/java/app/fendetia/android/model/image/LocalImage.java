/*
 * Shows an app drawable resource in an ImageView through Glide, as one implementation of the image
 * display contract.
 */
package app.fendetia.android.model.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class LocalImage implements AvailableNetworkingImage {
    int resourceId;

    public LocalImage(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void displayImage(Context context, ImageView targetImageView) {
        // A negative resource id means no image, and the view is left untouched.
        if(resourceId<0) return;

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(targetImageView);

        // Disk and memory caches are both skipped, so each call decodes the resource again.
        Glide.with(context).load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageViewTarget);
    }
}
