/*
 * Supplies the Next and Cancel actions of an address prefilter dialog, each of which closes the
 * modal DialogForm with a result. Next returns criteria built from the picked address and the
 * selected distributor, both read from the widget director's parameters. Cancel returns null.
 */
package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.model.AddressModel;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.DialogForm;
import russia.aurora.client.service.Glossary;

public class AddressPrefilterCommands {

    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(OK, "Далее", UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Далее", null, null, director);
            setActionCode(1);
        }

        @Override
        protected void doIt() throws Exception {
            // The director must be a WidgetDirector and the stored address an AddressModel, or the
            // casts throw ClassCastException.
            AddressModel pickedAddress = (AddressModel) ((WidgetDirector) director).getParameter("param_picked_address");
            WidgetDirector widgetDirector = (WidgetDirector) director;
            // The criteria go to destroyModal as the dialog result, under the keys DistributorId
            // and selectedAddress.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("DistributorId", widgetDirector.getParameter("param_selected_distributor"));
            criteria.setCriterion("selectedAddress", pickedAddress);
            ((DialogForm) formNode).destroyModal(criteria);
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.cancel"), null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }

}
