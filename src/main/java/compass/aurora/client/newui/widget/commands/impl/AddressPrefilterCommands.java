/*
 * Builds the two buttons of a modal address prefilter dialog, and each one closes the dialog
 * through destroyModal with a different result. Close hands back null. Ok packs the director's
 * picked address and selected distributor into an AuCriteria and hands that back, so the caller
 * can tell a cancelled dialog by its null result.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.data.model.AddressModel;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddressPrefilterCommands
{
    public static final String CANCEL = "CANCEL";

    public static class Close extends BaseAction
    {
        public Close(Director director)
        {
            // Close uses the glossary cancel text as both its label and its tooltip, and the icon
            // takes its color from the look-and-feel key Widget.headerTextColor.
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    public static final String OK = "OK";

    public static class Ok extends BaseAction
    {
        public Ok(Director director)
        {
            super(OK, "Далее", UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                "Далее", null, null, director);
            setActionCode(1);
        }

        @Override
        protected void doIt() throws Exception
        {
            // The parameters param_picked_address and param_selected_distributor must already be
            // set on the director, and the cast requires the picked address to be an AddressModel.
            // The criteria keys DistributorId and selectedAddress are the names under which the
            // dialog's caller finds the two values.
            AddressModel pickedAddress = (AddressModel) ((WidgetDirector)director).getParameter("param_picked_address");
            WidgetDirector amlDirector = (WidgetDirector)director;
            AuCriteria crt = new AuCriteria();
            crt.setCriterion("DistributorId", amlDirector.getParameter("param_selected_distributor"));
            crt.setCriterion("selectedAddress", pickedAddress);
            ((DialogForm)formNode).destroyModal(crt);
        }
    }
}
