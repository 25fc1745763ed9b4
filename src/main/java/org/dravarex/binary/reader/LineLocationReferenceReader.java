package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.dravarex.locationreference.LineLocationReference;
import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.LocationReferencePoint;

/**
 * Reads a line: an absolute first point, points each stored relative to the point before it, and
 * optional positive and negative offsets.
 */
class LineLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final AttributesReader attributesReader;
    private final OffsetReader offsetReader;

    LineLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                final StatusReader statusReader,
                                final CoordinateReader coordinateReader,
                                final AttributesReader attributesReader,
                                final OffsetReader offsetReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
        this.attributesReader = attributesReader;
        this.offsetReader = offsetReader;
    }

    /**
     * Expects the stream to sit at the status byte. Anything other than version 3 with the
     * attribute flag set, the point flag clear and area flag 0b00 throws IllegalArgumentException.
     */
    LineLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException();
        }
        if (!status.isAttributeFlag()) {
            throw new IllegalArgumentException();
        }
        if (status.getAreaFlag() != 0b00) {
            throw new IllegalArgumentException();
        }
        if (status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        List<LocationReferencePoint> points = new ArrayList<>();
        var pointCoordinate = coordinateReader.readAbsoluteCoordinate(inputStream);
        points.add(readLocationReferencePoint(pointCoordinate, inputStream));
        // The last point and the offsets take 6 to 8 bytes, so more than 8 bytes mean another
        // intermediate point.
        while (inputStream.available() > 8) {
            pointCoordinate = coordinateReader.readRelativeCoordinate(pointCoordinate, inputStream);
            points.add(readLocationReferencePoint(pointCoordinate, inputStream));
        }

        var lastPointCoordinate = coordinateReader.readRelativeCoordinate(pointCoordinate, inputStream);
        var lastPointAttributes1 = attributesReader.readAttributes1(inputStream);
        var lastPointAttributes4 = attributesReader.readAttributes4(inputStream);
        points.add(locationReferenceFactory.createLocationReferencePoint(lastPointCoordinate,
                lastPointAttributes4.getBearing(),
                lastPointAttributes1.getFunctionalRoadClass(),
                lastPointAttributes1.getFormOfWay()
        ));

        // Each offset byte exists only when its flag is set, the positive one first.
        var positiveOffset = lastPointAttributes4.isPositiveOffset() ? offsetReader.read(inputStream) : 0.0;
        var negativeOffset = lastPointAttributes4.isNegativeOffset() ? offsetReader.read(inputStream) : 0.0;
        return locationReferenceFactory.createLineLocationReference(points, positiveOffset, negativeOffset);
    }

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
