/*
 * Base of every RecyclerView list: it keeps the selected positions, binds the shared row (title,
 * details, highlight, click handling) and inflates each row from item_video. Subclasses supply
 * onBindViewHolder, getItemCount, onTap and selectionChanged. Every change to the selection calls
 * notifyDataSetChanged and then selectionChanged, so highlights and the owner's menu update
 * together.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.R;

/**
 * The selection every list shares: positions selected by long press or by the owner, kept in a
 * SparseBooleanArray. Each change tells the owner through selectionChanged, so its bottom menu
 * follows.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.RowHolder> {

    /**
     * Only true entries are kept, because deselecting deletes the key. That way size() is exactly
     * the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array. removeSelection swaps in a new one, so a reference held from
        // before keeps the old positions.
        return mSelectedItemsIds;
    }

    public void toggleSelection(int position) {
        // get returns false for an absent key, so toggling an unselected row selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, true);
        } else {
            mSelectedItemsIds.delete(position);
        }
        // The whole list is redrawn because bindRow reads each row's highlight only at bind time.
        notifyDataSetChanged();
        selectionChanged();
    }

    public void removeSelection() {
        // A fresh array replaces the old one instead of clearing it in place.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionChanged();
    }

    /**
     * Calls the owner's BottomMenuHandler.
     */
    protected abstract void selectionChanged();

    /**
     * Shows a row with its title and details, highlighted while selected. A tap toggles the
     * selection while one is active and otherwise calls onTap; a long press selects.
     */
    protected void bindRow(final RowHolder holder, String title, String details) {
        holder.title.setText(title);
        holder.details.setText(details);
        // The highlight comes from the selection state at the row's current adapter position.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                mSelectedItemsIds.get(holder.getAdapterPosition()) ? R.color.clickBackground : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While anything is selected, taps toggle rows instead of opening them.
                // Deselecting the last row switches taps back to onTap.
                if (getSelectedCount() > 0) {
                    toggleSelection(holder.getAdapterPosition());
                } else {
                    onTap(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only ever selects and never deselects. Returning true consumes the
                // press, so the click listener does not also fire.
                selectView(holder.getAdapterPosition(), true);
                return true;
            }
        });
    }

    protected abstract void onTap(int position);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every list uses the same item_video layout, which is why subclasses show or hide the
        // menu view themselves.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title, details, menu;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.video_title);
            details = itemView.findViewById(R.id.video_details);
            menu = itemView.findViewById(R.id.video_menu);
        }
    }
}
