package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.reporting.actions.GetIntransitAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

/**
 * Обработка запроса на вывод формы "В процессе"
 */
public class EmployeeGetIntransitAction extends GetIntransitAction {

	/**
	 * Same selection checks as the other employee report actions; this one feeds the "in process"
	 * goods form.
	 */
	public EmployeeGetIntransitAction(String title) {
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
			// Only VMIDistributorSelectionForm exposes the selected distributor and address.
			throw new AuErrorException("System error. Action for " + 
					"ceab.aurora.client.ui.reporting.DistributorSelectionForm");
		}

		// получаем выбранного на форме дистрибьютора
		setDistributor(((VMIDistributorSelectionForm) distributorSelectionForm).getSelectedDistributor());

		// The distributor is checked before the address, so with neither selected the distributor
		// error is shown.
		if (getDistributor() == null)
			throw DistributorNotSelectedException.newSingle();
		
		setAddress(((VMIDistributorSelectionForm) distributorSelectionForm).getSelectedAddress());
		// init turns the check on for this action, so an active warehouse address is required.
		if (isCheckAddress()) {
			if ((getAddress() == null) || !getAddress().isActive())
				throw new AuErrorException("Выберите активный адрес склада из списка.");
		}
	}
}
