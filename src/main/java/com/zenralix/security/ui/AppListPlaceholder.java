/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.zenralix.security.ui;

class AppListPlaceholder {
}
