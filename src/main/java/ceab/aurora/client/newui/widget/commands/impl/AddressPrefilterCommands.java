/*
 * Two dialog actions for an address prefilter modal let the caller tell confirmation from
 * cancellation by the value the modal is closed with. Ok reads the picked address and the selected
 * distributor from the WidgetDirector's parameters, which must be set before it runs. It then
 * closes the DialogForm with an AuCriteria holding both values, while Close closes it with null.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddressPrefilterCommands {

    public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";

    @SuppressWarnings("serial")
    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(
                OK,
                "Далее",
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                "Далее",
                null,
                null,
                director);
            setActionCode(1);
        }

        protected void doIt() throws Exception {
            AddressModel pickedAddress = (AddressModel) ((WidgetDirector) director).getParameter("param_picked_address");
            
            WidgetDirector ownerDirector = (WidgetDirector) director;
            // The modal result carries the two values under the keys DistributorId and
            // selectedAddress, and code reading the result has to use these exact keys.
            AuCriteria crit = new AuCriteria();
            crit.setCriterion("DistributorId", ownerDirector.getParameter("param_selected_distributor"));
            crit.setCriterion("selectedAddress", pickedAddress);
            ((DialogForm)formNode).destroyModal(crit);
        }
    }



	@SuppressWarnings("serial")
	public static class Close extends BaseAction {

		public Close(Director director) {
			super(
				CANCEL,
				Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.cancel"),
				null,
				null,
				director);
			setActionCode(0);
		}

		/**
		 * Closing with null rather than a criteria object is how this dialog's result signals
		 * cancellation.
		 */
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
	}
}
