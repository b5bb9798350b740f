/*
 * Edits the ordered route of a booking as one list whose first entry is the departure, whose last
 * is the arrival, and whose entries between are intermediate stops. Tapping an address asks the
 * BookingActivity to open place search for that position. Add buttons insert an empty PlaceAddress
 * placeholder above or below a row, and remove buttons delete an intermediate stop, each after
 * asking the activity to shift the map by the button height. canAddStops is recomputed on insert,
 * removal and onPlacesReceived, and it decides whether the add buttons show; chosen places come
 * back through replaceStop and setDestination.
 */
package com.evladex.customerandroid.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.listeners.RideListListener;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.PlaceAddress;
import com.evladex.customerandroid.ui.booking.BookingActivity;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

public class BookingStopsAdapter extends RecyclerView.Adapter<BookingStopsAdapter.StopViewHolder> implements RideListListener {
		
		// departure + stops + arrival
		private List<Place> stops = new ArrayList<>();
		private BookingActivity activity;
		private int maxStops;
		/**
		 * Whether add buttons are shown; the constructor only checks that maxStops is positive,
		 * while later updates compare the intermediate count with maxStops.
		 */
		private boolean canAddStops;

		public BookingStopsAdapter(List<Place> stops, BookingActivity activity, int maxStops){
			this.stops.addAll(stops);
			this.activity = activity;
			this.maxStops = maxStops;
			canAddStops = maxStops > 0 ;
		}
		
		@Override
		public int getItemCount() {
			return stops.size();
		}
		
		@Override
		public int getItemViewType(int position){
			// Position 0 is checked before the last position, so a one-entry list shows only a
			// departure row; with 3 entries, positions 0, 1, 2 become departure, intermediate,
			// arrival.
			if(position == 0){
				return StopViewHolder.DEPARTURE;
			}
			if(stops.size() - 1 == position){
				return StopViewHolder.ARRIVAL;
			}
			return StopViewHolder.INTERMEDIARY_STOP;
		}
		
		private void removeStop(int position){
			stops.remove(position);
			// Adding is re-enabled here without recounting against maxStops.
			canAddStops = true;
			notifyDataSetChanged();
		}

		@Override
		public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			StopViewHolder holder = null;

			switch (viewType) {
				case StopViewHolder.DEPARTURE:
					// The departure row reuses the plain ArrivalViewHolder with its own layout;
					// only intermediate rows get a remove button.
					holder = new ArrivalViewHolder(
							inflater.inflate(R.layout.item_booking_departure, parent, false));
					break;
				case StopViewHolder.ARRIVAL:
					holder = new ArrivalViewHolder(
							inflater.inflate(R.layout.item_booking_arrival, parent, false));
					break;
				default:
					holder = new IntermediaryStopViewHolder(
							inflater.inflate(R.layout.item_booking_intermediary_stop, parent, false));
			}

			return holder;
		}

		/** replace the destination at the end of the stops */
		public void setDestination(String destination){
			Place address = new Address2();
			address.setDescription(destination);
			setDestination(address);
		}

		public void setDestination(Place destination){
			// Needs a non-empty list; the last entry, the arrival, is replaced in place and only
			// that row is rebound.
			int position = stops.size() - 1;
			stops.remove(position);
			stops.add(position, destination);
			notifyItemChanged(position);
		}

		public void replaceStop(Place selectedAddress, int position){
			stops.remove(position);
			stops.add(position, selectedAddress);
			notifyItemChanged(position);
		}
		
		public ArrayList<Place> getIntermediaryStops(){
			ArrayList<Place> intermediaryStops = new ArrayList<>();
			// Copies entries 1 to size-2, skipping departure and arrival; fewer than three entries
			// give an empty list.
			for(int i=1; i<stops.size()-1; i++){
				intermediaryStops.add(stops.get(i));
			}
			return intermediaryStops;
		}
		
		@Override
		public void onBindViewHolder(StopViewHolder holder, int position){
            int stopPosition = getItemViewType(position);
            // A missing departure shows a hint text instead of an address.
            if((stopPosition == StopViewHolder.DEPARTURE) && (stops.get(position) == null)){
                holder.addressView.setText(R.string.departure_hint);
            }else{
                // A PlaceAddress is the empty placeholder from insertIntermediaryStop and is shown
                // as a numbered stop label using its position, e.g. the row at position 1 is
                // labelled with 1.
                if(stops.get(position) instanceof PlaceAddress){
                    holder.addressView.setText(EvlaDexApplication.getInstance().getString(R.string.intermediary_stop, position));
                }else{
                    holder.addressView.setText(stops.get(position).getDescription());
                }
            }
            // Points of interest are bold; a null entry is no instance of it, so it gets the
            // normal style.
            holder.addressView.setTypeface(null, (stops.get(position) instanceof PointOfInterest? Typeface.BOLD:Typeface.NORMAL));

			//hide/show "add-stop" button
			if(holder.addBottomButton != null){
				holder.addBottomButton.setVisibility(canAddStops ? View.VISIBLE : View.GONE);
			}
			if(holder.addTopButton != null){
				holder.addTopButton.setVisibility(canAddStops ? View.VISIBLE : View.GONE);
			}
		}
		
		private void insertIntermediaryStop(int position) {
			stops.add(position, new PlaceAddress());
			
			// Entries minus departure and arrival give the intermediate count; e.g. with maxStops
			// 2, reaching 4 entries (2 stops) hides the add buttons.
			canAddStops = stops.size()-2 < maxStops;			
			notifyDataSetChanged();
		}
		
		
		@Override
		public void onPlacesReceived(Place departure, List<Place> stops, Place arrival) {
			// A new list is built, so the order departure, stops, arrival comes entirely from this
			// callback.
			this.stops = new ArrayList<>();
			this.stops.add(departure);
			this.stops.addAll(stops);
			this.stops.add(arrival);		
			canAddStops = this.stops.size()-2 < maxStops;
			notifyDataSetChanged();
		}

		class StopViewHolder extends RecyclerView.ViewHolder{
			/**
			 * View type values returned by getItemViewType and switched on in onCreateViewHolder.
			 */
			static final int DEPARTURE = 0;
			static final int INTERMEDIARY_STOP = 2;
			static final int ARRIVAL =1;
			
			TextView addressView;

			//add stop buttons
			View addTopButton;
			View addBottomButton;
			

			StopViewHolder(View item){
				super(item);
				ButterKnife.bind(this, item);

				addressView = item.findViewById(R.id.booking_stop_address);

				// Add buttons exist only in some layouts, so findViewById may return null, and
				// each use below is guarded.
				addTopButton = item.findViewById(R.id.add_stop_top_btn);
				addBottomButton = item.findViewById(R.id.add_stop_bottom_btn);
				
				addressView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.openPlaceSearch(getAdapterPosition());						
					}
				});
					
				//add button listeners
				if(addTopButton != null){
					addTopButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.adjustMapToPin(v.getHeight(), true);
							// Inserting at this row's own position pushes the row down, so the new
							// stop appears above it.
							getOuter().insertIntermediaryStop(getAdapterPosition());							
						}
					});
				}
				if(addBottomButton != null){
					addBottomButton.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							activity.adjustMapToPin(v.getHeight(), true);
							// Inserting one past this row puts the new stop below it.
							getOuter().insertIntermediaryStop(getAdapterPosition() + 1);
						}
					});
				}
			}

			final BookingStopsAdapter getOuter() {
				return BookingStopsAdapter.this;
			}
		}
		
		private class ArrivalViewHolder extends StopViewHolder{
			ArrivalViewHolder(View item){
				super(item);
			}
		}
		
		private class IntermediaryStopViewHolder extends StopViewHolder{
			View removeButton;			
			
			IntermediaryStopViewHolder(View item) {
				super(item);
				removeButton = item.findViewById(R.id.remove_stop_btn);
								
				removeButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The negative height shifts the map back by the space of the removed row.
						activity.adjustMapToPin(-v.getHeight(), true);
						getOuterAdapter().removeStop(getAdapterPosition());
					}
				});
			}

			final BookingStopsAdapter getOuterAdapter(){
				return BookingStopsAdapter.this;
			}
		}
}
