/*
 * Collects the distributor and warehouse address for the sales-plan report from the form active in
 * the current pane. The inherited action then uses them to build its form. The active form must be
 * a VMIDistributorSelectionForm, or an error is thrown. A missing distributor raises
 * DistributorNotSelectedException, and when address checking is on, the address must be present
 * and active.
 */
package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.reporting.actions.GetDSEReportListAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

public class EmployeeGetDSEReportListAction extends GetDSEReportListAction {

	public EmployeeGetDSEReportListAction(String title) {
		super(title);
	}
	
	@Override
	/*
	 * Получить дистрибьютора, по которому подготовить отчет
	 */
	protected void makeObjects() throws Exception
	{
		// читаем выбранного дистрибьютора с активной формы
		AuForm distributorSelectionForm = 
			getApplication().getPaneContainer().getActivePane().getActiveForm();
		
		// проверяем: если форма не наследник определенного класса, то кидаем исключение
		if (!(distributorSelectionForm instanceof VMIDistributorSelectionForm)) {
			throw new AuErrorException("System error. Action for " + 
					"ceab.aurora.client.ui.reporting.DistributorSelectionForm");
		}

		// получаем выбранного на форме дистрибьютора
		setDistributor(((VMIDistributorSelectionForm) distributorSelectionForm).getSelectedDistributor());

		// Checked before the address is read, so when no distributor is selected no address is
		// set.
		if (getDistributor() == null)
			throw DistributorNotSelectedException.newSingle();
		
		setAddress(((VMIDistributorSelectionForm) distributorSelectionForm).getSelectedAddress());
		// EmployeeReportingActions does not call setCheckAddress for this action, so the flag
		// keeps whatever value the parent gives it.
		if (isCheckAddress()) {
			if ((getAddress() == null) || !getAddress().isActive())
				throw new AuErrorException("Выберите активный адрес склада из списка.");
		}
	}
}
