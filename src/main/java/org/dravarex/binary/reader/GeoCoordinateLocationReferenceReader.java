/*
 * Decodes a geo-coordinate reference: it reads the status and checks it, then reads one six-byte
 * absolute coordinate and wraps it through the factory. Nothing after those six bytes is read, so
 * any trailing bytes stay in the stream.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.GeoCoordinateLocationReference;
import org.dravarex.locationreference.LocationReferenceFactory;

/**
 * Reads a geo-coordinate: one absolute coordinate.
 */
class GeoCoordinateLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;

    GeoCoordinateLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                         final StatusReader statusReader,
                                         final CoordinateReader coordinateReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
    }

    /**
     * Needs version 3, the point flag set, the attribute flag clear and area flag 0b00; otherwise
     * it throws IllegalArgumentException.
     */
    GeoCoordinateLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        // Reading the status moves the stream past it, so the coordinate read begins right after
        // it.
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
        // All four checks run before any coordinate byte is read, so a rejected stream has lost
        // only what the status read took.
        if (!status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        // Longitude, then latitude, each a signed three-byte integer that CoordinateReader scales
        // to degrees.
        var coordinate = coordinateReader.readAbsoluteCoordinate(inputStream);
        return locationReferenceFactory.createGeoCoordinateLocationReference(coordinate);
    }
}
