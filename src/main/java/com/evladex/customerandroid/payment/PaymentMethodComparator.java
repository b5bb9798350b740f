/*
 * Orders payment methods by company id, then the default flag, then the PaymentType id, then the
 * card id, and looks at each step only when the earlier ones tie. The final negation reverses
 * every step, so the effective order is ascending company id, default methods first, ascending
 * type id and ascending card id.
 */
package com.evladex.customerandroid.payment;

import com.evladex.customerandroid.model.PaymentType;

import java.util.Comparator;

public class PaymentMethodComparator implements Comparator<PaymentMethod> {

    @Override
    public int compare(final PaymentMethod lhs, final PaymentMethod rhs) {
        int result;

        // 1) Company
        result = (lhs.getCompanyId() - rhs.getCompanyId()) * -1;

        // 2) default
        if (result == 0) {
            // A default left side gives 1, which becomes -1 after negation and places default
            // methods before others.
            result = lhs.isDefault() ?
                    (rhs.isDefault() ? 0 : 1) :
                    (rhs.isDefault() ? -1 : 0);
        }
        // 3) Payment type order
        if (result == 0) {
            // An unknown or null payment type throws here, as it does in
            // PaymentMethod.getDisplayLabel.
            final int lt = PaymentType.valueOf(lhs.getPaymentType().toUpperCase()).getId();
            final int rt = PaymentType.valueOf(rhs.getPaymentType().toUpperCase()).getId();
            result = (lt - rt) * -1;
        }
        // 4) Card id
        if (result == 0) {
            final PaymentCard cl = lhs.getCard();
            final PaymentCard cr = rhs.getCard();

            // If either method has no card, this step leaves them equal.
            if (cl != null && cr != null) {
                result = cr.getIdOrZero() - cl.getIdOrZero();
            }
        }
        // Invert lower is first
        return result * -1;
    }
}
