/*
 * Base class for form directors that bind a form node's child widgets to a Transformer and manage
 * the form's actions and parameters. The constructor finds the application root node and takes the
 * FormDirector from it. initialize runs setupWidgets, setupActions and setupEvents in that order,
 * and setupWidgets needs a subclass to have assigned transformer beforehand. Loading goes through
 * beforeLoading, loadData (which initialises the transformer with the stored parameter),
 * afterLoading and afterLoadingInEDT. Actions are enabled only when the transformer grants both
 * rights and incoming-data checks. back leaves the form through a CommandSwitchForm.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.data.impl.DirectorException;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.WelcomeForm;

import java.util.HashMap;

import javax.swing.Action;

public abstract class WidgetDirector implements Director {

	protected Transformer transformer;
	protected UiNode formNode;
	protected Object paramToTransformer;
	/**
	 * Raw maps; actions are keyed by their ACTION_COMMAND_KEY value, so adding a second action
	 * with the same command replaces the first.
	 */
	protected HashMap actions;
	protected HashMap params;

	protected UiNode appNode;
	protected FormDirector formDirector;

	protected WidgetDirector(UiNode formNode) {
		this.formNode = formNode;
		this.actions = new HashMap();
		this.params = new HashMap();


		this.appNode = AppTreeHelper.getTreeRoot(formNode);
		// The tree root must be a MainApplet, or this cast throws a ClassCastException.
		this.formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
	}

	protected WidgetDirector(UiNode formNode, Object paramToTransformer) {
		this(formNode);
		// This value is what loadData passes to the transformer, unless beforeLoading later
		// receives a non-null replacement.
		this.paramToTransformer = paramToTransformer;
	}

	public void initialize() throws Exception {
		setupWidgets();
		setupActions();
		setupEvents();
	}

//	---------------------------------------------------------------
//	initialize methods

	protected void setupWidgets() throws Exception {
		if (transformer == null) {
			throw new DirectorException("Transformer not instantiated!");
		}
		// Every child of the form node must be a GenericWidget; each child receives a datasource
		// built from its own descriptor.
		for (Object item : formNode.getChildrens().values()) {
			GenericWidget widget = (GenericWidget) item;
			widget.setDatasource(transformer.makeDatasource(widget.getDescriptor()));
		}
	}

	public Action getAction(String command) {
		return (Action) actions.get(command);
	}

	public void addAction(Action action) {
		// The action is stored before its enabling is checked, so if the cast or a check throws,
		// it stays registered with its previous enabled state and the error is only printed.
		actions.put(action.getValue(Action.ACTION_COMMAND_KEY), action);
		try {
			BaseAction baseAction = (BaseAction)action;
			action.setEnabled(checkActionEnabling((BaseAction)action));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkActionRights() throws Exception {
		// Unlike addAction, exceptions propagate here and stop the loop at the first failing
		// action.
		for (Object action : actions.values()) {
			((BaseAction) action).setEnabled(checkActionEnabling((BaseAction) action));
		}
	}

	private boolean checkActionEnabling(BaseAction action) throws Exception {
		// Both checks use the transformer, which must be set. Because of short-circuiting,
		// incoming data is not checked when rights are denied.
		return transformer.checkRights(action) && transformer.checkIncomingData(action);
	}

	public void setupActions(){

	};

	protected void setupEvents() {
	};

	public abstract void stopWidgetsEdition();

	// all that should to be done before loading
	public boolean beforeLoading(Object paramToTransformer) throws Exception {
		// A null argument keeps the parameter already stored, so a reload without a parameter
		// reuses the previous one.
		if (paramToTransformer != null) {
			this.paramToTransformer = paramToTransformer;
		}
		return true;
	};

	// load data
	public void loadData() throws Exception {
		// The transformer must be assigned before loading, otherwise this throws a
		// NullPointerException.
		transformer.init(paramToTransformer);
	};

	public abstract void afterLoading() throws Exception;

	public void afterLoadingInEDT() throws Exception {};

	public UiNode getNode() {
	    return formNode;
	}

	public Object getParameter(String parameterId) {
		return params.get(parameterId);
	}

	public boolean containsParameter(String parameterId) {
		return params.containsKey(parameterId);
	}

	public void addParameter(String paramName, Object param) {
		params.put(paramName, param);
	}

	public Transformer getTransformer() {
		return transformer;
	}

	public void saveFiltering() {}

	@Override
	public FormsParametersStorage getFormsParametersStorageDelegate() {
		return formDirector.getFormsParametersStorageDelegate();
	};

    public void refresh() throws Exception {};

	public void onLoadingFailure(Exception e) {}

	public boolean checkChangesOnTabClose() { return false; }

	public void back (UiNode nodeToSwitch) {
		this.back(nodeToSwitch, null);
	}

	public void back(UiNode nodeToSwitch, Object param) {
		// Для выхода с текущей формы
		CommandSwitchForm commandSwitchForm = new CommandSwitchForm(this, this.formNode);
		String nodeName;

        // Parametr_form_name
        // If nodeToSwitch null - open WelcomeForm
		if(nodeToSwitch==null || nodeToSwitch instanceof UiNode.App)
			nodeName = WelcomeForm.class.getName()+"#"+"Форма приветствия";
        // Otherwise pass the node's name
		else
			nodeName = nodeToSwitch.getNodeName();
		// The form name is the target node's name. For a null target or the application root node,
		// it is the WelcomeForm class name joined to its caption with "#".
		commandSwitchForm.putParameter("param_form_name", nodeName);

        // Дополнительные параметры
		commandSwitchForm.putParameter("param_filter", param);
		// param_filter is put even when null. A null event is enough to run the switch immediately
		// on the calling thread.
		commandSwitchForm.actionPerformed(null);
}
}
