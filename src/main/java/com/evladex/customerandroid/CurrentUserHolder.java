/*
 * Caches the company configuration loaded through the ride repository. It starts from an empty
 * CompanyConfig placeholder and, once a real one arrives, keeps it current from Realm change
 * notifications.
 */
package com.evladex.customerandroid;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.config.CompanyConfig;

import io.realm.RealmChangeListener;

public class CurrentUserHolder {

    private CompanyConfig user = new CompanyConfig();
    /**
     * Set only by a successful load; while it is false, every loadUser call starts another load.
     */
    private boolean loaded;

    CompanyConfig loadUser(CachingRideRepository repository) {
        if (loaded) {
            return user;
        }
        repository.loadCompanyConfig(
                false,
                new ApiService.PaymentCallback() {
                    @Override
                    public void onCompanyConfigFailed() {

                    }

                    @Override
                    public void onCompanyConfig(final CompanyConfig item) {
                        loaded = true;
                        user = item;
                        // Later Realm changes to the loaded object replace user with the updated
                        // element.
                        item.addChangeListener(new RealmChangeListener<CompanyConfig>() {
                            @Override
                            public void onChange(CompanyConfig element) {
                                user = element;
                            }
                        });
                    }
                }
        );
        // Returns the placeholder unless onCompanyConfig already ran before this line.
        return user;
    }

}
