package org.dravarex.locationreference;

import org.locationtech.jts.geom.Coordinate;

/**
 * A grid: a rectangle split into columns and rows of equal cells.
 */
public record GridLocationReference(Coordinate lowerLeft, Coordinate upperRight, int columns, int rows) implements LocationReference {
}
