/*
 * Tests the whole decoding path end to end. Each test turns a hex string into bytes, reads it with
 * a reader from LocationReferenceReaderFactory, casts the result to the expected record type and
 * compares its fields. Coordinates and bearings are compared with a 1e-9 tolerance because they
 * come from floating-point scaling. Offsets, counts and classes use exact equality. Shared
 * constants and helpers let the point-along-line and point-of-interest tests check the same first
 * and last points.
 */
package org.dravarex.binary.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.dravarex.locationreference.CircleLocationReference;
import org.dravarex.locationreference.ClosedLineLocationReference;
import org.dravarex.locationreference.GeoCoordinateLocationReference;
import org.dravarex.locationreference.GridLocationReference;
import org.dravarex.locationreference.LineLocationReference;
import org.dravarex.locationreference.LocationReference;
import org.dravarex.locationreference.LocationReferencePoint;
import org.dravarex.locationreference.PointAlongLineLocationReference;
import org.dravarex.locationreference.PointOfInterestWithAccessPointLocationReference;
import org.dravarex.locationreference.PolygonLocationReference;
import org.dravarex.locationreference.RectangleLocationReference;

class LocationReferenceReaderTest {
    /**
     * Also the start of the point-of-interest input, which appends more bytes to it.
     */
    private static final String POINT_ALONG_LINE = "2b03b53824ed2053650a0096ff389a4c64";
    private static final String LINE = "0b03b53824ed2013650a0096ff381a9407fed40064237e4080";

    /**
     * If the reader returns a different reference type than the test expects, the cast throws
     * ClassCastException and the test fails.
     */
    private static LocationReference read(final String hex) throws IOException {
        return new LocationReferenceReaderFactory().create().read(new ByteArrayInputStream(HexFormat.of().parseHex(hex)));
    }

    /**
     * The 1e-9 degree tolerance absorbs rounding from the division and scaling in
     * CoordinateReader.
     */
    private static void assertCoordinate(final double longitude, final double latitude, final Coordinate coordinate) {
        assertEquals(longitude, coordinate.getX(), 1e-9);
        assertEquals(latitude, coordinate.getY(), 1e-9);
    }

    private static void assertPoint(final double longitude, final double latitude, final double bearing, final int functionalRoadClass,
                                    final int formOfWay, final LocationReferencePoint point) {
        assertCoordinate(longitude, latitude, point.coordinate());
        assertEquals(bearing, point.bearing(), 1e-9);
        assertEquals(functionalRoadClass, point.functionalRoadClass());
        assertEquals(formOfWay, point.formOfWay());
    }

    /**
     * Use this only on points that have a next point; on a last point the Double is null, and
     * unboxing it would throw.
     */
    private static void assertNextPoint(final double distance, final int lowestFunctionalRoadClass, final LocationReferencePoint point) {
        assertEquals(distance, point.distanceToNextPoint(), 1e-9);
        assertEquals(lowestFunctionalRoadClass, point.lowestFunctionalRoadClassToNextPoint());
    }

    private static void assertPointAlongLine(final LocationReferencePoint firstPoint, final LocationReferencePoint lastPoint,
                                             final int orientation, final int sideOfRoad) {
        // A distance of 615.3 is (10 + 0.5) * 58.6, and a bearing of 61.875 is (5 + 0.5) * 11.25.
        assertPoint(5.214203596115112, 51.92755579948425, 61.875, 2, 3, firstPoint);
        assertNextPoint(615.3, 3, firstPoint);
        // This point differs from the first by 0.0015 degrees of longitude and -0.002 degrees of
        // latitude; its bearing of 140.625 is (12 + 0.5) * 11.25.
        assertPoint(5.215703596115112, 51.92555579948425, 140.625, 3, 2, lastPoint);
        // Null because last points are built with the four-argument factory method.
        assertNull(lastPoint.distanceToNextPoint());
        assertEquals(1, orientation);
        assertEquals(2, sideOfRoad);
    }

    @Test
    void readsPointAlongLineWithAndWithoutOffset() throws IOException {
        var reference = (PointAlongLineLocationReference) read(POINT_ALONG_LINE);
        assertPointAlongLine(reference.firstPoint(), reference.lastPoint(), reference.orientation(), reference.sideOfRoad());
        assertEquals(0.392578125, reference.positiveOffset());

        // A shorter input that must give the same points, with a positive offset of 0.0.
        var withoutOffset = (PointAlongLineLocationReference) read("2b03b53824ed2053650a0096ff389a0c");
        assertPointAlongLine(withoutOffset.firstPoint(), withoutOffset.lastPoint(), withoutOffset.orientation(), withoutOffset.sideOfRoad());
        assertEquals(0.0, withoutOffset.positiveOffset());
    }

    @Test
    void readsPointOfInterestWithAccessPoint() throws IOException {
        // Appends bytes to the point-along-line input. The points and offset must still match that
        // test, and the extra bytes give the point of interest.
        var reference = (PointOfInterestWithAccessPointLocationReference) read(POINT_ALONG_LINE + "ffec001e");
        assertPointAlongLine(reference.firstPoint(), reference.lastPoint(), reference.orientation(), reference.sideOfRoad());
        assertEquals(0.392578125, reference.positiveOffset());
        // Lies -0.0002 degrees of longitude and +0.0003 degrees of latitude from the first point.
        assertCoordinate(5.214003596115112, 51.927855799484256, reference.pointOfInterest());
    }

    @Test
    void readsPolygon() throws IOException {
        var corners = ((PolygonLocationReference) read("1303b53824ed200064000000000064ff9cff9c")).corners();
        // Four corners, the last of which repeats the first.
        assertEquals(4, corners.size());
        assertCoordinate(5.214203596115112, 51.92755579948425, corners.get(0));
        assertCoordinate(5.215203596115112, 51.92755579948425, corners.get(1));
        assertCoordinate(5.215203596115112, 51.92855579948425, corners.get(2));
        assertCoordinate(5.214203596115112, 51.92755579948425, corners.get(3));
    }

    @Test
    void readsRectangleWithAbsoluteAndRelativeUpperRight() throws IOException {
        var absolute = (RectangleLocationReference) read("4303b53824ed2003b92024f108");
        assertCoordinate(5.214203596115112, 51.92755579948425, absolute.lowerLeft());
        assertCoordinate(5.235661268234253, 51.949013471603394, absolute.upperRight());

        var relative = (RectangleLocationReference) read("4303b53824ed2001f40190");
        // 0.005 and 0.004 degrees from the lower-left corner, which is 500 and 400 units of
        // 1/100000 degree.
        assertCoordinate(5.219203596115112, 51.93155579948425, relative.upperRight());
    }

    @Test
    void rejectsOtherVersionAndUnknownType() {
        // Both inputs must throw IllegalArgumentException instead of being decoded.
        assertThrows(IllegalArgumentException.class, () -> read("0203b53824ed20"));
        assertThrows(IllegalArgumentException.class, () -> read("1b03b53824ed20"));
    }

    @Test
    void readsLineWithIntermediatePointAndOffsets() throws IOException {
        var reference = (LineLocationReference) read(LINE);
        var points = reference.points();
        // The first point, one intermediate point and the last point.
        assertEquals(3, points.size());
        assertPoint(5.214203596115112, 51.92755579948425, 61.875, 2, 3, points.get(0));
        assertNextPoint(615.3, 3, points.get(0));
        // A bearing of 230.625 is (20 + 0.5) * 11.25, and a distance of 439.5 is (7 + 0.5) * 58.6.
        assertPoint(5.215703596115112, 51.92555579948425, 230.625, 3, 2, points.get(1));
        assertNextPoint(439.5, 4, points.get(1));
        // The bearing of 343.125 is sector 30, taken from attribute byte 4. The last point has no
        // next-point fields, so assertNextPoint is not called.
        assertPoint(5.212703596115112, 51.92655579948425, 343.125, 4, 3, points.get(2));
        assertEquals(0.251953125, reference.positiveOffset());
        assertEquals(0.501953125, reference.negativeOffset());
    }

    @Test
    void readsLineWithoutIntermediatePointsAndWithNoneOrOneOffset() throws IOException {
        var reference = (LineLocationReference) read("0bfe7960f85ee0092001003200320910");
        // Two points means the reader's loop never ran, so at most 8 bytes followed the first
        // point.
        assertEquals(2, reference.points().size());
        // Negative coordinates check that the three-byte values are sign-extended.
        assertCoordinate(-2.145756483078003, -10.728825330734253, reference.points().get(0).coordinate());
        assertCoordinate(-2.145256483078003, -10.728325330734252, reference.points().get(1).coordinate());
        // 0.0 is the value the reader stores when an offset flag is clear.
        assertEquals(0.0, reference.positiveOffset());
        assertEquals(0.0, reference.negativeOffset());

        var negativeOffsetOnly = (LineLocationReference) read("0bfe7960f85ee009200100320032093080");
        // A lone offset value lands in the negative field only if the positive flag is clear;
        // otherwise the positive offset would read it first.
        assertEquals(0.0, negativeOffsetOnly.positiveOffset());
        assertEquals(0.501953125, negativeOffsetOnly.negativeOffset());
    }

    @Test
    void readsClosedLine() throws IOException {
        var points = ((ClosedLineLocationReference) read("5b03b53824ed2013650a0096ff381a94072c09")).points();
        // The loop stops when only the final 2 bytes remain, leaving one intermediate point before
        // the last point.
        assertEquals(3, points.size());
        assertPoint(5.214203596115112, 51.92755579948425, 61.875, 2, 3, points.get(0));
        assertPoint(5.215703596115112, 51.92555579948425, 230.625, 3, 2, points.get(1));
        assertNextPoint(439.5, 4, points.get(1));
        // The last point repeats the first coordinate exactly, because the reader reuses it; its
        // bearing of 106.875 is (9 + 0.5) * 11.25, taken from attribute byte 7.
        assertPoint(5.214203596115112, 51.92755579948425, 106.875, 5, 4, points.get(2));
    }

    @Test
    void readsGeoCoordinateOnBothSidesOfZero() throws IOException {
        assertCoordinate(5.214203596115112, 51.92755579948425, ((GeoCoordinateLocationReference) read("2303b53824ed20")).coordinate());
        // The latitude is the value for a raw -1: (-1 + 0.5) * 360 / 2^24, the negative value
        // closest to zero.
        assertCoordinate(-179.9869430065155, -1.0728836059570312E-5, ((GeoCoordinateLocationReference) read("23800260ffffff")).coordinate());
    }

    @Test
    void readsCircleWithShortAndLongRadius() throws IOException {
        var reference = (CircleLocationReference) read("0303b53824ed20012c");
        assertCoordinate(5.214203596115112, 51.92755579948425, reference.centre());
        // The circle reader takes every byte after the centre as the radius, so radii of different
        // byte lengths both decode.
        assertEquals(300, reference.radius());
        // 4000000000 is above Integer.MAX_VALUE, so this checks that the radius stays unsigned in
        // a long.
        assertEquals(4000000000L, ((CircleLocationReference) read("0303b53824ed20ee6b2800")).radius());
    }

    @Test
    void readsGridWithRelativeAndAbsoluteUpperRight() throws IOException {
        var relative = (GridLocationReference) read("4303b53824ed2001f4019000030002");
        assertCoordinate(5.214203596115112, 51.92755579948425, relative.lowerLeft());
        // 0.005 and 0.004 degrees from the lower-left corner, or 500 and 400 units of 1/100000
        // degree, read as a relative coordinate because only 8 bytes remained.
        assertCoordinate(5.219203596115112, 51.93155579948425, relative.upperRight());
        assertEquals(3, relative.columns());
        assertEquals(2, relative.rows());

        var absolute = (GridLocationReference) read("4303b53824ed2003b92024f108012cffff");
        // More than 8 bytes remained after the lower-left corner, so this upper-right corner was
        // read as an absolute coordinate.
        assertCoordinate(5.235661268234253, 51.949013471603394, absolute.upperRight());
        assertEquals(300, absolute.columns());
        // 65535, the largest two-byte unsigned value, stays positive after the cast to int.
        assertEquals(65535, absolute.rows());
    }
}
