/*
 * Package-private class with no members or behavior of its own.
 */
package com.torbevo.max.ui.widget;

class EmptyHolder {
}
