package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A rectangle from its lower-left and upper-right corners.
 */
public record RectangleLocationReference(Coordinate lowerLeft, Coordinate upperRight) implements LocationReference {
}
