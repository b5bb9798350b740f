/*
 * Lists past rides with pickup, drop-off, date, a cancelled label and a static map image, on top
 * of the loading row from BaseLoadingAdapter. Items are cast to Ride when bound or clicked, so the
 * list must hold Ride objects whatever T is. setItems either replaces or extends the list, and a
 * row click passes the ride id to the BookingsHistoryView listener.
 */
package com.evladex.customerandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.booking.history.BookingsHistoryView;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

public class BookingHistoryAdapter<T> extends BaseLoadingAdapter<T>{
	
	/**
	 * Map image size in pixels, read once from dimension resources; getDimension returns a float
	 * that the cast truncates.
	 */
	private int mapHeight;
	private int mapWidth;

	private BookingsHistoryView listener;
	
	public BookingHistoryAdapter(ArrayList<T> items, BookingsHistoryView listener) {
		super(items);
		this.listener = listener;
		
		//size of static map image
		mapWidth = (int) EvlaDexApplication.getInstance().getResources().getDimension(R.dimen.booking_static_map_width);
		mapHeight = (int) EvlaDexApplication.getInstance().getResources().getDimension(R.dimen.booking_static_map_height);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The loader row has its own holder type and carries no data, so it is left as inflated.
		if(!(holder instanceof BookingHistoryAdapter.BookingHistoryViewHolder)){
			return;
		}
		
		//bind data
		Ride ride = (Ride) items.get(position);
		BookingHistoryViewHolder bookingHolder = (BookingHistoryViewHolder)holder;
		bookingHolder.departureView.setText(ride.getAddressPickUp().getDescription());
		
		// Drop-off is optional; without one the arrival text is emptied.
		if(ride.getAddressDropOff() != null) {
			bookingHolder.arrivalView.setText(ride.getAddressDropOff().getDescription());
		} else {
			bookingHolder.arrivalView.setText("");
		}
		bookingHolder.dateView.setText(DateFormatUtils.formatFullDateLabel(ride.getRideDate()));
		//display cancelled label
		bookingHolder.cancelledLabel.setVisibility(ride.isCancelled()? View.VISIBLE : View.GONE);
		
		//build list of locations to render into image
		List<Address2> locations = new ArrayList<>();
		// The order is pickup, then every intermediate stop, then the drop-off if any, e.g. one
		// stop plus a drop-off give three points for the map URL.
		locations.add(ride.getAddressPickUp());
		locations.addAll(ride.getStops());
		if(ride.getAddressDropOff() != null) {
			locations.add(ride.getAddressDropOff());
		}
		//generate map
		com.bumptech.glide.Glide.with(EvlaDexApplication.getInstance()).
			//generate map url
			load(GeoUtils.buildStaticMapUrl(mapWidth , mapHeight, locations))
			// into image view
			.into(bookingHolder.mapView);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 0 is a ride row; any other type, the loader, is built by the base class.
		if(viewType == 0){
			View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking, parent, false);
			final BookingHistoryViewHolder holder = new BookingHistoryViewHolder(item);
			item.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The position is read at click time, so it follows inserts and removals made
					// after the holder was created.
					listener.openBookingDetails(((Ride)items.get(holder.getAdapterPosition())).getId());
				}				
			});
			return holder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}
	
	/**
	 * With needReset a new list replaces the old one; otherwise the results are appended after the
	 * existing rides.
	 */
	public void setItems(List<T> result, boolean needReset){
		if(needReset){
			this.items = new ArrayList<>();
		}
		this.items.addAll(result);
		notifyDataSetChanged();
	}

	private class BookingHistoryViewHolder extends RecyclerView.ViewHolder{
		ImageView mapView;
		TextView dateView;
		TextView departureView;
		TextView arrivalView;
		TextView cancelledLabel;
		
		BookingHistoryViewHolder(View item){
			super(item);
			mapView = (ImageView) item.findViewById(R.id.booking_map);
			dateView = (TextView) item.findViewById(R.id.booking_date);
			departureView = (TextView) item.findViewById(R.id.booking_departure);
			arrivalView = (TextView) item.findViewById(R.id.booking_arrival);
			cancelledLabel = (TextView) item.findViewById(R.id.cancelled_label);
		}
	}	
}
