/*
 * Decodes a point of interest with access point: the same layout as point-along-line (validated
 * status byte, first point absolute with attribute bytes 5, 2 and 3, last point relative with
 * attribute bytes 6 and 4, optional offset) followed by one more relative coordinate for the point
 * of interest. That trailing coordinate is what makes these messages longer than point-along-line
 * ones, which is how LocationReferenceReader tells the two apart.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.PointOfInterestWithAccessPointLocationReference;

class PointOfInterestWithAccessPointLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final AttributesReader attributesReader;
    private final OffsetReader offsetReader;

    PointOfInterestWithAccessPointLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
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
     * Any flag mismatch throws IllegalArgumentException without a message, with the same status
     * rules as the point-along-line reader.
     */
    PointOfInterestWithAccessPointLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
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
        if (!status.isPointFlag()) {
            throw new IllegalArgumentException();
        }

        var firstPointCoordinate = coordinateReader.readAbsoluteCoordinate(inputStream);
        var firstPointAttributes5 = attributesReader.readAttributes5(inputStream);
        var firstPointAttributes2 = attributesReader.readAttributes2(inputStream);
        var firstPointAttributes3 = attributesReader.readAttributes3(inputStream);

        // Attribute sources mirror point-along-line: bearing and second road class from
        // attributes2, road class and form of way from attributes5, distance to the last point
        // from attributes3.
        var firstLocationReferencePoint = locationReferenceFactory.createLocationReferencePoint(firstPointCoordinate,
                firstPointAttributes2.getBearing(),
                firstPointAttributes5.getFunctionalRoadClass(),
                firstPointAttributes5.getFormOfWay(),
                firstPointAttributes3.getDistance(),
                firstPointAttributes2.getFunctionalRoadClass()
        );

        // Relative to the first point's coordinate, the only base available at this point in the
        // stream.
        var lastPointCoordinate = coordinateReader.readRelativeCoordinate(firstPointCoordinate, inputStream);
        var lastPointAttributes6 = attributesReader.readAttributes6(inputStream);
        var lastPointAttributes4 = attributesReader.readAttributes4(inputStream);

        var lastLocationReferencePoint = locationReferenceFactory.createLocationReferencePoint(lastPointCoordinate,
                lastPointAttributes4.getBearing(),
                lastPointAttributes6.getFunctionalRoadClass(),
                lastPointAttributes6.getFormOfWay()
        );

        // Must be read before the point-of-interest coordinate, since the optional offset byte
        // sits between them; with the flag clear the coordinate starts right after attributes4.
        double offset = lastPointAttributes4.isPositiveOffset() ? offsetReader.read(inputStream) : 0.0;
        // The point of interest is also a delta from the first location reference point, not from
        // the last point read.
        var poiCoordinate = coordinateReader.readRelativeCoordinate(firstPointCoordinate, inputStream);
        return locationReferenceFactory.createPointOfInterestWithAccessPointLocationReference(firstLocationReferencePoint, lastLocationReferencePoint,
                offset,
                firstPointAttributes5.getOrientation(),
                lastPointAttributes6.getSideOfRoad(),
                poiCoordinate
        );
    }
}
