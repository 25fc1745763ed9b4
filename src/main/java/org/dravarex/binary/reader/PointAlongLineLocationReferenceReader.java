/*
 * Decodes a point-along-line reference: after confirming the status byte (version 3, attribute and
 * point flags set, area 00) it reads the first point as an absolute coordinate plus three
 * attribute bytes, the last point as a coordinate relative to the first plus two attribute bytes,
 * and an optional offset byte. The read order below is the byte order of the message, so the calls
 * cannot be reordered.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.PointAlongLineLocationReference;

class PointAlongLineLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final AttributesReader attributesReader;
    private final OffsetReader offsetReader;

    PointAlongLineLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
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
     * The status checks repeat the dispatcher's so this reader also rejects wrongly typed input
     * when called on its own; each failure is an IllegalArgumentException without a message.
     */
    PointAlongLineLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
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

        // The first point takes its bearing and a second functional road class from attributes2,
        // road class and form of way from attributes5, and the distance to the next point from
        // attributes3.
        var firstLocationReferencePoint = locationReferenceFactory.createLocationReferencePoint(firstPointCoordinate,
                firstPointAttributes2.getBearing(),
                firstPointAttributes5.getFunctionalRoadClass(),
                firstPointAttributes5.getFormOfWay(),
                firstPointAttributes3.getDistance(),
                firstPointAttributes2.getFunctionalRoadClass()
        );

        var lastPointCoordinate = coordinateReader.readRelativeCoordinate(firstPointCoordinate, inputStream);
        var lastPointAttributes6 = attributesReader.readAttributes6(inputStream);
        var lastPointAttributes4 = attributesReader.readAttributes4(inputStream);

        // The last point carries no distance or second road class, so the shorter factory overload
        // is used.
        var lastLocationReferencePoint = locationReferenceFactory.createLocationReferencePoint(lastPointCoordinate,
                lastPointAttributes4.getBearing(),
                lastPointAttributes6.getFunctionalRoadClass(),
                lastPointAttributes6.getFormOfWay()
        );

        // The offset byte is present only when the positive-offset flag in attributes4 is set;
        // otherwise no byte is consumed and the offset is 0.0.
        var offset = lastPointAttributes4.isPositiveOffset() ? offsetReader.read(inputStream) : 0.0;
        return locationReferenceFactory.createPointAlongLineLocationReference(firstLocationReferencePoint, lastLocationReferencePoint,
                offset,
                firstPointAttributes5.getOrientation(),
                lastPointAttributes6.getSideOfRoad()
        );
    }
}
