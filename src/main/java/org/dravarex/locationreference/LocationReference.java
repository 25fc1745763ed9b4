package org.dravarex.locationreference;

/**
 * A decoded location reference of any type.
 */
public interface LocationReference {
}
