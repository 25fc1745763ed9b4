package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.locationtech.jts.geom.Coordinate;

/**
 * Reads coordinates as longitude (x) and latitude (y) in degrees.
 */
class CoordinateReader {
    private final IntegerReader integerReader;

    CoordinateReader(final IntegerReader integerReader) {
        this.integerReader = integerReader;
    }

    /**
     * Six bytes: longitude and latitude, each a signed 3-byte integer.
     */
    Coordinate readAbsoluteCoordinate(final ByteArrayInputStream inputStream) throws IOException {
        var longitude = toDegrees(integerReader.readSignedInteger(inputStream, 3));
        var latitude = toDegrees(integerReader.readSignedInteger(inputStream, 3));
        return new Coordinate(longitude, latitude);
    }

    /**
     * Four bytes: the longitude and latitude differences from the reference coordinate, each a
     * signed 2-byte integer in units of 1/100000 degree.
     */
    Coordinate readRelativeCoordinate(final Coordinate referenceCoordinate, final ByteArrayInputStream inputStream) throws IOException {
        var longitude = referenceCoordinate.getX() + integerReader.readSignedInteger(inputStream, 2) / 100000.0;
        var latitude = referenceCoordinate.getY() + integerReader.readSignedInteger(inputStream, 2) / 100000.0;
        return new Coordinate(longitude, latitude);
    }

    private double toDegrees(final int value) {
        return (value - Math.signum(value) * 0.5) * 360.0 / (1 << 24);
    }
}
