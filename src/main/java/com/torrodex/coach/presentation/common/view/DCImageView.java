package com.torrodex.coach.presentation.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.torrodex.coach.presentation.common.GlideApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An image view that shows either a drawable resource or a picture loaded from its URL, with the
 * placeholder drawable shown while it loads, when it fails, or when there is no URL. An overlay
 * colour (black unless set) can dim the picture, at the given alpha (none by default). With no
 * picture set, the placeholder shows on its own background colour, laid out by its params block.
 */
public class DCImageView extends AppCompatImageView {

    @DrawableRes
    private int placeholderId;

    @DrawableRes
    private int resourceId;

    @ColorRes
    private int overlayId;

    private float overlayAlpha;

    @ColorRes
    private int placeholderBackgroundId;

    @Nullable
    private Function1<? super ImageView, Unit> placeholderParams;

    // True once a resource or a URL is shown instead of the placeholder.
    private boolean pictureSet;

    // Adjusts each picture request before it starts, e.g. with a transition.
    @Nullable
    private Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> glideInterceptor;

    public DCImageView(Context context) {
        super(context);
    }

    public DCImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DCImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public void setPlaceholderId(@DrawableRes int placeholderId) {
        this.placeholderId = placeholderId;
        if (!pictureSet) showPlaceholder();
    }

    public void setPlaceholderBackground(@ColorRes int colorId) {
        placeholderBackgroundId = colorId;
        if (!pictureSet) showPlaceholder();
    }

    public void changePlaceHolderParams(@Nullable Function1<? super ImageView, Unit> params) {
        placeholderParams = params;
        if (!pictureSet) showPlaceholder();
    }

    private void showPlaceholder() {
        setImageResource(placeholderId);
        if (placeholderBackgroundId != 0) setBackgroundResource(placeholderBackgroundId);
        if (placeholderParams != null) placeholderParams.invoke(this);
    }

    /** The drawable resource shown, 0 while a picture from a URL is shown. */
    public int getResourceId() {
        return resourceId;
    }

    public void setOverlayId(@ColorRes int overlayId) {
        this.overlayId = overlayId;
        invalidate();
    }

    public float getOverlayAlpha() {
        return overlayAlpha;
    }

    public void setOverlayAlpha(float overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
        invalidate();
    }

    public void setResourceId(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
        pictureSet = true;
        GlideApp.with(this).clear(this);
        setImageResource(resourceId);
    }

    public void setGlideInterceptor(@Nullable Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> interceptor) {
        glideInterceptor = interceptor;
    }

    public void setResourceUrl(@Nullable String url) {
        resourceId = 0;
        pictureSet = url != null && !url.trim().isEmpty();
        if (!pictureSet) {
            GlideApp.with(this).clear(this);
            showPlaceholder();
        } else {
            RequestBuilder<Drawable> request = GlideApp.with(this).load(url).placeholder(placeholderId).error(placeholderId);
            (glideInterceptor != null ? glideInterceptor.invoke(request) : request).into(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayAlpha > 0f) {
            int color = overlayId != 0 ? ContextCompat.getColor(getContext(), overlayId) : Color.BLACK;
            int alpha = Math.round(Color.alpha(color) * Math.min(overlayAlpha, 1f));
            canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }
}
