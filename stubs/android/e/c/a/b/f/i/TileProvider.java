// Stands in for Google Play services Maps: TileProvider, which no registry here serves.
package e.c.a.b.f.i;

/**
 * Something a tile overlay shows, such as e.c.d.a.d.b_2 (a heat map); the map keeps it and draws no tiles.
 */
public interface TileProvider {
}
