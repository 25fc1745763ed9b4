package org.dravarex.locationreference;

import java.util.List;

/**
 * A closed line: its points in order, the last one at the first one's coordinate.
 */
public record ClosedLineLocationReference(List<LocationReferencePoint> points) implements LocationReference {
}
