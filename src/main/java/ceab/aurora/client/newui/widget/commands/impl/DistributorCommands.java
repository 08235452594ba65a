/*
 * Maps string command keys to Swing actions for the distributor side of the client. The
 * constructor builds one action per key, and getCommand looks them up. Most actions build a
 * CommandSwitchForm, fill it with string-keyed parameters (form class and title, root level name,
 * optional filter and close prompt), then fire it with a null event. The editable-inquiry action
 * also keeps state between runs: when its resume callback hands back a locally saved inquiry, the
 * next run opens that inquiry once in the edit form and then drops it. The claims-list action
 * records whether the switch's preliminary check passed, for callers to read afterwards.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorClaimsListForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorOrderListForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorActiveQuotaForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorArchiveInquiryListForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorArchiveQuotaForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateDDInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorEditInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.EditableInquiryListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.LoadLocalSavingAction;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.localstore.InquiryLocalSavingBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.LocalSavingObjectBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import jiconfont.icons.FontAwesome;

public class DistributorCommands {

    /**
     * Each key constant is used twice: as the map key in the constructor and as the first
     * super-constructor argument of the matching action.
     */
    public static final String CREATE_INQUIRY = "create_inquiry";
    public static final String CREATE_DD_INQUIRY = "create_dd_inquiry";

    public static final String GET_EDIT_INQUIRYLIST = "get_edit_inquiry_list";
    public static final String GET_SEND_INQUIRY_LIST = "get_send_inquiry_list";
    public static final String TRACK_ORDERS = "track_orders";


    public static final String GET_ACTIVE_QUOTA_LIST = "get_active_quota_list";
    public static final String GET_ARCHIVE_QUOTA_LIST = "get_archive_quota_list";


    public static final String CREATE_CLAIM = "crate_claim";
    public static final String OPEN_CLAIMS_LIST = "open_claims_list";

    /**
     * Raw map from key constant to its action, filled once in the constructor, so every lookup of
     * a key returns the same shared instance.
     */
    private Map commands = new HashMap();
    private Director director;

    /**
     * Creates all nine actions eagerly with the same director; a key that is never put here has no
     * action.
     */
    public DistributorCommands(Director director) {
        this.director = director;

        commands.put(CREATE_INQUIRY, new CreateInquiryForm(director));
        commands.put(CREATE_DD_INQUIRY, new CreateDDInquiryForm(director));
        commands.put(GET_EDIT_INQUIRYLIST, new OpenEditableInquiriesListForm(director));
        commands.put(GET_SEND_INQUIRY_LIST, new OpenArchiveInquiryListForm(director));
        commands.put(TRACK_ORDERS, new TrackingOrders(director));


        commands.put(GET_ACTIVE_QUOTA_LIST, new ActiveQuotaList(director));
        commands.put(GET_ARCHIVE_QUOTA_LIST, new ArchiveQuotaList(director));

        commands.put(CREATE_CLAIM, new CreateClaim(director));
        commands.put(OPEN_CLAIMS_LIST, new OpenClaimsList(director));
    }

    /**
     * Returns the shared action for the key, or null for an unknown key, since HashMap.get returns
     * null. The guard throws only when the constructor was given a null director.
     */
    public BaseAction getCommand(String commandName) {
        if (director == null) {
            throw new UnsupportedOperationException("Command array must be initialized before using!");
        }
        return (BaseAction) commands.get(commandName);
    }

    /**
     * Opens the archived-quota form under the order root level, with a filter built from the
     * logged-in user.
     */
    public class ArchiveQuotaList extends BaseAction {

        public ArchiveQuotaList(Director director) {
            super(DistributorCommands.GET_ARCHIVE_QUOTA_LIST, "Архив квот", UiUtils.createDefaultIcon(FontAwesome.ARCHIVE), "Архив квот", null, null, director);
            // Uses the same action code as ActiveQuotaList.
            setActionCode(87);
        }

        @Override
        protected void doIt() throws Exception {
            // Records whether the action runs on the Swing event dispatch thread; the same line
            // opens most other doIt methods here.
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());

            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The filter pairs the field name DistributorId with the authorized user's oid. If
            // getAuthorizedUser returns null, the getOid call throws NullPointerException before
            // any form opens.
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            // The form name value joins the form class's fully qualified name and a display title
            // with '#'.
            commandSwitchForm.putParameter("param_form_name", DistributorArchiveQuotaForm.class.getName()+"#Архив квот");
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");
            // The switch is driven directly with a null event, and every parameter is put before
            // this call.
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Same steps as ArchiveQuotaList, but opens the active-quota form.
     */
    public class ActiveQuotaList extends BaseAction {
        public ActiveQuotaList(Director director) {
            super(DistributorCommands.GET_ACTIVE_QUOTA_LIST, "Квоты", UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT), "Квоты", null, null, director);
            setActionCode(87);
        }

        @Override
        protected void doIt() throws Exception {
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            commandSwitchForm.putParameter("param_form_name", DistributorActiveQuotaForm.class.getName()+"#Квоты");
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.actionPerformed(null);

        }
    }

    /**
     * Same filter and root level as the quota actions, but opens the order list from the ordering
     * package.
     */
    public class TrackingOrders extends BaseAction {

        public TrackingOrders(Director director) {
            super(DistributorCommands.TRACK_ORDERS, "Отслеживание заказов", UiUtils.createDefaultIcon(FontAwesome.MAP_PIN), "Отслеживание заказов", null, null, director);
            setActionCode(5);
        }


        @Override
        protected void doIt() throws Exception {
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            // ordering form of the same name, not the imported claims one
            commandSwitchForm.putParameter("param_form_name",
                    ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderListForm.class.getName()+"#Список заказов");
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.actionPerformed(null);

        }
    }

    /**
     * Opens the inquiry creation form filtered by the logged-in user and asks for confirmation
     * when the form is closed.
     */
    public class CreateInquiryForm extends BaseAction {

        public CreateInquiryForm(Director director) {
            super(CREATE_INQUIRY, "Создать заявку", UiUtils.createDefaultIcon(FontAwesome.PLUS), "Создать заявку", null, null, director);
            setActionCode(2);
        }

        @Override
        protected void doIt() throws Exception {
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            commandSwitchForm.putParameter("param_form_name", DistributorCreateInquiryForm.class.getName()+"#Создание заявки");
            // Only the create and edit forms set this flag; the list and archive actions leave it
            // unset.
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.actionPerformed(null);

        }
    }

    /**
     * Variant of CreateInquiryForm for the direct-delivery inquiry form, with its own action code.
     */
    public class CreateDDInquiryForm extends BaseAction {
        public CreateDDInquiryForm(Director director) {
            super(CREATE_DD_INQUIRY, "Создать заявку на прямую поставку", UiUtils.createDefaultIcon(FontAwesome.TRUCK), "Создать заявку на прямую поставку", null, null, director);
            setActionCode(105);
        }

        @Override
        protected void doIt() throws Exception {
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            commandSwitchForm.putParameter("param_form_name", DistributorCreateDDInquiryForm.class.getName() + "#Создать заявку на прямую поставку");
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Extends LoadLocalSavingAction with one saving-broker entry for inquiries. Its doIt chooses
     * between the edit form and the list depending on whether inquiryToEdit holds an inquiry.
     */
    public  class OpenEditableInquiriesListForm extends LoadLocalSavingAction {
        /**
         * Set by doOnResumeEditing and consumed by the next doIt; null means the list is opened.
         */
        private Inquiry inquiryToEdit;

        public OpenEditableInquiriesListForm(Director director) {
            super(GET_EDIT_INQUIRYLIST, "Редактирование заявок", UiUtils.createDefaultIcon(FontAwesome.PENCIL), "Список редактируемых заявок", null, null, director);
            setActionCode(1);
        }

        @Override
        protected void doIt() throws Exception {

            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            // A resumed inquiry takes priority, so the edit form opens instead of the list.
            if (inquiryToEdit != null) {
                commandSwitchForm.putParameter("param_form_name",
                        DistributorEditInquiryForm.class.getName() + "#Редактирование заявки");
                commandSwitchForm.putParameter("param_root_level_name", "Заказ");
                commandSwitchForm.putParameter("param_ask_when_closing", true);
                // The inquiry object itself is passed as the filter, unlike the other actions,
                // which pass an AuCriteria.
                commandSwitchForm.putParameter("param_filter", inquiryToEdit);
                // The local copy is deleted and the field cleared before the switch fires. A later
                // run therefore opens the list rather than the same inquiry again, unless the
                // callback stores a new one.
                new LocalObjectBroker().delete(inquiryToEdit);
                inquiryToEdit = null;
                commandSwitchForm.actionPerformed(null);
            } else {
                // With no resumed inquiry, the editable list opens with a title taken from
                // Glossary and no filter.
                commandSwitchForm.putParameter("param_form_name",
                        EditableInquiryListForm.class.getName()+"#"+Glossary.get(Glossary.DISTRIBUTOR_COMMANDS_EDITABLE_INQUIRY_LIST_FORM));
                commandSwitchForm.putParameter("param_root_level_name", "Заказ");
                commandSwitchForm.actionPerformed(null);
            }
        }

        @Override
        protected List<SavingObjectBrokerInfo> getSavingObjectBrokersInfo() {
            return Collections.singletonList(new SavingObjectBrokerInfo() {

                @Override
                protected String getViewableLocalSavedBONotificationMessage() {
                    return "На вашем компьютере найдена сохраненная ранее заявка.\n" +
                            "Перед началом работы необходимо сохранить имеющуюся заявку на сервере.";
                }

                @Override
                protected String getViewableSaveButtonName() {
                    return "Сохранить";
                }

                @Override
                protected String getViewableContinueEditButtonName() {
                    return "Редактировать";
                }

                @Override
                protected LocalSavingObjectBroker getBroker() {
                    return new InquiryLocalSavingBroker();
                }

                @Override
                protected void doOnResumeEditing(BusinessObject bo, Application application) throws Exception {
                    ObjectStorage storage = application.getObjectStorage();
                    storage.add(bo);
                    inquiryToEdit = (Inquiry) bo;
                }
            });
        }
    }

    /**
     * Opens the archived inquiry list with no filter and no close prompt; it shares action code 1
     * with the editable-list action.
     */
    public class OpenArchiveInquiryListForm extends BaseAction {
        public OpenArchiveInquiryListForm(Director director) {
            super(GET_SEND_INQUIRY_LIST, "Архив заявок", UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT_O), "Список нередактируемых заявок", null, null, director);
            setActionCode(1);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name",
                    DistributorArchiveInquiryListForm.class.getName() + "#Архив заявок");
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Uses the claims-package DistributorOrderListForm under the claims root level, with the same
     * title string TrackingOrders uses for its ordering-package form.
     */
    public class CreateClaim extends BaseAction {

        public CreateClaim(Director director) {
            super(CREATE_CLAIM, "Новая", UiUtils.createDefaultIcon(FontAwesome.PLUS), "Список заказов для создания претензий", null, null, director);
            setActionCode(61);
        }

        @Override
        protected void doIt() throws Exception {
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            commandSwitchForm.putParameter("param_form_name", DistributorOrderListForm.class.getName()+"#Список заказов");
            commandSwitchForm.putParameter("param_root_level_name", "Претензии");
            commandSwitchForm.actionPerformed(null);
        }
    }

    public class OpenClaimsList extends BaseAction {
        /**
         * Outcome of the most recent doIt; false until the first run.
         */
        boolean opened;
        public OpenClaimsList(Director director) {
            super(OPEN_CLAIMS_LIST, "Список", UiUtils.createDefaultIcon(FontAwesome.LIST_UL), "Список претензий", null, null, director);
            setActionCode(60);
        }

        @Override
        protected void doIt() throws Exception {
            // Reset first, so that if the switch throws, isOpened reports false instead of the
            // previous run's result.
            opened = false;
            LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorId",
                    AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid() ));
            commandSwitchForm.putParameter("param_form_name", DistributorClaimsListForm.class.getName()+"#Список претензий");
            commandSwitchForm.putParameter("param_root_level_name", "Претензии");
            commandSwitchForm.actionPerformed(null);
            // Copies whether the switch form's last preliminary check passed, which isOpened then
            // returns.
            opened = commandSwitchForm.isLastPreliminaryCheckingSuccessful();
        }

        public boolean isOpened() {
            return opened;
        }
    }
}
