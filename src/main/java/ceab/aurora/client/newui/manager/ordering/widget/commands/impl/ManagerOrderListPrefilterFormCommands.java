/*
 * Two actions for the modal prefilter dialog. Ok collects the distributor, date range and ticked
 * status filters from the dialog's transformer into an AuCriteria and closes the dialog with it as
 * the result; Close closes it with null. Whoever shows the dialog therefore gets either the
 * criteria or null.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderListPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerOrderListPrefilterFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    /**
     * Builds the filter criteria from the dialog's current choices and closes the dialog with
     * them.
     */
    public static class Ok extends BaseAction {

        public Ok(Director wd) {
            super(OK,
                    "Продолжить",
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD,
                            11.0F,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Продолжить",
                    null,
                    null,
                    wd);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The director must be a WidgetDirector holding a
            // ManagerOrderListPrefilterFormTransformer, or this cast throws.
            ManagerOrderListPrefilterFormTransformer transformer = (ManagerOrderListPrefilterFormTransformer)((WidgetDirector)director).getTransformer();
            // The distributor's oid becomes the "DistributorId" criterion, and the two dates are
            // added as "DateFrom" and "DateTo".
            AuCriteria crit = new AuCriteria("DistributorId", transformer.getDistributor().getOid());
            crit.setCriterion("DateFrom", transformer.getDateFrom());
            crit.setCriterion("DateTo", transformer.getDateTo());
            String s = "";
            List<SingleFilterModel> modelList = transformer.getFiltersModelList();
            // comma-separated list of the selected status codes
            int counter = 0;
            for(SingleFilterModel model : modelList) {
                // Only TreeFilterOperationModel entries whose value is true add their code; any
                // other filter model in the list is ignored.
                if(model instanceof TreeFilterOperationModel) {
                    if (model.getValue()) {
                        if (counter == 0) s = s + ((TreeFilterOperationModel) model).getCode();
                        else s = s + "," + ((TreeFilterOperationModel) model).getCode();
                        counter++;
                    }
                }
            }
            // The criteria object itself becomes the modal result, so the caller receives it from
            // the dialog rather than from this action.
            crit.setCriterion("OrderStatusList", s);
            ((DialogForm)formNode).destroyModal(crit);
        }
    }

    /**
     * Cancels the prefilter dialog; the null result lets the caller tell a cancel apart from Ok's
     * criteria.
     */
    public static class Close extends BaseAction {

        public Close(Director wd) {
            super(CANCEL,
                    Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES,
                            14.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.cancel"),
                    null,
                    null,
                    wd
            );
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
}
