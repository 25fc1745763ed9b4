package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A point of interest, reached from an access point along the line between two points.
 */
public record PointOfInterestWithAccessPointLocationReference(LocationReferencePoint firstPoint, LocationReferencePoint lastPoint, double positiveOffset, int orientation, int sideOfRoad, Coordinate pointOfInterest) implements LocationReference {
}
