package org.dravarex.locationreference;

/**
 * A point along the line between two points.
 */
public record PointAlongLineLocationReference(LocationReferencePoint firstPoint, LocationReferencePoint lastPoint, double positiveOffset, int orientation, int sideOfRoad) implements LocationReference {
}
