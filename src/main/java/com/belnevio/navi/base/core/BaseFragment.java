/*
 * Fragment base that swaps fragments into a container, shows snackbar messages with an optional
 * retry action, and memoizes view lookups by id. findCachedView reads from the fragment's current
 * root view, so it only finds views while that view exists.
 */
package com.belnevio.navi.base.core;

import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;

import java.util.HashMap;

/**
 * Fragment base with a view cache. The cache is emptied whenever onDestroyView runs.
 */
public class BaseFragment extends android.support.v4.app.Fragment implements MessageView {

    /**
     * Id-to-view memo, created lazily; the views it holds belong to the current root view only.
     */
    private HashMap viewCache;

    /**
     * Goes through the host activity's fragment manager, so the fragment is managed at activity
     * level; when there is no activity or manager, nothing happens.
     */
    protected final void replaceChildFragment(BaseFragment fragment, int containerId) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    FragmentTransaction replaced = transaction.replace(containerId, (android.support.v4.app.Fragment) fragment);
                    if (replaced != null) {
                        replaced.commit();
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String message, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        // When the fragment has no view, for example after onDestroyView, the message is silently
        // dropped.
        Intrinsics.checkParameterIsNotNull(message, "message");
        View view = getView();
        if (view != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder().append((CharSequence) message);
            // -1 is opaque white as an ARGB color int, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
            // applied over the whole message.
            spannable.setSpan(new ForegroundColorSpan(-1), 0, spannable.length(), 33);
            // Without an action the snackbar stays indefinitely, otherwise it uses the long duration
            int duration = action == null ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
            Snackbar snackbar = Snackbar.make(view, (CharSequence) spannable, duration);
            if (action != null) {
                // The button label comes from R.string.try_again, and clicking it runs the action
                // through ActionClickListener.
                snackbar.setAction(R.string.try_again, (android.view.View.OnClickListener) new ActionClickListener(action));
            }
            snackbar.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties the map rather than dropping it, so the next lookup reuses it.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            // With no root view, null is returned without caching, so a later call made after the
            // view exists still finds it.
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
