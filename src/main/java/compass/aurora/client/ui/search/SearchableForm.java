/*
 * Marks a form that exposes one JTable to be searched.
 */
package compass.aurora.client.ui.search;

import javax.swing.JTable;

public interface SearchableForm {
    JTable getTableToSearch();
}
