/*
 * Holds the Cancel and confirm-delivery actions of a modal dialog. Cancel ends the dialog with
 * null. Ok is a background action that saves the widget given at construction in doIt. In
 * onSuccess it takes the data held by that widget's GenericDatasource and passes it to
 * destroyModal as the dialog result.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorDeliveryConfirmDialogCommands {

	public static final String CANCEL = "CANCEL";
	public static final String OK = "OK";

	// -----------------------------------------------------------------------
	// Закрыть диалоговое окно (Cancel)
	public static class Close extends BaseAction {

		public Close(Director director) {
			// @formatter:off
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")), 
					"Отмена", 
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	// -----------------------------------------------------------------------
	// Ок
	public static class Ok extends BackgroundAction {

		/**
		 * The widget to save and read back; it must use a GenericDatasource, otherwise the cast in
		 * onSuccess fails.
		 */
		private GenericWidget widget;

		/**
		 * The label comes from the glossary OK text, while the tooltip reads "Подтвердить
		 * доставку".
		 */
		public Ok(Director director, GenericWidget widget) {
			// @formatter:off
			super(OK, 
					Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0f, UIManager.getColor("Widget.headerTextColor")),
					"Подтвердить доставку",
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
			this.widget = widget;
		}

		/**
		 * Only widget.save has an effect here; the dialog stays open until onSuccess ends it.
		 */
		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = new AuCriteria();
			// Сохранить методом generic.save
			widget.save();
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// The dialog result is the datasource's data, not the result argument passed in to
			// onSuccess.
			Object dialogResult = ((GenericDatasource) widget.getDatasource()).getData();
			((DialogForm) formNode).destroyModal(dialogResult);
		}
	}
}
