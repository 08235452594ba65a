/*
 * Collects the distributor and warehouse address for the push-events form from the form active in
 * the current pane. The inherited action then builds that form with them. The active form must be
 * a VMIDistributorSelectionForm, or an error is thrown. A missing distributor raises
 * DistributorNotSelectedException, and the address is validated only when address checking is on.
 */
package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.reporting.actions.GetPushEventsAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

public class EmployeeGetPushEventsAction extends GetPushEventsAction {

	public EmployeeGetPushEventsAction(String title) {
		super(title);
	}
	
	@Override
	/*
	 * Получить объекты для создания объекта формы
	 */
	protected void makeObjects() throws Exception
	{
		// читаем выбранного дистрибьютора с активной формы
		AuForm regionSelectionForm =
			getApplication().getPaneContainer().getActivePane().getActiveForm();
	
		// проверяем: если форма не наследник определенного класса, то кидаем исключение
		if (!(regionSelectionForm instanceof VMIDistributorSelectionForm)) {
			throw new AuErrorException("System error. Action for " + 
					"ceab.aurora.client.ui.reporting.DistributorSelectionForm");
		}

		// получаем выбранного на форме дистрибьютора
		setDistributor(((VMIDistributorSelectionForm) regionSelectionForm).getSelectedDistributor());
	
		// Checked before the address is read, so the address is never set without a distributor.
		if (getDistributor() == null)
			throw DistributorNotSelectedException.newSingle();
		
		setAddress(((VMIDistributorSelectionForm) regionSelectionForm).getSelectedAddress());
		// EmployeeReportingActions sets checkAddress to false for this action, so the address is
		// stored but a null or inactive address is accepted.
		if (isCheckAddress()) {
			if ((getAddress() == null) || !getAddress().isActive())
				throw new AuErrorException("Выберите активный адрес склада из списка.");
		}
	}

}
