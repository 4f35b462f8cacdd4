package com.zenralix.security.ui;

/**
 * Declares an empty package-private class with no members or behaviour.
 */
class PermissionListPlaceholder {
}
