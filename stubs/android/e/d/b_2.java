// Stands in for ViewPagerIndicator's IconPagerAdapter (obfuscated e.d.b_2), which no registry here serves.
package e.d;

/**
 * A pager adapter that also names an icon for each page, shown by com.viewpagerindicator.IconPageIndicator.
 */
public interface b_2 {
    /**
     * Drawable resource of the icon for the page at {@code position}; a value of 0 or less means no icon.
     */
    int a(int position);
}
