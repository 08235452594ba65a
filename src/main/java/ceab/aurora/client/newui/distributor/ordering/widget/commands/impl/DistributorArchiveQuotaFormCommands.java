/*
 * Provides the two header actions of the archive quota widget. UpdateCenterWidget reloads the
 * widget's datasource and then refreshes the widget, passing an EmptyFilterStub to each, so no
 * filter narrows the result. ExportToExcel takes the quota list from the director's transformer
 * and hands it to CommandExport for export.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorArchiveQuotaFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorArchiveQuotaFormCommands {

	public static final String UPDATECENTERWIDGET = "UPDATECENTERWIDGET";
	public static final String EXPORT_TO_EXCEL = "EXPORT_TO_EXCEL";

	// ----------------------------------------------------------------------------
	// Обновить данные виджета
	public static class UpdateCenterWidget extends BackgroundAction {

		/**
		 * The widget passed in at construction; the action reloads and refreshes this widget
		 * rather than looking it up through the director.
		 */
		private GenericWidget widget;

		public UpdateCenterWidget(Director director, GenericWidget widget) {
			super(UPDATECENTERWIDGET, 
					"Обновить", 
					UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11.0f, UIManager.getColor("Widget.headerTextColor")),
					"Обновить", 
					null, 
					null, 
					director);
			setActionCode(87);
			this.widget = widget;
		}

		@Override
		protected void doIt() throws Exception {
			// The datasource is reloaded first so that the refresh on the next line works on the
			// freshly loaded data.
			widget.getDatasource().reload(new EmptyFilterStub());
			widget.refresh(new EmptyFilterStub());
		}
	}

	// -----------------------------------------------------------
	// Экспорт в Excel
	public static class ExportToExcel extends CommandExport {
		public ExportToExcel(Director director) {
			super(EXPORT_TO_EXCEL, 
					"Экспорт в Excel",
					UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0f, UIManager.getColor("Widget.headerTextColor")), 
					"Экспорт в Excel", null, null, director);
			setActionCode(87);
		}

		/**
		 * Requires the director's transformer to be a DistributorArchiveQuotaFormTransformer,
		 * otherwise the cast throws.
		 */
		@Override
		protected void doIt() throws Exception {
			WidgetDirector directr = (WidgetDirector) director;
			DistributorArchiveQuotaFormTransformer quotaFormTransformer = (DistributorArchiveQuotaFormTransformer) directr.getTransformer();
			// bo is the field inherited from CommandExport; it must be assigned before super.doIt
			// runs, which is why the delegation comes last.
			bo = quotaFormTransformer.getQuotaList();
			super.doIt();
		}
	}
}
