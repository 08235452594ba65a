package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.reporting.actions.GetSTAReportAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

/**
 * Reads the distributor and address for the shipping plan fulfilment report from the active
 * selection form.
 */
public class EmployeeGetSTAReportAction extends GetSTAReportAction
{
	public EmployeeGetSTAReportAction(String title) {
		super(title);
	}
	
	@Override
	/*
	 * Получить дистрибьютора, по которому подготовить отчет
	 */
	protected void makeObjects() throws Exception
	{
		// Данный метод используем для получение дистрибьютора для данного отчета по проекту "СОКРАТ"
		
		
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

		if (getDistributor() == null)
			throw DistributorNotSelectedException.newSingle();
		
		setAddress(((VMIDistributorSelectionForm) distributorSelectionForm).getSelectedAddress());
		// init does not set the check for this action, so the default from GetSTAReportAction
		// decides.
		if (isCheckAddress()) {
			if ((getAddress() == null) || !getAddress().isActive())
				throw new AuErrorException("Выберите активный адрес склада из списка.");
		}
	}	
}
