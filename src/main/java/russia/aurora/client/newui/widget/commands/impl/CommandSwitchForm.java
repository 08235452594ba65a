package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.InvisibleFormLoader;
import russia.aurora.client.newui.widget.commands.MainMenuActionWrapper;

/**
 * Универсальная команда, загружающая форму, название которой передано в параметрах.
 */
public class CommandSwitchForm extends BackgroundAction implements InvisibleFormLoader {

    public static final String SWITCH_FORM = "switch_form";

    /**
     * Параметр, в качестве значения которого прокидывается полное имя формы, на которую нужно переключится:
     * имя класса формы, после которого через <code>#</code> указывается локальный id формы.
     */
    public static final String PARAM_FORM_NAME = "param_form_name";

    /**
     * Параметр, содержащий критерий фильтрации.
     */
    public static final String PARAM_FILTER = "param_filter";

    /**
     * Параметр, содержащий название корневого раздела. Должен иметь тип
     * <code>java.lang.String</code>.
     */
    public static final String PARAM_ROOT_LEVEL_NAME = "param_root_level_name";

    /**
     * Параметр, указывающий, следует ли загружать форму невидимо, не показывая её.
     */
    public static final String PARAM_LOAD_INVISIBLE = "param_load_invisible";

    /**
     * Параметр, указывающий, следует ли спрашивать при закрытии данной формы,
     * то есть фактически при выполнении создаваемой (или используемой повторно) командой
     * следующей формы.
     */
    public static final String PARAM_ASK_WHEN_CLOSING = "param_ask_when_closing";

    private UiNode source;

    private AbstractForm newForm;

    private WidgetDirector widgetDirector;

    public CommandSwitchForm(Director director, UiNode source) {
        super(SWITCH_FORM, director);
        this.source = source;
    }

    @Override
    public void beforeDoing() throws Exception {
        // If the current form refuses to close, the switch is cancelled before any new form is
        // looked up or created.
        FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        AbstractForm lastForm = appDirector.getLastOpenedForm();
        if (lastForm != null && !lastForm.askWhenClosing()) {
            setDoAnyway(false);
            return;
        }
        LoggerContainer.warning("IS EDT=" + SwingUtilities.isEventDispatchThread());
        String fullFormName = (String) getParameter(PARAM_FORM_NAME);
        // PARAM_FORM_NAME must hold "class#id"; a value without '#' throws
        // ArrayIndexOutOfBoundsException on parts[1], and a null value throws
        // NullPointerException.
        String[] parts = fullFormName.split(Pattern.quote("#"));
        String formClassName = parts[0];
        String formName = parts[1];

        Object param = getParameter(PARAM_FILTER);
        String rootLevelName = (String) getParameter(PARAM_ROOT_LEVEL_NAME);

        // A form with the same full name that is already in the tree is reused instead of being
        // created again.
        newForm = (AbstractForm) AppTreeHelper.findInSubTree(appNode, fullFormName);

        if (newForm == null) {
            newForm = instantiateNewFormAndLoadDirector(formName, formClassName, param, rootLevelName);
            // The ask-when-closing flag is set only for a newly created form; a reused form keeps
            // its old setting.
            newForm.setAskWhenClosing(loadBooleanParameter(PARAM_ASK_WHEN_CLOSING, false));
            // Any source that is not a form is cast to an application node; any other source type
            // throws ClassCastException.
            if (source instanceof UiNode.Form) {
                ((UiNode.Form) source).addChildNode(newForm);
            } else {
                ((UiNode.App) source).addChildNode(newForm);
            }
        } else {
            LoggerContainer.warning("USING OLD FORM " + formName);
        }

        widgetDirector = newForm.getWidgetDirector();
        // The director may still veto loading after seeing the filter.
        setDoAnyway(widgetDirector.beforeLoading(param));
        MainMenuActionWrapper.checkAndClear(isDoAnyway(), newForm);
    }

    @Override
    protected void doIt() throws Exception {
        FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();

        // The form that issued the command is saved and destroyed; without a form source, the last
        // opened form is used instead.
        if (source instanceof AbstractForm) {
            AbstractForm sourceForm = (AbstractForm) source;
            checkAndDestroyOtherLastForm(sourceForm);
        } else {
            if (appDirector.getLastOpenedForm() != null) {
                AbstractForm sourceForm = appDirector.getLastOpenedForm();
                checkAndDestroyOtherLastForm(sourceForm);
            }
        }

        boolean isLoadInvisible = loadBooleanParameter(PARAM_LOAD_INVISIBLE, false);

        AuWarningException catchedWarning = null;

        try {
            // A warning while loading is held back so the form can still finish loading and become
            // current; any other exception aborts the switch.
            newForm.load();
        } catch (AuWarningException warning) {
        /* Предупреждение откладываем, чтобы форма догрузилась и стала текущей;
         * оно бросается в самом конце.
         */
            catchedWarning = warning;
        }

        widgetDirector.afterLoading();

        if (!isLoadInvisible) {
            // An invisible load still becomes the last opened form, which is how
            // loadAndGetInvisibleForm returns it.
            appDirector.showForm(newForm);
        }

        appDirector.setLastOpenedForm(newForm);

        if(catchedWarning != null){
            throw catchedWarning;
        }
    }

    private void checkAndDestroyOtherLastForm(AbstractForm sourceForm) throws Exception {
        // Nothing is destroyed when the form passed in is the same form being switched to, so a
        // form reloading itself survives.
        if (!sourceForm.equals(newForm)) {
            sourceForm.getWidgetDirector().saveFiltering();
            sourceForm.destroy();
        }
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        /* Этот код должен выполнятся только после успешной загрузки, поэтому он здесь, а не в afterLoading().
         * Он не будет вызван, если в afterLoading() появится исключение.
         */
        UiUtils.dumpIsEDT(this);

        // Runs only after doIt succeeds; a warning rethrown from doIt means this step is skipped.
        widgetDirector.afterLoadingInEDT();
        super.onSuccess(result);
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        // Lets the form's director react to a failed load after the base error handling has run.
        widgetDirector.onLoadingFailure(e);
    }

    /**
     * Вспомогательный метод, позволяющий проверить значение параметра переданной команды на правильность, вернуть его
     * и, при некорректных данных, вернуть значение по умолчанию.
     *
     * @param parameterKey  ключ для параметра
     * @param defaultValue  значение по умолчанию, true или false
     * @return              значение параметра по переданному ключу
     */
    protected boolean loadBooleanParameter(String parameterKey, boolean defaultValue) {
        // Accepts a Boolean, or a String read with Boolean.parseBoolean after trimming (" TRUE "
        // gives true, "yes" gives false); null and any other type give the default.
        Object objectResult = getParameter(parameterKey);

        if (objectResult == null) {
            return defaultValue;
        }
        if (objectResult instanceof Boolean) {
            return (Boolean) objectResult;
        }
        if (objectResult instanceof String) {
            return Boolean.parseBoolean(((String) objectResult).trim());
        }
        return defaultValue;
    }

    @Override
    public UiNode loadAndGetInvisibleForm(Object param) {
        loadInvisibleFormWithParameterSaving(param);
        // The form is found as the last opened form, because an invisible load still records it
        // there.
        return ((FormDirector) ((MainApplet) appNode).getFormDirector()).getLastOpenedForm();
    }

    private void loadInvisibleFormWithParameterSaving(Object param) {
        // The old value is restored afterwards so later normal calls of this command show the form
        // again.
        Boolean oldValue = loadBooleanParameter(PARAM_LOAD_INVISIBLE, false);
        putParameter(PARAM_LOAD_INVISIBLE, true);
        putParameter(PARAM_LOAD_INVISIBLE, true);
        putParameter(PARAM_FILTER, param);
        // If invokeManually throws, the old value is not restored.
        invokeManually();
        putParameter(PARAM_LOAD_INVISIBLE, oldValue);
    }

    private AbstractForm instantiateNewFormAndLoadDirector(String newFormName, String newFormClassName, Object param, String rootLevelName) throws Exception {
        LoggerContainer.error("MAKING NEW FORM " + newFormName);
        Class<?> newFormClass = Class.forName(newFormClassName);
        // The form class must have a public (String, UiNode, Object, String) constructor taking
        // name, parent, filter and root level name.
        Constructor<?> newFormInstanceConstructor = newFormClass.getConstructor(String.class, UiNode.class, Object.class, String.class);
        AbstractForm newFormInstance = (AbstractForm) newFormInstanceConstructor.newInstance(newFormName, source, param, rootLevelName);
        newFormInstance.createUi();
        newFormInstance.initialize();

        return newFormInstance;
    }

    /**
     * Overrides this method to invoke the command manually if source
     * event is not defined.
     *
     * @param e source event that was fired in common process of UI interaction.
     */
    @Override
    @Deprecated
    public void actionPerformed(ActionEvent e) {
        // A null event is treated as a call from code and runs the command manually.
        if (e == null) {
            invokeManually();
        } else {
            super.actionPerformed(e);
        }
    }

}
