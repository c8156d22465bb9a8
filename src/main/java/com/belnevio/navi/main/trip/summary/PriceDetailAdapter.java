/*
 * RecyclerView adapter that shows a list of PriceDetail rows, each as a title and a
 * dollar-formatted amount. RecyclerView asks onCreateViewHolder for a holder inflated from the
 * item layout, then onBindViewHolder, which hands the item at that position to the holder's bind.
 * The list is read live, so whoever owns it must call notifyDataSetChanged after changing it.
 */
package com.belnevio.navi.main.trip.summary;

import com.belnevio.navi.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PriceDetailAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed, not copied; item count and binding always read its current contents.
     */
    private final List<PriceDetail> details;

    public int getItemCount() {
        return this.details.size();
    }

    public PriceDetailViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new PriceDetailViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_price_detail));
    }

    public PriceDetailAdapter(@NotNull List<PriceDetail> priceDetails) {
        Intrinsics.checkParameterIsNotNull(priceDetails, "priceDetails");
        this.details = priceDetails;
    }

    // Default-arguments constructor: bit 0 of the mask takes a new empty list.
    public PriceDetailAdapter(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public PriceDetailAdapter() {
        // Mask 1 discards the list just created and makes another empty one, so the adapter starts
        // with no rows.
        this((List) new ArrayList(), 1, (DefaultConstructorMarker) null);
    }

    public static final class PriceDetailViewHolder extends RecyclerView.ViewHolder {

        public void bind(@NotNull PriceDetail detail) {
            Intrinsics.checkParameterIsNotNull(detail, "detail");
            // Views are looked up by id on every bind; a missing id fails the non-null check with
            // an IllegalStateException.
            TextView textView = this.itemView.findViewById(ResourceIds.Id.priceDetailsTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.priceDetailsTitle");
            textView.setText(detail.getTitle());
            TextView valueView = this.itemView.findViewById(ResourceIds.Id.priceDetailsValue);
            Intrinsics.checkExpressionValueIsNotNull(valueView, "itemView.priceDetailsValue");
            StringBuilder sb = new StringBuilder();
            // The amount is prefixed with a literal dollar sign, the same text form
            // TripFragment.showTotal uses for the trip total.
            sb.append('$');
            sb.append(AmountUtilsKt.formatPrice(detail.getValue()));
            valueView.setText(sb.toString());
        }

        public PriceDetailViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder priceDetailViewHolder, int position) {
        // A holder of any other type would throw ClassCastException; onCreateViewHolder only makes
        // PriceDetailViewHolder.
        bindHolder((PriceDetailViewHolder) priceDetailViewHolder, position);
    }

    public void bindHolder(@NotNull PriceDetailViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Position must lie between 0 and size minus one, else List.get throws.
        holder.bind(this.details.get(position));
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
