/*
 * Builds two actions that open a permissions form for the rows picked in two grids, one listing
 * distributors and one listing addresses. Each action attaches a checker made of two
 * single-selection conditions, one for each grid. When run, each action fills a CommandSwitchForm
 * with the target form name, a flag to ask on closing, an AuCriteria filter and a root level
 * caption, then fires it. The two actions differ in the target form, whether the address id goes
 * into the filter, and the level code.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetShipToForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetSoldToForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetDistrListFormCommands {

	public static final String OPEN_MATDET_SOLDTO_LIST = "OPEN_MATDET_SOLDTO_LIST";
	public static final String OPEN_MATDET_SHIPTO_LIST = "OPEN_MATDET_SHIPTO_LIST";
	public static final String SEARCH = "SEARCH";

	public static class OpenMatDetSoldToList extends BaseAction {
		/**
		 * Read in doIt to get the selected distributor's id.
		 */
		private AbstractWidget distributorsGrid;
		private AbstractWidget addressesGrid;

		public OpenMatDetSoldToList(Director director, AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
			super(
					ManagerMatDetDistrListFormCommands.OPEN_MATDET_SOLDTO_LIST,
					Glossary.get("glossary.title.matdet.soldto"),
					UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11, UIManager.getColor("Widget.headerTextColor")),
					"Открыть список разрешений дистрибьютора",
					null, null, director);
			this.distributorsGrid = distributorsGrid;
			this.addressesGrid = addressesGrid;
			// Both conditions are added to one ActionCheckerImpl, so the checker set on this
			// action covers the distributor grid and the address grid together.
			ActionCheckerImpl checker = new ActionCheckerImpl();
			checker.addChecker(
					new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							distributorsGrid));
			checker.addChecker(
					new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							addressesGrid));
			setChecker(checker);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
			// The form name joins a class name and a caption with '#', e.g. the full name of
			// ManagerMatDetSoldToForm followed by '#Разрешения дистрибьютора'.
			commandSwitchForm.putParameter(
					"param_form_name",
					ManagerMatDetSoldToForm.class.getName()+"#Разрешения дистрибьютора");
			commandSwitchForm.putParameter(
					"param_ask_when_closing",
					true);
			AuCriteria criteria = new AuCriteria();
			// The cast expects the distributor grid to hold DistributorModel rows; if
			// getSelectedObject returns null, getId throws a NullPointerException.
			DistributorModel dModel = (DistributorModel) distributorsGrid.getSelectedObject();
			criteria.setCriterion(
					"DistributorId",
					dModel.getId());
			// Only the distributor id and this level code go into the filter; the ship-to action
			// uses KOTD903 and adds the address id.
			String mdLevel = "KOTD501";
			criteria.setCriterion("MatDetLevel", mdLevel);
			commandSwitchForm.putParameter(
					"param_filter",
					criteria);
			commandSwitchForm.putParameter(
					"param_root_level_name",
					"Разрешения для дистрибьютора и его адресов доставки");
			// The switch is fired with a null event, so the form name, closing flag, filter and
			// caption put above are what it receives.
			commandSwitchForm.actionPerformed(null);
		}
	}

	public static class OpenMatDetShipToList extends BaseAction {
		private AbstractWidget distributorsGrid;
		private AbstractWidget addressesGrid;

		/**
		 * Each grid is given its own single-selection condition, and both are kept because doIt
		 * reads a selected row from each.
		 */
		public OpenMatDetShipToList(Director director, AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
			super(
					ManagerMatDetDistrListFormCommands.OPEN_MATDET_SHIPTO_LIST,
					Glossary.get("glossary.title.matdet.shipto"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
					"Открыть список разрешений адреса доставки",
					null, null, director);
			this.distributorsGrid = distributorsGrid;
			this.addressesGrid = addressesGrid;
			setActionCode(333);
			ActionCheckerImpl checker = new ActionCheckerImpl();
			checker.addChecker(
					new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							distributorsGrid));
			checker.addChecker(
					new WidgetDataSelectionChecker(
							WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
							addressesGrid));
			setChecker(checker);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
			commandSwitchForm.putParameter(
					"param_form_name",
					ManagerMatDetShipToForm.class.getName()+"#Разрешения адреса доставки");
			commandSwitchForm.putParameter(
					"param_ask_when_closing",
					true);
			AuCriteria criteria = new AuCriteria();
			// Both selections are read, so the filter pins one address of one distributor. Each
			// cast expects the matching model type, and a null selection fails on getId.
			DistributorModel dModel = (DistributorModel) distributorsGrid.getSelectedObject();
			criteria.setCriterion(
					"DistributorId",
					dModel.getId());
			AddressModel aModel = (AddressModel) addressesGrid.getSelectedObject();
			criteria.setCriterion(
					"AddressId",
					aModel.getId());
			String mdLevel = "KOTD903";
			criteria.setCriterion(
					"MatDetLevel",
					mdLevel);
			commandSwitchForm.putParameter(
					"param_filter",
					criteria);
			// The same root level caption as the sold-to action is sent, so both forms open under
			// the same heading.
			commandSwitchForm.putParameter(
					"param_root_level_name",
					"Разрешения для дистрибьютора и его адресов доставки");
			commandSwitchForm.actionPerformed(null);
		}
	}
	
}
