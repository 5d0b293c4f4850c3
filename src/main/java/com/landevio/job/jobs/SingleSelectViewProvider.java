/*
 * Renders toggle text rows, each showing an item name with its selected state. Clicking a row
 * flips the item's flag and adds or removes its displayed text in a set supplied by the caller.
 * The set is held by reference, so the caller and getSelectedSet see the same live contents.
 */
package com.landevio.job.jobs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevio.job.R;

import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class SingleSelectViewProvider extends ItemViewBinder<SingleSelect, SingleSelectViewProvider.ViewHolder> {


    private final Set<String> selectedSet;
    private String selectString;

    public SingleSelectViewProvider(Set<String> selectedSet) {
        this.selectedSet = selectedSet;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_single_select, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SingleSelect singleSelect) {
        // Stored so the click listener, created once per holder, acts on whichever item is bound
        // now; a click before any bind would hit a null item.
        holder.item = singleSelect;
        holder.singleSelectView.setText(singleSelect.item_name);
        holder.singleSelectView.setSelected(singleSelect.isSelected);
    }

    public Set<String> getSelectedSet() {
        return selectedSet;
    }

    /**
     * Inner rather than static so the listener can reach selectedSet.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView singleSelectView;
        private SingleSelect item;

        ViewHolder(View itemView) {
            super(itemView);
            singleSelectView = (TextView) itemView.findViewById(R.id.tv_select_item);
            singleSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model flag and the view state in one step so they stay equal, so
                    // false becomes true and the row shows as selected.
                    singleSelectView.setSelected(item.isSelected = (!item.isSelected));
                    String selectString = singleSelectView.getText().toString();
                    // The set is keyed by text, so two items sharing a name share one entry.
                    if (item.isSelected) {
                        selectedSet.add(selectString);
                    } else {
                        selectedSet.remove(selectString);
                    }

                }
            });
        }

    }
}
