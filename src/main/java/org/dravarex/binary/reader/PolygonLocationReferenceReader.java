/*
 * Decodes a polygon as an absolute first corner followed by a chain of relative corners read until
 * the stream is exhausted, after checking the status byte is version 3 with area flag 01 and both
 * other flags clear.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.dravarex.locationreference.LocationReferenceFactory;
import org.dravarex.locationreference.PolygonLocationReference;

class PolygonLocationReferenceReader {

    private final LocationReferenceFactory locationReferenceFactory;
    private final StatusReader statusReader;
    private final CoordinateReader coordinateReader;

    PolygonLocationReferenceReader(final LocationReferenceFactory locationReferenceFactory,
                                   final StatusReader statusReader,
                                   final CoordinateReader coordinateReader) {
        this.locationReferenceFactory = locationReferenceFactory;
        this.statusReader = statusReader;
        this.coordinateReader = coordinateReader;
    }

    PolygonLocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException();
        }
        if (status.isAttributeFlag()) {
            throw new IllegalArgumentException();
        }
        if (status.getAreaFlag() != 0b01) {
            throw new IllegalArgumentException();
        }
        if (status.isPointFlag()) {
            throw new IllegalArgumentException();
        }
        List<Coordinate> coordinates = new ArrayList<>();
        var firstPointCoordinate = coordinateReader.readAbsoluteCoordinate(inputStream);
        coordinates.add(firstPointCoordinate);

        // Each relative coordinate is based on the previous corner, not the first, so the deltas
        // accumulate: corner three is corner two plus its own delta.
        var lastPointCoordinate = firstPointCoordinate;
        // No corner count is stored; the number of corners follows from the bytes left, and a
        // message holding just the first coordinate yields a one-element list.
        while(inputStream.available() > 0) {
            var nextPointCoordinate = coordinateReader.readRelativeCoordinate(lastPointCoordinate, inputStream);
            coordinates.add(nextPointCoordinate);
            lastPointCoordinate = nextPointCoordinate;
        }
        return locationReferenceFactory.createPolygonLocationReference(coordinates);
    }
}
