/*
 * Orders AppEntry objects by label using the default locale's Collator, so sorting follows locale
 * rules rather than raw character codes. A new Collator is fetched on every comparison.
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public class AppLabelComparator implements Comparator {
    public int compareLabels(AppEntry lhs, AppEntry rhs) {
        Collator sCollator = Collator.getInstance();
        return sCollator.getCollationKey(lhs.getLabel().toString()).compareTo(sCollator.getCollationKey(rhs.getLabel().toString()));
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareLabels((AppEntry) lhs, (AppEntry) rhs);
    }
}
