package org.dravarex.locationreference;

import java.util.List;

/**
 * A line: its points in order, and the positive and negative offsets (0.0 when absent).
 */
public record LineLocationReference(List<LocationReferencePoint> points, double positiveOffset, double negativeOffset) implements LocationReference {
}
