/*
 * Base for forms in the UI node tree, holding child nodes keyed by node name, named buttons, and a
 * WidgetDirector that drives setup and data loading. The expected order is: a subclass builds its
 * UI and sets isUiCreated, then initialize creates the director through makeDirector and
 * initializes it, then load asks it for data. A form reaches the applet by walking parent links,
 * and detaches itself from its parent's child map through removeLeafNodeForm.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;

public abstract class AbstractForm implements UiNode.Form {
    private Map<String, UiNode> widgets = Collections.synchronizedMap(new HashMap<>());
    protected String formName;
    protected UiNode parent;
    private WidgetDirector widgetDirector;
    protected Object paramToDirector;
    protected String rootLevelName = "undefined";
    protected boolean isUiCreated = false;
    protected boolean askWhenClosing=false;

    private HashMap<String, JButton> buttons = new HashMap<>();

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

    public void createUi() throws Exception {
    }

    public void initialize() throws Exception {
        if (!isUiCreated) {
            // isUiCreated must have been set true by the subclass before this call.
            throw new IllegalStateException("Can't create form! " + this.getClass().getName() + " Created widgets not exists!");
        }
        widgetDirector = makeDirector();
        widgetDirector.initialize();
    }

    /**
     * The base version returns null, so initialize and load depend on a subclass override that
     * returns a director.
     */
    protected WidgetDirector makeDirector() {

        return null;
    }

    public void load() throws Exception {
        // Unlike initialize, a missing UI only logs a warning here. The director is still called,
        // and it stays null until initialize has run.
        if (!isUiCreated) LoggerContainer.warning("Can't load data! Form ui doesn't created!");
        widgetDirector.loadData();
    }

    public String getRootLevelName() {
        return rootLevelName;
    }


    public UiNode getParentNode() {
        return parent;
    }

    public String getNodeName() {
        // Also serves as the key under which the parent stores this form, e.g.
        // "pkg.OrdersForm#orders"; removeLeafNodeForm removes by this same key.
        return getClass().getName() + "#" + formName;
    }

    public Map getChildrens() {
        return widgets;
    }

    public boolean isNode() {
        // True only once at least one child has been added.
        return widgets != null && !widgets.isEmpty();
    }

    public void addChildNode(UiNode uiNode) {
        // Keyed by the child's node name; a second child with the same name replaces the first.
        widgets.put(uiNode.getNodeName(), uiNode);
    }

    public WidgetDirector getWidgetDirector() {
        return widgetDirector;
    }

    public abstract Component getComponent();

    public MainApplet getMainApplet() {
        UiNode node = parent;
        // Climbs parent links until it reaches a MainApplet node.
        while (!(node instanceof MainApplet)) {
            node = node.getParentNode();
        }
        return (MainApplet) node;
    }

    public void addButton(String buttonName, JButton button) {
        this.buttons.put(buttonName, button);
    }

    public JButton getButton(String buttonName) {
        return this.buttons.get(buttonName);
    }

    public void bindActionToButton(String buttonName, Action action, boolean addToolTipText) {
        // buttonName must have been registered through addButton. setAction also sets the button's
        // text from the action's name, so the tooltip copies that text.
        JButton button = buttons.get(buttonName);
        button.setAction(action);
        if (addToolTipText) button.setToolTipText(button.getText());
    }

    public void bindActionToButton(String buttonName, Action action) {
        bindActionToButton(buttonName, action, false);
    }

    public boolean isUiCreated() {
        return isUiCreated;
    }

    /**
     * Returns true regardless of the askWhenClosing field, which is read through isAskWhenClosing
     * instead.
     */
    public boolean askWhenClosing() throws Exception {
        return true;
    }

    public void removeLeafNodeForm() throws Exception {
        // Only children that are forms block removal; widget children do not prevent it.
        if (!getChildrens().isEmpty())
            for (Object o : getChildrens().values()) {
                if (o instanceof UiNode.Form) {
                    throw new AuErrorException("Нельзя удалить узел, у которого есть дочерние узлы!");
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

    public String getFormNameForTab() {
        return formName;
    }
}
