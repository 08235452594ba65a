/*
 * Holds the two actions of a modal order-list prefilter dialog, both of which end the dialog
 * through destroyModal on the form node. Close passes null, so the caller gets no criteria. Ok
 * reads the dialog's form from the WidgetDirector and builds an AuCriteria from four things: the
 * form's date range, the authorized user's oid, the address stored in the director parameter
 * "param_picked_address", and the codes of the status nodes ticked in the form's tree filter. It
 * then passes that criteria as the dialog result.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistrOrderListPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistrOrderListPrefilterFormCommands {

	/**
	 * Command ids handed to BaseAction as the first constructor argument; the Close and Ok actions
	 * use CANCEL and OK respectively.
	 */
	public static final String CANCEL = "CANCEL";
	public static final String OK = "OK";

	// -----------------------------------------------------------------------
	// Закрыть форму префильтра (Cancel)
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

		/**
		 * Ends the dialog with a null result, which the caller can tell apart from Ok's non-null
		 * AuCriteria.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	// -----------------------------------------------------------------------
	// Ок
	public static class Ok extends BaseAction {

		public Ok(Director director) {
			// @formatter:off
			super(OK, 
					Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
					"Ок",
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		/**
		 * Needs a WidgetDirector whose node is a DistrOrderListPrefilterForm and a non-null
		 * "param_picked_address" parameter; otherwise a cast or getId fails before the dialog is
		 * ended.
		 */
		@Override
		protected void doIt() throws Exception {

			WidgetDirector widgetDirector = (WidgetDirector) director;
			DistrOrderListPrefilterForm form = (DistrOrderListPrefilterForm) widgetDirector.getNode();
			AddressModel pickedAddress = (AddressModel) ((WidgetDirector) director).getParameter("param_picked_address");

			//Получаем дату выбранных с формы фильтров даты от и до 
			AuDate dateFrom = form.getDateFilter().getFromDate();
			AuDate dateTo = form.getDateFilter().getToDate();

			AuCriteria criteria = new AuCriteria();
			// DistributorId is the authorized user's oid as a string, not a value chosen on the
			// form.
			String distributorId = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid().toString();

			criteria.setCriterion("DistributorId", distributorId);
			criteria.setCriterion("DateFrom", dateFrom);
			criteria.setCriterion("DateTo",  dateTo);

			//Проверяем наличие выбранного адреса
			if(pickedAddress.getId() != -1) {
				// An id of -1 marks that no address was picked, so AddressId is left out of the
				// criteria entirely.
				criteria.setCriterion("AddressId", Integer.valueOf(pickedAddress.getId()));
			}

			String filtersString = "";
			// * Получаем список фильтров дерева
			TreeWidget treeWidget = form.getTreeWidget();
			FiltersGroupModel filtersGroupModel = treeWidget.getFilter();
			List<SingleFilterModel> model =  filtersGroupModel.getData();
			// Counts the codes appended so far, so that only the second and later codes get a
			// leading comma.
			int counter = 0;
			// * Цикл по List для получения выбранных узлов дерева,
			// сформировать саму строку для критерий
			for (SingleFilterModel node : model) {
				// Only TreeFilterOperationModel entries carry a status code; other filter models
				// in the group are skipped, as are unchecked ones.
				if (node instanceof TreeFilterOperationModel) {
					if (node.getValue()) {
						if(counter == 0) {
							// For checked codes A, then B, then C, the string grows "A", "A,B",
							// "A,B,C".
							filtersString += ((TreeFilterOperationModel)node).getCode();
						} else {
							filtersString += "," + ((TreeFilterOperationModel)node).getCode();
						}
						counter++;
					}
				}
			}
			// If no status node is checked, the criterion is the empty string, not null.
			criteria.setCriterion("OrderStatusList", filtersString);


			Object dialogResult = criteria;
			((DialogForm) formNode).destroyModal(dialogResult);
		}
	}
}
