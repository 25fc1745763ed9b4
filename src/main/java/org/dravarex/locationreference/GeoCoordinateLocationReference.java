package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A single coordinate.
 */
public record GeoCoordinateLocationReference(Coordinate coordinate) implements LocationReference {
}
