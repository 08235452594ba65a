/*
 * Defines a print button action, with a print icon tinted by the header text colour, that opens a
 * modal print preview of the current form node. The preview gets its data from a business object
 * delegate, which must be supplied through the protected setter before the action runs.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.print.BusinessObjectDelegate;
import ceab.aurora.client.newui.print.PrintPreviewDialogOld;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CommandPrint extends BaseAction {
	/**
	 * Stays null until setBusinessObjectDelegate is called; doIt checks it first.
	 */
	protected BusinessObjectDelegate businessObjectDelegate;

	public CommandPrint(Director director, String commandName) {
		super(commandName, "Печать", // надпись на кнопке
				UiUtils.createDefaultIcon(FontAwesome.PRINT, 11.0f, UIManager.getColor("Widget.headerTextColor")),
				"Печать", // подсказка
				null, // клавиша
				null, // спрятать по правам
				director // где запускать?
		);
		setActionCode(0);
	}

	@Override
	protected void doIt() throws Exception {
		// A missing delegate is only logged, and the action ends without opening any dialog or
		// throwing.
		if (businessObjectDelegate == null) {
			LoggerContainer.error("Business object delegate was not set!");
			return;
		}

		PrintPreviewDialogOld printPreviewDialog = new PrintPreviewDialogOld(
				"Предварительный просмотр", formNode,
				businessObjectDelegate);
		// The dialog's UI is built here, before showModal displays it.
		printPreviewDialog.createUi();
		printPreviewDialog.showModal();
	}

	protected void setBusinessObjectDelegate(
			BusinessObjectDelegate businessObjectDelegate) {
		this.businessObjectDelegate = businessObjectDelegate;
	}
}
