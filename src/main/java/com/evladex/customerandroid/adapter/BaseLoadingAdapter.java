/*
 * Base RecyclerView adapter that holds a list and can add one extra loading row after it while a
 * load is in progress. Subclasses bind and create their own item rows, and fall back to
 * onCreateViewHolder here for the loader row.
 */
package com.evladex.customerandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;

abstract class BaseLoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    private boolean loading = false;
    ArrayList<T> items = new ArrayList<>();
    
    BaseLoadingAdapter(ArrayList<T> items){
        this.items = items;
    }
    
    public boolean isLoading(){
        return loading;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; while loading, one extra row follows the items, e.g. 5 items
        // give 6 rows.
        return ((items == null)? 0 : (loading ? (items.size() + 1) : items.size()));
    }
    
    @Override
    public int getItemViewType(int position){
        // Only the extra last row, at position items.size(), is type 1 (the loader); every item
        // row is type 0.
        return (loading) && (position == items.size()) ? 1 : 0;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Every view type gets the loader layout here, so a subclass must create its own holders
        // for type 0.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader, parent, false);
        return new LoaderViewHolder(item);
    }

    public void setLoading(boolean loading){
        this.loading = loading;
        notifyDataSetChanged();
    }
    
    
    private static class LoaderViewHolder extends RecyclerView.ViewHolder{
        LoaderViewHolder(View item){
            super(item);
        }
    }
}
