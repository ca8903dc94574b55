/*
 * Empty class with no fields or methods.
 */
package app.billing.dashboard;

public class DashboardPlaceholder {
}
