package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A circle: its centre and its radius in metres.
 */
public record CircleLocationReference(Coordinate centre, long radius) implements LocationReference {
}
