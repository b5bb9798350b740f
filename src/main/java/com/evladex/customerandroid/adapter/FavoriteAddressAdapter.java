/*
 * Shows saved points of interest with their address and, when there is one, an alias, and passes
 * the tapped one to a PlaceListener. setAddresses swaps in a whole new list and rebinds every row;
 * the adapter keeps the list it is given by reference instead of copying it.
 */
package com.evladex.customerandroid.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.listeners.PlaceListener;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.taxistrasbourg.R;

import java.util.List;

public class FavoriteAddressAdapter extends RecyclerView.Adapter<FavoriteAddressAdapter.FavoriteAddressViewHolder>{
    
    /**
     * Held by reference, so changes the caller makes to this list show up at the next bind.
     */
    private List<PointOfInterest> addresses;
    private PlaceListener listener;
    
    
    public FavoriteAddressAdapter(List<PointOfInterest> list, PlaceListener listener){
        this.addresses = list;
        this.listener = listener;
    }
    
    
    @Override
    public int getItemCount() {
        return addresses.size();
    }
    
    public void setAddresses(List<PointOfInterest> addresses){
        this.addresses = addresses;
        notifyDataSetChanged();
    }
    
    @Override
    public FavoriteAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        //inflate view
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item, parent, false);
        return new FavoriteAddressViewHolder(item);
    }
    
    @Override
    public void onBindViewHolder(FavoriteAddressViewHolder holder, int position){
        //request address data by position
        PointOfInterest favoriteAddress = addresses.get(position);
        holder.nameView.setText(favoriteAddress.getAddress());
        // An empty or null alias hides the label instead of leaving blank space; the text is set
        // in both cases.
        holder.labelView.setVisibility(TextUtils.isEmpty(favoriteAddress.getAlias())? View.GONE : View.VISIBLE);
        holder.labelView.setText(favoriteAddress.getAlias());
    }
    
    class FavoriteAddressViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView labelView;
        
        FavoriteAddressViewHolder(View item){
            super(item);
            //listen for item selection
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v){
                    //get selected address and pass it to place listener
                    PointOfInterest favoriteAddress = addresses.get(getAdapterPosition());
                    listener.onPlaceSelected(favoriteAddress);
                }
            });
            
            nameView = (TextView) item.findViewById(R.id.favorite_name);
            labelView = (TextView) item.findViewById(R.id.favorite_label);
        }
    }
}
