package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.GridLocationReference;
import org.dravarex.locationreference.LocationReferenceFactory;

/**
 * Reads a grid: a rectangle from its lower-left and upper-right corners, then its numbers of
 * columns and rows.
 */
class GridLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;
    private final IntegerReader integerReader;

    GridLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                final StatusReader statusReader,
                                final CoordinateReader coordinateReader,
                                final IntegerReader integerReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
        this.integerReader = integerReader;
    }

    /**
     * Needs version 3, area flag 0b10, and both attribute and point flags clear; otherwise it
     * throws IllegalArgumentException.
     */
    GridLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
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
        // If more than 8 bytes remain after the lower-left corner, the upper-right corner is
        // absolute. Otherwise it is read relative to the lower-left corner. Columns and rows take
        // the last 4 bytes.
        var upperRightPoint = inputStream.available() > 8 ? coordinateReader.readAbsoluteCoordinate(inputStream) : coordinateReader.readRelativeCoordinate(lowerLeftPoint, inputStream);
        var columns = (int) integerReader.readUnsignedInteger(inputStream, 2);
        var rows = (int) integerReader.readUnsignedInteger(inputStream, 2);
        return locationReferenceFactory.createGridLocationReference(lowerLeftPoint, upperRightPoint, columns, rows);
    }
}
