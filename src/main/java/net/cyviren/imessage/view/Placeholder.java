/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.cyviren.imessage.view;

class Placeholder {
}
