/*
 * Declares an empty final class in this package; it has no members.
 */
package com.zentarel.kothfree;

public final class Manifest {
}
