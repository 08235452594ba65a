/*
 * Defines the Swing actions behind the check-order manager form: refreshing its widgets, running
 * and clearing an order check, prefiltering, paging, exporting, viewing errors and opening the
 * recommended inquiry or order. Every action is built from a command-name constant, glossary text,
 * an icon, a tooltip and the form's director, and most cast that director to
 * CheckOrderManagerFormDirector and read its CheckOrderManagerFormTransformer. The transformer
 * holds the shared state: the checked flag and the order check result with its recommended ids and
 * errors. The checker predicates read that state, so StartOrderCheck and ClearCheck take turns,
 * and the open, view and export-error actions need a result with the matching id or errors.
 * SearchPrefilter decides in beforeDoing, through setDoAnyway, whether its doIt reload runs at
 * all.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.commands.impl;

import compass.aurora.business.CompassOrderCheckResultBO;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.TabbedPaneButton;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.fulfillment.ErrorsExportDatasource;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CheckOrderManagerFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckOrderManagerForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckOrderManagerFormDirector;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckingErrorsDialogForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CompassInquiryForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CompassOrderForm;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Holds only static nested action classes, the command-name constants and one shared error-text
 * helper, so the class itself is never instantiated here.
 */
public class CheckOrderManagerFormCommands {

    /**
     * Each constant is passed as the first constructor argument, the versioning name, of the
     * action class with the matching name, so changing a value changes that action's identifier.
     */
    public static final String ORDER_STATUS_WIDGET_REFRESH = "ORDER_STATUS_WIDGET_REFRESH";
    public static final String ORDER_CHECKING_WIDGET_REFRESH = "ORDER_CHECKING_WIDGET_REFRESH";
    public static final String START_ORDER_CHECK = "START_ORDER_CHECK";
    public static final String CLEAR_CHECK = "CLEAR_CHECK";
    public static final String EXPORT = "EXPORT";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";
    public static final String OPEN_INQUIRY_FORM = "OPEN_INQUIRY_FORM";
    public static final String OPEN_ORDER_FORM = "OPEN_ORDER_FORM";
    public static final String VIEW_ERRORS = "VIEW_ERRORS";
    public static final String EXPORT_ERRORS = "EXPORT_ERRORS";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";

    /**
     * Reloads the form's data and repaints it; apart from its name, glossary text and tooltip it
     * does the same as OrderCheckingWidgetRefresh.
     */
    public static class OrderStatusWidgetRefresh extends BackgroundAction {

        public OrderStatusWidgetRefresh(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(ORDER_STATUS_WIDGET_REFRESH,
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_WIDGET_REFRESH),
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_WIDGET_REFRESH),
                    null,
                    null,
                    director

            );
            setActionCode(502);
        }

        @Override
        protected void doIt() throws Exception {
            // The cast requires the director given to the constructor to be a
            // CheckOrderManagerFormDirector, otherwise it throws ClassCastException here at run
            // time; loadData must run before refresh so the refreshed widgets show the new data.
            CheckOrderManagerFormDirector director = (CheckOrderManagerFormDirector) this.director;
            director.loadData();
            director.refresh();
        }
    }

    public static class OrderCheckingWidgetRefresh extends BackgroundAction {

        public OrderCheckingWidgetRefresh(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(ORDER_CHECKING_WIDGET_REFRESH,
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_REFRESH),
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_REFRESH),
                    null,
                    null,
                    director

            );
            setActionCode(502);
        }

        @Override
        protected void doIt() throws Exception {
            // Same order as the order-status refresh: load first, then refresh, with the same cast
            // requirement on the director.
            CheckOrderManagerFormDirector director = (CheckOrderManagerFormDirector) this.director;
            director.loadData();
            director.refresh();
        }
    }

    /**
     * Runs the order check. The director and transformer are cached in fields at construction so
     * doIt, onSuccess and the checker all use the same objects.
     */
    public static class StartOrderCheck extends BackgroundAction {

        private CheckOrderManagerFormTransformer transformer;
        private CheckOrderManagerFormDirector director;

        public StartOrderCheck(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(START_ORDER_CHECK,
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_STARTCHECK),
                    UiUtils.createDefaultIcon(FontAwesome.PLAY, 11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_STARTCHECK),
                    null,
                    null,
                    director

            );
            setActionCode(502);
            // super.director is the field the superclass constructor has just filled, so the cast
            // can only happen after super(...) and fails at construction if the director is of
            // another type.
            this.director = (CheckOrderManagerFormDirector) super.director;
            this.transformer = (CheckOrderManagerFormTransformer) this.director.getTransformer();
            // The action is enabled only while a transformer exists and no check has been done, so
            // a check cannot be started again until ClearCheck resets the flag.
            setChecker(() -> transformer != null && !transformer.isChecked());
        }

        @Override
        protected void doIt() throws Exception {
            // The check runs through the director, and refresh follows so the widgets show its
            // outcome.
            director.doOrderCheck();
            director.refresh();
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            super.onSuccess(result);
            // checkActionRights runs after the check has set the transformer's checked flag, which
            // this action's checker and ClearCheck's checker both read.
            director.checkActionRights();
            // A checked transformer means an inquiry was recommended and a success box is shown;
            // otherwise a warning reports the error count, e.g. three errors in the result give
            // "Errors: 3".
            if (transformer.isChecked())
                ((FormDirector) (((MainApplet) appNode).getFormDirector())).showMessageBox("Inquiry recommended!",
                        formNode, NotifyDialogForm.Type.SUCCESS);
            else
                ((FormDirector) (((MainApplet) appNode).getFormDirector())).showMessageBox("No recommended inquiry!\n" +
                                "Errors: " + transformer.getOrderCheckResultBO().getErrors().size(),
                        formNode, NotifyDialogForm.Type.WARNING);
        }

        @Override
        protected void onError(Exception e) {
            // The default text comes from the exception's direct cause. If the deepest cause is an
            // AuDbException, the text is replaced by its translated form; both branches show an
            // error box anchored on appNode.
            String errorMessage = e.getCause().getMessage();
            Throwable rootCause = ExceptionUtils.getRootCause(e);
            if (rootCause instanceof AuDbException) {
                errorMessage = "Recommended inquiry check error!\n Error details: " +
                        convertDbErrorToHumanReadable((AuDbException) rootCause);
                ((FormDirector) (((CompassApplet) appNode).getFormDirector())).showMessageBox(errorMessage, appNode,
                        NotifyDialogForm.Type.ERROR);
            } else {
                ((FormDirector) (((CompassApplet) appNode).getFormDirector())).showMessageBox("Recommended inquiry " +
                                "check error!\n Error details: " + errorMessage, appNode,
                        NotifyDialogForm.Type.ERROR);
            }
        }

    }

    /**
     * Maps a database error to display text: null gives an empty string, codes 20994, 20995 and
     * 20999 get fixed sentences, and any other code falls back to the exception's own message. For
     * example, code 20999 yields the "already created by another user" text.
     */
    public static String convertDbErrorToHumanReadable(AuDbException databaseException) {
        String result = "";
        if (databaseException == null) {
            return result;
        }
        switch (databaseException.getErrorCode()) {
            case 20994:
                result = "Address not found in Aurora";
                break;
            case 20995:
                result = "Distributor not found for that channel in Aurora";
                break;
            case 20999:
                result = "Inquiry is already created by another user. Please refresh the form";
                break;
            default:
                result = databaseException.getMessage();
        }
        return result;
    }

    /**
     * Undoes a finished check and reloads the form. Its checker is the exact opposite of
     * StartOrderCheck's, so while a transformer exists, exactly one of the two is enabled.
     */
    public static class ClearCheck extends BackgroundAction {

        private CheckOrderManagerFormTransformer transformer;
        private CheckOrderManagerFormDirector director;

        public ClearCheck(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(CLEAR_CHECK,
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_CLEAR_CHECK),
                    UiUtils.createDefaultIcon(FontAwesome.WINDOW_CLOSE_O, 11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_CLEAR_CHECK),
                    null,
                    null,
                    director
            );
            setActionCode(502);
            this.director = (CheckOrderManagerFormDirector) super.director;
            this.transformer = (CheckOrderManagerFormTransformer) this.director.getTransformer();
            // Enabled only after a check, that is while the transformer's checked flag is true.
            setChecker(() -> transformer != null && transformer.isChecked());
        }

        @Override
        protected void doIt() throws Exception {
            // The check is cleared before reloading; beforeLoading gets null, unlike
            // SearchPrefilter, which passes its dialog result, then the data is loaded and the
            // form refreshed.
            transformer.clearCheck();
            director.beforeLoading(null);
            director.loadData();
            director.refresh();
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            super.onSuccess(result);
            // The flag is set to false explicitly before checkActionRights, so the checkers see
            // the unchecked state whatever clearCheck did.
            transformer.setChecked(false);
            director.checkActionRights();
        }

    }

    /**
     * Exports the form's data into a directory the user picks, through an export thread shown in a
     * modal dialog.
     */
    public static class Export extends BaseAction {
        public Export(Director director) {
            super(
//                    versioningName
                    EXPORT,
//                    displayName
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_EXPORT),
//                    icon
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11F,
                            UIManager.getColor("Widget.headerTextColor")),
//                    Tooltip
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_EXPORT),
//      keyboardAccelerator
                    null,
//      gestureAccelerator
                    null,
//                    director
                    director
            );
            setActionCode(502);
        }

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // let the user choose just directories
            int returnVal = fc.showOpenDialog(((CheckOrderManagerForm) formNode).getComponent());
            // Cancelling or closing the chooser returns without exporting anything.
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                return;
            }
            CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer)
                    ((WidgetDirector) director).getTransformer();
            // The transformer itself is handed to the export thread as its data source. The page
            // size comes from a client parameter, and a non-numeric value makes Integer.parseInt
            // throw NumberFormatException before any dialog opens.
            ExportThread exportThread = new ExportThread(transformer,
                    Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                    fc.getSelectedFile().getAbsolutePath());
            ImportExportDialogForm form =
                    new ImportExportDialogForm(
                            "Export",
                            formNode,
                            exportThread,
                            formNode.getNodeName()
                    );
            // The dialog needs createUi, then initialize, then showModal; the other dialogs in
            // this class follow the same order.
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }

    /**
     * Opens a channel prefilter dialog in beforeDoing and reloads the form in doIt only when the
     * selection calls for it.
     */
    public static class SearchPrefilter extends BackgroundAction {

        /**
         * Carries the dialog's return value from beforeDoing to doIt; doIt sets it back to null
         * once it has been used.
         */
        private Object result;

        public SearchPrefilter(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(SEARCH_PREFILTER,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14f,
                            UIManager.getColor("Widget.headerTextColor")),
                    "",
                    null,
                    null,
                    director
            );
            setActionCode(502);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The dialog offers every channel the transformer knows, as rows of the
            // CHECK_ORDER_MANAGER_MODEL_LIST_DS table descriptor.
            CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer) ((WidgetDirector)
                    director).getTransformer();

            SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    formNode, SelectListModelDescriptorFactory.createTableDescriptor("CHECK_ORDER_MANAGER_MODEL_LIST_DS",
                    transformer.getAllChannels()), formNode.getNodeName());

            // the dialog is aligned to the "Order Fulfillment" main menu button
            AbstractButton orderFulfillmentMenuButton = null;
            // Finds the first JMenuItem in the main menu whose text is "Order Fulfillment",
            // ignoring case, so this depends on the menu's display text.
            for (Component c : ((GenericForm) formNode).getMainApplet().getMainMenu().getComponents()) {
                if (c instanceof JMenuItem) {
                    JMenuItem mainMenuItem = ((JMenuItem) c);
                    if (mainMenuItem.getText().equalsIgnoreCase("Order Fulfillment")) {
                        orderFulfillmentMenuButton = mainMenuItem;
                        break;
                    }
                }
            }
            // With no such item the action stops with AuErrorException before the dialog is shown.
            if (orderFulfillmentMenuButton == null)
                throw new AuErrorException("Order Fulfillment menu button wasn't found");
            dialog.configureOnPackPrefilterPositionAction(orderFulfillmentMenuButton, -9, -2, UiUtils.Corner.TOP_LEFT
                    , UiUtils.Corner.BOTTOM_LEFT);

            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
            // A Boolean result skips the whole block and ends with setDoAnyway(false), so nothing
            // is reloaded.
            if (!(result instanceof Boolean)) {
                // If the selection maps to a model and a tab named the original form name plus a
                // space plus the model's ship-to channel text already exists, for instance "F" and
                // "C" give "F C", that tab is selected and no reload runs.
                OrderStatusModel model = transformer.convertParametersToOrderStatusModel(result);
                if (model != null) {
                    TabbedPaneButton button =
                            ((FormDirector) ((MainApplet) appNode).getFormDirector()).getButtonByName(
                                    ((CheckOrderManagerForm) formNode).getOriginalFormName() + " " +
                                            transformer.getShipToChannelStr(model));
                    if (button != null) {
                        button.select();
                        setDoAnyway(false);
                        return;
                    }
                }
                // Any other result is cast to a map of search parameter lists, and a different
                // type would throw ClassCastException here. If at least one list has ids, the
                // reload runs; if all lists are empty, it does not.
                HashMap<String, SearchParameterList<?>> resultSet = ((HashMap<String, SearchParameterList<?>>) result);
                for (String key : resultSet.keySet()) {
                    if (!resultSet.get(key).getIds().isEmpty()) {
                        setDoAnyway(true);
                        return;
                    }
                }
            }
            setDoAnyway(false);
        }

        @Override
        protected void doIt() throws Exception {
            // The prefilter selection feeds beforeLoading, then loadData and afterLoading run in
            // that order; clearing result afterwards stops a later run from reusing an old
            // selection.
            CheckOrderManagerFormDirector director = (CheckOrderManagerFormDirector) this.director;
            director.beforeLoading(result);
            director.loadData();
            director.afterLoading();
            result = null;
        }
    }

    /**
     * Page switching for the form, with the transformer loading the requested page.
     */
    public static class SwitchPage extends SwitchPageAction {
        private CheckOrderManagerFormTransformer transformer;

        {
            // An instance initializer runs after the superclass constructor, so the director that
            // SwitchPageAction's constructor stores is already available for this cast.
            this.transformer = (CheckOrderManagerFormTransformer) director.getTransformer();
        }

        public SwitchPage(Director director) {
            super(
                    SWITCH_PAGE,
                    director
            );
        }

        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // The page is loaded and the form refreshed only when askWhenClosing returns true;
            // otherwise the current page stays as it is.
            if (((CheckOrderManagerForm) formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }
    }

    /**
     * Opens the recommended inquiry in its own form, filtered to that inquiry's id.
     */
    public static class OpenInquiryForm extends BaseAction {

        private CheckOrderManagerFormTransformer transformer;

        public OpenInquiryForm(Director director) {
            super(
                    OPEN_INQUIRY_FORM,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_O_RIGHT, 14f, Color.decode("0x306480")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_OPEN_INQUIRY),
                    null, null,
                    director
            );
            setActionCode(502);
            this.transformer = (CheckOrderManagerFormTransformer) ((WidgetDirector) director).getTransformer();
            // Enabled only when the check result exists and carries a recommended inquiry id, so
            // doIt can build the OID without a null check.
            setChecker(() -> transformer != null && transformer.getOrderCheckResultBO() != null
                    && transformer.getOrderCheckResultBO().getRecInquiryId() != null);
        }

        @Override
        protected void doIt() throws Exception {
            // The switch command is told which form class and glossary name to open, the criteria
            // built from the inquiry id, not to add a tab, not to allow several instances, and the
            // root level name. It is started through actionPerformed(null), while OpenOrderForm
            // uses invokeManually.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name",
                    CompassInquiryForm.class.getName() + "#" +
                            Glossary.get(Glossary.COMPASS_ORDERFULFILLMENT_INQUIRY_FORM_NAME));
            CompassOrderCheckResultBO compassOrderCheckResultBO = transformer.getOrderCheckResultBO();
            AuCriteria criteria = new AuCriteria(new OID(compassOrderCheckResultBO.getRecInquiryId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_add_to_tabs", false);
            commandSwitchForm.putParameter("param_multiple_instances", false);
            commandSwitchForm.putParameter("param_root_level_name", "Order Fulfillment");
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Opens the recommended order in its own form, filtered to that order's id.
     */
    public static class OpenOrderForm extends BaseAction {

        private CheckOrderManagerFormTransformer transformer;

        public OpenOrderForm(Director director) {
            super(
                    OPEN_ORDER_FORM,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_O_RIGHT, 14f, Color.decode("0x306480")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_OPEN_ORDER),
                    null, null,
                    director
            );
            setActionCode(502);
            this.transformer = (CheckOrderManagerFormTransformer) ((WidgetDirector) director).getTransformer();
            // Enabled only when the check result carries a recommended order id, which doIt wraps
            // in an OID without a further check.
            setChecker(() -> transformer != null && transformer.getOrderCheckResultBO() != null
                    && transformer.getOrderCheckResultBO().getRecOrderId() != null);
        }

        @Override
        protected void doIt() throws Exception {
            // Uses the same switch parameters as OpenOrderForm's inquiry counterpart, but names
            // the order form and filters by the order id.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name",
                    CompassOrderForm.class.getName() + "#" +
                            Glossary.get(Glossary.COMPASS_ORDERFULFILLMENT_ORDER_FORM_NAME));
            CompassOrderCheckResultBO compassOrderCheckResultBO = transformer.getOrderCheckResultBO();
            AuCriteria criteria = new AuCriteria(new OID(compassOrderCheckResultBO.getRecOrderId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_add_to_tabs", false);
            commandSwitchForm.putParameter("param_multiple_instances", false);
            commandSwitchForm.putParameter("param_root_level_name", "Order Fulfillment");
            commandSwitchForm.invokeManually();
        }
    }

    /**
     * Shows the check's errors in a modal details dialog.
     */
    public static class ViewErrors extends BackgroundAction {

        private CheckOrderManagerFormTransformer transformer;

        public ViewErrors(Director director) {
            //versioningName, displayName, icon, tooltip, keyboardAccelerator, gestureAccelerator, director
            super(VIEW_ERRORS,
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_VIEW_ERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.EYE, 14f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_VIEW_ERRORS),
                    null,
                    null,
                    director
            );
            setActionCode(502);
            this.transformer = (CheckOrderManagerFormTransformer) ((WidgetDirector) director).getTransformer();
            // Enabled only when the check result has an error list with at least one entry, so the
            // dialog never opens empty.
            setChecker(() -> transformer != null && transformer.getOrderCheckResultBO() != null
                    && transformer.getOrderCheckResultBO().getErrors() != null
                    && transformer.getOrderCheckResultBO().getErrors().size() != 0);
        }

        @Override
        protected void doIt() throws Exception {
            // The dialog receives the error list from the current check result and takes the
            // form's node name as its last argument.
            CheckingErrorsDialogForm dialog = new CheckingErrorsDialogForm(
                    Glossary.get(Glossary.COMPASS_ERROR_DETAILS_FORM_NAME),
                    formNode,
                    transformer.getOrderCheckResultBO().getErrors(),
                    formNode.getNodeName());
            dialog.createUi();
            dialog.initialize();
            dialog.showModal();
        }

    }

    /**
     * Exports the check's errors into a directory the user picks, with the same checker as
     * ViewErrors.
     */
    public static class ExportErrors extends BaseAction {
        private CheckOrderManagerFormTransformer transformer;

        public ExportErrors(Director director) {
            super(
//                versioningName
                    EXPORT_ERRORS,
//                displayName
                    Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_EXPORT_ERRORS),
//                icon
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14F,
                            UIManager.getColor("Widget.headerTextColor")),
//                    Tooltip
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET_EXPORT_ERRORS),
//      keyboardAccelerator
                    null,
//      gestureAccelerator
                    null,
//                director
                    director
            );
            transformer = (CheckOrderManagerFormTransformer)
                    ((WidgetDirector) director).getTransformer();
            setActionCode(502);
            setChecker(() -> transformer != null && transformer.getOrderCheckResultBO() != null
                    && transformer.getOrderCheckResultBO().getErrors() != null
                    && transformer.getOrderCheckResultBO().getErrors().size() != 0);
        }

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // let the user choose just directories
            int returnVal = fc.showOpenDialog(((CheckOrderManagerForm) formNode).getComponent());
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // The transformer is read again from the director here rather than taken from the
            // field; the errors come from getErrorsList, wrapped in an ErrorsExportDatasource,
            // with the same page-size parameter as Export.
            CheckOrderManagerFormTransformer transformer = (CheckOrderManagerFormTransformer)
                    ((WidgetDirector) director).getTransformer();
            ExportThread exportThread = new ExportThread(new ErrorsExportDatasource(transformer.getErrorsList()),
                    Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                    fc.getSelectedFile().getAbsolutePath());
            ImportExportDialogForm form =
                    new ImportExportDialogForm(
                            "Export",
                            formNode,
                            exportThread,
                            formNode.getNodeName()
                    );
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }

    /**
     * Delegates to the director, which resets the table filters only if any of them are active.
     */
    public static class ClearAllFilters extends BaseAction {
        public ClearAllFilters(Director director) {
            super(
//                versioningName
                    CLEAR_ALL_FILTERS,
//                displayName
                    Glossary.get(Glossary.
                            BUTTON_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_CLEAR_FILTER),
//                icon
                    UiUtils.createDefaultIcon(FontAwesome.BAN, 11F,
                            UIManager.getColor("Widget.headerTextColor")),
//                    Tooltip
                    Glossary.get(Glossary.
                            TOOLTIP_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_CLEAR_FILTER),
//      keyboardAccelerator
                    null,
//      gestureAccelerator
                    null,
//                director
                    director
            );
            setActionCode(502);
        }

        @Override
        protected void doIt() throws Exception {
            ((CheckOrderManagerFormDirector) director).resetIfHasActiveTableFilters();
        }
    }

}
