/*
 * Shows payment methods grouped under header rows, one header per method name, and reports a
 * tapped method to a ReservationListener. groupByCategory builds the sections list from methods,
 * with null entries as headers. getItemViewType, binding and clicks all index into sections, so it
 * must be rebuilt whenever methods changes, as the constructor and setMethods do. Once
 * setSelectedMethod has been called, rows show a mark for the matching method and hide the default
 * label.
 */
package com.evladex.customerandroid.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evladex.customerandroid.listeners.ReservationListener;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    private List<PaymentMethod> methods = new ArrayList<PaymentMethod>();
    /**
     * Methods interleaved with null header entries; each header is followed by the first method of
     * its group.
     */
    private List<PaymentMethod> sections;
    private ReservationListener listener;
    private PaymentMethod selectedMethod;

    public PaymentAdapter(ReservationListener listener, List<PaymentMethod> methods){
        this.listener = listener;
        this.methods.addAll(methods);
        groupByCategory();
    }
    
    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        //section header has null type object
        return ((sections.get(position) == null) ?
                        PaymentHeaderViewHolder.CATEGORY_SECTION_HEADER
                        : PaymentViewHolder.PAYMENT_CARD);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PaymentViewHolder) {
            PaymentMethod method = sections.get(position);
            PaymentViewHolder itemHolder = (PaymentViewHolder) holder;
            
            itemHolder.defaultView.setVisibility(method.isDefault() ? View.VISIBLE : View.INVISIBLE);
            itemHolder.tagView.setVisibility(!TextUtils.isEmpty(method.getCardTag())? View.VISIBLE : View.INVISIBLE);
            itemHolder.tagView.setText(method.getCardTag());
            itemHolder.labelView.setText(method.getDisplayLabel());
            if(selectedMethod != null){
                // A match needs equal name and payment type; when both carry a card, the card ids
                // must also be equal, so two cards of the same type stay apart.
                boolean isSelected = TextUtils.equals(method.getName(), selectedMethod.getName()) && TextUtils.equals(method.getPaymentType(), selectedMethod.getPaymentType());
                if((method.getCard() != null) && (selectedMethod.getCard() != null)){
                    // compare id's of cards
                    isSelected = isSelected && (method.getCard().getIdOrZero() == selectedMethod.getCard().getIdOrZero());
                }
                // In selection mode the default label gives way to the selection mark.
                itemHolder.defaultView.setVisibility(View.GONE);
                itemHolder.selectedView.setVisibility(isSelected? View.VISIBLE : View.GONE);
            }
            
        }else if(holder instanceof PaymentHeaderViewHolder){
            // take category from the next item
            ((PaymentHeaderViewHolder)holder).categoryView.setText(sections.get(position + 1).getName());          
        }
        
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == PaymentViewHolder.PAYMENT_CARD){
            //inflate view
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
            final PaymentViewHolder holder = new PaymentViewHolder(item);
            item.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    onMethodClicked(holder.getAdapterPosition());
                }
            });
            
            return holder;
            
        }else if(viewType == PaymentHeaderViewHolder.CATEGORY_SECTION_HEADER){
            TextView headerView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_header_category, parent, false);
            return new PaymentHeaderViewHolder(headerView);
        }else{
            // Only the two types from getItemViewType are expected; any other value throws.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }
    
    
    public void setMethods(List<PaymentMethod> methods){
        // A new list is filled, so later changes to the caller's list do not alter the rows.
        this.methods = new ArrayList<PaymentMethod>();
        this.methods.addAll(methods);
        groupByCategory();
        notifyDataSetChanged();
    }

    public void setSelectedMethod(PaymentMethod method){
        this.selectedMethod = method;
        notifyDataSetChanged();
    }

    /**Method which creates an item for every category and places it into list of sections */
    @SuppressLint("UseSparseArrays")
    private void groupByCategory(){
        //avoid duplicates of category
        Map<Integer, String> categories = new LinkedHashMap<Integer, String>();
        // Starts as a copy of methods; headers are then inserted in front of the first method of
        // each new name.
        sections = new ArrayList<PaymentMethod>();
        sections.addAll(methods);
        
        // index is the position in sections of the current method, counting headers already
        // inserted; e.g. names X, X, Y give null, X, X, null, Y, with the second header at index
        // 3.
        int index = 0;
        for(PaymentMethod method : methods){
            //add category header
            if(!categories.containsValue(method.getName())){
                categories.put(index, method.getName());
                sections.add(index, null);
                //step forward
                index++;
            }
            
            //step forward
            index++;
        }

    }
    

    /**
     * Only method rows get a click listener, so the entry sent here is never a header.
     */
    private void onMethodClicked(int position){
        //send payment to activity
        listener.onPaymentMethodSelected(sections.get(position));
    }
    
    private class PaymentViewHolder extends RecyclerView.ViewHolder {
        //the holder takes only cards to show 
        static final int PAYMENT_CARD = 1;
        TextView tagView;
        TextView labelView;
        TextView defaultView;
        ImageView selectedView;
        
        PaymentViewHolder(View item) {
            super(item);
            tagView = (TextView) item.findViewById(R.id.payment_tag);
            labelView = (TextView) item.findViewById(R.id.payment_label);
            defaultView = (TextView) item.findViewById(R.id.payment_default);
            selectedView = (ImageView) item.findViewById(R.id.payment_selected);
        }
    }
    
    private static class PaymentHeaderViewHolder extends RecyclerView.ViewHolder {
        static final int CATEGORY_SECTION_HEADER = 0;
        TextView categoryView;
        
        PaymentHeaderViewHolder(TextView headerView) {
            super(headerView);
            categoryView = headerView;
        }
    }

}
