/*
 * Feeds a RecyclerView with one text row per string. setItems replaces the whole list and redraws
 * every row, onCreateViewHolder inflates a row layout for each holder, and onBindViewHolder passes
 * the string at a position to ItemViewHolder, which writes it into the row's text view. The item
 * count is the size of the held list, so no rows appear until setItems has been called.
 */
package com.belnevio.navi.main.db_info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseInfoAdapter extends RecyclerView.Adapter<DatabaseInfoAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter and changed only through setItems. It starts empty, so getItemCount
     * returns 0 until the first setItems call.
     */
    private final List<String> items;

    DatabaseInfoAdapter() {
        this.items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(@NotNull DatabaseInfoAdapter.ItemViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final DatabaseInfoAdapter.ItemViewHolder safeHolder = holder;
        safeHolder.bind(items.get(position));
    }

    public final void setItems(@NotNull List<String> dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        // Clearing before adding makes each call a full replacement, not an append. Calling
        // setItems twice with the same three strings shows three rows, not six.
        items.clear();
        // The entries are copied into items, so later changes to the caller's list don't change
        // the rows until setItems is called again.
        items.addAll(CollectionsKt.toList(dataSource));
        // Full refresh with no per-item diff: every visible row is rebound. An empty dataSource
        // leaves the list blank.
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public DatabaseInfoAdapter.ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemView = ViewExtensionsKt.inflateView(parent, R.layout.item_database_data_view);
        return new DatabaseInfoAdapter.ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final void bind(String dataInfo) {
            Intrinsics.checkParameterIsNotNull(dataInfo, "dataInfo");
            // The text view is looked up on every bind instead of being cached in the holder.
            final TextView databaseInfo = this.itemView.findViewById(R.id.databaseInformation);
            Intrinsics.checkExpressionValueIsNotNull(databaseInfo, "itemView.databaseInformation");
            databaseInfo.setText(dataInfo);
        }

        public ItemViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
