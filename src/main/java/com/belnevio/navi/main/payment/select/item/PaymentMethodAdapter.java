/*
 * Shows a list of payment methods in a RecyclerView, one row per PaymentMethodItem, and passes the
 * tapped row's item to a function supplied by the caller. The framework's untyped
 * onCreateViewHolder and onBindViewHolder forward to the typed createHolder and bindHolder. These
 * inflate the row layout and hand the item at that position, plus the listener, to
 * PaymentMethodViewHolder.bind. The list is held by reference, so its size and order at bind time
 * decide what each row shows.
 */
package com.belnevio.navi.main.payment.select.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    private final List<PaymentMethodItem> paymentMethodItems;
    private final Function1<PaymentMethodItem, Unit> listener;

    public PaymentMethodAdapter(List<PaymentMethodItem> paymentMethodItems,
                                Function1<? super PaymentMethodItem, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(paymentMethodItems, "paymentMethodItems");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.paymentMethodItems = paymentMethodItems;
        // The cast narrows the wildcard type: a function that takes any supertype of
        // PaymentMethodItem also accepts every PaymentMethodItem.
        this.listener = (Function1<PaymentMethodItem, Unit>) listener;
    }

    @Override
    public int getItemCount() {
        return this.paymentMethodItems.size();
    }

    /**
     * viewType is not consulted, so every row gets the same layout.
     */
    public PaymentMethodViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new PaymentMethodViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_payment_method));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder gets its holders only from createHolder.
        bindHolder((PaymentMethodViewHolder) holder, position);
    }

    public void bindHolder(PaymentMethodViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView supplies position, which must lie between 0 and size - 1; List.get throws
        // outside that range.
        holder.bind(this.paymentMethodItems.get(position), this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * Runs on every bind, including when a recycled row is reused for another position, so
         * each view is overwritten rather than added to.
         */
        public final void bind(final PaymentMethodItem paymentMethodItem,
                               final Function1<? super PaymentMethodItem, Unit> listener) {
            Intrinsics.checkParameterIsNotNull(paymentMethodItem, "paymentMethodItem");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ((ImageView) view.findViewById(ResourceIds.Id.paymentMethodIcon))
                    .setImageResource(paymentMethodItem.getIconRes());

            View rowView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(rowView, "itemView");
            TextView nameView = rowView.findViewById(ResourceIds.Id.paymentMethodName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.paymentMethodName");
            nameView.setText(paymentMethodItem.getName());

            // setOnClickListener replaces any earlier listener, so a recycled row reports the item
            // it was last bound to, not its previous one.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.invoke(paymentMethodItem);
                }
            });
        }
    }
}
