/*
 * Two actions for the distributor selection form. OpenAvailableMaterialsList is guarded by one
 * single-selection checker per grid. It builds an AuCriteria from the selected distributor, the
 * form's single date and, unless it means all addresses, the selected address, then switches to
 * AvailableMaterialsForm with that filter through CommandSwitchForm. ResetFilters removes the
 * stored distributor and address selections from the forms' parameter storage and then refreshes
 * the director.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.AvailableMaterialsForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionAvailableMaterialsFormCommands {

	/**
	 * Action keys passed to BaseAction; RESET_FILTERS has the same text in the sold-to/ship-to
	 * commands.
	 */
	public static final String OPEN_AVAILABLE_MATERIALS_LIST = "OPEN_AVAILABLE_MATERIALS_LIST";
	public static final String RESET_FILTERS = "RESET_FILTERS";

	/**
	 *  Открыть список разрешенных в административной форме по
	 *  выделенным значениям в гридах.
	 */
	public static class OpenAvailableMaterialsList extends BaseAction {

		/**
		 * Both grids are kept for doIt, which casts their selected objects to DistributorModel and
		 * AddressModel without a null check.
		 */
		private AbstractWidget distributorsGrid;
		private AbstractWidget addressesGrid;

		public OpenAvailableMaterialsList(Director director,
				AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
			super(OPEN_AVAILABLE_MATERIALS_LIST,
					Glossary.get(Glossary.MANAGER_COMMANDS_AVAILABLE_MATERIALS),
					UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.MANAGER_COMMANDS_AVAILABLE_MATERIALS),
					null, null, director);

			this.distributorsGrid = distributorsGrid;
			this.addressesGrid = addressesGrid;

			// Both checkers go into one ActionCheckerImpl, tying the action to a single selection
			// in each grid, the objects doIt reads.
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, distributorsGrid));
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, addressesGrid));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

			// The form name is the class name, a '#', then the localized form title.
			commandSwitchForm.putParameter("param_form_name",
					AvailableMaterialsForm.class.getName()+"#"+
							Glossary.get(Glossary.FORMS_AVAILABLE_MATERIALS));

			// The distributor id goes in as the OID passed to the AuCriteria constructor, not as a
			// named criterion.
			AuCriteria criteria = new AuCriteria(new OID(((DistributorModel) distributorsGrid.getSelectedObject()).getId()));
			// добавляем информацию о дате.
			criteria.setCriterion("Date", ((GenericForm)formNode)
					.getDateFilter().getSingleDate());

			int addressId = ((AddressModel) addressesGrid.getSelectedObject()).getId();
			// An address id equal to OID.NEGATIVE is left out, so the filter then narrows only by
			// distributor and date.
			if (!new OID(addressId).equals(OID.NEGATIVE)) {
				criteria.setCriterion("AddressId", addressId);
			}
			commandSwitchForm.putParameter("param_filter", criteria);
			commandSwitchForm.putParameter("param_root_level_name", "Разрешения");

			// The switch is fired with a null event after all parameters are in place.
			commandSwitchForm.actionPerformed(null);
		}
	}

	/**
	 *  Сбросить выбранных дистрибьютора и адрес,
	 *  сохраненных в параметрах форм, и обновить форму.
	 */
	public static class ResetFilters extends BaseAction {

		public ResetFilters(Director director) {
			super(RESET_FILTERS, "Сбросить выделение",
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 11, UIManager.getColor("Widget.headerTextColor")),
					"Сбросить выделение", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;

			// Both stored selections are removed before refresh so the form reloads with neither a
			// distributor nor an address remembered.
			widgetDirector.getFormsParametersStorageDelegate().removeParameter(
					"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
			widgetDirector.getFormsParametersStorageDelegate().removeParameter(
					"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL");

			widgetDirector.refresh();
		}
	}
}
