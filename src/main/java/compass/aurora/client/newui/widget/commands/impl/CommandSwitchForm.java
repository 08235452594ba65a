/*
 * Switches the application to a form named as "class#name", reusing an existing instance when
 * allowed or creating one by reflection, and then places it in the tab bar. beforeDoing decides
 * whether the switch goes ahead through setDoAnyway: it asks the last opened form whether it may
 * close, finds or builds the target form, and runs its director's pre-load check. doIt then
 * enforces the tab limit, destroys the previous form, loads and shows the new one, and updates the
 * tabs. The newForm and widgetDirector fields are set in beforeDoing and used by doIt and both
 * callbacks, so beforeDoing must run first. All options arrive as command parameters.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.TabbedPaneButton;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.InvisibleFormLoader;
import compass.aurora.client.newui.widget.commands.MainMenuActionWrapper;
import compass.aurora.client.newui.widget.impl.GenericForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Command to switch from the current form to some specific one.
 */
public class CommandSwitchForm extends BackgroundAction implements InvisibleFormLoader {
    /**
     *  Switch from form to form
     */
    public static final String SWITCH_FORM = "switch_form";

    /**
     * Holds the full "class#name" string; beforeDoing fails if it has no '#' part after the class
     * name.
     */
    public static final String PARAM_FORM_NAME = "param_form_name";

    /**
     * Filter object passed to the form constructor, to the tabbed-form search and to the
     * director's beforeLoading.
     */
    public static final String PARAM_FILTER = "param_filter";

    public static final String PARAM_ROOT_LEVEL_NAME = "param_root_level_name";

    /**
     * Boolean options, read through loadBooleanParameter, so each may be given as a Boolean or a
     * string and defaults to false when absent.
     */
    public static final String PARAM_LOAD_INVISIBLE= "param_load_invisible";
    public static final String PARAM_ASK_WHEN_CLOSING = "param_ask_when_closing";
    public static final String PARAM_ADD_TO_TABS = "param_add_to_tabs";
    public static final String PARAM_ALLOW_MULTIPLE_INSTANCES = "param_multiple_instances";
    public static final String PARAM_TAB_ICON = "param_tab_icon";

    /**
     * Parent node that new forms are attached to; when it is itself a form, doIt destroys it on
     * switching.
     */
    private UiNode source;

    private AbstractForm newForm;
    private WidgetDirector widgetDirector;
    /**
     * Read once when the class loads; later changes to the parameter have no effect.
     */
    private static final int MAX_OPENED_TABS_COUNT = loadMaxOpenedTabsCount();

    public CommandSwitchForm(Director director, UiNode source) {
        super(SWITCH_FORM, director);
        this.source = source;
    }


    @Override
    public void beforeDoing() throws Exception {
        boolean tab = loadBooleanParameter(PARAM_ADD_TO_TABS, false);
        boolean allowMultipleInstances = loadBooleanParameter(PARAM_ALLOW_MULTIPLE_INSTANCES, false);
        String fullFormName = (String) getParameter(CommandSwitchForm.PARAM_FORM_NAME);
        // split takes a regex, so '#' is quoted. Example: "a.b.OrdersForm#orders" gives class
        // "a.b.OrdersForm" and form name "orders".
        String[] parts = fullFormName.split(Pattern.quote("#"));
        String formClassName = parts[0];
        String formName = parts[1];

        MainApplet mainApplet = (MainApplet) appNode;
        FormDirector appDirector = (FormDirector) mainApplet.getFormDirector();
        AbstractForm lastOpenedForm = appDirector.getLastOpenedForm();
        if (lastOpenedForm != null) {


            // For a tab request only a last form with the same tab name is asked about closing,
            // unless several instances are allowed; a non-tab switch always asks. A refusal
            // cancels the whole switch.
            if (tab) {
                if (!allowMultipleInstances && lastOpenedForm.getFormNameForTab().equals(formName)) {
                    if (!lastOpenedForm.askWhenClosing()) {
                        setDoAnyway(false);
                        return;
                    }
                }
            } else {
                if (!lastOpenedForm.askWhenClosing()) {
                    setDoAnyway(false);
                    return;
                }
            }
        }

        LoggerContainer.warning("IS EDT=" + SwingUtilities.isEventDispatchThread());

        Object param = getParameter(CommandSwitchForm.PARAM_FILTER);
        String rootLevelName = (String) getParameter(CommandSwitchForm.PARAM_ROOT_LEVEL_NAME);

        if (!allowMultipleInstances) {
            // Without multiple instances, a tabbed form matching the filter is reused first.
            newForm = AppTreeHelper.findTabbedGenericForm(source, param);
        }

        // The full name is looked up in the application tree unless both tabbing and multiple
        // instances are on; that combination always builds a fresh form.
        if (newForm == null && (!tab || !allowMultipleInstances)) {
            newForm = (AbstractForm) AppTreeHelper.findInSubTree(appNode, fullFormName);
        }

        if (newForm == null) {
            newForm = instantiateNewFormAndLoadDirector(formName, formClassName, param, rootLevelName);
            newForm.setAskWhenClosing(loadBooleanParameter(PARAM_ASK_WHEN_CLOSING, false));
            // Any source that is not a UiNode.Form is cast to UiNode.App.
            if (source instanceof UiNode.Form) {
                ((UiNode.Form) source).addChildNode(newForm);
            } else {
                ((UiNode.App) source).addChildNode(newForm);
            }
        } else {
            LoggerContainer.warning("USING OLD FORM " + formName);
        }

        widgetDirector = newForm.getWidgetDirector();
        // Kept rather than applied at once, so that selecting an existing duplicate tab can still
        // cancel the switch.
        boolean beforeLoadingCheckResult = widgetDirector.beforeLoading(param);
        GenericForm possibleSameForm = appDirector.getTabsPanel().getTabForm(newForm.getFormNameForTab());

        // With tabbing and multiple instances on, an open tab of the same name is simply selected
        // and nothing is loaded.
        if (tab && allowMultipleInstances && possibleSameForm != null) {
            TabbedPaneButton button =
                ((FormDirector) mainApplet.getFormDirector()).getButtonByName(newForm.getFormNameForTab());
            if (button != null) {
                button.select();
                setDoAnyway(false);
                return;
            }
        }

        setDoAnyway(beforeLoadingCheckResult);
        if (lastOpenedForm == null || !((GenericForm) lastOpenedForm).isTabbed()) {
            MainMenuActionWrapper.checkAndClear(isDoAnyway(), newForm);
        }
    }

    @Override
    protected void doIt() throws Exception {
        FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        AbstractForm lastOpenedForm = appDirector.getLastOpenedForm();

        boolean allowMultipleInstances = loadBooleanParameter(PARAM_ALLOW_MULTIPLE_INSTANCES, false);

        // Runs before any form is destroyed, so hitting the tab limit leaves the current form in
        // place.
        checkTabsCount((GenericForm) newForm, allowMultipleInstances);

        if (source instanceof AbstractForm) {
            AbstractForm sourceForm = (AbstractForm) source;
            checkAndDestroyOtherLastForm(sourceForm);
        } else if (lastOpenedForm != null) {
            checkAndDestroyOtherLastForm(lastOpenedForm);
        }

        boolean isLoadInvisible = loadBooleanParameter(CommandSwitchForm.PARAM_LOAD_INVISIBLE, false);

        // Example: if load throws a warning, afterLoading, showing and tab updates still run, and
        // the warning is rethrown at the end.
        AuWarningException catchedWarning = null;
        try {
            newForm.load();
        } catch (AuWarningException warning) {
            // We only need to show the form we switch to.
            // Warning must be thrown upper, but after loading the form, to make this happen.
            catchedWarning = warning;
        }
        widgetDirector.afterLoading();

        // Invisible loads skip showing but still become the last opened form, which
        // loadAndGetInvisibleForm returns.
        if (!isLoadInvisible) {
            appDirector.showForm(newForm);
        }
        appDirector.setLastOpenedForm(newForm);

        // An existing tab is selected. A tab request adds a new tab. Otherwise the form replaces
        // the last opened form in its tab, if a form was open.
        if (appDirector.getTabsPanel().containsTab((newForm).getFormNameForTab())) {
            appDirector.getTabsPanel().getTabButton((newForm).getFormNameForTab()).select();
        } else if (loadBooleanParameter(PARAM_ADD_TO_TABS, false)) {
            Icon icon = null;
            Object iconObject = getParameter(PARAM_TAB_ICON);
            if (iconObject instanceof Icon) {
                icon = (Icon) iconObject;
            }
            setupTabbingForNewTab((GenericForm) newForm, allowMultipleInstances, icon);
        } else if (lastOpenedForm != null) {
            noteTabChange(lastOpenedForm.getFormNameForTab(), (GenericForm) newForm);
        }

        if (catchedWarning != null) {
            throw catchedWarning;
        }
    }

    private void setupTabbingForNewTab(GenericForm form, boolean allowMultipleInstances, Icon icon) {
        MainApplet applet = (MainApplet) appNode;
        String tabName = ((FormDirector) applet.getFormDirector()).addFormAsTabAndGetItsName(form,
                allowMultipleInstances, icon);
        // A null tab name leaves the form's tab name unchanged.
        if (tabName != null) {
            form.setTabName(tabName);
        }
    }

    /**
     * Reuses the old tab for the new form, then renames it and rewires the tab panel from the old
     * name to the new one.
     */
    private void noteTabChange(String oldTabName, GenericForm newForm) {
        MainApplet applet = (MainApplet) appNode;
        String newTabName = ((FormDirector) applet.getFormDirector()).addFormToExistingTab(oldTabName, newForm);

        applet.renameTab(oldTabName, newTabName);
        ((FormDirector) ((MainApplet) appNode).getFormDirector()).getTabsPanel().wireTabs(oldTabName, oldTabName,
            newTabName);
    }

    /**
     * The limit applies only when a new form and a new tab would both be created. Example: with a
     * maximum of 15 and 15 tabs open, opening one more throws.
     */
    private void checkTabsCount(GenericForm form, boolean allowMultipleInstances) throws AuErrorException {
        MainApplet applet = ((MainApplet) appNode);
        FormDirector director = ((FormDirector) applet.getFormDirector());

        if (!allowMultipleInstances && !director.isNewFormShouldBeCreated(applet, form)) {
            return;
        }

        if (!director.isNewTabShouldBeCreated(applet, form)) {
            return;
        }

        if (director.getTabsCount() >= MAX_OPENED_TABS_COUNT) {
            throw new AuErrorException("Opened max tabs count: " + MAX_OPENED_TABS_COUNT);
        }
    }

    /**
     * Any failure to read or parse the parameter, including a missing value, falls back to 15.
     */
    private static int loadMaxOpenedTabsCount() {
        try {
            return Integer.parseInt(ParamStorage.getParam("aurora.client.max_opened_tabs"));
        } catch (Exception e) {
            e.printStackTrace();
            return 15;
        }
    }

    private void checkAndDestroyOtherLastForm(AbstractForm sourceForm) throws Exception {
        // Compares the form passed in with the new form, and destroys it only when they differ.
        if (!sourceForm.equals(newForm)) {
            // Filtering is saved before destroy, because the form cannot be read once destroyed.
            sourceForm.getWidgetDirector().saveFiltering();
            sourceForm.destroy();
        }
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        UiUtils.dumpIsEDT(this);
        // Runs the director's event-thread work before the base success handling.
        widgetDirector.afterLoadingInEDT();
        super.onSuccess(result);
    }

    @Override
    protected void onError(Exception e) {
        // Base error handling runs first, then the director is told that loading failed.
        super.onError(e);
        widgetDirector.onLoadingFailure(e);
    }

    /**
     * Example: " TRUE " gives true and "yes" gives false; null or any type other than Boolean or
     * String gives the default.
     */
    protected boolean loadBooleanParameter(String parameterKey, boolean defaultValue) {
        Object objectResult = getParameter(parameterKey);
        if (objectResult == null) {
            return defaultValue;
        }
        if (objectResult instanceof Boolean) {
            return ((Boolean) objectResult).booleanValue();
        }
        if (objectResult instanceof String) {
            return (Boolean.parseBoolean(((String) objectResult).trim()));
        }

        return defaultValue;
    }

    @Override
    public UiNode loadAndGetInvisibleForm(Object param) {
        // The last opened form is what doIt set, because an invisible load still records newForm
        // as last opened.
        loadInvisibleFormWithParameterSaving(param);
        return ((FormDirector) ((MainApplet) appNode).getFormDirector()).getLastOpenedForm();
    }


    private void loadInvisibleFormWithParameterSaving(Object param) {
        // The previous flag is saved and restored after the run, while the filter parameter keeps
        // the new value.
        Boolean oldValue = loadBooleanParameter(CommandSwitchForm.PARAM_LOAD_INVISIBLE, false);
        putParameter(CommandSwitchForm.PARAM_LOAD_INVISIBLE, true);

        putParameter(CommandSwitchForm.PARAM_LOAD_INVISIBLE, true);
        putParameter(CommandSwitchForm.PARAM_FILTER, param);
        invokeManually();
        putParameter(CommandSwitchForm.PARAM_LOAD_INVISIBLE, oldValue);

    }

    /**
     * The class needs a public constructor taking (String, UiNode, Object, String); lookup or
     * construction failures propagate out of beforeDoing. createUi and initialize run before the
     * form is returned.
     */
    private AbstractForm instantiateNewFormAndLoadDirector(String newFormName, String newFormClassName,
        Object param, String rootLevelName)
            throws Exception {
        LoggerContainer.error("MAKING NEW FORM " + newFormName);
        Class<?> newFormClass = Class.forName(newFormClassName);
        Constructor<?> newFormInstanceConstructor =
                newFormClass.getConstructor(String.class, UiNode.class, Object.class, String.class);
        AbstractForm newFormInstance =
                (AbstractForm) newFormInstanceConstructor.newInstance(newFormName, source, param, rootLevelName);
        newFormInstance.createUi();
        newFormInstance.initialize();
        return newFormInstance;
    }

    @Override
    @Deprecated
    public void actionPerformed(ActionEvent e) {
        // A null event runs the command through invokeManually instead of the base event path.
        if (e == null) {
            invokeManually();
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Null until beforeDoing has found or built a form.
     */
    public AbstractForm getNewForm() {
        return newForm;
    }
}
