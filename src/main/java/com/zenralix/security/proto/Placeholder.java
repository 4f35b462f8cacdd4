/*
 * Declares an empty package-private class with no members.
 */
package com.zenralix.security.proto;

class Placeholder {
}
