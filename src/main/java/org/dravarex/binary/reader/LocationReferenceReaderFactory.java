/*
 * Builds the whole decoding graph by hand: one LocationReferenceFactory, StatusReader,
 * CoordinateReader, AttributesReader and OffsetReader are created once, and the same instances are
 * handed to every type-specific reader that needs them before all nine readers go to the
 * dispatcher. Each call to create builds a fresh, independent graph.
 */
package org.dravarex.binary.reader;

import org.dravarex.locationreference.LocationReferenceFactory;

public class LocationReferenceReaderFactory {
    public LocationReferenceReader create() {
        var locationReferenceFactory = new LocationReferenceFactory();
        var statusReader = new StatusReader();
        var integerReader = new IntegerReader();
        // CoordinateReader wraps the same IntegerReader that the circle and grid readers also
        // receive directly.
        var coordinateReader = new CoordinateReader(integerReader);
        var attributesReader = new AttributesReader();
        var offsetReader = new OffsetReader();
        var lineLocationReferenceReader = new LineLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, attributesReader, offsetReader);
        var geoCoordinateLocationReferenceReader = new GeoCoordinateLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader);
        var pointAlongLineLocationReferenceReader = new PointAlongLineLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, attributesReader, offsetReader);
        var pointOfInterestWithAccessPointLocationReferenceReader = new PointOfInterestWithAccessPointLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, attributesReader, offsetReader);
        var circleLocationReferenceReader = new CircleLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, integerReader);
        var polygonLocationReferenceReader = new PolygonLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader);
        var rectangleLocationReferenceReader = new RectangleLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader);
        var gridLocationReferenceReader = new GridLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, integerReader);
        var closedLineLocationReferenceReader = new ClosedLineLocationReferenceReader(locationReferenceFactory, statusReader, coordinateReader, attributesReader);

        // LocationReferenceReader's constructor and the sub-reader classes here are
        // package-private, so this public factory is how code outside the package obtains a
        // working reader.
        return new LocationReferenceReader(statusReader, lineLocationReferenceReader, geoCoordinateLocationReferenceReader, pointAlongLineLocationReferenceReader, pointOfInterestWithAccessPointLocationReferenceReader, circleLocationReferenceReader, polygonLocationReferenceReader, rectangleLocationReferenceReader, gridLocationReferenceReader, closedLineLocationReferenceReader);
    }
}
