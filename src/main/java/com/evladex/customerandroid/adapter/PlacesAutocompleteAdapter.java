/*
 * Feeds a RecyclerView of address suggestions. It starts with the saved places and, once the user
 * types, shows Google autocomplete results merged with the saved places whose alias or address
 * contains the query. The Filter from getFilter fetches results through AddressAutocomplete off
 * the UI thread. publishResults then swaps in the merged, poiType-sorted list, or falls back to
 * resetItems when nothing came back. Each change to items is followed by updateSectionHeaders,
 * which tells onBindViewHolder which rows get a top margin separating poiType groups.
 * toggleExpanded and collapseExpanded insert and remove a category's points of interest below a
 * tapped row, tracked by expandedPosition and expandedCount.
 */
package com.evladex.customerandroid.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.util.AddressAutocomplete;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlacesAutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Receives the adapter position of a tapped row, which getItem resolves to the Place shown
     * there.
     */
    public interface OnItemClickListener {
        void onItemSelected(int adapterPosition);
    }

    /**
     * Rows in display order, mixing Google results and PointOfInterest entries; resetItems and
     * publishResults replace the list, while the expand, collapse and replace methods edit it in
     * place.
     */
    private List<Place> items;
    private int itemLayoutId;
    private OnItemClickListener listener;
    /**
     * Row whose category is currently expanded, or -1 when none; expandedCount is how many rows
     * were inserted directly below it.
     */
    private int expandedPosition = -1;
    private int expandedCount;
    private AddressAutocomplete autocompleter;
    private List<PointOfInterest> savedPlaces;
    /**
     * Top margin in pixels, truncated from the dimension resource, applied to the first row of
     * each new poiType group.
     */
    private int separatorMargin;
    /**
     * Keys are indices of rows that begin a new poiType group; absent keys read as 0, which
     * onBindViewHolder treats as no header.
     */
    private SparseIntArray sectionHeaders;

    /**
     * Seeds the list with savedPlaces through resetItems, so the saved entries show before any
     * query is typed.
     */
    public PlacesAutocompleteAdapter(int itemLayoutId, GoogleApiClient googleApiClient, LatLngBounds bounds, List<String> placeTypesFilter, List<PointOfInterest> savedPlaces) {
        this.itemLayoutId = itemLayoutId;
        this.autocompleter = new AddressAutocomplete(googleApiClient, bounds, placeTypesFilter);
        this.savedPlaces = savedPlaces;
        separatorMargin = (int) EvlaDexApplication.getInstance().getResources().getDimension(R.dimen.autocomplete_category_separator);
        resetItems();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    List<Place> filterItems = autocompleter.searchFromProfile(constraint);
                    if (filterItems != null) {
                        results.values = filterItems;
                        results.count = filterItems.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A positive count only comes from a non-null constraint, so constraint.toString()
                // below can't meet null.
                if (results != null && results.count > 0) {
                    items.clear();
                    // mergeWithSaved returns a fresh list already sorted by poiType, and the
                    // headers are recomputed from that order.
                    items = mergeWithSaved((List<Place>) results.values, constraint.toString());
                    updateSectionHeaders();
                } else {
                    resetItems();
                }
                // the list is new, so no row of it is expanded
                expandedPosition = -1;
                expandedCount = 0;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Place item = items.get(position);
        AutocompleteViewHolder autocompleteViewHolder = (AutocompleteViewHolder) holder;
        autocompleteViewHolder.descriptionView.setText(item.getDescription());
        // poiType picks the icon: 1 to 4 each show their own drawable, 5 hides the icon but keeps
        // its space so the text stays aligned, and any other value removes the icon from the
        // layout.
        switch (item.getPoiType()) {
            case 1:
                autocompleteViewHolder.iconView.setImageResource(R.drawable.ic_history_poi);
                autocompleteViewHolder.iconView.setVisibility(View.VISIBLE);
                break;
            case 2:
                autocompleteViewHolder.iconView.setImageResource(R.drawable.ic_fav_poi);
                autocompleteViewHolder.iconView.setVisibility(View.VISIBLE);
                break;
            case 3:
                autocompleteViewHolder.iconView.setImageResource(R.drawable.ic_airport_poi);
                autocompleteViewHolder.iconView.setVisibility(View.VISIBLE);
                break;
            case 4:
                autocompleteViewHolder.iconView.setImageResource(R.drawable.ic_train_station_poi);
                autocompleteViewHolder.iconView.setVisibility(View.VISIBLE);
                break;
            case 5:
                autocompleteViewHolder.iconView.setVisibility(View.INVISIBLE);
                break;
            default:
                autocompleteViewHolder.iconView.setVisibility(View.GONE);
        }
        autocompleteViewHolder.descriptionView.setText(items.get(position).getDescription());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) autocompleteViewHolder.container.getLayoutParams();
        // Holders are recycled, so non-header rows get their margin reset to 0 instead of keeping
        // one from an earlier bind. Example: with types [1,1,2], only row 2 is in sectionHeaders
        // and gets separatorMargin on top.
        if (sectionHeaders.get(position) != 0) {
            layoutParams.setMargins(0, separatorMargin, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        autocompleteViewHolder.container.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        final AutocompleteViewHolder holder = new AutocompleteViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and NO_POSITION is skipped, since a row can
                // be clicked while it is being removed; listener must be set beforehand because it
                // is not null-checked.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(position);
                }
            }
        });
        return holder;
    }

    /**
     * Walks items once, remembering the current group's poiType and recording each row where it
     * changes. Example: types [1,1,2,5,3] give headers at rows 2 and 4, and row 3 (type 5) stays
     * in group 2. Row 0 is never a key, so a stored value is never 0.
     */
    private void updateSectionHeaders() {
        // A new array on each call drops keys left over from the previous list.
        sectionHeaders = new SparseIntArray();
        if (items == null || items.isEmpty()) {
            return;
        }
        int section = items.get(0).getPoiType();
        for (int i = 0; i < items.size(); i++) {
            Place item = items.get(i);
            // items of type 5 never start a new section
            if (item.getPoiType() != section && item.getPoiType() != 5) {
                section = item.getPoiType();
                sectionHeaders.put(i, i);
            }
        }
    }

    /**
     * Removes from the last inserted row backwards so the remaining indices stay valid. Example:
     * expandedPosition 3 and expandedCount 2 remove rows 5 then 4 and notify a removal of 2 rows
     * from 4. With nothing expanded, the loop is skipped and an empty range is notified.
     */
    public void collapseExpanded() {
        for (int i = expandedCount; i > 0; i--) {
            items.remove(expandedPosition + i);
        }
        updateSectionHeaders();
        notifyItemRangeRemoved(expandedPosition + 1, expandedCount);
        expandedPosition = -1;
        expandedCount = 0;
    }

    public int getExpandedPosition() {
        return expandedPosition;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the first row whose placeId equals the given one, with TextUtils.equals also
     * treating two nulls as equal. When nothing matches, items is unchanged, and no notify call is
     * made either way.
     */
    public void replaceItem(Place place) {
        int i = 0;
        for (Place item : items) {
            if (TextUtils.equals(item.getPlaceId(), place.getPlaceId())) {
                items.set(i, place);
                return;
            }
            i++;
        }
    }

    /**
     * Tapping the expanded row again collapses it; otherwise the category entries are inserted
     * right after position. Example: position 3 with 2 entries puts them at rows 4 and 5 and
     * notifies an insertion of 2 rows from 4. expandCategory must be non-null.
     */
    public void toggleExpanded(int position, List<PointOfInterest> expandCategory) {
        if (expandedPosition == position) {
            collapseExpanded();
        } else {
            expandedPosition = position;
            expandedCount = expandCategory.size();
            for (int i = 0; i < expandCategory.size(); i++) {
                items.add(position + i + 1, expandCategory.get(i));
            }
            updateSectionHeaders();
            notifyItemRangeInserted(position + 1, expandedCount);
        }
    }

    /**
     * Holds the description, the icon and the row view itself, whose margins onBindViewHolder
     * adjusts.
     */
    private class AutocompleteViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionView;
        ImageView iconView;
        View container;

        AutocompleteViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.poi_address);
            iconView = itemView.findViewById(R.id.poi_icon);
            container = itemView;
        }
    }


    public Place getItem(int adapterPosition) {
        return items.get(adapterPosition);
    }

    /**
     * Builds a new list holding only the saved places (empty when savedPlaces is null or empty)
     * and recomputes headers; it sends no notify call of its own.
     */
    public void resetItems() {
        items = new ArrayList<>();
        if (savedPlaces != null && !savedPlaces.isEmpty()) {
            items.addAll(savedPlaces);
        }
        updateSectionHeaders();
    }

    /**
     * Keeps the savedPlaces order for entries that match the query; savedPlaces must be non-null
     * here because it is iterated directly.
     */
    private ArrayList<Place> filterSavedPlaces(String constraint) {
        ArrayList<Place> filteredList = new ArrayList<>();
        for (PointOfInterest item : savedPlaces) {
            if (matchesQuery(item, constraint)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Starts from the matching saved places, then adds each Google result unless a saved place has
     * the same placeId. In that case the Google result is dropped, and the saved place is added
     * only if it didn't match the query, since matching ones are already in the list. Example:
     * query "gare" with saved A (address contains gare, id x) and Google results x and y gives A
     * plus result y, then sorted.
     */
    private ArrayList<Place> mergeWithSaved(List<Place> google, String constraint) {
        //filter saved places
        ArrayList<Place> merged = filterSavedPlaces(constraint);
        for (Place googleResult : google) {
            // isSaved stays true only when no saved place shares this result's placeId.
            boolean isSaved = true;
            for (PointOfInterest savedPlace : savedPlaces) {
                boolean match = matchesQuery(savedPlace, constraint);
                if (TextUtils.equals(savedPlace.getPlaceId(), googleResult.getPlaceId())) {
                    isSaved = false;
                    if (!match) {
                        //saved didn't match query
                        merged.add(savedPlace);
                    }
                    break;
                }
            }
            if (isSaved) {
                merged.add(googleResult);
            }
        }
        sortResults(merged);
        return merged;
    }

    /**
     * Sorts by ascending poiType; Collections.sort is stable, so rows of equal type keep the order
     * they were merged in.
     */
    private void sortResults(List<Place> items) {
        Collections.sort(items, new Comparator<Place>() {
            @Override
            public int compare(Place o1, Place o2) {
                return o1.getPoiType() - o2.getPoiType();
            }
        });
    }

    /**
     * Case-insensitive substring match on alias or address; a null field never matches, and an
     * empty constraint matches any non-null field. Example: "GARE" matches the address "Gare
     * Centrale".
     */
    private boolean matchesQuery(PointOfInterest place, String constraint) {
        boolean matchName = place.getAlias() != null && place.getAlias().toLowerCase().contains(constraint.toLowerCase());
        boolean matchAddress = place.getAddress() != null && place.getAddress().toLowerCase().contains(constraint.toLowerCase());
        return matchName || matchAddress;
    }
}
