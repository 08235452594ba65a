/*
 * The base form node of the UI tree. It keeps child nodes in a synchronized map keyed by node
 * name, a registry of named buttons, and a WidgetDirector obtained from makeDirector. Call order
 * matters: a subclass must set isUiCreated, then call initialize, which builds and initializes the
 * director, and only then call load, which asks the director to load data. getMainApplet walks up
 * the parent links to the root. removeLeafNodeForm detaches this form from its parent's map,
 * unless one of its children is itself a Form.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;

public abstract class AbstractForm implements UiNode.Form{

	/**
	 * Keyed by each child's getNodeName, so adding a child whose name is already present replaces
	 * the earlier child.
	 */
	private Map<String, UiNode> widgets = Collections.synchronizedMap(new HashMap<String, UiNode>());
	protected String formName;
	protected UiNode parent;
	private WidgetDirector widgetDirector;
	protected Object paramToDirector;
	protected String rootLevelName = "undefined";
	protected boolean isUiCreated = false;
	protected boolean askWhenClosing = false;



	private HashMap<String, JButton> buttons = new HashMap<>();

	public AbstractForm(String formName, UiNode parent) {
		this.formName = formName;
		this.parent = parent;
	}

	public AbstractForm(String formName, UiNode parent, Object paramToDirector, String rootLevelName) {
		this.formName = formName;
		this.parent = parent;
		this.paramToDirector = paramToDirector;
		this.rootLevelName=rootLevelName;
	}

	@Override
	public void createUi() throws Exception{
	}

	/**
	 * Subclasses supply the director through makeDirector, which returns null at this level.
	 */
	public void initialize() throws Exception{
		if(!isUiCreated){
			throw new IllegalStateException("Can't create form! " + getClass().getName() +
					" Created widgets not exists!");
		}
		widgetDirector = makeDirector();
		widgetDirector.initialize();
	}

	protected WidgetDirector makeDirector(){
		return null;
	}

	/**
	 * Relies on initialize having set widgetDirector. When the UI isn't created it only logs a
	 * warning and still goes on.
	 */
	public void load() throws Exception{
		if(!isUiCreated){
			LoggerContainer.warning("Can't load data! Form ui doesn't created!");
		}
		widgetDirector.loadData();
	}

	public String getRootLevelName() {
		return rootLevelName;
	}

	@Override
	public UiNode getParentNode() {
		return parent;
	}

	@Override
	public String getNodeName() {
		// The name joins class and form name, for example "pkg.OrdersForm#main". The parent's
		// children map uses it as the key, and removeLeafNodeForm removes by it.
		return getClass().getName() + "#" + formName;
	}

	@Override
	public Map getChildrens() {
		return widgets;
	}

	@Override
	public boolean isNode() {
		return widgets != null && !widgets.isEmpty();
	}

	@Override
	public void addChildNode(UiNode uiNode) {
		widgets.put(uiNode.getNodeName(), uiNode);
	}

	public WidgetDirector getWidgetDirector() {
		return widgetDirector;
	}

	public abstract Component getComponent();

	/**
	 * Climbs parent links until it reaches a MainApplet. A MainApplet must be on the chain above
	 * this form.
	 */
	public MainApplet getMainApplet(){
		UiNode node = parent;
		while (!(node instanceof MainApplet)){
			node = node.getParentNode();
		}
		return (MainApplet)node;
	}

	public void addButton(String buttonName, JButton button){
		buttons.put(buttonName, button);
	}

	public JButton getButton(String buttonName){
		return buttons.get(buttonName);
	}

	/**
	 * The button must have been registered under buttonName with addButton. The tooltip copies the
	 * text only after setAction, which takes the button's text from the action's name.
	 */
	public void bindActionToButton(String buttonName, Action action, boolean addToolTipText){
		JButton button = buttons.get(buttonName);
		button.setAction(action);
		if(addToolTipText){
			button.setToolTipText(button.getText());
		}
	}

	public void bindActionToButton(String buttonName, Action action){
		bindActionToButton(buttonName, action, false);
	}


	public boolean isUiCreated() {
		return isUiCreated;
	}

	/**
	 * Always returns true. The askWhenClosing field is read only by isAskWhenClosing.
	 */
	@Override
	public boolean askWhenClosing() throws Exception {
		return true;
	}

	@Override
	public void removeLeafNodeForm() throws Exception {
		if (!getChildrens().isEmpty()){
			for (Object child : getChildrens().values()){
				if (child instanceof Form){
					throw new AuErrorException("Нельзя удалить узел, у которого есть дочерние узлы!");
				}
			}
		}
		parent.getChildrens().remove(getNodeName());
	}

	public boolean isAskWhenClosing() {
		return askWhenClosing;
	}

	public void setAskWhenClosing(boolean askWhenClosing) {
		this.askWhenClosing = askWhenClosing;
	}
}
