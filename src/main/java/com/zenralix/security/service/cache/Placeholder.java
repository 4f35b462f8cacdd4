/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenralix.security.service.cache;

class Placeholder {

}
