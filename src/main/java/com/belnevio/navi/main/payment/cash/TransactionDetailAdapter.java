/*
 * Renders TransactionDetail rows in a RecyclerView. Each row shows its title and a dollar-prefixed
 * formatted amount. The list size is passed to the holder so that only the final row gets a
 * distinct background.
 */
package com.belnevio.navi.main.payment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class TransactionDetailAdapter
        extends RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder> {
    private final List<TransactionDetail> transactionDetails;

    public TransactionDetailAdapter() {
        // Mask 1 makes the list empty, so getItemCount returns 0.
        this(null, 1, null);
    }

    @Override
    public TransactionDetailAdapter.TransactionDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionDetailViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_transaction_detail));
    }

    @Override
    public void onBindViewHolder(TransactionDetailAdapter.TransactionDetailViewHolder holder, int position) {
        // The size goes with each bind so the holder can tell whether this position is the last
        // row.
        holder.bind(this.transactionDetails.get(position), position, this.transactionDetails.size());
    }

    @Override
    public int getItemCount() {
        return this.transactionDetails.size();
    }

    public TransactionDetailAdapter(List<TransactionDetail> transactionDetails) {
        super();
        this.transactionDetails = transactionDetails;
    }

    // Kotlin default-arguments constructor: bit 1 of the mask means an empty list
    public TransactionDetailAdapter(List transactionDetails, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<TransactionDetail>() : transactionDetails);
    }

    public static final class TransactionDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * With three rows, only position 2 gets the last-row color. Other positions reset the
         * background to 0, because a recycled holder may still show the color from an earlier
         * last-row binding.
         */
        public final void bind(TransactionDetail detail, int position, int size) {
            TextView titleView = itemView.findViewById(R.id.transactionDetailTitle);
            titleView.setText(detail.getTitle());
            TextView valueView = itemView.findViewById(R.id.transactionDetailValue);
            StringBuilder builder = new StringBuilder();
            builder.append('$');
            builder.append(AmountUtilsKt.formatPrice(detail.getValue()));
            valueView.setText(builder.toString());
            // The last row gets the bottom background
            if (position == size - 1) {
                ((LinearLayout) itemView.findViewById(R.id.transactionDetailRootView)).setBackgroundResource(R.color.transaction_detail_last_row);
            } else {
                ((LinearLayout) itemView.findViewById(R.id.transactionDetailRootView)).setBackgroundResource(0);
            }

        }

        public TransactionDetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
