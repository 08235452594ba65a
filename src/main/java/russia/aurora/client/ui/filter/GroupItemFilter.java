package russia.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * A filter that judges consecutive items of a group together, in windows of getItemsInGroupCount
 * items.
 */
public abstract class GroupItemFilter extends Filter {

	/**
	 * Определяет, совпадает ли последовательность элементов группы с фильтром.
	 * 
	 * @param itemGroup -
	 *            последовательность элементов группы (массив)
	 */
	public abstract boolean match(BusinessObject[] itemGroup);

	/**
	 * Возвращает количество полей (элементов БО), которые нужно рассматривать
	 * как единое целое в одном фильтре.
	 */
	public abstract int getItemsInGroupCount();

}
