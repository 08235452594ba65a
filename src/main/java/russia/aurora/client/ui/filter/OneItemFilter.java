package russia.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * A filter that judges each item of a group on its own.
 */
public abstract class OneItemFilter extends Filter {

	/**
	 * Определяет, совпадает ли элемент группы с фильтром.
	 * @param bo
	 *            элемент группы
	 */
	public abstract boolean match(BusinessObject bo);

	}
