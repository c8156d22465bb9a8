/*
 * Shows a list of AppInfo items in a RecyclerView, each row inflated from gift_program_layout_item
 * with a logo image and a name. The adapter holds the list and a click callback given at
 * construction, and onBindViewHolder hands both to ViewHolder.bind, which fills the row and
 * reports clicks as the row's adapter position. The list is read by position on every bind, so
 * changing it without notifying the adapter leaves rows out of step.
 */
package com.belnevio.navi.main.gift_program;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.List;

public final class GiftProgramAdapter extends RecyclerView.Adapter<GiftProgramAdapter.ViewHolder> {
    /**
     * Called with the clicked row's position. The cast in the constructor only narrows the
     * wildcard type it accepts.
     */
    private final Function1<Integer, Unit> listener;
    private final List<AppInfo> programs;

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new ViewHolder(ViewExtensionsKt.inflateView(parent, R.layout.gift_program_layout_item));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView passes a position from 0 to getItemCount()-1, so get stays in range while
        // the list is unchanged.
        holder.bind(this.programs.get(position), this.listener);
    }

    public GiftProgramAdapter(List<AppInfo> programs, Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(programs, "programs");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.programs = programs;
        this.listener = (Function1<Integer, Unit>) listener;
    }

    /** @noinspection unchecked*/
    public static final class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        private final ImageView logo;
        private final TextView nameView;

        /**
         * Runs each time a holder is reused for another row, so every view it touches is
         * overwritten here rather than in the constructor.
         */
        public final void bind(final AppInfo program, final Function1<? super Integer, Unit> listener) {
            Intrinsics.checkParameterIsNotNull(program, "program");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            // Mask 2 keeps the flag at its default value.
            ViewExtensionsKt.loadImageWithOptions$default(logo, program.getLogo(), false, 2, null);
            nameView.setText(program.getName());
            // setOnClickListener replaces the listener from an earlier bind, so a recycled row
            // never reports for two rows at once.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after items move. It is RecyclerView.NO_POSITION (-1) when the row
                    // is no longer bound to data.
                    listener.invoke(Integer.valueOf(getAdapterPosition()));
                }
            });
        }

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Both views are looked up once per holder and kept, so bind does no findViewById per
            // row.
            View found = itemView.findViewById(R.id.giftProgramLogo);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.giftProgramLogo)");
            this.logo = (ImageView)found;
            found = itemView.findViewById(R.id.programName);
            Intrinsics.checkExpressionValueIsNotNull(found, "itemView.findViewById(R.id.programName)");
            this.nameView = (TextView)found;
        }
    }
}
