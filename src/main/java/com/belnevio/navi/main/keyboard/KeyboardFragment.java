/*
 * Hosts the keypad as a three-column grid of KeyboardCommand cells. A tap passes from the
 * adapter's callback to the presenter, and the presenter calls the listener. The presenter is
 * built in onCreate from the listener set at that moment, so setListener must come before
 * onCreate. Views are looked up through a cache that is emptied when the view is destroyed.
 */
package com.belnevio.navi.main.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.main.passenger_number.SpanningGridLayoutManager;

import java.util.HashMap;

public final class KeyboardFragment extends BaseFragment implements KeyboardContract.KeyboardView {
    /**
     * Maps view id to found view; it is created lazily and emptied in onDestroyView.
     */
    private HashMap viewCache;
    private final int columnCount = 3;
    private KeyboardContract.KeyboardPresenter presenter;
    private KeyboardContract.KeyboardListener listener;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keyboard, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the listener set so far; a listener set later never reaches this presenter.
        this.presenter = (new KeyboardPresenterFactory()).createPresenter(this, this.listener);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView)this.findCachedView(R.id.keyboardNumbersList);
        RecyclerView contextList = (RecyclerView)this.findCachedView(R.id.keyboardNumbersList);
        Context context = contextList.getContext();
        // Three columns match the enum order, giving rows 1 2 3, 4 5 6, 7 8 9, DELETE 0 OK.
        list.setLayoutManager(new SpanningGridLayoutManager(context, this.columnCount));
        list = (RecyclerView)this.findCachedView(R.id.keyboardNumbersList);
        // Kotlin function bridge: the raw invoke casts the argument and returns Unit, and the
        // typed overload forwards to the presenter.
        list.setAdapter(new KeyboardAdapter(new Function1() {
            @Override
            public Object invoke(Object command) {
                this.invoke((KeyboardCommand)command);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull KeyboardCommand keyboardCommand) {
                // Presenter is null after onDestroy, so late taps are ignored.
                KeyboardContract.KeyboardPresenter currentPresenter = KeyboardFragment.this.presenter;
                if (currentPresenter != null) {
                    currentPresenter.handleCommand(keyboardCommand);
                }

            }
        } ));
        KeyboardContract.KeyboardPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.onResult();
        }

    }

    /**
     * Must be called before onCreate for key presses to reach this listener.
     */
    public final void setListener(@NotNull KeyboardContract.KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null is treated as a miss, so ids not found are looked up again.
        View cached = (View)this.viewCache.get(id);
        View view;
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                // Without a view hierarchy (before onCreateView or after destruction) it returns
                // null and caches nothing.
                return (View)null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy, so a recreated view is not served stale ones.
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardContract.KeyboardPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.clear();
        }

        // Both are dropped so no call reaches the presenter or listener after destruction.
        this.presenter = (KeyboardContract.KeyboardPresenter) null;
        this.listener = (KeyboardContract.KeyboardListener) null;
    }
}
