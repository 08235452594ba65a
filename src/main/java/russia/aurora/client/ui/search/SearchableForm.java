package russia.aurora.client.ui.search;

import javax.swing.JTable;

public interface SearchableForm {

	/**
	 * Должно возвращать таблицу, по которой производится поиск
	 */
	JTable getTableToSearch();
}
