/*
 * Binds the child widgets of a form node to data sources made by a Transformer, and keeps the
 * form's actions and named parameters. The constructor walks up to the tree root and takes the
 * FormDirector from it, so the root must be a MainApplet. initialize runs setupWidgets, then
 * setupActions, then setupEvents; a subclass must assign transformer before that, or setupWidgets
 * throws. Loading runs beforeLoading, which may replace the transformer parameter, and then
 * loadData, which hands that parameter to transformer.init. Whether an action is enabled comes
 * from the transformer's rights check and its incoming-data check.
 */
package russia.aurora.client.newui.widget;

import java.util.HashMap;

import javax.swing.Action;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.data.Transformer;
import russia.aurora.client.newui.data.impl.DirectorException;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.WelcomeForm;

public abstract class WidgetDirector implements Director {

    protected Transformer transformer;
    protected UiNode appNode;
    protected UiNode formNode;
    protected Object paramToTransformer;
    protected HashMap actions;
    protected HashMap params;
    protected FormDirector formDirector;
    
    protected WidgetDirector(UiNode formNode) {
        this.formNode = formNode;
        actions = new HashMap();
        params = new HashMap();
        appNode=AppTreeHelper.getTreeRoot(formNode);
        // The cast fails with ClassCastException if the root is not a MainApplet.
        formDirector=(FormDirector)((MainApplet)appNode).getFormDirector();
    }

    protected WidgetDirector(UiNode formNode, Object paramToTransformer) {
        this(formNode);
        this.paramToTransformer = paramToTransformer;
    }

    @Override
    public void initialize() throws Exception{
        setupWidgets();
        setupActions();
        setupEvents();
    }

    protected void setupWidgets() throws Exception{
        if (transformer == null) {
            throw new DirectorException("Transformer not instantiated!");
        }
        // Every child must be a GenericWidget, because the cast is unchecked; each widget's
        // descriptor is turned into its data source.
        for (Object item : formNode.getChildrens().values()) {
            GenericWidget widget = (GenericWidget) item;
            widget.setDatasource(transformer.makeDatasource(widget.getDescriptor()));
        }
    }

    @Override
    public Action getAction(String command) {
        return (Action) actions.get(command);
    }

    @Override
    public void addAction(Action action) {
        // Actions are keyed by their action command, so a second action with the same command
        // replaces the first.
        actions.put(action.getValue(Action.ACTION_COMMAND_KEY), action);
        try {
            BaseAction baseAction=(BaseAction)action;
            // The action is stored before this check, so if transformer is null or a check throws,
            // it stays registered and its enabled state is left unchanged.
            action.setEnabled(checkActionEnabling((BaseAction)action));
        }
        catch (Exception e) {e.printStackTrace();}
    }
    
    /**
     * An exception from any check stops the loop, so actions after it keep their old state.
     */
    public void checkActionRights() throws Exception{
         for (Object action:actions.values())
            ((BaseAction)action).setEnabled(checkActionEnabling((BaseAction)action));
    }
    
    private boolean checkActionEnabling(BaseAction action) throws Exception{
        // Both the rights test and the data test must pass; the data test is skipped when rights
        // fail.
        return transformer.checkRights(action)&&transformer.checkIncomingData(action);
    }

    public void setupActions() {
    }

    protected void setupEvents() {
    }
    
    public abstract void afterLoading() throws Exception;
    public abstract void stopWidgetsEdition();
    
    /**
     * A null param keeps the previous parameter, and the result is true in every case.
     */
    public boolean beforeLoading(Object param) throws Exception{
        if(param!=null)
            paramToTransformer=param;
        return true;
    }
    
    public void loadData() throws Exception{
        transformer.init(paramToTransformer);
    }

    public void saveFiltering(){
        
    }
    
    public void afterLoadingInEDT()throws Exception{}
    
    @Override
    public UiNode getNode() {
        return formNode;
    }

    public Object getParameter(String command) {
        return params.get(command);
    }

    public boolean containsParameter(String command) {
        return params.containsKey(command);
    }

    public void addParameter(String paramName, Object param) {
        params.put(paramName, param);
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public void back(UiNode nodeToSwitch) {
        CommandSwitchForm commandSwitchForm=new CommandSwitchForm(this, formNode);
        String nodeName;
        // A null target or the application root sends the user to the welcome form, whose name is
        // the class name, a '#' and a label; any other node is switched to by its own name.
        if(nodeToSwitch==null||nodeToSwitch instanceof UiNode.App)
            nodeName=WelcomeForm.class.getName()+"#Форма приветствия";
        else
            nodeName=nodeToSwitch.getNodeName();
        commandSwitchForm.putParameter("param_form_name", nodeName);
        // The switch runs at once by calling the command with a null event.
        commandSwitchForm.actionPerformed(null);
    }
    
    public FormsParametersStorage getFormsParametersStorageDelegate(){
        return formDirector.getFormsParametersStorageDelegate();
    }

    public void refresh() throws Exception{
        
    }
    
    public void onLoadingFailure(Exception e){
        
    }
}
