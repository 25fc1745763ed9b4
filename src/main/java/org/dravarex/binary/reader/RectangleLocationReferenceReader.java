/*
 * Decodes a rectangle from its lower-left and upper-right corners after checking for version 3,
 * area flag 10 and both other flags clear.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.RectangleLocationReference;

class RectangleLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;

    RectangleLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                     final StatusReader statusReader,
                                     final CoordinateReader coordinateReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
    }

    RectangleLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException();
        }
        if (status.isAttributeFlag()) {
            throw new IllegalArgumentException();
        }
        if (status.getAreaFlag() != 0b10) {
            throw new IllegalArgumentException();
        }
        if (status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        var lowerLeftPoint = coordinateReader.readAbsoluteCoordinate(inputStream);
        // The upper-right encoding is chosen by what remains after the lower-left corner: more
        // than 4 bytes means it is stored as an absolute coordinate, 4 or fewer means it is a
        // delta from the lower-left corner.
        var upperRightPoint = inputStream.available() > 4 ? coordinateReader.readAbsoluteCoordinate(inputStream) : coordinateReader.readRelativeCoordinate(lowerLeftPoint, inputStream);
        return locationReferenceFactory.createRectangleLocationReference(lowerLeftPoint, upperRightPoint);
    }
}
