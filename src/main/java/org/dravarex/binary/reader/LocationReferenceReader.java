/*
 * Decodes one binary location reference by peeking at its leading status byte, rejecting any
 * version other than 3, and handing the rewound stream to one type-specific reader chosen from the
 * attribute flag, the two-bit area flag and the point flag. Each sub-reader re-reads and
 * re-validates the status byte itself, so the stream must be back at its start when it is passed
 * on. Two flag combinations are shared by two types each, and those are split by how many bytes
 * the stream still holds.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.locationreference.LocationReference;

public class LocationReferenceReader {
    private final StatusReader statusReader;
    private final LineLocationReferenceReader lineLocationReferenceReader;
    private final GeoCoordinateLocationReferenceReader geoCoordinateLocationReferenceReader;
    private final PointAlongLineLocationReferenceReader pointAlongLineLocationReferenceReader;
    private final PointOfInterestWithAccessPointLocationReferenceReader pointOfInterestWithAccessPointLocationReferenceReader;
    private final CircleLocationReferenceReader circleLocationReferenceReader;
    private final PolygonLocationReferenceReader polygonLocationReferenceReader;
    private final RectangleLocationReferenceReader rectangleLocationReferenceReader;
    private final GridLocationReferenceReader gridLocationReferenceReader;
    private final ClosedLineLocationReferenceReader closedLineLocationReferenceReader;

    LocationReferenceReader(final StatusReader statusReader,
                            final LineLocationReferenceReader lineLocationReferenceReader,
                            final GeoCoordinateLocationReferenceReader geoCoordinateLocationReferenceReader,
                            final PointAlongLineLocationReferenceReader pointAlongLineLocationReferenceReader,
                            final PointOfInterestWithAccessPointLocationReferenceReader pointOfInterestWithAccessPointLocationReferenceReader,
                            final CircleLocationReferenceReader circleLocationReferenceReader,
                            final PolygonLocationReferenceReader polygonLocationReferenceReader,
                            final RectangleLocationReferenceReader rectangleLocationReferenceReader,
                            final GridLocationReferenceReader gridLocationReferenceReader,
                            final ClosedLineLocationReferenceReader closedLineLocationReferenceReader) {
        this.statusReader = statusReader;
        this.lineLocationReferenceReader = lineLocationReferenceReader;
        this.geoCoordinateLocationReferenceReader = geoCoordinateLocationReferenceReader;
        this.pointAlongLineLocationReferenceReader = pointAlongLineLocationReferenceReader;
        this.pointOfInterestWithAccessPointLocationReferenceReader = pointOfInterestWithAccessPointLocationReferenceReader;
        this.circleLocationReferenceReader = circleLocationReferenceReader;
        this.polygonLocationReferenceReader = polygonLocationReferenceReader;
        this.rectangleLocationReferenceReader = rectangleLocationReferenceReader;
        this.gridLocationReferenceReader = gridLocationReferenceReader;
        this.closedLineLocationReferenceReader = closedLineLocationReferenceReader;
    }

    /**
     * Throws IllegalArgumentException on a version mismatch or an unmatched flag combination; an
     * empty stream fails earlier inside StatusReader, which indexes the empty array that
     * readNBytes returns at end of stream.
     */
    public LocationReference read(final ByteArrayInputStream inputStream) throws IOException {
        var status = statusReader.read(inputStream);
        if (status.getVersion() != 3) {
            throw new IllegalArgumentException("Unsupported version of the binary format");
        }
        // Rewinds to the stream's mark, which for a freshly built ByteArrayInputStream is its
        // start, so the status byte is unread again; the available() checks below therefore count
        // that byte too.
        inputStream.reset();
        if (status.isAttributeFlag() &&
                status.getAreaFlag() == 0b00 &&
                !status.isPointFlag()) {
            return lineLocationReferenceReader.read(inputStream);
        } else if (!status.isAttributeFlag() &&
                status.getAreaFlag() == 0b00 &&
                status.isPointFlag()) {
            return geoCoordinateLocationReferenceReader.read(inputStream);
        } else if (status.isAttributeFlag() &&
                status.getAreaFlag() == 0b00 &&
                status.isPointFlag() &&
                inputStream.available() <= 17) {
            // Attribute and point flags set with area 00 match both this branch and the next; a
            // stream of at most 17 bytes is taken as point-along-line, anything longer as a point
            // of interest with access point, whose extra trailing coordinate makes it longer.
            return pointAlongLineLocationReferenceReader.read(inputStream);
        } else if (status.isAttributeFlag() &&
                status.getAreaFlag() == 0b00 &&
                status.isPointFlag()) {
            return pointOfInterestWithAccessPointLocationReferenceReader.read(inputStream);
        } else if (!status.isAttributeFlag() &&
                status.getAreaFlag() == 0b00 &&
                !status.isPointFlag()) {
            return circleLocationReferenceReader.read(inputStream);
        } else if (!status.isAttributeFlag() &&
                   status.getAreaFlag() == 0b01 &&
                    !status.isPointFlag()) {
            return polygonLocationReferenceReader.read(inputStream);
        } else if(!status.isAttributeFlag() &&
                    status.getAreaFlag() == 0b10 &&
                    !status.isPointFlag() &&
                    inputStream.available() <= 13) {
            // Rectangle and grid share the same flags; at most 13 bytes in total means rectangle,
            // more means grid.
            return rectangleLocationReferenceReader.read(inputStream);
        } else if(!status.isAttributeFlag() &&
                   status.getAreaFlag() == 0b10 &&
                   !status.isPointFlag()) {
            return gridLocationReferenceReader.read(inputStream);
        }
        else if(status.isAttributeFlag() &&
                status.getAreaFlag() == 0b11 &&
                !status.isPointFlag()) {
            // Closed line is the only branch using area flag 11, and it also needs the attribute
            // flag.
            return closedLineLocationReferenceReader.read(inputStream);
        }
        else {
            // Reached for every remaining combination, e.g. area flag 01 with the attribute flag
            // set, or area 11 without it.
            throw new IllegalArgumentException("Unknown location reference type");
        }
    }
}
