/*
 * An empty base type. The filter code casts entries of filter lists to it and then checks for
 * OneItemFilter.
 */
package ceab.aurora.client.ui.filter;

public class Filter {
}
