/*
 * Empty final class with no constants or other members.
 */
package net.cyviren.imessage;

public final class AppConstants {
}
