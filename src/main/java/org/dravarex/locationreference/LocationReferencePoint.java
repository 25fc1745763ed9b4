package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A point of a line. The last point of a line has no distance and no lowest functional road class
 * to a next point: both are null.
 */
public record LocationReferencePoint(Coordinate coordinate, double bearing, int functionalRoadClass, int formOfWay,
                                     Double distanceToNextPoint, Integer lowestFunctionalRoadClassToNextPoint) {
}
