package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.DirectorException;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.WelcomeForm;

import java.util.HashMap;

import javax.swing.Action;

/**
 * Base class for directing the form and widgets of the form
 */
public abstract class WidgetDirector implements Director {
    // This field holds the widgets generation base (instance of class Transformer)
    protected Transformer transformer;
    // Associated form node
    protected UiNode formNode;
    // Form parameter
    protected Object paramToTransformer;
    // Hash of form actions
    protected HashMap actions;
    // Hash form parameters
    protected HashMap params;
    // Main application node
    protected UiNode appNode;
    // Form director ref
    protected FormDirector formDirector;

    /**
     * Creates a director instance for specified uiNode
     *
     * @param formNode Form UI node
     */
    protected WidgetDirector(UiNode formNode) {
        // The form director is looked up through the tree root, so the form node must already be
        // attached under the main application node, or the cast below fails.
        this.formNode = formNode;
        actions = new HashMap();
        params = new HashMap();
        appNode = AppTreeHelper.getTreeRoot(formNode);
        formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
    }

    /**
     * Creates a director instance for specified uiNode.
     * Attribute paramToTransformer is passed to form's transformer (@see Transformer)
     *
     * @param formNode           Form UI node
     * @param paramToTransformer Form parameter
     */
    protected WidgetDirector(UiNode formNode, Object paramToTransformer) {
        // Delegates so both constructors share the same map and director setup before the
        // parameter is stored.
        this(formNode);
        this.paramToTransformer = paramToTransformer;
    }

    /**
     * Widgets data source instantiation and actions instantiation.
     *
     * @throws Exception
     */
    @Override
    public void initialize() throws Exception {
        // Order matters: widgets get data sources first, then actions are created, then events are
        // wired to widgets and actions that now exist.
        setupWidgets();
        setupActions();
        setupEvents();
    }

    /**
     * Instantiate widget data sources
     *
     * @throws Exception
     */
    protected void setupWidgets() throws Exception {
        // Subclasses must assign the transformer before initialize() is called; otherwise setup
        // stops here.
        if (transformer == null)
            throw new DirectorException("Transformer not instantiated!");
        // Walks through widgets that needs number of data sources
        // Calling a Transformer method makeDatasource() with widget descriptor as parameter
        for (Object item : formNode.getChildrens().values()) {
            // Every child of the form node is assumed to be a GenericWidget; any other child type
            // raises ClassCastException.
            GenericWidget widget = (GenericWidget) item;
            widget.setDatasource(transformer.makeDatasource(widget.getDescriptor()));
        }
    }

    /**
     * Returns action by command name
     *
     * @param command Command name
     * @return
     */
    @Override
    public Action getAction(String command) {
        return (Action) actions.get(command);
    }

    /**
     * Adds action to the action list.
     * Checks action enabling and sets button enabled/disabled.
     *
     * @param action
     */
    @Override
    public void addAction(Action action) {
        // Actions are keyed by their command string, so a second action with the same command
        // replaces the first.
        actions.put(action.getValue(Action.ACTION_COMMAND_KEY), action);
        try {
            // A non-BaseAction fails the cast here; the exception is only printed and the action
            // stays registered with its enabled state unchanged.
            BaseAction baseAction = (BaseAction) action;
            action.setEnabled(checkActionEnabling((BaseAction) action));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks enabling for all actions.
     */
    public void checkActionRights() throws Exception {
        // Re-evaluates every registered action, for example after the user or the loaded data
        // changes; the first failing check aborts the loop by throwing.
        for (Object action : actions.values()) {
            ((BaseAction) action).setEnabled(checkActionEnabling((BaseAction) action));
        }
    }

    /**
     * Check enabling for action.
     *
     * @param action
     * @return
     * @throws Exception
     */
    private boolean checkActionEnabling(BaseAction action) throws Exception {
        // Both the rights and the incoming-data checks must pass; the data check is skipped when
        // rights are denied.
        return transformer.checkRights(action) && transformer.checkIncomingData(action);
    }

    /**
     * Actions instantiation
     * For override.
     */
    @Override
    public void setupActions() {
    }

    /**
     * Events instantiation)
     * For override.
     */
    protected void setupEvents() {
    }


    /**
     * Stops editing in the form widgets.
     */
    abstract public void stopWidgetsEdition();

    /**
     * Stores the given parameter for the transformer if it is not null.
     * For override.
     */
    public boolean beforeLoading(Object param) throws Exception {
        // A null parameter keeps the previous one, so reloading without an argument reuses the
        // last value.
        if (param != null) {
            this.paramToTransformer = param;
        }
        return true;
    }

    /**
     * Loads data to the form.
     *
     * @throws Exception
     */
    public void loadData() throws Exception {
        // Passes the current form parameter, which may be the one set by the constructor or by
        // beforeLoading().
        transformer.init(paramToTransformer);

    }

    /**
     * Returns form UI node
     *
     * @return
     */
    @Override
    public UiNode getNode() {
        return formNode;
    }

    /**
     * Returns form parameter.
     *
     * @param key
     * @return
     */
    public Object getParameter(String key) {
        return params.get(key);
    }

    /**
     * Checks whether Director have a param with specified key.
     *
     * @param key
     * @return
     */
    public boolean containsParameter(String key) {
        return params.containsKey(key);
    }

    /**
     * Adds form parameter.
     *
     * @param paramName
     * @param param
     */
    public void addParameter(String paramName, Object param) {
        params.put(paramName, param);
    }


    /**
     * Returns associated transformer
     *
     * @return
     */
    public Transformer getTransformer() {
        return transformer;
    }

    /**
     * Switches to the given form, or to the welcome form if none or the application node is given.
     */
    public void back(UiNode nodeToSwitch) {
        CommandSwitchForm commandSwitchForm = new CommandSwitchForm(this, formNode);
        String nodeName;
        // The application root is treated like no target, so going back from a top-level form
        // lands on the welcome form.
        if (nodeToSwitch == null || nodeToSwitch instanceof UiNode.App) {
            // The form name is built as the class name, '#', then a display title.
            nodeName = WelcomeForm.class.getName() + "#Форма приветствия";
        } else {
            nodeName = nodeToSwitch.getNodeName();
        }
        commandSwitchForm.putParameter("param_form_name", nodeName);
        // Runs the switch command directly with a null event, so this relies on CommandSwitchForm
        // tolerating no event.
        commandSwitchForm.actionPerformed(null);
    }


    /**
     * After data loading operations performer
     * For override.
     *
     * @throws Exception
     */
    public abstract void afterLoading() throws Exception;

    /**
     * After data loading operations performer - when we need to do some actions on UI thread
     * For override.
     *
     * @throws Exception
     */
    public void afterLoadingInEDT() throws Exception {
    }

    /**
     * No-op by default; subclasses that keep filter state override it.
     */
    public void saveFiltering() {
        //implement in derived classes if needed
    }

    /**
     * Returns the forms parameters storage of the form director
     *
     * @return
     */
    @Override
    public FormsParametersStorage getFormsParametersStorageDelegate() {
        // Parameter storage is shared through the form director, not kept per form.
        return formDirector.getFormsParametersStorageDelegate();
    }

    /**
     * refresh data
     */
    public void refresh() throws Exception {
    }

    /**
     * To be perform on some data-model loading failure
     *
     * @param e exception is occured
     */
    public void onLoadingFailure(Exception e) {
    }

}
