/*
 * Supplies the actions of the order fulfillment status form, which share the form's director and
 * its grid of orders. SelectOrder opens a check-order form in a new tab for the grid's selected
 * row. Refresh reloads the data by calling beforeLoading, loadData and afterLoading on the
 * director, in that order. SearchPrefilter opens a modal filter dialog placed under the "Order
 * Fulfillment" main-menu item and checks the chosen ship-to and channel values through the
 * transformer. Unless the user cancels, it refreshes the grid with those filters. CancelSearch
 * clears the prefilter and reloads. Most actions cast the director to
 * OrderFulfillmentStatusFormDirector.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.commands.impl;

import compass.aurora.business.CompassShiptoChannelCheckBO;
import compass.aurora.business.CompassShiptoChannelCheckList;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.fulfillment.OrderStatuesGridWidget;
import compass.aurora.client.newui.compass.fulfillment.data.impl.OrderFulfillmentStatusFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckOrderManagerForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.OrderFulfillmentStatusFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.commands.impl.SelectListDialogCommands;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListErrorsDialogForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class OrderFulfillmentStatusFormCommands {
    /**
     * Command names passed to the action base classes.
     */
    public final static String SELECT_ORDER  = "SELECT_ORDER";
    public final static String REFRESH = "REFRESH";
    public final static String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public final static String CANCEL_SEARCH = "CANCEL_SEARCH";


    public static class SelectOrder extends BaseAction {
        /**
         * Grid whose selected row becomes the filter of the opened form.
         */
        private final OrderStatuesGridWidget centerWidget;

        public SelectOrder(Director director, OrderStatuesGridWidget grid) {
            // The button shows only an icon, with empty text and no tooltip.
            super(SELECT_ORDER, "",
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")),
                     null,  null, null, director);

            setActionCode(502);
            centerWidget = grid;
        }

        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form parameter combines the class name and the localized display name, joined by
            // "#".
            commandSwitchForm.putParameter("param_form_name", CheckOrderManagerForm.class.getName()+"#"+
                    Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_FORM_NAME));
            // The selection is cast to OrderStatusModel, so any other selected type throws
            // ClassCastException.
            commandSwitchForm.putParameter("param_filter", (OrderStatusModel) centerWidget.getSelectedObject());
            // The form opens as a tab, and several copies of it may be open at the same time.
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_multiple_instances", true);
            commandSwitchForm.putParameter("param_root_level_name", "Order Fulfillment");
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.SHIELD));
            // Runs the form switch right away, using a null event.
            commandSwitchForm.actionPerformed(null);


        }

    }

    public static class  Refresh extends BackgroundAction {
        public  Refresh(Director director) {
            super(REFRESH, Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTSTATUSFORM_HEADERWIDGET_REFRESH),
                    UiUtils.createDefaultIcon(FontAwesome.RECYCLE, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTSTATUSFORM_HEADERWIDGET_REFRESH), null, null, director);
            setActionCode(502);
        }

        /**
         * The director must be an OrderFulfillmentStatusFormDirector. The three loading steps keep
         * the same order in CancelSearch.
         */
        protected void doIt() throws Exception {
            ((OrderFulfillmentStatusFormDirector)director).beforeLoading(null);
            ((OrderFulfillmentStatusFormDirector)director).loadData();
            ((OrderFulfillmentStatusFormDirector)director).afterLoading();
        }
    }

    public static class SearchPrefilter extends BaseAction{
        /**
         * Keys into the dialog's result map. Ship-to ids sit under "Ship To" and channel ids under
         * "CHECKBOX_LIST_DESCRIPTOR".
         */
        public static final String SHIP_TO_VALUES_KEY = "Ship To";
        public static final String CHANNEL_VALUES_KEY = "CHECKBOX_LIST_DESCRIPTOR";
        /**
         * Set once in the constructor and used by the verifier. initSelectListDialog fetches the
         * transformer again on its own.
         */
        OrderFulfillmentStatusFormTransformer transformer;
        private final OrderStatuesGridWidget centerWidget;
        /**
         * Filter map from the last accepted dialog. It is only assigned when the dialog was not
         * cancelled, so a cancel keeps the previous value.
         */
        private HashMap<String, SearchParameterList<?>> result;

        public SearchPrefilter(Director director, OrderStatuesGridWidget centerWidget) {
            super(SEARCH_PREFILTER, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14f, UIManager.getColor("Widget.headerTextColor")), "",
                    null, null, director);
            setActionCode(502);
            this.centerWidget = centerWidget;
            // The director must already hold an OrderFulfillmentStatusFormTransformer when the
            // action is built.
            transformer = (OrderFulfillmentStatusFormTransformer) ((WidgetDirector)director).getTransformer();
        }

        /**
         * Shows the dialog before doIt and decides from its outcome whether to go on.
         */
        protected void beforeDoing() throws Exception {
            SelectListDialogForm dialog = initSelectListDialog();
            // Positioning runs before the dialog is built. If the menu item is missing, the
            // exception stops the action before anything is shown.
            setDialogPosition(dialog);

            // The verifier runs when the user searches. Returning true lets the dialog close with
            // its result, and returning false keeps it open.
            dialog.setOnSearchAction( new SelectListDialogCommands.VerifierDelegate() {
                @Override
                public boolean beforeDestroy(HashMap<String, SearchParameterList<?>> result) {
                    // Both keys must be present in the result map. The ship-to/channel check runs
                    // before the empty ship-to test.
                    CompassShiptoChannelCheckList list = transformer.checkShiptoChannel((Collection<String>) result.get(SHIP_TO_VALUES_KEY).getIds(), (Collection<String>) result.get(CHANNEL_VALUES_KEY).getIds(), false);
                    // An empty ship-to list is reported as an error and never accepted.
                    if (result.get(SHIP_TO_VALUES_KEY).getIds().isEmpty()) {
                        onError(new AuErrorException("Field 'Ship To' cannot be empty."));
                        // Returning false keeps the dialog open after the error is reported.
                        return false;
                    }
                    // A set holds the messages, so two rows with the same message show up only
                    // once.
                    Set<String> errors = new HashSet<>();
                     // A null check list is treated as having no errors.
                     if (list != null) {
                            for (BusinessObject obj : list.getItems()) {
                                CompassShiptoChannelCheckBO bo = (CompassShiptoChannelCheckBO) obj;
                                if (bo.isError()) errors.add(bo.getMessage());
                            }
                     }
                     // When there are errors, the user sees them in a list. That list's action
                     // still lets the user accept the filter.
                     if (errors != null && !errors.isEmpty()) {
                         SelectListErrorsDialogForm errorsDialogForm = new SelectListErrorsDialogForm(null, dialog,
                                 errors, "Ship-to/Channel error list", new AbstractAction() {
                             @Override
                             public void actionPerformed(ActionEvent e) {
                                 // Closing the prefilter dialog with the result makes its
                                 // showModal return this map, just as a clean search would.
                                 dialog.destroyModal(result);
                             }
                         });
                         try {
                             errorsDialogForm.createUi();
                             errorsDialogForm.initialize();
                             errorsDialogForm.showModal();
                         } catch (Exception ex) {
                             ex.printStackTrace();
                         }
                         // With errors, the prefilter dialog can only close with a result through
                         // the error list's action.
                         return false;
                     }
                    return true;
                }
            });

            dialog.createUi();
            dialog.initialize();
            // showModal returns a Boolean on cancel and the filter map otherwise.
            Object prefilterResult = dialog.showModal();
            // For example, a returned Boolean makes cancelWasPressed true. result keeps its old
            // value, and setDoAnyway gets false.
            boolean cancelWasPressed = prefilterResult instanceof Boolean;
            if (!cancelWasPressed) {
                result = (HashMap<String, SearchParameterList<?>>) prefilterResult;
            }
            setDoAnyway(!cancelWasPressed);
            // The filter map and the cancel flag are stored as action values under these keys for
            // later readers.
            putValue("SEARCH_PREFILTER_RESULTS_KEY", result);
            putValue("CANCEL_BUTTON_WAS_PRESSED", cancelWasPressed);
        }
        @Override
        protected void doIt() throws Exception {
            // The grid is refreshed with the filter before the search buttons are turned on and
            // the director refreshes.
            centerWidget.refresh(result);
            ((OrderFulfillmentStatusFormDirector)director).setSearchButtonsActive(true);
            ((OrderFulfillmentStatusFormDirector)director).refresh();
       }
        private SelectListDialogForm initSelectListDialog () throws Exception {
            OrderFulfillmentStatusFormTransformer transformer = (OrderFulfillmentStatusFormTransformer) ((WidgetDirector)director).getTransformer();
            // The dialog data combines a table descriptor built from all distribution channels
            // with the transformer's field history lists.
            SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("FULFILLMENT_MODEL_LIST_DS",
                    transformer.getAllDistributionChannels()), transformer.getFieldsHistoryLists());
            return new SelectListDialogForm( Glossary.get(Glossary.WIDGET_ORDERFULFILLMENTSTATUSFORM_SEARCH_PREFILTER_DIALOG_NAME), formNode, selectListData, formNode.getNodeName());
        }

        /**
         * Finds the first top-level main-menu JMenuItem whose text matches "Order Fulfillment",
         * ignoring case. Any other component types are skipped.
         */
        public void setDialogPosition(SelectListDialogForm dialog) throws AuErrorException {
            AbstractButton orderFulfillmentMenuButton = null;
            for(Component c : ((GenericForm) formNode).getMainApplet().getMainMenu().getComponents()){
                if(c instanceof JMenuItem){
                    JMenuItem mainMenuItem = (JMenuItem)c;
                    if(mainMenuItem.getText().equalsIgnoreCase("Order Fulfillment")){
                        orderFulfillmentMenuButton = mainMenuItem;
                        break;
                    }
                }
            }
            // If no such item exists, an AuErrorException is thrown and the dialog is never shown.
            if(orderFulfillmentMenuButton == null) throw new AuErrorException("Order Fulfillment menu button wasn't found");
            // Anchors the dialog to the menu button using the TOP_LEFT and BOTTOM_LEFT corners,
            // with an offset of -9, -2.
            dialog.configureOnPackPrefilterPositionAction(orderFulfillmentMenuButton, -9, -2, UiUtils.Corner.TOP_LEFT, UiUtils.Corner.BOTTOM_LEFT );
        }
    }

    public static class CancelSearch extends BackgroundAction {

        public CancelSearch(Director director){
            super(CANCEL_SEARCH, "", UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT),
                    null, null, director);
            setActionCode(502);
        }

        /**
         * The prefilter settings are cleared first, so the reload that follows runs without them.
         */
        protected void doIt() throws Exception {
            ((OrderFulfillmentStatusFormDirector)director).clearSearchPrefilterSettings();
            ((OrderFulfillmentStatusFormDirector)director).beforeLoading(null);
            ((OrderFulfillmentStatusFormDirector)director).loadData();
            ((OrderFulfillmentStatusFormDirector)director).afterLoading();
        }
    }
}
