/*
 * Lists vehicle types by designation in a RecyclerView and shows a check icon on the row whose id
 * equals the selected vehicle's id. Tapping a row passes that row's VehicleType to the
 * VehicleListener. The selected vehicle is fixed at construction, so this adapter never moves the
 * check icon itself.
 */
package com.evladex.customerandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.listeners.VehicleListener;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.taxistrasbourg.R;

import java.util.List;

/**
 * Adapter to populate Vehicle summary list with a {@link RecyclerView}.
 */

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private VehicleListener listener;
    private List<VehicleType> vehicles;
    private VehicleType selectedVehicle;

    public VehicleAdapter(List<VehicleType> vehicles, VehicleListener listener, VehicleType selectedVehicle) {
        this.vehicles = vehicles;
        this.listener = listener;
        this.selectedVehicle = selectedVehicle;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VehicleType item = vehicles.get(position);
        VehicleViewHolder vehicleViewHolder = (VehicleViewHolder) viewHolder;
        vehicleViewHolder.nameView.setText(item.getDesignation());
        // selectedVehicle must be non-null; GONE rather than INVISIBLE lets unselected rows drop
        // the icon's space.
        vehicleViewHolder.selectedIcon.setVisibility(selectedVehicle.getId() == item.getId() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_item, parent, false);
        final VehicleViewHolder holder = new VehicleViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, so the listener gets the
                // vehicle now shown in that row even after recycling.
                listener.onVehicleTypeSelected(vehicles.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    private class VehicleViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView selectedIcon;

        VehicleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.vehicle_name);
            selectedIcon = itemView.findViewById(R.id.vehicle_selected);
        }
    }

}
