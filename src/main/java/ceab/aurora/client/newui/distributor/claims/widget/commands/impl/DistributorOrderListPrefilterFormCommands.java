/*
 * Collects search criteria for the distributor order list from a modal prefilter dialog, or
 * cancels that dialog. Ok reads the date range from the form and an address stored earlier as a
 * director parameter. It then puts them, together with the logged-in user's id, into an
 * AuCriteria. It closes the modal dialog with that criteria as the result. Close closes the dialog
 * with null instead, so the caller gets no criteria.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorOrderListPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorOrderListPrefilterFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Ок", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

            WidgetDirector widgetDirector = (WidgetDirector) director;
            DistributorOrderListPrefilterForm form = (DistributorOrderListPrefilterForm) widgetDirector.getNode();
            // The address comes from the "param_picked_address" parameter and must be present,
            // because getId() is called on it below.
            AddressModel pickedAddress = (AddressModel) ((WidgetDirector) director).getParameter("param_picked_address");

            AuDate dateFrom = form.getDateFilter().getFromDate();
            AuDate dateTo = form.getDateFilter().getToDate();

            AuCriteria criteria = new AuCriteria();
            // The authorized user's OID, turned into a string, is sent as the DistributorId
            // criterion.
            String dId = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid().toString();

            criteria.setCriterion("DistributorId", dId);
            criteria.setCriterion("DateFrom", dateFrom);
            criteria.setCriterion("DateTo", dateTo);
            criteria.setCriterion("searchMode", "ss_claim");
            // An id of -1 leaves AddressId unset, so only the distributor, the dates and the
            // search mode are sent. For example, id 42 adds AddressId=42, and id -1 adds nothing.
            if (pickedAddress.getId() != -1) {
                criteria.setCriterion("AddressId", pickedAddress.getId());
            }
            // This criteria object is the dialog's modal result and is handed back through
            // destroyModal as it closes.
            Object result = criteria;

            ((DialogForm) formNode).destroyModal(result);
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Отмена", null, null, director);
            setActionCode(0);
        }

        /**
         * Closing with null means the caller receives no criteria at all, unlike Ok, which always
         * returns an AuCriteria.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
