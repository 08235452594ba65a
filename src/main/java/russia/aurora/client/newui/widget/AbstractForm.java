/*
 * Base for a form node in the UI tree: it holds a name, a parent node, a map of child widget nodes
 * keyed by node name, and a registry of buttons keyed by name. A subclass builds its UI and sets
 * isUiCreated, then calls initialize(), which gets a WidgetDirector from makeDirector() and
 * initializes it. load() then has that director read data for the widgets. removeLeafNodeForm()
 * detaches the form from its parent's child map, but only when none of its children is itself a
 * form. getMainApplet() finds the MainApplet by walking parent links upward.
 */
package russia.aurora.client.newui.widget;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;

public abstract class AbstractForm implements UiNode.Form {
    /**
     * Synchronized so children can be added and looked up from more than one thread. Keys are each
     * child's getNodeName(), so adding a second child with the same node name replaces the first.
     */
    private Map<String, UiNode> widgets = Collections.synchronizedMap(new HashMap<String, UiNode>());

    protected String formName;
    protected UiNode parent;
    private WidgetDirector widgetDirector;
    protected Object paramToDirector;
    protected String rootLevelName = "undefined";
    /**
     * Subclasses set this after building their components; initialize() throws
     * IllegalStateException while it is false.
     */
    protected boolean isUiCreated = false;
    /**
     * Only isAskWhenClosing and setAskWhenClosing read and write this field; askWhenClosing()
     * returns a constant without looking at it.
     */
    protected boolean askWhenClosing = false;

    private HashMap<String, JButton> buttons = new HashMap<String, JButton>();

    public AbstractForm(String formName, UiNode parent) {
        this.formName = formName;
        this.parent = parent;
    }

    public AbstractForm(String formName, UiNode parent, Object paramToDirector, String rootLevelName) {
        this.formName = formName;
        this.parent = parent;
        this.paramToDirector = paramToDirector;
        this.rootLevelName = rootLevelName;
    }

    @Override
    public void createUi() throws Exception {
    }

    /**
     * Must run after the UI is built and before load(), because load() uses the director created
     * here.
     */
    public void initialize() throws Exception {
        if (!isUiCreated) {
            throw new IllegalStateException("Can't create form! " + this.getClass().getName() + " Created widgets not exists!");
        }

        widgetDirector = makeDirector();
        widgetDirector.initialize();
    }

    /**
     * Subclasses override this to supply the director that initialize() stores; the base version
     * returns null.
     */
    protected WidgetDirector makeDirector() {
        return null;
    }

    /**
     * When the UI is not built this only logs a warning, then still hands the work to the director
     * that initialize() set up.
     */
    public void load() throws Exception {
        if (!isUiCreated) {
            LoggerContainer.warning("Can't load data! Form ui doesn't created!");
        }
        //считаем все данные с источников данных для всех виджетов.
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
        // Example: formName "orders" in class a.b.F gives "a.b.F#orders". This is the key under
        // which addChildNode stores a node and the key removeLeafNodeForm removes from the parent.
        return this.getClass().getName() + "#" + formName;
    }

    @Override
    public Map getChildrens() {
        return widgets;
    }

    @Override
    public boolean isNode() {
        // A form counts as an inner node only once it has at least one child.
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

    public MainApplet getMainApplet() {
        UiNode node = parent;
        // Follows parent links until a MainApplet is reached, so the form is expected to sit
        // somewhere below one.
        while (!(node instanceof MainApplet)) {
            node = node.getParentNode();
        }
        return (MainApplet) node;
    }

    public void addButton(String buttonName, JButton button) {
        buttons.put(buttonName, button);
    }

    public JButton getButton(String buttonName) {
        return buttons.get(buttonName);
    }

    /**
     * The button must already be registered with addButton under this name. setAction replaces the
     * button's text with the action's name, so the tooltip copies the text as it is after that.
     */
    public void bindActionToButton(String buttonName, Action action, boolean addToolTipText) {
        JButton button = buttons.get(buttonName);
        button.setAction(action);
        if (addToolTipText) {
            button.setToolTipText(button.getText());
        }
    }

    public void bindActionToButton(String buttonName, Action action) {
        bindActionToButton(buttonName, action, false);
    }

    public boolean isUiCreated() {
        return isUiCreated;
    }

    @Override
    public boolean askWhenClosing() throws Exception {
        return true;
    }

    @Override
    public void removeLeafNodeForm() throws Exception {
        // Child widgets do not block removal; only a child that implements UiNode.Form does.
        if (!getChildrens().isEmpty()) {
            for (Object child : getChildrens().values()) {
                if (child instanceof UiNode.Form) {
                    throw new AuErrorException("Нельзя удалить узел, у которого есть дочерние узлы!");
                }
            }
        }
        // Works because the parent stores this form under getNodeName(), as addChildNode does.
        parent.getChildrens().remove(getNodeName());
    }

    public boolean isAskWhenClosing() {
        return askWhenClosing;
    }

    public void setAskWhenClosing(boolean askWhenClosing) {
        this.askWhenClosing = askWhenClosing;
    }


}
