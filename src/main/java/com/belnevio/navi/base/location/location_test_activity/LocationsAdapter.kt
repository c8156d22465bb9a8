/*
 * Shows received locations in a RecyclerView, one row per location, in arrival order. The adapter
 * attaches itself to the given RecyclerView when it is built. Each addLocation call appends a
 * location, announces the insertion and scrolls to it. Each row is a LinearLayout built in code
 * with four equal-width text cells.
 */
package com.belnevio.navi.base.location.location_test_activity

import android.content.Context
import android.location.Location
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belnevio.navi.base.codec.ViewExtensionsKt
import java.util.LinkedList

class LocationsAdapter(private val recyclerView: RecyclerView) :
        RecyclerView.Adapter<LocationsAdapter.ViewHolder>() {

    private val locations = LinkedList<Location>()

    init {
        // Attaching here means building the adapter is enough to display it; no separate
        // setAdapter call is needed.
        recyclerView.adapter = this
    }

    fun addLocation(location: Location) {
        locations.add(location)
        // After the add, itemCount - 1 is the new item's index; for example, three items become
        // four and position 3 is inserted.
        notifyItemInserted(itemCount - 1)
        recyclerView.scrollToPosition(locations.size - 1)
    }

    override fun getItemCount() = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return with(parent.context) { ViewHolder(RowView(this)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(locations[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Within this adapter, holders are only created around a RowView, so this cast holds.
         */
        fun bind(location: Location) {
            (itemView as RowView).setLocation(location)
        }
    }

    private class RowView(context: Context) : LinearLayout(context) {

        /**
         * One params instance is passed both to the row and to all four children, so the weight
         * set below applies to each cell.
         */
        private val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        init {
            setLayoutParams(layoutParams)
            orientation = LinearLayout.HORIZONTAL
            layoutParams.weight = 1f

            // TextView[provider, latitude, longitude, time]
            for (i in 0..3) {
                // Passing index i fixes the cell order that setLocation relies on: 0 provider, 1
                // latitude, 2 longitude, 3 time.
                addView(TextView(context), i, layoutParams)
            }
        }

        fun setLocation(location: Location) {
            (getChildAt(0) as TextView).text = location.provider
            (getChildAt(1) as TextView).text = location.latitude.toString()
            (getChildAt(2) as TextView).text = location.longitude.toString()
            // location.time is in epoch milliseconds; the pattern asks for hours, minutes, seconds
            // and milliseconds.
            ViewExtensionsKt.setFormattedDate(getChildAt(3) as TextView, location.time, "HH : mm : ss : SSS")
        }
    }
}
