/*
 * Shows one grid cell per KeyboardCommand, in declaration order, and forwards a tapped cell's
 * command to the listener given at construction. Position maps to command through values(), so the
 * enum's order fixes the key layout. Each holder labels its cell: a string resource for OK, "<"
 * for DELETE, and the digit value for every other key.
 */
package com.belnevio.navi.main.keyboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

public final class KeyboardAdapter extends RecyclerView.Adapter {
    /**
     * Unchecked cast from the constructor's wildcard type; it works because the listener only ever
     * receives KeyboardCommand values.
     */
    private final Function1<KeyboardCommand, Unit> listener;

    @Override
    public int getItemCount() {
        // Item count equals the enum size, so positions 0 to 11 always index into values().
        return KeyboardCommand.values().length;
    }

    @NotNull
    public KeyboardHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        return new KeyboardHolder(
            ViewExtensionsKt.inflateView(parent, R.layout.item_keyboard));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((KeyboardHolder)holder, position);
    }

    public void bindHolder(@NotNull KeyboardHolder holder, int position) {
        // Position indexes the enum directly, e.g. position 9 is DELETE and position 10 is ZERO.
        holder.bind(KeyboardCommand.values()[position], listener);
    }

    public KeyboardAdapter(@NotNull Function1<? super KeyboardCommand, Unit> listener) {
        this.listener = (Function1<KeyboardCommand, Unit>) listener;
    }

    public static final class KeyboardHolder extends RecyclerView.ViewHolder {
        /**
         * Rebinding a recycled holder replaces both its label and its click listener, so no
         * command from an earlier binding survives.
         */
        public final void bind(@NotNull KeyboardCommand command, @NotNull Function1<? super KeyboardCommand, Unit> listener) {
            String label;
            TextView textView;
            switch(command) {
                case OK:
                    label = this.itemView.getContext().getString(R.string.keyboard_ok);
                    break;
                case DELETE:
                    label = "<";
                    break;
                default:
                    // Digit keys show their value, e.g. SEVEN shows "7".
                    label = String.valueOf(command.getValue());
            }

            View firstItemView = this.itemView;
            textView = firstItemView.findViewById(R.id.textKeyboardItem);
            textView.setText(String.valueOf(command.getValue()));
            View secondItemView = this.itemView;
            textView = secondItemView.findViewById(R.id.textKeyboardItem);
            // This label is written last, so it is the text the cell shows.
            textView.setText(label);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // Captures this binding's command, so each cell reports its own key.
                    listener.invoke(command);
                }
            });
        }

        public KeyboardHolder(@NotNull View itemView) {
            super(itemView);
        }
    }
}
