/*
 * Contract for image sources that draw themselves into a given ImageView.
 */
package app.fendetia.android.model.image;

import android.content.Context;
import android.widget.ImageView;

public interface AvailableNetworkingImage {
    void displayImage(Context context, ImageView targetImageView);
}
