/*
 * View helpers: a text-change stream for EditText, layout inflation, size and visibility setters,
 * Glide image loading, and date formatting into a TextView. Each one acts only on the view passed
 * as its first argument.
 */
package com.belnevio.navi.base.codec;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belnevio.navi.base.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ViewExtensionsKt {

    public static final PublishSubject<String> textChanges(EditText receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // A PublishSubject keeps no last value, so text typed before a subscriber arrives is not
        // replayed. Every edit after that, including setText, emits the full current text.
        PublishSubject newSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(newSubject, "PublishSubject.create()");
        PublishSubject subject = (PublishSubject) newSubject;
        receiver.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                subject.onNext(String.valueOf(editable));
            }
        });
        return subject;
    }

    public static final View inflateView(ViewGroup receiver, int id) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        View view = LayoutInflater.from(receiver.getContext()).inflate(id, receiver, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(this\u2026.inflate(id, this, false)");
        return view;
    }

    public static final void setHeight(View receiver, int height) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // getLayoutParams is null for a view that has never had params set, and then this
        // assignment throws NullPointerException; setWidth has the same precondition.
        ViewGroup.LayoutParams params = receiver.getLayoutParams();
        params.height = height;
    }

    public static final void setWidth(View receiver, int width) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        ViewGroup.LayoutParams params = receiver.getLayoutParams();
        params.width = width;
    }

    public static final void show(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setVisibility(View.VISIBLE);
    }

    public static final void hide(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // GONE also removes the view from layout, freeing its space, unlike INVISIBLE.
        receiver.setVisibility(View.GONE);
    }

    public static final void loadImage(ImageView receiver, String url) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Shows the placeholder until the image arrives, then crops the result to a circle.
        Glide
                .with(receiver.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_launcher_background))
                .apply(RequestOptions.circleCropTransform())
                .into(receiver);
    }

    public static void loadImageWithOptions$default(ImageView image, String s_url, boolean enabled, int mask, Object o) {
        // Bit 2 of mask means fitInside was omitted and defaults to true; the URL is always passed
        // on, and o is not read.
        if ((mask & 2) != 0) {
            enabled = true;
        }
        loadImageWithOptions(image, s_url, enabled);
    }

    /**
     * Five-argument overload that forwards to the mask variant unchanged.
     */
    public static void loadImageWithOptions(ImageView image, String s_url, boolean enabled, int mask, Object o) {
        loadImageWithOptions$default(image, s_url, enabled, mask, o);
    }

    public static final void loadImageWithOptions(ImageView receiver, String url, boolean fitInside) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        RequestBuilder builder = Glide
                .with(receiver.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_stat_next));
        // centerInside scales the image down to fit inside the view without cropping; otherwise no
        // transform is requested.
        if (fitInside) {
            builder.apply(RequestOptions.centerInsideTransform());
        }
        builder.into(receiver);
    }

    @SuppressLint("SimpleDateFormat")
    public static final void setFormattedDate(TextView receiver, long dateMillis, String format) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(format, "format");

        // Uses the default locale and time zone, with dateMillis as milliseconds since the epoch;
        // an invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        receiver.setText(new SimpleDateFormat(format).format(new Date(dateMillis)));
    }
}
