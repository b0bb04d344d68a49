/*
 * Wraps Glide loading into an ImageView, scoped to an Activity or a Fragment. Its variants add
 * placeholders, rounded corners, circle cropping or a fixed target size. It is a lazily created
 * singleton that holds no state. Every public method first checks whether its host is gone and
 * returns without loading if so; otherwise it builds one Glide request. In the placeholder
 * variants, the same drawable serves as both the loading and the error image.
 */
package com.mivezo.weizhonghuahua.support.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mivezo.weizhonghuahua.R;

public class ImagePresenter {
    /**
     * Returns the single instance held by the nested holder class, which is loaded, and the
     * instance created, on the first call.
     */
    public static ImagePresenter getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        // 静态初始化器，由JVM来保证线程安全
        private static final ImagePresenter INSTANCE = new ImagePresenter();
    }

    /**
     * A null fragment or one not attached to an activity counts as destroyed. Glide.with(fragment)
     * needs an attached fragment, so the load is skipped instead.
     */
    private boolean isDestroy(Fragment fragment) {
        return fragment == null || !fragment.isAdded();
    }

    private boolean isDestroy(Activity activity) {
        // A finishing or destroyed activity counts as destroyed, so no load starts while it is
        // closing or after it is gone.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 加载网络或者本地路径图片
     */
    public void loadImage(Activity activity, Object urls, ImageView imageView) {
        // Glide.with rejects an Activity that is already destroyed, so this check comes first.
        // Returning early leaves imageView showing whatever it held before.
        if (isDestroy(activity)) {
            return;
        }
        // urls goes straight to Glide.load, so it may be any model Glide accepts, such as a URL
        // string, File, Uri or resource id. The request follows the Activity's lifecycle, pausing
        // on stop and clearing on destroy.
        Glide.with(activity).load(urls).into(imageView);
    }

    /**
     * 加载网络或者本地路径图片
     */
    public void loadImage(Fragment fragment, Object urls, ImageView imageView) {
        // A detached fragment skips the load, just as a finished activity does.
        if (isDestroy(fragment)) {
            return;
        }
        // Scoped to the fragment, so the request follows the fragment's lifecycle rather than its
        // activity's.
        Glide.with(fragment).load(urls).into(imageView);
    }

    /**
     * 带占位图的图片
     */
    public void loadImageWithPlaceholder(Activity activity, Object urls, ImageView imageView, @DrawableRes int placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // The same resource shows while loading and stays if loading fails, so a failed load
        // leaves the placeholder in view instead of an empty view.
        Glide.with(activity)
                .load(urls)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的图片
     */
    public void loadImageWithPlaceholder(Activity activity, Object urls, ImageView imageView, Drawable placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Same as the resource-id overload, but takes a Drawable built in code.
        Glide.with(activity)
                .load(urls)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 使用默认占位色的图片
     */
    public void loadImageWithPlaceholder(Activity activity, Object urls, ImageView imageView) {
        if (isDestroy(activity)) {
            return;
        }
        // R.color.placeholder is a color resource, which Glide shows as a solid color fill for
        // both the loading and the failed state.
        Glide.with(activity)
                .load(urls)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的图片
     */
    public void loadImageWithPlaceholder(Fragment fragment, Object urls, ImageView imageView, @DrawableRes int placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped counterpart of the resource-id placeholder load.
        Glide.with(fragment)
                .load(urls)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的图片
     */
    public void loadImageWithPlaceholder(Fragment fragment, Object urls, ImageView imageView, Drawable placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped counterpart taking a ready Drawable.
        Glide.with(fragment)
                .load(urls)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 使用默认占位色的图片
     */
    public void loadImageWithPlaceholder(Fragment fragment, Object urls, ImageView imageView) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped load using the shared placeholder color.
        Glide.with(fragment)
                .load(urls)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带圆角的图片，不带占位图
     */
    public void loadImageWithRoundRadius(Activity activity, Object urls, ImageView imageView, int radius) {
        if (isDestroy(activity)) {
            return;
        }
        // bitmapTransform sets RoundedCorners as the only transformation, so Glide skips the crop
        // or fit it would otherwise derive from the ImageView's scaleType. radius is in pixels: 16
        // rounds each corner with a 16-pixel radius. The options object is built anew for each
        // call.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(activity)
                .load(urls)
                .apply(options)
                .into(imageView);
    }

    /**
     * 带圆角的图片，不带占位图
     */
    public void loadImageWithRoundRadius(Fragment fragment, Object urls, ImageView imageView, int radius) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped version of the rounded-corner load.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(fragment)
                .load(urls)
                .apply(options)
                .into(imageView);
    }

    /**
     * 带默认占位色的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Activity activity, Object urls, ImageView imageView, int radius) {
        if (isDestroy(activity)) {
            return;
        }
        // placeholder and error are added after apply and do not remove the RoundedCorners
        // transform. Transformations act on the loaded bitmap only, so the placeholder color
        // itself is not rounded.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(activity)
                .load(urls)
                .apply(options)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Activity activity, Object urls, ImageView imageView, int radius, @DrawableRes int placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Rounded corners with a caller-chosen placeholder resource for loading and failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(activity)
                .load(urls)
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Activity activity, Object urls, ImageView imageView, int radius, Drawable placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Same as above, with a Drawable placeholder.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(activity)
                .load(urls)
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带默认占位色的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int radius) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped rounded load with the shared placeholder color.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(fragment)
                .load(urls)
                .apply(options)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int radius, @DrawableRes int placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped rounded load with a placeholder resource.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(fragment)
                .load(urls)
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带占位图的圆角图片
     */
    public void loadImageWithRoundRadiusAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int radius, Drawable placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped rounded load with a Drawable placeholder.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(fragment)
                .load(urls)
                .apply(options)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 圆形裁剪的图片，不带占位图
     */
    public void loadImageWithCircleCrop(Activity activity, Object urls, ImageView imageView) {
        if (isDestroy(activity)) {
            return;
        }
        // circleCrop cuts the loaded image to a centered circle and leaves the area outside it
        // transparent, so the view's background shows in the corners.
        Glide.with(activity)
                .load(urls)
                .circleCrop()
                .into(imageView);
    }

    /**
     * 圆形裁剪的图片，不带占位图
     */
    public void loadImageWithCircleCrop(Fragment fragment, Object urls, ImageView imageView) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped version of the circle crop.
        Glide.with(fragment)
                .load(urls)
                .circleCrop()
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪并具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Activity activity, Object urls, ImageView imageView) {
        if (isDestroy(activity)) {
            return;
        }
        // The color placeholder is not cropped, so the loading and error states fill the view's
        // full rectangle while the loaded image is round.
        Glide.with(activity)
                .load(urls)
                .circleCrop()
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪，并且具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Activity activity, Object urls, ImageView imageView, @DrawableRes int placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Circle crop with a placeholder resource.
        Glide.with(activity)
                .load(urls)
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪并具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Activity activity, Object urls, ImageView imageView, Drawable placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Circle crop with a Drawable placeholder.
        Glide.with(activity)
                .load(urls)
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪并具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Fragment fragment, Object urls, ImageView imageView) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped circle crop with the shared placeholder color.
        Glide.with(fragment)
                .load(urls)
                .circleCrop()
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪，并且具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, @DrawableRes int placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped circle crop with a placeholder resource.
        Glide.with(fragment)
                .load(urls)
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 带中心圆形裁剪，并且具有占位图。
     */
    public void loadImageWithCircleCropAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, Drawable placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped circle crop with a Drawable placeholder.
        Glide.with(fragment)
                .load(urls)
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片。
     */
    public void loadImageWithOverride(Activity activity, Object urls, ImageView imageView, int width, int height) {
        if (isDestroy(activity)) {
            return;
        }
        // override sets the target size in pixels instead of the ImageView's measured size:
        // override(300, 200) requests the image at 300x200 even if the view is larger. No
        // transform is set, so the scaleType-based crop or fit still applies.
        Glide.with(activity)
                .load(urls)
                .override(width, height)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片。
     */
    public void loadImageWithOverride(Fragment fragment, Object urls, ImageView imageView, int width, int height) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fragment-scoped version of the fixed-size load.
        Glide.with(fragment)
                .load(urls)
                .override(width, height)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带默认占位色。
     */
    public void loadImageWithOverrideAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int width, int height) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fixed target size plus the shared placeholder color for the loading and failed states.
        Glide.with(fragment)
                .load(urls)
                .override(width, height)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带占位图。
     */
    public void loadImageWithOverrideAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int width, int height, @DrawableRes int placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fixed size with a placeholder resource.
        Glide.with(fragment)
                .load(urls)
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带占位图。
     */
    public void loadImageWithOverrideAndPlaceholder(Fragment fragment, Object urls, ImageView imageView, int width, int height, Drawable placeholder) {
        if (isDestroy(fragment)) {
            return;
        }
        // Fixed size with a Drawable placeholder.
        Glide.with(fragment)
                .load(urls)
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带默认占位色。
     */
    public void loadImageWithOverrideAndPlaceholder(Activity activity, Object urls, ImageView imageView, int width, int height) {
        if (isDestroy(activity)) {
            return;
        }
        // Activity-scoped fixed size with the shared placeholder color.
        Glide.with(activity)
                .load(urls)
                .override(width, height)
                .placeholder(R.color.placeholder)
                .error(R.color.placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带占位图。
     */
    public void loadImageWithOverrideAndPlaceholder(Activity activity, Object urls, ImageView imageView, int width, int height, @DrawableRes int placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Activity-scoped fixed size with a placeholder resource.
        Glide.with(activity)
                .load(urls)
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 按指定宽高加载图片，带占位图。
     */
    public void loadImageWithOverrideAndPlaceholder(Activity activity, Object urls, ImageView imageView, int width, int height, Drawable placeholder) {
        if (isDestroy(activity)) {
            return;
        }
        // Activity-scoped fixed size with a Drawable placeholder.
        Glide.with(activity)
                .load(urls)
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

}
