/*
 * Holds the two buttons of the IDOC monitoring prefilter dialog. Ok reads the date range, SAP
 * code, IDOC number and error flags from the transformer's filter model, along with the document
 * types checked in the tree, and packs them into an AuCriteria. It then closes the modal dialog
 * with that criteria as its result. Close closes the dialog with null, so a null result means the
 * user cancelled.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.monitoring.data.impl.IDOCMonitoringPrefilterFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class IDOCMonitoringPrefilterFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {
        private TreeWidget treeWidget;
        public Ok(Director director, TreeWidget treeWidget) {
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CHECK,11, UIManager.getColor("Widget.headerTextColor")),Glossary.get("glossary.button.ok"),null,null,director);
            setActionCode(200);
            this.treeWidget =  treeWidget;
        }

        @Override
        protected void doIt() throws Exception {
            IDOCMonitoringPrefilterFormTransformer transformer = (IDOCMonitoringPrefilterFormTransformer) ((WidgetDirector)director).getTransformer();
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("DateFrom", transformer.getFilterModel().getDateFrom());
            criteria.setCriterion("DateTo", transformer.getFilterModel().getDateTo());
            String sapCode = transformer.getFilterModel().getSapCode();
            // A missing SAP code is sent as an empty string, never as null; the IDOC number below
            // is handled the same way.
            criteria.setCriterion("SapCode", (sapCode==null)?"":sapCode);
            String idocNumber = transformer.getFilterModel().getIDOCNumber();
            criteria.setCriterion("IdocNumber", (idocNumber==null)?"":idocNumber);

            boolean withErrors = transformer.getFilterModel().getWithErrors();
            boolean withoutErrors = transformer.getFilterModel().getWithoutErrors();
            // -1: both, 1: only with errors, 0: only without errors
            int statusCode;
            // If neither box is checked, the code falls through to 0, the same as "only without
            // errors".
            if (withErrors && withoutErrors)
                statusCode = -1;
            else
                statusCode = (withErrors)?1:0;
            criteria.setCriterion("error", String.valueOf(statusCode));

            List<Integer> types = new ArrayList<Integer>();

            // Collects the ids of the tree entries whose value is true; for checked ids 3 and 7
            // the docTypes criterion is built from the list [3, 7] with "," as the separator.
            for (SingleFilterModel model:treeWidget.getFilter().getData()) {
                if (model.getValue())
                    types.add(model.getId());
            }

            criteria.setCriterion("docTypes", StringUtil.toStringLine(types,","));


            ((DialogForm) formNode).destroyModal(criteria);
        }
    }

    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES,14, UIManager.getColor("Widget.headerTextColor")),Glossary.get("glossary.button.cancel"),null,null,director);
            setActionCode(0);
        }

        /**
         * A null result tells the caller that no filter was chosen.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
