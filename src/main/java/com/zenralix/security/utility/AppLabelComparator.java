/*
 * Orders AppEntry objects by label using the default locale's Collator, so sorting follows locale
 * rules rather than raw character codes. A new Collator is fetched on every comparison.
 */
package com.zenralix.security.utility;

import java.text.Collator;
import java.util.Comparator;

public class AppLabelComparator implements Comparator {
    public int compareLabels(AppEntry lhs, AppEntry rhs) {
        Collator collator = Collator.getInstance();
        return collator.getCollationKey(lhs.getLabel().toString()).compareTo(collator.getCollationKey(rhs.getLabel().toString()));
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareLabels((AppEntry) lhs, (AppEntry) rhs);
    }
}
