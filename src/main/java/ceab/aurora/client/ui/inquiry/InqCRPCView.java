/*
 * Shows the inquiry's CRPC surcharge percent and amount in a 2-by-1 labelled grid bound to the
 * CrpcPercent and CrpcAmount properties.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.AuGridView;

/**
* CRPC для редактируемой заявки 
* 
*/
class InqCRPCView extends AuGridView {
	/**
	 * Конструктор
	 *
	 */
	public InqCRPCView() {
		super(2, 1);
		setLabelSize(190);
	}

	/**
	 * Загрузка компонентов
	 */
	@Override
	public void init() {
		getDescriptor().addColumn("Процент надбавки CRPC % ",
				"CrpcPercent");
               getDescriptor().addColumn("Сумма надбавки CRPC ",
                                         "CrpcAmount");
	}
	
	
}
