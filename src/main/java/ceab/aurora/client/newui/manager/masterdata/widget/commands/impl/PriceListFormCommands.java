/*
 * Provides two toolbar actions for the price-list form: Update runs a new search, and Export sends
 * the form's data to Excel. Update is a background action in two steps. beforeDoing hands the
 * director an empty filter, then doIt loads the data and runs the after-loading step. Export reads
 * the object to export from the form's transformer and then runs the inherited export. Each action
 * casts its director without a check, so it only works with a PriceListFormDirector or with a
 * WidgetDirector whose transformer is a PriceListFormTransformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.PriceListFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.PriceListFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PriceListFormCommands {
	/**
	 * UPDATE and EXPORT are the action keys passed to the superclass constructors, under which the
	 * actions are registered and looked up.
	 */
	public static final String UPDATE = "UPDATE";
	public static final String EXPORT = "EXPORT";

	public static class Update extends BackgroundAction {

		public Update(Director director) {
			super(
					UPDATE,
					"Новый поиск",
					UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11.0f,
							UIManager.getColor("Widget.headerTextColor")),
					"Изменить фильтр поиска прайс-листов", null, null,
					director);
			setActionCode(0);
		}

		/**
		 * An EmptyFilterStub is passed instead of null, so loading is prepared with no filter
		 * conditions at all.
		 */
		@Override
		protected void beforeDoing() throws Exception {
			((PriceListFormDirector) director)
					.beforeLoading(new EmptyFilterStub());
		}

		/**
		 * afterLoading is called only after loadData returns, so it works on the data just loaded.
		 */
		@Override
		protected void doIt() throws Exception {
			((PriceListFormDirector) director).loadData();
			((PriceListFormDirector) director).afterLoading();
		}

	}

	public static class Export extends CommandExport {

		public Export(Director director) {
			super(EXPORT, "Экспорт в Excel", UiUtils.createDefaultIcon(
					FontAwesome.FILE_EXCEL_O, 11.0f,
					UIManager.getColor("Widget.headerTextColor")),
					"Экспорт в Excel", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// The inherited field bo is filled from the transformer right before super.doIt() runs
			// the shared export, so each export uses the transformer's current value.
			bo = ((PriceListFormTransformer) ((WidgetDirector) director)
					.getTransformer()).getBprp();
			super.doIt();
		}

	}

}
