package app.spinner.picker;

/**
 * Marker interface implemented by the picker's pager adapter.
 */
public interface PagerMarker {
}
