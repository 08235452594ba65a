/*
 * Contract for clearable fields, with hooks run before and after clearing.
 */
package compass.aurora.client.newui.compass.search.widget;

public interface IClearableField {
    void clear();
    void beforeClearing();
    void afterClearing();
}
