package russia.aurora.client.ui;

import core.aurora.business.BusinessObject;

/**
 * A view that shows and edits the data of a business object.
 */
public interface View
{

	/**
	 * Sets the business object as the view's data.
	 *
	 * @param bo business object
	 *
	 */
	void setBusinessObject(BusinessObject bo);

	/**
	 * Возвращает бизнес-объект, являющийся данными вьюшки.
	 *
	 *
	 * @return бизнес-объект
	 */
	BusinessObject getBusinessObject();

	/**
	 * Refresh the view.
	 *
	 * @throws RuntimeException
	 */
	void refresh() throws RuntimeException;

	/**
	 * The object contained in the view state is updated  based on the view components states.
	 *
	 * @throws Exception
	 */
	void updateBO() throws Exception;

	/**
	 * Check fields for completeness
	 *
	 * @return true if components are correctly, false if components filled with errors
	 * @throws Exception
	 */
	boolean checkControls() throws Exception;
}
