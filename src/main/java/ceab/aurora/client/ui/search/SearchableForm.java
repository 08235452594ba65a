/*
 * Declares the one method through which a form exposes the JTable to search.
 */
package ceab.aurora.client.ui.search;

import javax.swing.JTable;

public interface SearchableForm {
    public JTable getTableToSearch();
}
