/*
 * Holder with no fields and no behavior.
 */
package com.zenralix.security.ui;

class EmptyHolder {
    EmptyHolder() {
    }
}
