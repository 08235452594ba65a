package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.ui.actions.ImportAction;
import ceab.aurora.client.ui.actions.InquiryActionContainer;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.regex.Matcher;

/**
 * Импорт заявки
 *
 */
public class ImportInquiryAction  extends ImportAction {

	/**
	 * Remembers whether the active inquiry showed the full list before import, so afterDoing can
	 * restore a partial list; it is static, so it is shared by every instance.
	 */
	static boolean currentFullList = false;
	
	@Override
	protected void beforeImport() {
		super.beforeImport();

		LoggerContainer.debug("before Inquiry Import Action");
		InquiryForm valForm = (InquiryForm)application.getPaneContainer().getActivePane().getActiveForm();
		boolean isFullList = false;
		try {
			isFullList = valForm.getOrderBO().getFullList();
		} catch(Exception e) {
			LoggerContainer.error(e);
			// On failure the list is left as it was and currentFullList keeps its previous value.
			return;
			
		}
	
		currentFullList = isFullList;
		// Import works against the full list, so a partial list is switched before importing.
		if(!isFullList){
			switchInquiryList();
			LoggerContainer.debug("Change to FULL List");
		}

	}
	@Override
	protected void afterDoing(ActionEvent e) throws Exception {
		super.afterDoing(e);
		LoggerContainer.debug("after Inquiry Import Action");

		InquiryForm valForm = (InquiryForm)application.getPaneContainer().getActivePane().getActiveForm();

		boolean isFullList = valForm.getOrderBO().getFullList();

		// вернуть неполный список, если он был до импорта
		if(!currentFullList && isFullList != currentFullList){
			switchInquiryList();
			LoggerContainer.debug("Change to Not FULL List");
		}

	}
	
	public void switchInquiryList(){
		SwitchInquiryListAction switchAction = (SwitchInquiryListAction)getApplication().getActionContainer().get(InquiryActionContainer.SWITCH_LIST);
		try {
			// The switch action is run directly with a synthetic event, not through the UI; any
			// failure is only logged.
			switchAction.doSomething(new ActionEvent(new Object(),-1,null));
		} catch (Exception e) {
			LoggerContainer.error(e);
		}
	}

	/**
	 * 	<p>Проверяет, что имя файла соответствует требованиям:</p>
	 * 	<ul>
	 * 	<li>имя файла соответствует шаблону имени файла импорта заявки</li>
	 * 	<li>код SAP заказчика в имени файла соответствует заказчику,
	 * 	определенному по клиенту, указанному в заказе</li>
	 * 	<li>код адреса доставки в имени файла соответствует адресу, указанному в заказе</li>
	 * 	<li>тип документа (имя класса, соответствующего ему) в имени файла соответствует типу объекта бизнес-объекта</li>
	 * 	</ul>
	 * 	@return true, если файл прошел успешно все проверки
	 */
	@Override
	protected boolean checkFileName(StringBuilder errLog) {
		//результат проверки - успешно/неуспешно
		boolean result = true;

		String fileName = 
			(String) getApplication().getProperty("import-filename");
		
		LoggerContainer.debug("IMPORT_FILENAME_PATTERN="+IMPORT_FILENAME_PATTERN_INQUIRY.toString());

		// Group 1 holds the client SAP code, group 2 the delivery address code and group 3 the
		// document type.
		Matcher m = IMPORT_FILENAME_PATTERN_INQUIRY.matcher(fileName);
		if (m.matches()) {
			// группа 1 - код клиента
			// группа 2 - код адреса доставки
			// группа 3 - тип заявки
			try {
				// проверить код SAP кода
				if (!m.group(1).equalsIgnoreCase(
						LocalObjectBroker.getSapCode(application, bo))) {
					errLog.
						append("<li>Неверный код клиента (<b>").
						append(m.group(1)).
						append("</b>)");
					result = false;
				}
			} catch (Exception e) {
				// A failed SAP code lookup marks the check as failed without writing a line to
				// errLog.
				e.printStackTrace();
				result = false;
			}

			// проверить код адреса доставки
			Inquiry inquiry = (Inquiry)bo;
			
			// The address code is compared case-sensitively, unlike the client code and the type
			// name.
			if (!inquiry.getAddressSapCode().equals(m.group(2))) {
				errLog.
					append("<li>Неверный адрес доставки (<b>").
					append(m.group(2)).
					append("</b>),").append("<br>").
					append(" адрес должен быть <b>").
					append(inquiry.getAddressSapCode()).
					append("</b>");
				result = false;
			}
			
			// проверить тип документа
			
			if (!bo.getClass().getSimpleName().equalsIgnoreCase(m.group(3))) {
				errLog.
					append("<li>Неверный тип объекта (<b>").
					append(m.group(3)).
					append("</b>),").append("<br>").
					append(" имя файла должно содержать <b>").
					append(bo.getClass().getSimpleName()).
					append("</b>");
				result = false;
			}
		} else {
			// When the name does not match, none of the field checks run.
			errLog.append("<li>Неверный формат имени файла.\n");
			result = false;
		}
		return result;
	}
}
