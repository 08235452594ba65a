/*
 * Builds a registry of toolbar/menu actions, each of which opens one form in a tab. The
 * constructor creates one inner BaseAction per command-name constant, all sharing the same
 * Director, and stores them in a map that getCommand reads by name. When an action runs, its doIt
 * creates a CommandSwitchForm from the director and the action's formNode, fills it with
 * string-keyed parameters, and fires it with actionPerformed(null). The parameters include a
 * "class name#display name" form identifier, a root level name, a tab flag, a tab icon and a few
 * optional flags.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.forecasting.widget.impl.ForecastingModelForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckOrderManagerForm;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.OrderFulfillmentStatusForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataCalendarForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataChannelDivisionForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlanAnalysisForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataPlantForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataRepcodeForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataShipToForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataTruckTypeForm;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsHistorySettingForm;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsShiptoSkuSettingForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.service.Glossary;

import java.util.HashMap;
import java.util.Map;

import jiconfont.icons.FontAwesome;

public class CompassCommands {

    /**
     * SEARCH is never put into the map by the constructor, so getCommand(SEARCH) returns null
     * rather than an action.
     */
    public static final String SEARCH = "SEARCH";

    /**
     * Each name constant serves twice: as the map key in the constructor and as the first argument
     * the matching action passes to BaseAction.
     */
    public static final String CHANNEL_DIVISION = "CHANNEL_DIVISION";
    public static final String SHIP_TO = "SHIP_TO";
    public static final String REPCODE = "REPCODE";
    public static final String PLANT = "PLANT";
    public static final String TRUCK_TYPE = "TRUCK_TYPE";
    public static final String CALENDAR = "CALENDAR";

    public static final String SHIP_TO_AND_SKU_SETTING = "SHIP_TO_AND_SKU_SETTING";
    public static final String HISTORY_SETTINGS = "HISTORY_SETTINGS";

    public static final String PLAN_ANALYSIS = "PLAN_ANALYSIS";

    public static final String OPEN_OR_EDIT_FORECASTING_MODEL = "OPEN_OR_EDIT_FORECASTING_MODEL";

    public static final String ORDER_STATUS = "ORDER_STATUS";
    public static final String CHECK_ORDER_MANAGER = "CHECK_ORDER_MANAGER";

    /**
     * Raw map from command-name String to BaseAction, filled only in the constructor; getCommand
     * casts values back to BaseAction, which holds because every value put is a BaseAction
     * subclass.
     */
    private final Map commands = new HashMap();
    /**
     * Kept so getCommand can check it for null; the actions receive the same director through
     * their constructors.
     */
    private final Director director;

    /**
     * Creates exactly one action instance per registered name, so repeated getCommand calls with
     * the same name return the same object. The actions are inner classes, so they can only be
     * created from an existing CompassCommands instance like this.
     */
    public CompassCommands(final Director director) {
        this.director = director;

        commands.put(CHANNEL_DIVISION, new CompassChannelDivisionForm(director));
        commands.put(SHIP_TO, new CompassShipToForm(director));
        commands.put(REPCODE, new CompassRepcodeForm(director));
        commands.put(PLANT, new CompassPlantForm(director));
        commands.put(TRUCK_TYPE, new CompassTruckTypeForm(director));
        commands.put(CALENDAR, new CompassCustomerSalesOutCalendarForm(director));
        
        commands.put(SHIP_TO_AND_SKU_SETTING, new CompassShipToAndSkuSettingsForm(director));
        commands.put(HISTORY_SETTINGS, new CompassHistorySettingsForm(director));
        
        commands.put(PLAN_ANALYSIS, new CompassPlanAnalysisForm(director));
        
        commands.put(OPEN_OR_EDIT_FORECASTING_MODEL, new CompassOpenOrEditForecastingModelForm(director));
        
        commands.put(ORDER_STATUS, new CompassOrderStatusForm(director));
        commands.put(CHECK_ORDER_MANAGER, new CompassCheckOrderManagerForm(director));
    }

    /**
     * Returns command for specified key (one of the command name constants)
     *
     * @return command for specified key
     */
    public BaseAction getCommand(final String commandName) {
        // A registry built with a null director fails every lookup here with
        // UnsupportedOperationException, whereas an unknown name with a valid director just yields
        // null.
        if (director == null) {
            throw new UnsupportedOperationException("Command array must be initialized before using!");
        }
        return (BaseAction) commands.get(commandName);
    }
    
    /*
     * Master Data
     */

    public class CompassChannelDivisionForm extends BaseAction {

        /**
         * BaseAction arguments are the command name, a Glossary label, an icon, an empty fourth
         * string and two nulls, then the director; code 500 is shared by all master data and
         * settings actions.
         */
        public CompassChannelDivisionForm(final Director director) {
            super(CHANNEL_DIVISION, Glossary.get(Glossary.BUTTON_COMPASS_MASTER_DATA_CHANNEL_DIVISION), UiUtils.createDefaultIcon(FontAwesome.COG), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // The CommandSwitchForm is built per run from the current formNode, and all parameters
            // must be put before actionPerformed, which is the call that switches to the form.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form identifier joins the fully qualified class name and the localized form name
            // with "#", e.g.
            // "compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataChannelDivisionForm#"
            // followed by the Glossary text.
            commandSwitchForm.putParameter("param_form_name", MasterDataChannelDivisionForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_MASTER_DATA_CHANNEL_DIVISION_FORM_NAME));
            // param_ask_when_closing is set to true by every master data and settings action
            // except plan analysis; the forecasting and order fulfillment actions omit it.
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            // A fresh icon with the same glyph as the button icon is passed for the tab.
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.COG));
            commandSwitchForm.actionPerformed(null);
        }
    }   
    
    public class CompassShipToForm extends BaseAction {

        public CompassShipToForm(final Director director) {
            // Button label comes from a BUTTON_ glossary key, while the tab text in doIt comes
            // from the FORM_NAME key.
            super(SHIP_TO, Glossary.get(Glossary.BUTTON_COMPASS_MASTER_DATA_SHIP_TO), UiUtils.createDefaultIcon(FontAwesome.BRIEFCASE), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", MasterDataShipToForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_MASTER_DATA_SHIP_TO_FORM_NAME));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.BRIEFCASE));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public class CompassRepcodeForm extends BaseAction {

        public CompassRepcodeForm(final Director director) {
            // Unlike channel division and ship-to, the button label here uses the same FORM_NAME
            // glossary key that doIt uses for the tab text.
            super(REPCODE, Glossary.get(Glossary.COMPASS_MASTER_DATA_REPCODE_FORM_NAME), UiUtils.createDefaultIcon(FontAwesome.FILE_CODE_O), "", null, null, director);
            setActionCode(500);
        }
      
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", MasterDataRepcodeForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_MASTER_DATA_REPCODE_FORM_NAME));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.FILE_CODE_O));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public class CompassPlantForm extends BaseAction {

        public CompassPlantForm(final Director director) {
            // Uses the building glyph for both the button and the tab icon.
            super(PLANT, Glossary.get(Glossary.BUTTON_COMPASS_MASTER_DATA_PLANT), UiUtils.createDefaultIcon(FontAwesome.BUILDING_O), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The display half of the identifier uses a WIDGET_ glossary key rather than a
            // COMPASS_ FORM_NAME key.
            commandSwitchForm.putParameter("param_form_name", MasterDataPlantForm.class.getName() + "#" + Glossary.get(Glossary.WIDGET_MASTERDATAPLANTFORM_CENTERWIDGET));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.BUILDING_O));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public class CompassTruckTypeForm extends BaseAction {

        public CompassTruckTypeForm(final Director director) {
            // Same TRUCK glyph as the order status action below, so the two are told apart only by
            // label.
            super(TRUCK_TYPE, Glossary.get(Glossary.BUTTON_COMPASS_MASTER_DATA_TRUCK_TYPE_FORM), UiUtils.createDefaultIcon(FontAwesome.TRUCK), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The display half of the identifier again uses a WIDGET_ glossary key.
            commandSwitchForm.putParameter("param_form_name", MasterDataTruckTypeForm.class.getName() + "#" + Glossary.get(Glossary.WIDGET_MASTERDATATRUCKTYPEFORM_CENTERWIDGET));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.TRUCK));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public class CompassCustomerSalesOutCalendarForm extends BaseAction {
        public CompassCustomerSalesOutCalendarForm(final Director director) {
            // Label and fourth argument are the literal "Calendar Master Data" instead of Glossary
            // text, and the fourth argument is the only non-empty one among these actions.
            super(CALENDAR, "Calendar Master Data", UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O), "Calendar Master Data", null, null, director);
            setActionCode(500);
        }
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // Only the tab text of the calendar action goes through Glossary.
            commandSwitchForm.putParameter("param_form_name", MasterDataCalendarForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_MASTER_DATA_CALENDAR_FORM_NAME));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
            commandSwitchForm.actionPerformed(null);
        }        
    }
    
    /*
     * Settings
     */
    
    public class CompassShipToAndSkuSettingsForm extends BaseAction {

        public CompassShipToAndSkuSettingsForm(final Director director) {
            // Button label and tab text share the SHIPTOSKUSETTING FORM_NAME glossary key.
            super(SHIP_TO_AND_SKU_SETTING, Glossary.get(Glossary.COMPASS_SETTINGS_SHIPTOSKUSETTING_FORM_NAME), UiUtils.createDefaultIcon(FontAwesome.SLIDERS), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", SettingsShiptoSkuSettingForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_SETTINGS_SHIPTOSKUSETTING_FORM_NAME));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            // Settings forms use "Settings" as root level name instead of "Master Data".
            commandSwitchForm.putParameter("param_root_level_name", "Settings");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.SLIDERS));
            // A caller may set param_filter on this action before running it. The value is copied
            // to the switch form only when non-null, so without it the key is not put at all.
            Object param = getParameter("param_filter");
            if (param != null) {
                commandSwitchForm.putParameter("param_filter", param);
            }
            commandSwitchForm.actionPerformed(null);
        }

    }
    
    public class CompassHistorySettingsForm extends BaseAction {
        public CompassHistorySettingsForm(final Director director) {
            // Button label and tab text share one glossary key.
            super(HISTORY_SETTINGS, Glossary.get(Glossary.COMPASS_SETTINGSHISTORYSETTINGFORM_FORM_NAME), UiUtils.createDefaultIcon(FontAwesome.STEP_BACKWARD), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", SettingsHistorySettingForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_SETTINGSHISTORYSETTINGFORM_FORM_NAME));
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Settings");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.STEP_BACKWARD));
            // Same optional param_filter pass-through as the ship-to/SKU settings action.
            Object param = getParameter("param_filter");
            if (param != null) {
                commandSwitchForm.putParameter("param_filter", param);
            }
            commandSwitchForm.actionPerformed(null);
        }

    }
        
    /*
     * Plan Analysis
     */
    
    public class CompassPlanAnalysisForm extends BaseAction {
        public CompassPlanAnalysisForm(final Director director) {
            // Listed in its own section but still uses action code 500 like master data.
            super(PLAN_ANALYSIS, Glossary.get(Glossary.COMPASS_MASTERDATAPLANANALYSISFORM_FORM_NAME), UiUtils.createDefaultIcon(FontAwesome.ADDRESS_BOOK), "", null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // No param_ask_when_closing is set here, unlike the other forms filed under "Master
            // Data".
            commandSwitchForm.putParameter("param_form_name", MasterDataPlanAnalysisForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_MASTERDATAPLANANALYSISFORM_FORM_NAME));
            commandSwitchForm.putParameter("param_root_level_name", "Master Data");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.ADDRESS_BOOK));
            // Forwards a caller-set param_filter only when present, as the settings actions do.
            Object param = getParameter("param_filter");
            if (param != null) {
                commandSwitchForm.putParameter("param_filter", param);
            }
            commandSwitchForm.actionPerformed(null);
        }

    }
    
    /*
     * Forecasting
     */
    
    public class CompassOpenOrEditForecastingModelForm extends BaseAction {
        public CompassOpenOrEditForecastingModelForm(final Director director) {
            super(OPEN_OR_EDIT_FORECASTING_MODEL, Glossary.get(Glossary.COMPASS_FORECASTINGFORECASTINGMODELFORM_COMMAND_NAME), UiUtils.createDefaultIcon(FontAwesome.PENCIL), "", null, null, director);
            // Action code 501 is used only by the forecasting action.
            setActionCode(501);
        }
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The command name and the form name come from two different glossary keys.
            commandSwitchForm.putParameter("param_form_name", ForecastingModelForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_FORECASTINGFORECASTINGMODELFORM_FORM_NAME));
            // Root level "Forecasting Model" is unique to this action, and no close confirmation
            // or filter is passed.
            commandSwitchForm.putParameter("param_root_level_name", "Forecasting Model");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.PENCIL));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    /*
     * Order Fulfillment
     */

    public class CompassOrderStatusForm extends BaseAction {
        public CompassOrderStatusForm(final Director director) {
            super(ORDER_STATUS, Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTSTATUSFORM_COMMAND_NAME), UiUtils.createDefaultIcon(FontAwesome.TRUCK), "", null, null, director);
            // Code 502 is shared by both order fulfillment actions.
            setActionCode(502);
        }
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", OrderFulfillmentStatusForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTSTATUSFORM_FORM_NAME));
            commandSwitchForm.putParameter("param_root_level_name", "Order Fulfillment");
            // param_filter is always Boolean true here, instead of being forwarded from the caller
            // as in the settings and plan analysis actions.
            commandSwitchForm.putParameter("param_filter", true);
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.TRUCK));
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public class CompassCheckOrderManagerForm extends BaseAction {
        public CompassCheckOrderManagerForm(final Director director) {
            super(CHECK_ORDER_MANAGER, Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_COMMAND_NAME), UiUtils.createDefaultIcon(FontAwesome.SHIELD), "", null, null, director);
            // Same code 502 as order status.
            setActionCode(502);
        }
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", CheckOrderManagerForm.class.getName() + "#" + Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_FORM_NAME));
            commandSwitchForm.putParameter("param_root_level_name", "Order Fulfillment");
            commandSwitchForm.putParameter("param_add_to_tabs", true);
            // The only action here that sets param_multiple_instances; it sets neither a filter
            // nor close confirmation.
            commandSwitchForm.putParameter("param_multiple_instances", true);
            commandSwitchForm.putParameter("param_tab_icon", UiUtils.createDefaultIcon(FontAwesome.SHIELD));
            commandSwitchForm.actionPerformed(null);
        }
    }
}
