/*
 * Two output formats for map data: JSON and KML.
 */
package wit.sire.mSeller.common.model;

public enum MapRepresentationType {

    JSON,
    KML;

}
