/*
 * Runs an import for the active inquiry form, switching the form's order into full-list mode first
 * when it is not already in it, and switching back afterwards. beforeImport stores the starting
 * mode in a static flag and fires the switch-list action if that mode is not full. afterDoing
 * reads the mode again and switches back only when it began not full and is now full.
 * checkFileName checks the import file name, taken from an application property, against the
 * inquiry pattern and collects HTML error lines in the given builder.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.ui.actions.ImportAction;
import compass.aurora.client.ui.actions.InquiryActionContainer;
import compass.aurora.client.ui.distributor.inquiry.InquiryForm;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.regex.Matcher;

public class ImportInquiryAction extends ImportAction {
	
	/**
	 * The flag is static, so all instances share it; beforeImport writes it and afterDoing reads
	 * it, and the restore is only correct when they run in that order.
	 */
	static boolean currentFullList;
	
	@Override
	protected void beforeImport() {
		super.beforeImport();
		LoggerContainer.debug("before Inquiry Import Action");
		InquiryForm form = (InquiryForm) application.getPaneContainer().getActivePane().getActiveForm();
		boolean isFullList = false;
		// If reading the mode throws, the error is logged and the method returns without updating
		// currentFullList or switching, so afterDoing compares against whatever value the flag
		// already held.
		try {
            isFullList = form.getOrderBO().getFullList();
        } catch (Exception e) {
            LoggerContainer.error(e);
            return;
        }
		currentFullList = isFullList;
		if (!currentFullList) {
			switchInquiryList();
			LoggerContainer.debug("Change to FULL List");
		}
	}

	@Override
	protected void afterDoing(ActionEvent ae) throws Exception {
		super.afterDoing(ae);
		LoggerContainer.debug("after Inquiry Import Action");
		InquiryForm form = (InquiryForm) application.getPaneContainer().getActivePane().getActiveForm();
		boolean isFullList = form.getOrderBO().getFullList();
		// Example: a list that starts not full (false) and is reported full (true) after the
		// import is switched back; a list that starts full is left alone.
		if (!currentFullList && isFullList != currentFullList) {
			switchInquiryList();
			LoggerContainer.debug("Change to Not FULL List");
		}
	}
	
	/**
	 * Fetches the shared switch action from the action container and invokes it directly with a
	 * synthetic event; any exception is logged and not rethrown.
	 */
	public void switchInquiryList() {
		SwitchInquiryListAction action =
			(SwitchInquiryListAction) getApplication().getActionContainer().get(InquiryActionContainer.SWITCH_LIST);
		try {
            action.doSomething(new ActionEvent(new Object(), -1, null));
        } catch (Exception e) {
            LoggerContainer.error(e);
        }
	}

	@Override
	protected boolean checkFileName(StringBuilder errLog) {
        String fileName = (String) getApplication().getProperty("import-filename");
        LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + IMPORT_FILENAME_PATTERN_INQUIRY.toString());
        Matcher matcher = IMPORT_FILENAME_PATTERN_INQUIRY.matcher(fileName);
        boolean result;

        // groups: 1 - client SAP code, 2 - delivery address SAP code, 3 - object type
        if (matcher.matches()) {
            result = true;
            try {
                // The client code is compared without regard to case against the code the broker
                // returns for the current bo; an exception during the lookup makes the result
                // false without adding an error line.
                if (!matcher.group(1).equalsIgnoreCase(
                    LocalObjectBroker.getSapCode(application, bo))) {
                    errLog.append("<li>Неверный код клиента (<b>").append(matcher.group(1)).append("</b>)");
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            Inquiry inquiry = (Inquiry) bo;
            // The address comparison is case-sensitive, unlike the client and type checks.
            if (!inquiry.getAddressSapCode().equals(matcher.group(2))) {
                errLog.append("<li>Неверный адрес доставки (<b>").append(matcher.group(2)).append("</b>),<br>")
                .append(" адрес должен быть <b>").append(inquiry.getAddressSapCode()).append("</b>");
                result = false;
            }
            // Group 3 must equal the simple class name of bo, ignoring case.
            if (!bo.getClass().getSimpleName().equalsIgnoreCase(matcher.group(3))) {
                errLog.append("<li>Неверный тип объекта (<b>").append(matcher.group(3)).append("</b>),<br>")
                      .append(" имя файла должно содержать <b>").append(bo.getClass().getSimpleName()).append("</b>");
                result = false;
            }
        } else {
            errLog.append("<li>Неверный формат имени файла.\n");
            result = false;
        }
        return result;
    }

}
