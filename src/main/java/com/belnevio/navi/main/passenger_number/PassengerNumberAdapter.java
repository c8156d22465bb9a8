/*
 * Feeds strings to a RecyclerView, one row each. setNumbers replaces the held list and redraws
 * every row. Each bind shows one string and routes the row's click to the shared listener, which
 * receives a position rather than the text.
 */
package com.belnevio.navi.main.passenger_number;

import com.belnevio.navi.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists passenger-number strings and passes the tapped item's adapter position to the listener.
 */
public final class PassengerNumberAdapter extends RecyclerView.Adapter {

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final void bind(String program, final kotlin.jvm.functions.Function1<? super Integer, Unit> listener) {
            Intrinsics.checkParameterIsNotNull(program, "program");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView numberView = itemView.findViewById(ResourceIds.Id.passengerNumber);
            Intrinsics.checkExpressionValueIsNotNull(numberView, "itemView.passengerNumber");
            numberView.setText(program);
            // Each bind sets a fresh click listener, replacing the one from the row's earlier
            // binding.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                // If the row has left the data, getAdapterPosition can return
                // RecyclerView.NO_POSITION, which is -1, and that value is passed on.
                @Override
                public final void onClick(View it) {
                    // getAdapterPosition() is read when the click happens, not captured when the holder is bound.
                    listener.invoke(ViewHolder.this.getAdapterPosition());
                }
            });
        }

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }


    /**
     * Owned by the adapter; setNumbers copies elements in rather than keeping the caller's list.
     */
    private final List<String> numbers;
    private final kotlin.jvm.functions.Function1<Integer, Unit> listener;

    @Override
    public int getItemCount() {
        return this.numbers.size();
    }

    public PassengerNumberAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Each holder inflates its own item_passenger_number view into the parent.
        View view = ViewExtensionsKt.inflateView(parent, R.layout.item_passenger_number);
        return new PassengerNumberAdapter.ViewHolder(view);
    }

    public final void setNumbers(List<String> dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        // Clearing and then adding copies the elements, so later changes to dataSource are not
        // seen; an empty list leaves zero rows.
        this.numbers.clear();
        this.numbers.addAll(dataSource);
        // notifyDataSetChanged rebinds every visible row, since no finer change is known.
        this.notifyDataSetChanged();
    }

    public PassengerNumberAdapter(kotlin.jvm.functions.Function1<? super Integer, Unit> listener) {
        super();
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The cast narrows the accepted type; a listener that takes any supertype of Integer still
        // accepts Integer positions.
        this.listener = (kotlin.jvm.functions.Function1<Integer, Unit>) listener;
        this.numbers = new ArrayList();
    }
    public final void bindViewHolder(PassengerNumberAdapter.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A position outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
        holder.bind(this.numbers.get(position), this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        this.bindViewHolder((PassengerNumberAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }
}
