/*
 * Lists passengers by full name and reports a tapped one to a HubListener. With showSelection
 * false, rows carry a default label for the flagged passenger; with it true, a check mark marks
 * the passenger whose id equals defaultIndex, or the flagged one when defaultIndex is 0. A tap
 * also records its row position in selectedIndex, which getSelectedPassenger reads.
 */
package com.evladex.customerandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.listeners.HubListener;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.taxistrasbourg.R;

import java.util.List;

  public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> {
    private List<DefaultPassenger> passengers;
    private HubListener listener;
    /**
     * Row position of the last tapped passenger; it starts at 0, so getSelectedPassenger returns
     * the first passenger until a row is tapped.
     */
    private int selectedIndex;
    /**
     * Compared with passenger ids in onBindViewHolder, not with row positions; 0 means falling
     * back to the default flag.
     */
    private int defaultIndex;
    private boolean showSelection;
  
    public PassengerAdapter(List<DefaultPassenger> passengers, int defaultIndex, boolean showSelection, HubListener listener) {
        this.passengers = passengers;
        this.listener = listener;
        this.defaultIndex = defaultIndex;
        this.showSelection = showSelection;
    }
  
    @Override
    public int getItemCount() {
        return passengers.size();
    }
  
    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate view
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.passenger_item, parent, false);
        final PassengerViewHolder holder = new PassengerViewHolder(item);
        return holder;
    }

    public DefaultPassenger getSelectedPassenger(){
        return passengers.get(selectedIndex);
    }

    public void setPassengers(List<DefaultPassenger> passengers){
        this.passengers = passengers;
        notifyDataSetChanged();
    }
  
    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        DefaultPassenger passenger = passengers.get(position);
        // Given and family name are joined with a single space.
        String fullName = passenger.getGivenName() + " " + passenger.getFamilyName();
        holder.nameView.setText(fullName);
        // INVISIBLE keeps the label's space in the layout when it is hidden.
        holder.defaultView.setVisibility((passenger.isDefaultFlag() && !showSelection) ? View.VISIBLE : View.INVISIBLE);
        // E.g. with defaultIndex 7 only the passenger with id 7 is checked; with defaultIndex 0
        // the flagged passenger is checked instead.
        holder.selectedView.setVisibility(showSelection? (((passenger.getIdValue() == defaultIndex) || ((defaultIndex == 0) && passenger.isDefaultFlag())) ? View.VISIBLE : View.GONE) : View.GONE);
    }

    class PassengerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView defaultView;
        ImageView selectedView;
        
        PassengerViewHolder(View item) {
            super(item);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is stored; no rows are rebound here.
                    getOuter().selectedIndex = getAdapterPosition();
                    
                    listener.onPassengerSelected(passengers.get(getAdapterPosition()));
                }
            });
            
            nameView = (TextView) item.findViewById(R.id.passenger_name);
            defaultView = (TextView) item.findViewById(R.id.passenger_default);
            selectedView = (ImageView) item.findViewById(R.id.passenger_selected);
        }

        final PassengerAdapter getOuter(){
            return PassengerAdapter.this;
        }
    }
}
