/*
 * Shows gift programs as clickable logo tiles in a RecyclerView. The adapter keeps the list and a
 * click callback from its caller. onCreateViewHolder inflates one item view per holder, and
 * onBindViewHolder hands that holder the program at the bound position along with the callback. A
 * click reports the holder's current adapter position to the callback, which decides what happens
 * next.
 */
package com.belnevio.navi.main.ride.gift;

import com.belnevio.navi.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.List;

public final class GiftProgramAdapter extends RecyclerView.Adapter {
    /**
     * Backs both getItemCount() and bindItem(): position n binds programs.get(n), so an empty list
     * shows no tiles.
     */
    private final List<AppInfo> programs;
    /**
     * Receives the clicked item's adapter position, boxed as an Integer.
     */
    private final Function1<? super Integer, Unit> listener;

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public GiftProgramAdapter.GiftProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // R.layout.item_gift_program: gift program item layout
        return new GiftProgramAdapter.GiftProgramViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.item_gift_program));
    }

    /**
     * The cast holds because every holder comes from onCreateViewHolder(), which only creates
     * GiftProgramViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GiftProgramAdapter.GiftProgramViewHolder) holder, position);
    }

    public void bindItem(GiftProgramAdapter.GiftProgramViewHolder holder, int position) {
        holder.bind(programs.get(position), listener);
    }

    /**
     * Delegates to RecyclerView.Adapter.createViewHolder, which calls onCreateViewHolder and sets
     * the holder's view type.
     */
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public GiftProgramAdapter(List<AppInfo> programs, Function1<? super Integer, Unit> listener) {
        super();
        this.programs = programs;
        this.listener = listener;
    }

    public static final class GiftProgramViewHolder extends RecyclerView.ViewHolder {
        public GiftProgramViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The click listener is set again on every bind, so a recycled holder keeps the same
         * callback wiring whichever program it now shows.
         */
        public final void bind(final AppInfo program, final Function1<? super Integer, Unit> listener) {
            View itemView = this.itemView;
            ImageView logo = itemView.findViewById(ResourceIds.Id.giftProgramLogo);
            ViewExtensionsKt.loadImageWithOptions(logo, program.getLogo(), false, 2, null);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Passes the value of getAdapterPosition() at click time, not the position given to bind.
                    listener.invoke(GiftProgramViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
