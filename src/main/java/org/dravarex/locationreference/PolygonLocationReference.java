package org.dravarex.locationreference;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/**
 * A polygon: its corners in order.
 */
public record PolygonLocationReference(List<Coordinate> corners) implements LocationReference {
}
