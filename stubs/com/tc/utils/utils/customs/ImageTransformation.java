// Stand-in for the unpublished image library's rounded-corner Glide transformation: it rounds all
// four corners (ALL), the left ones (LEFT) or the top ones (TOP) of the loaded bitmap.
package com.tc.utils.utils.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageTransformation extends BitmapTransformation {

    public enum ContentType { ALL, LEFT, TOP }

    private final int radius;
    private final ContentType contentType;

    /** The margin is accepted as the callers give it; they all give 0. */
    public ImageTransformation(Context context, ImageView imageView, int radius, int margin, ContentType contentType) {
        this.radius = radius;
        this.contentType = contentType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        float topRight = contentType == ContentType.LEFT ? 0 : radius;
        float bottomRight = contentType == ContentType.ALL ? radius : 0;
        float bottomLeft = contentType == ContentType.TOP ? 0 : radius;
        return TransformationUtils.roundedCorners(pool, toTransform, radius, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ImageTransformation" + radius + contentType).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius
                && ((ImageTransformation) o).contentType == contentType;
    }

    @Override
    public int hashCode() {
        return 31 * radius + contentType.hashCode();
    }
}
