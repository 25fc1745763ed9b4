/*
 * Builds the location reference records and their points from decoded values, and holds no state
 * of its own. Each method passes its arguments straight to a record's canonical constructor. Lists
 * and coordinates are stored as given and not copied, so later changes to a passed list show in
 * the record. No method checks ranges or the consistency of its arguments.
 */
package org.dravarex.locationreference;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/**
 * Creates the location references and their points.
 */
public class LocationReferenceFactory {
    /**
     * Builds a point that has a next point. The distance in metres and the lowest road class
     * toward that point are autoboxed into the record's Double and Integer fields.
     */
    public LocationReferencePoint createLocationReferencePoint(final Coordinate coordinate, final double bearing,
                                                               final int functionalRoadClass, final int formOfWay,
                                                               final double distanceToNextPoint,
                                                               final int lowestFunctionalRoadClassToNextPoint) {
        return new LocationReferencePoint(coordinate, bearing, functionalRoadClass, formOfWay, distanceToNextPoint, lowestFunctionalRoadClassToNextPoint);
    }

    /**
     * Creates the last point of a line, which has no next point.
     */
    public LocationReferencePoint createLocationReferencePoint(final Coordinate coordinate, final double bearing,
                                                               final int functionalRoadClass, final int formOfWay) {
        // Passes null for both next-point fields, which is why the record uses boxed types; anyone
        // unboxing these fields must check for null first.
        return new LocationReferencePoint(coordinate, bearing, functionalRoadClass, formOfWay, null, null);
    }

    /**
     * The line reader passes 0.0 for an offset whose flag is clear, so 0.0 cannot be told apart
     * from a real zero offset.
     */
    public LineLocationReference createLineLocationReference(final List<LocationReferencePoint> points,
                                                             final double positiveOffset, final double negativeOffset) {
        return new LineLocationReference(points, positiveOffset, negativeOffset);
    }

    public GeoCoordinateLocationReference createGeoCoordinateLocationReference(final Coordinate coordinate) {
        return new GeoCoordinateLocationReference(coordinate);
    }

    /**
     * Orientation and side of road are stored as decoded, with no check that they are in the 0 to
     * 3 range.
     */
    public PointAlongLineLocationReference createPointAlongLineLocationReference(final LocationReferencePoint firstPoint,
                                                                                 final LocationReferencePoint lastPoint,
                                                                                 final double positiveOffset,
                                                                                 final int orientation, final int sideOfRoad) {
        return new PointAlongLineLocationReference(firstPoint, lastPoint, positiveOffset, orientation, sideOfRoad);
    }

    /**
     * Same fields as a point along a line, plus the coordinate of the point of interest.
     */
    public PointOfInterestWithAccessPointLocationReference createPointOfInterestWithAccessPointLocationReference(final LocationReferencePoint firstPoint,
                                                                                                                 final LocationReferencePoint lastPoint,
                                                                                                                 final double positiveOffset,
                                                                                                                 final int orientation, final int sideOfRoad,
                                                                                                                 final Coordinate pointOfInterest) {
        return new PointOfInterestWithAccessPointLocationReference(firstPoint, lastPoint, positiveOffset, orientation, sideOfRoad, pointOfInterest);
    }

    /**
     * The radius is a long, so an unsigned four-byte value above Integer.MAX_VALUE, such as
     * 4000000000, keeps its value.
     */
    public CircleLocationReference createCircleLocationReference(final Coordinate centre, final long radius) {
        return new CircleLocationReference(centre, radius);
    }

    /**
     * The corners keep their given order, and neither their count nor whether the ring is closed
     * is checked.
     */
    public PolygonLocationReference createPolygonLocationReference(final List<Coordinate> corners) {
        return new PolygonLocationReference(corners);
    }

    /**
     * There is no check that upperRight lies above and to the right of lowerLeft.
     */
    public RectangleLocationReference createRectangleLocationReference(final Coordinate lowerLeft, final Coordinate upperRight) {
        return new RectangleLocationReference(lowerLeft, upperRight);
    }

    /**
     * There is no check that columns and rows are positive, or that the corners are ordered.
     */
    public GridLocationReference createGridLocationReference(final Coordinate lowerLeft, final Coordinate upperRight,
                                                             final int columns, final int rows) {
        return new GridLocationReference(lowerLeft, upperRight, columns, rows);
    }

    /**
     * The list must already end with the point that repeats the first coordinate; this method adds
     * nothing to it.
     */
    public ClosedLineLocationReference createClosedLineLocationReference(final List<LocationReferencePoint> points) {
        return new ClosedLineLocationReference(points);
    }
}
