/*
 * Two actions for choosing a distributor before sold-to or ship-to assignment. OpenMatdets copies
 * the transformer's criteria, adds the selected distributor and, unless the id means all
 * addresses, the selected address. It then picks the target form from the MatDetLevel criterion:
 * the sold-to form for SOLD_TO, the ship-to form for SHIP_TO, null otherwise. The form name, the
 * close-confirmation flag, the filter and the root level name go into a CommandSwitchForm that is
 * fired at once. ResetFilters clears the two stored grid selections from the forms' parameter
 * storage and refreshes the director.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.DistributorSelectionForSoldToShipToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForShipToAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForSoldToAssignmentForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionForSoldToShipToAssignmentFormCommands {

	public static final String OPEN_MATDETS = "OPEN_MATDETS";
	public static final String RESET_FILTERS = "RESET_FILTERS";

	/**
	 *  Открыть список разрешенных в административной форме по
	 *  выделенным значениям в гридах.
	 */
	public static class OpenMatdets extends BaseAction {

		/**
		 * Kept for doIt, which casts their selected objects without a null check, relying on the
		 * single-selection checkers set below.
		 */
		private AbstractWidget distributorsGrid;
		private AbstractWidget addressesGrid;

		public OpenMatdets(Director director, 
				AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
			super(OPEN_MATDETS,
					Glossary.get(Glossary.DISTRIBUTOR_SELECTION_FOR_SHIPTO_SOLDTO_ASSIGNMENT_OPEN_MATDETS),
					UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.DISTRIBUTOR_SELECTION_FOR_SHIPTO_SOLDTO_ASSIGNMENT_OPEN_MATDETS),
					null, null, director);

			this.distributorsGrid = distributorsGrid;
			this.addressesGrid = addressesGrid;

			this.setActionCode(450);

			// One ActionCheckerImpl holds a single-selection check for each grid.
			ActionCheckerImpl actionChecker = new ActionCheckerImpl();
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, distributorsGrid));
			actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, addressesGrid));
			setChecker(actionChecker);
		}

		@Override
		protected void doIt() throws Exception {
			// This local variable shadows the inherited field; the cast fails with
			// ClassCastException if the director is not a WidgetDirector.
			WidgetDirector director = (WidgetDirector) this.director;

			DistributorSelectionForSoldToShipToAssignmentFormTransformer transformer =
					(DistributorSelectionForSoldToShipToAssignmentFormTransformer) director.getTransformer();
			// A copy of the transformer's criteria, so it carries MatDetLevel but no distributor or
			// address of an earlier call.
			AuCriteria criteria = new AuCriteria(transformer.getCriteria(), false);

			// Unlike the available-materials filter, the distributor here is a named
			// "DistributorId" criterion wrapped in an OID.
			criteria.setCriterion("DistributorId", new OID(((DistributorModel) distributorsGrid.getSelectedObject()).getId()));

			int addressId = ((AddressModel) addressesGrid.getSelectedObject()).getId();
			// Отрицательный идентификатор означает «Все»: тогда адрес в фильтр не добавляется
			if (!new OID(addressId).equals(OID.NEGATIVE)) {
				criteria.setCriterion("AddressId", addressId);
			}

			CommandSwitchForm command = new CommandSwitchForm(director, formNode);
			// The level is read back from the copied criteria, so it is the one set on the
			// transformer; if getEnum returned null the switch would throw NullPointerException.
			MatDetLevel selectedLevel = MatDetLevel.getEnum(criteria.
					getCriterion("MatDetLevel"));
			String paramFormName;

			// on the MatDets level:
			// DistributorSelection action shows only Sold-to or Ship-to level forms.
			switch (selectedLevel) {
				case SOLD_TO:
					paramFormName = ManagerMatDetControlForSoldToAssignmentForm.class.getName()+"#"+
							Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM);
					break;
				case SHIP_TO:
					paramFormName = ManagerMatDetControlForShipToAssignmentForm.class.getName()+"#"+
						Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM);
					break;
				// Any level other than SOLD_TO or SHIP_TO leaves the form name null, and it is
				// still put as a parameter.
				default:
					paramFormName = null;
					break;
			}
			command.putParameter("param_form_name", paramFormName);
			// Unlike the available-materials switch, this one also passes param_ask_when_closing
			// as true.
			command.putParameter("param_ask_when_closing", true);

			command.putParameter("param_filter", criteria);
			command.putParameter("param_root_level_name", "Разрешения");

			// The switch runs with a null event once the form name, flag, filter and root level
			// name are all set.
			command.actionPerformed(null);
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

			// Both keys are removed before refresh, so the form reloads with no remembered
			// distributor or address.
			widgetDirector.getFormsParametersStorageDelegate().removeParameter(
					"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
			widgetDirector.getFormsParametersStorageDelegate().removeParameter(
					"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL");

			widgetDirector.refresh();
		}
	}
}
