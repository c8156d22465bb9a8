/*
 * Shows tip labels in a RecyclerView. Each row is inflated from item_tip and its text is set from
 * the list. A tap reports the row's current adapter position to the listener given at
 * construction. The onCreate and onBind overrides forward to the typed createHolder and bindHolder
 * methods.
 */
package com.belnevio.navi.main.tip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.List;

public final class TipAdapter extends RecyclerView.Adapter {
    private final Function1<Integer, Unit> listener;
    /**
     * Held by reference and read directly by getItemCount and binding, so later changes to the
     * list only show after the adapter is notified.
     */
    private final List<String> tips;

    public static final class TipViewHolder extends RecyclerView.ViewHolder {
        public final void bind(String tip, final Function1<? super Integer, Unit> listener) {
            Intrinsics.checkParameterIsNotNull(tip, "tip");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView textView = itemView.findViewById(R.id.itemTip);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemTip");
            textView.setText(tip);
            // A new click listener is set on every bind, replacing the one from the item the row
            // showed before.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, so it reflects the row's current place; it
                    // can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    listener.invoke(TipViewHolder.this.getAdapterPosition());
                }
            });
        }

        public TipViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return this.tips.size();
    }

    public TipViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new TipViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_tip));
    }

    public TipAdapter(List<String> tips, Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(tips, "tips");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.tips = tips;
        // The wildcard type is narrowed so the field can be handed to bind.
        this.listener = (Function1<Integer, Unit>) listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TipViewHolder instances.
        bindHolder((TipViewHolder) holder, position);
    }

    public void bindHolder(TipViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView supplies positions from 0 to size minus 1, so the get stays in range.
        holder.bind(this.tips.get(position), this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
