/*
 * Wires the favorite edit layout to FavoritesEditActivity with ButterKnife. It fills the two
 * EditText fields and routes clicks on the address field and the save button to addressEtClicked
 * and saveFav. The one-argument constructor binds against the activity's decor view.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

public class FavoritesEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FavoritesEditActivity_ViewBinding(FavoritesEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FavoritesEditActivity_ViewBinding(final FavoritesEditActivity target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout, and names the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.search_address_et, "field 'favoriteAddress' and method 'addressEtClicked'");
        target.favoriteAddress = Utils.castView(view, R.id.search_address_et, "field 'favoriteAddress'", EditText.class);
        // Debouncing drops repeat clicks that arrive in quick succession, so one tap opens one
        // autocomplete screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addressEtClicked(clickedView);
            }
        });
        target.favoriteTag = Utils.findRequiredViewAsType(source, R.id.favorite_tag_et, "field 'favoriteTag'", EditText.class);
        // Only a click handler is bound here; the save button gets no field.
        view = Utils.findRequiredView(source, R.id.save_fav_btn, "method 'saveFav'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveFav();
            }
        });
    }

}
