/*
 * Decodes a closed line after checking its status: an absolute first point, zero or more
 * intermediate points, then a two-byte trailer for the last point. Each intermediate coordinate is
 * read relative to the point before it, so the chain of coordinates must be followed in stream
 * order. The last point stores no coordinate and reuses the first point's, so the result starts
 * and ends at the same place. The loop decides how many points there are from the bytes left in
 * the stream, so the stream must hold exactly this reference's bytes and nothing after them.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.dravarex.locationreference.ClosedLineLocationReference;
import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.LocationReferencePoint;

/**
 * Reads a closed line: the points of a line, whose last point returns to the first point's
 * coordinate and stores only its attributes.
 */
class ClosedLineLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final AttributesReader attributesReader;

    ClosedLineLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                      final StatusReader statusReader,
                                      final CoordinateReader coordinateReader,
                                      final AttributesReader attributesReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
        this.attributesReader = attributesReader;
    }

    /**
     * Expects the stream to sit at the status byte. Anything other than version 3 with the
     * attribute flag set, the point flag clear and area flag 0b11 throws IllegalArgumentException.
     */
    ClosedLineLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException();
        }
        if (!status.isAttributeFlag()) {
            throw new IllegalArgumentException();
        }
        if (status.getAreaFlag() != 0b11) {
            throw new IllegalArgumentException();
        }
        if (status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        // With exactly 2 bytes left after the first point's 9 bytes, the loop never runs and the
        // result has two points.
        List<LocationReferencePoint> points = new ArrayList<>();
        var firstPointCoordinate = coordinateReader.readAbsoluteCoordinate(inputStream);
        points.add(readLocationReferencePoint(firstPointCoordinate, inputStream));
        // Holds the previous point, because each relative coordinate is an offset from it, not
        // from the first point.
        var pointCoordinate = firstPointCoordinate;
        // The last point takes the final 2 bytes, so more than 2 bytes mean another intermediate
        // point.
        while (inputStream.available() > 2) {
            // Each intermediate point takes 4 coordinate bytes and 3 attribute bytes, 7 in all.
            pointCoordinate = coordinateReader.readRelativeCoordinate(pointCoordinate, inputStream);
            points.add(readLocationReferencePoint(pointCoordinate, inputStream));
        }

        // Attribute bytes 1 and 7 must be read in this order. The bearing comes from byte 7, which
        // has no offset flags and no next-point fields.
        var lastPointAttributes1 = attributesReader.readAttributes1(inputStream);
        var lastPointAttributes7 = attributesReader.readAttributes7(inputStream);
        // The four-argument factory method leaves the distance and lowest road class to a next
        // point as null. The last point is placed at the first point's coordinate object, not a
        // copy.
        points.add(locationReferenceFactory.createLocationReferencePoint(firstPointCoordinate,
                lastPointAttributes7.getBearing(),
                lastPointAttributes1.getFunctionalRoadClass(),
                lastPointAttributes1.getFormOfWay()
        ));
        return locationReferenceFactory.createClosedLineLocationReference(points);
    }

    /**
     * Reads attribute bytes 1, 2 and 3 in stream order. The bearing and lowest class to the next
     * point come from byte 2, and the distance comes from byte 3.
     */
    private LocationReferencePoint readLocationReferencePoint(final Coordinate coordinate, final ByteArrayInputStream inputStream) throws IOException {
        var attributes1 = attributesReader.readAttributes1(inputStream);
        var attributes2 = attributesReader.readAttributes2(inputStream);
        var attributes3 = attributesReader.readAttributes3(inputStream);
        return locationReferenceFactory.createLocationReferencePoint(coordinate,
                attributes2.getBearing(),
                attributes1.getFunctionalRoadClass(),
                attributes1.getFormOfWay(),
                attributes3.getDistance(),
                attributes2.getFunctionalRoadClass()
        );
    }
}
