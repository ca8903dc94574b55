// Stands in for Google Play services Maps: TileOverlayOptions (obfuscated e.c.a.b.f.i.l), which no registry here
// serves.
package e.c.a.b.f.i;

/**
 * What a new tile overlay shows: the tiles of f (also carried, wrapped, in e_3).
 */
public class l {
    public TileProvider f;
    public x e_3;
}
