package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.CircleLocationReference;
import org.dravarex.locationreference.LocationReferenceFactory;

/**
 * Reads a circle from its absolute centre and its radius.
 */
class CircleLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final IntegerReader integerReader;

    CircleLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                  final StatusReader statusReader,
                                  final CoordinateReader coordinateReader,
                                  final IntegerReader integerReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
        this.integerReader = integerReader;
    }

    /**
     * Needs version 3, area flag 0b00, and both attribute and point flags clear; otherwise it
     * throws IllegalArgumentException.
     */
    CircleLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException();
        }
        if (status.isAttributeFlag()) {
            throw new IllegalArgumentException();
        }
        if (status.getAreaFlag() != 0b00) {
            throw new IllegalArgumentException();
        }
        if (status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        var centre = coordinateReader.readAbsoluteCoordinate(inputStream);
        // The radius takes all the bytes after the centre, from 1 to 4 of them.
        var radius = integerReader.readUnsignedInteger(inputStream, inputStream.available());
        return locationReferenceFactory.createCircleLocationReference(centre, radius);
    }
}
