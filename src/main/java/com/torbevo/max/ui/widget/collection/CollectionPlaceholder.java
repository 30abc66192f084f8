/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torbevo.max.ui.widget.collection;

class CollectionPlaceholder {
}
