/*
 * Provides the OK and Cancel buttons of the claims-list prefilter dialog. Ok builds an AuCriteria
 * from four inputs: the authorized user's OID, the date range of the form's date filter, an
 * optional picked address and the checked status entries of the form's tree widget. It then closes
 * the modal dialog with that criteria as the result. Close shuts the dialog with a null result,
 * which tells the caller that no filter was chosen.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorClaimsListPrefilterForm;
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

/**
 * Набор команд класса {@link DistributorClaimsListPrefilterForm}.
 *
 */
public class DistributorClaimsListPrefilterFormCommands {

    public final static String CANCEL = "CANCEL";
    public final static String OK = "OK";

    /**
     * Кнопка подтверждения.
     */
    public static class Ok extends BaseAction {
        /**
         * The button label comes from the glossary; action code 0 and no checker, so pressing OK
         * needs no selection.
         */
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Ок",
                    null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            DistributorClaimsListPrefilterForm form = (DistributorClaimsListPrefilterForm) widgetDirector.getNode();
            // The picked address is taken from the director parameter "param_picked_address"; an
            // id of -1 means no address restriction, and AddressId is then left out of the
            // criteria.
            AddressModel pickedAddress = (AddressModel) ((WidgetDirector)director).getParameter("param_picked_address");
            AuDate dateFrom = form.getDateFilter().getFromDate();
            AuDate dateTo = form.getDateFilter().getToDate();

            AuCriteria criteria = new AuCriteria();
            // DistributorIds is filled with the OID string of the currently authorized user, taken
            // from the application's object storage.
            String dId = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid().toString();
            criteria.setCriterion("DistributorIds", dId);
            // The dates are passed as read from the form's date filter, without checks here.
            criteria.setCriterion("DateFrom", dateFrom);
            criteria.setCriterion("DateTo", dateTo);
            if (pickedAddress.getId() != -1) {
                criteria.setCriterion("AddressId", pickedAddress.getId());
            }

            String statuses = "";
            // пробегаем по всем чекбоксам и отбираем только включенные
            TreeWidget treeWidget = form.getTreeWidget();
            FiltersGroupModel filtersGroupModel = treeWidget.getFilter();
            List<SingleFilterModel> modelList = filtersGroupModel.getData();
            // counter makes the first checked code go in bare and later ones get a leading comma;
            // for checked entries with codes "x" and "y", statuses becomes "x,y". Entries that are
            // not TreeFilterOperationModel are skipped.
            int counter = 0;
            for (SingleFilterModel model: modelList) {
                if (model instanceof TreeFilterOperationModel) {
                    if (model.getValue()) {
                        if (counter == 0) {
                            statuses += (((TreeFilterOperationModel) model).getCode());
                        } else {
                            statuses += ("," + ((TreeFilterOperationModel) model).getCode());
                        }
                        counter++;
                    }
                }
            }
            // If no status entry is checked, ClaimStatusList is set to an empty string.
            criteria.setCriterion("ClaimStatusList", statuses);
            // The criteria becomes the modal result returned to whoever opened the dialog.
            Object result = criteria;
            ((DialogForm) this.formNode).destroyModal(result);
        }
    }

    /**
     * Кнопка отмены.
     */
    public static class Close extends BaseAction {
        /**
         * Uses the same icon as the other buttons but at size 14 instead of 11.
         */
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    "Отмена",
                    null, null, director);
            this.setActionCode(0);
        }

        /**
         * Closing with null distinguishes Cancel from OK, which always returns a criteria.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) this.formNode).destroyModal(null);
        }
    }
}
