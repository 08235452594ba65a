/*
 * Holds the Cancel and Ok actions of an archive inquiry prefilter dialog. Cancel ends the modal
 * dialog with null. Ok casts the director's node to DistributorArchInquiryPrefilterForm, takes the
 * from and to dates of its date filter and the address in "param_picked_address", and ends the
 * dialog with an AuCriteria holding them.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorArchInquiryPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorArchInquiryPrefilterFormCommands {

	public static final String CANCEL = "CANCEL";
	public static final String OK = "OK";

	// -----------------------------------------------------------------------
	// Закрыть форму префильтра (Cancel)
	public static class Close extends BaseAction {

		/**
		 * Unlike the order-list prefilter, the tooltip here comes from the glossary as well as the
		 * label.
		 */
		public Close(Director director) {
			// @formatter:off
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")), 
					Glossary.get("glossary.button.cancel"), 
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		/**
		 * A null result is how the caller can tell a cancel apart from an Ok, which always yields
		 * an AuCriteria.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	// -----------------------------------------------------------------------
	// "Ок"
	public static class Ok extends BaseAction {

		public Ok(Director director) {
			// @formatter:off
			super(OK, 
					Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.ok"),
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		/**
		 * Sets no DistributorId or status list; the criteria holds only the two dates and
		 * AddressId.
		 */
		@Override
		protected void doIt() throws Exception {

			WidgetDirector widgetDirector = (WidgetDirector) director;
			DistributorArchInquiryPrefilterForm form = (DistributorArchInquiryPrefilterForm) widgetDirector.getNode();
			// Must be non-null, because its getId is called further down without a check.
			AddressModel pickedAddress = (AddressModel) ((WidgetDirector) director).getParameter("param_picked_address");

			//Получаем дату выбранных с формы фильтров даты от и до 
			AuDate dateFrom = form.getDateFilter().getFromDate();
			AuDate dateTo = form.getDateFilter().getToDate();

			AuCriteria criteria = new AuCriteria();

			criteria.setCriterion("DateFrom", dateFrom);
			criteria.setCriterion("DateTo",  dateTo);
			// AddressId is set whatever the id is, including -1, so the caller always finds the
			// key present.
			criteria.setCriterion("AddressId", Integer.valueOf(pickedAddress.getId()));

			// The AuCriteria itself is the dialog result handed to destroyModal.
			Object dialogResult = criteria;
			((DialogForm) formNode).destroyModal(dialogResult);
		}
	}
}
