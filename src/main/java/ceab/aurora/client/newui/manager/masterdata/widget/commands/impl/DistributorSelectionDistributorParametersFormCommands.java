/*
 * Supplies two toolbar actions for a distributor selection form. OpenDistributorParameters is tied
 * to single selection in the distributors grid it is given, and switches to the distributor
 * settings form filtered to the selected row. ResetFilters removes the stored selected-distributor
 * parameter from the forms parameter storage and then refreshes the director so its widgets
 * re-read their parameters.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDistributorSettingsForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionDistributorParametersFormCommands {

	/** Открытие страницы параметров дистрибьютора */
	public static final String OPEN_DISTRIBUTOR_PARAMETERS = "ALL_AVAILABLE_DOWN";

	/** Сбросить выделение дистрибьютора */
	public static final String RESET_FILTERS = "SELECTED_AVAILABLE_DOWN";

	/**
	 * Команда для открытия страницы параметров дистрибьютора
	 */
	public static class OpenDistributorParameters extends BaseAction {

		/**
		 * Grid that supplies the distributor id in doIt; the same widget is handed to the
		 * selection checker built in the constructor.
		 */
		private AbstractWidget distributorsGrid;

		public OpenDistributorParameters(Director director, AbstractWidget distributorsGrid) {
			super(OPEN_DISTRIBUTOR_PARAMETERS, 
					Glossary.get("glossary.button.settings"), 
					UiUtils.createDefaultIcon(FontAwesome.COG, 11f, UIManager.getColor("Widget.headerTextColor")),
					"Открыть параметры дистрибьютора", 
					null, 
					null, 
					director);
			this.distributorsGrid = distributorsGrid;

			setActionCode(44);

			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			// The checker is bound to single selection in this grid, and doIt relies on that: it
			// casts the selected object to DistributorModel and dereferences it with no null
			// check.
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, distributorsGrid));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			// The switch command carries the target form and its inputs as named parameters, and
			// all of them are put before invokeManually is called.
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, this.formNode);
			commandSwitchForm.putParameter("param_ask_when_closing", true);
			// The form name is the settings form's class name, then '#', then a display title.
			commandSwitchForm.putParameter("param_form_name",
					ManagerDistributorSettingsForm.class.getName() + "#Настройки дистрибьютора");
			// The selected distributor's id goes through Integer.valueOf and is wrapped in an OID
			// and then an AuCriteria, so the settings form receives a criteria object rather than
			// a bare id.
			commandSwitchForm.putParameter("param_filter", 
					new AuCriteria(
							new OID(Integer.valueOf(((DistributorModel)distributorsGrid.getSelectedObject()).getId())
							)));
			commandSwitchForm.putParameter("param_root_level_name", "Мастер данные");
			
			commandSwitchForm.invokeManually();
		}

	}

	/**
	 * Команда для сброса выделенного дистрибьютора
	 */
	public static class ResetFilters extends BaseAction {

		public ResetFilters(Director director) {
			super(RESET_FILTERS,
					"Сбросить выделение", 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 11f, UIManager.getColor("Widget.headerTextColor")),
					"Сбросить выделение", 
					null, 
					null, 
					director);
			
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;
			// Removing this key clears the remembered single distributor from the shared parameter
			// storage. The refresh that follows lets widgets re-read parameters without it. The
			// director must be a WidgetDirector, or the cast throws ClassCastException.
			widgetDirector.getFormsParametersStorageDelegate().removeParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
			widgetDirector.refresh();
		}

	}

}
