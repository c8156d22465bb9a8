/*
 * RecyclerView adapter that shows one row per PaymentDetail, each row inflated from
 * item_finish_trip_payment with the header and the value in two text views. The framework's
 * onCreateViewHolder and onBindViewHolder only forward to createItemViewHolder and bindItem, which
 * do the real work. ItemViewHolder.bind fills a row from one item.
 */
package com.belnevio.navi.main.finish_trip;

import com.belnevio.navi.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinishTripAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference from the constructor; the row count and row contents are read from it on
    * each call.
    */
   private final List<PaymentDetail> items;

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      return new ItemViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_finish_trip_payment));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because every holder this adapter creates is an ItemViewHolder.
      this.bindItem((ItemViewHolder)holder, position);
   }

   public void bindItem(ItemViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // position comes from the RecyclerView and must lie between 0 and size minus one, or get
      // throws.
      holder.bind(this.items.get(position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      return this.createItemViewHolder(viewGroup, viewType);
   }

   public FinishTripAdapter(List<PaymentDetail> paymentDetailsList) {
      Intrinsics.checkParameterIsNotNull(paymentDetailsList, "paymentDetailsList");
      this.items = paymentDetailsList;
   }

   // Default-argument constructor: bit 0 of the mask replaces the list with an empty one
   public FinishTripAdapter(List<PaymentDetail> list, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ArrayList<PaymentDetail>() : list);
   }

   /**
    * No-argument form: it passes mask 1, so the list argument is ignored, an empty list is used,
    * and the adapter shows no rows.
    */
   public FinishTripAdapter() {
      this((List<PaymentDetail>)null, 1, (DefaultConstructorMarker)null);
   }

   public static final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final void bind(PaymentDetail item) {
         Intrinsics.checkParameterIsNotNull(item, "item");
         View view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         // Both text views are found by id on every bind rather than being held in the holder.
         TextView textView = view.findViewById(ResourceIds.Id.finishTripPaymentType);
         Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.finishTripPaymentType");
         textView.setText(item.getHeader());
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         textView = view.findViewById(ResourceIds.Id.finishTripPaymentAmount);
         Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.finishTripPaymentAmount");
         // The value already carries the formatted amount, so it is shown as is.
         textView.setText(item.getValue());
      }

      public ItemViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      }
   }
}
