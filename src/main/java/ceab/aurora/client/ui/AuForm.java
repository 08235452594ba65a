/*
 * Base Swing panel for application forms: the constructor puts a toolbar strip on top and, below
 * it, a centered bold title over a content panel that subclasses fill through getForm(). Services
 * such as the object storage, action container and application properties are reached through the
 * AuPane given at construction. Toolbar helpers look up actions by name, attach the application to
 * AuAction instances that lack one, and append buttons left to right. Views, readiness, control
 * checks and lifecycle hooks are empty or throwing defaults for subclasses to override.
 * switchTableFilters uses reflection over the subclass's fields to switch table filters on.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class AuForm extends JPanel implements Form, ActionListener, TableModelListener, CriteriaMaker {
    /**
     * Reserved view name that getView routes to getMainView instead of looking it up in the view
     * table.
     */
    public static String MAIN_VIEW = "mainView";


    /**
     * Both icons are loaded from files beside this class on the classpath when the class is first
     * initialized.
     */
    public final static Icon TOOLBAR_SAVE_ICON = new ImageIcon(AuForm.class.getResource("save.gif"));
    public final static Icon TOOLBAR_STUB_ICON = new ImageIcon(AuForm.class.getResource("stub.gif"));
    private final AuPane pane;
    private final JComponent toolBar;
    private final JPanel form = new JPanel();

    /**
     * Changed only through setReady, so it stays false until a subclass sets it.
     */
    private boolean isReady = false;
    protected boolean resumeForm = true;
    /**
     * Starts as an empty string rather than null, so getPrintableTwinName returns a string even
     * when nothing was set.
     */
    private String printableTwinName = "";
    private final JLabel titleLabel;

    public AuForm() {
        this(null, null);
    }

    public AuForm(AuPane pane) {
        this(pane, null);
    }

    /**
     * The pane may be null, as the two shorter constructors pass it; then every method that goes
     * through getPane() throws a NullPointerException.
     */
    public AuForm(AuPane pane, String title) {
        toolBar = new JPanel();
        toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));
        this.pane = pane;
        setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(AuColor.COLOR_BACK);
        titleLabel = new JLabel(title);
        // This call runs inside the constructor, so an override in a subclass runs before that
        // subclass's own field initializers.
        renderTitleLabel(titleLabel);
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        mainPanel.add(form, BorderLayout.CENTER);
        add(toolBar, BorderLayout.NORTH);
        form.setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }


    protected void renderTitleLabel(JLabel label) {
        label.setForeground(AuColor.COLOR_FORE);
        label.setBackground(AuColor.COLOR_BACK);
        label.setFont(new Font("Arial", Font.BOLD, 14));
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * No-op hook that subclasses override for setup that may throw.
     */
    public void prepare() throws Exception {
    }

    protected JPanel getForm() {
        return form;
    }

    protected JComponent getToolBar() {
        return toolBar;
    }

    public AuPane getPane() {
        return pane;
    }

    public ObjectStorage getObjectStorage() {
        return getPane().getObjectStorage();
    }

    public Application getApplication() {
        return getPane().getApplication();
    }

    public ActionContainer getActionContainer() {
        return getApplication().getActionContainer();
    }

    /**
     * The listener methods are empty here, so subclasses override only the events they handle.
     */
    public void actionPerformed(ActionEvent e) {
    }

    public void tableChanged(TableModelEvent e) {
    }

    public void alert(String message) {
        getPane().alert(message);
    }

    public boolean getReady() {
        return isReady;
    }

    protected void setReady(boolean ready) {
        isReady = ready;
    }

    public void pause() {
    }

    public void resume() throws Exception {
    }

    /**
     * Because this default throws, getView(MAIN_VIEW) fails unless a subclass overrides it.
     */
    public View getMainView() throws Exception {
        throw new Exception("Form [" + getClass().getName() + "] says: I have no main view, guys.");
    }

    /**
     * Every failure is wrapped by Util.transform into an AuException, including a null name and
     * the throwing defaults of getMainView and getViewHash. A name missing from the table yields
     * null.
     */
    public View getView(String name) throws AuException {
        try {
            if (name.equals(MAIN_VIEW)) return getMainView();
            return (View) getViewHash().get(name);
        } catch (Exception ex) {
            throw Util.transform("Ошибка взаимодействия с экраной формой", ex);
        }
    }

    public Hashtable getViewHash() throws Exception {
        throw new Exception("Form [" + getClass().getName() + "] says: I have no hash of views, guys.");
    }


    public boolean checkControls() throws Exception {
        return true;
    }

    public void updateBO() throws Exception {
    }

    public AuCriteria getCriteria(int idx) {
        return null;
    }

    public AuCriteria getCriteria(String name) {
        return null;
    }


    public void setPrintableTwinName(String printableTwinName) {
        this.printableTwinName = printableTwinName;
    }

    public String getPrintableTwinName() {
        return printableTwinName;
    }

    protected AbstractButton createToolBarButton(Object actionName) throws Exception {
        return createToolBarButton(null, actionName);
    }

    protected AbstractButton createToolBarButton(String title, Object actionName) throws AuErrorException {
        Action action = getActionContainer().get(actionName);
        return createToolBarButton(title, action);
    }


    protected AbstractButton createToolBarButton(Action action) {
        return createToolBarButton(null, action);
    }

    /**
     * Actions with an icon get a compact 26 by 26 maximum size and use the title as a tooltip.
     * Actions without an icon show the title as the button text. A null title leaves the button as
     * the action sets it up.
     */
    protected AbstractButton createToolBarButton(String title, Action action) {
        if (action instanceof AuAction) {
            AuAction auAction = (AuAction) action;
            // Only fills in a missing application, so an action already bound to one keeps it.
            if (auAction.getApplication() == null)
                auAction.setApplication(getApplication());
        }
        AbstractButton button = new AuButton(action);
        if (action.getValue(Action.SMALL_ICON) != null) {
            button.setMaximumSize(new Dimension(26, 26));
            if (title != null)
                button.setToolTipText(title);

        } else if (title != null)
            button.setText(title);
        getToolBar().add(button);

        return button;
    }



    protected AbstractButton addElegantToolBarButton(Object actionName) throws Exception {
        return addElegantToolBarButton(null, actionName);
    }

    protected AbstractButton addElegantToolBarButton(String title, Object actionName) throws AuErrorException {
        Action action = getActionContainer().get(actionName);
        return addElegantToolBarButton(title, action);
    }

    protected AbstractButton addElegantToolBarButton(Action action) {
        return addElegantToolBarButton(null, action);
    }

    protected AbstractButton addElegantToolBarButton(String title, Action action) {
        if (action instanceof AuAction) {
            AuAction auAction = (AuAction) action;
            if (auAction.getApplication() == null)
                auAction.setApplication(getApplication());
        }

        final AbstractButton button = new AuButton(action);
        // The right inset of 10, against 4 on the other sides, leaves extra room after the text.
        button.setBorder(new BevelBorder(BevelBorder.RAISED) {
            public Insets getBorderInsets(Component c) {
                return new Insets(4, 4, 4, 10);
            }
        });
        // The button starts flat; the mouse listener below shows the bevel only while hovered.
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setFont(LookDefaults.BUTTON_TOOLBAR_FONT);
        button.setBackground(LookDefaults.BUTTON_TOOLBAR_BACKGROUND);


        if (title != null)
            button.setText(title);
        // The border is shown only while the mouse hovers over an enabled button
        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                // A disabled button keeps whatever border state it had when it was disabled.
                if (button.isEnabled())
                    button.setBorderPainted(true);
            }

            public void mouseExited(MouseEvent e) {
                if (button.isEnabled())
                    button.setBorderPainted(false);
            }

        });
        getToolBar().add(button);
        return button;
    }

    /**
     * Stored as application-wide properties, so every form sharing this application sees the same
     * value.
     */
    public void addFormParameter(String name, String value) {
        getApplication().putProperty(name, value);
    }

    public String getFormParameter(String name) {
        return StringUtil.toString(getPane().getApplication().getProperty(name));
    }

    protected Object getProperty(Object key) {
        return getApplication().getProperty(key);
    }

    /**
     * Returns the panel itself, which holds both the toolbar and the content.
     */
    public Container getContainer() {
        return this;
    }

    /**
     * Unlike createToolBarButton, this neither adds the button to the toolbar nor sets the
     * action's application.
     */
    protected AuButton createButton(Object actionName) {
        return new AuButton(getActionContainer().get(actionName));
    }

    public boolean isResumeForm() {
        return resumeForm;
    }

    public void setResumeForm(boolean resumeForm) {
        this.resumeForm = resumeForm;
    }

    protected JLabel getTitleLabel() {
        return titleLabel;
    }

    public void setTitleText(String title) {
        titleLabel.setText(title);
    }

    protected ObjectStorage getStorage() {
        return getApplication().getObjectStorage();
    }

    // Calls switchTableFilter(TRUE) on every field whose type implements FilterableTable
    public void switchTableFilters() {
        // Includes fields declared in the subclasses and in AuForm itself, but none from AuForm's
        // superclasses.
        List fields = getAllFields(this.getClass(), null);
        for (Object field1 : fields) {
            Field field = (Field) field1;
            Class fieldClass = field.getType();
            List interfaces = getAllInterfaces(fieldClass, null);
            // This matches only when FilterableTable is declared directly by the field's type or
            // by one of its superclasses. getAllInterfaces does not follow interface inheritance.
            if (interfaces.contains(FilterableTable.class)) {
                Class[] argsClasses = new Class[1];
                argsClasses[0] = Boolean.class;
                try {
                    // Every public method named switchTableFilter is called with TRUE, whatever
                    // its parameter list. An overload that cannot take a Boolean throws and ends
                    // the loop for this field.
                    Method[] methods = fieldClass.getMethods();
                    for (Method method : methods) {
                        if (method.getName().equals("switchTableFilter")) {
                            // Needed before field.get for private, protected or package fields
                            // declared in subclasses.
                            if (!Modifier.isPublic(field.getModifiers()))
                                field.setAccessible(true);
                            method.invoke(field.get(this), Boolean.TRUE);
                        }
                    }
                } catch (Exception e) {
                    // Failures, including a field that holds null, are only logged at debug level;
                    // the outer loop then goes on to the next field.
                    LoggerContainer.debug(e);
                }
            }
        }
    }

    /**
     * Collects the declared fields of startClass and of its superclasses, recursing upward. It
     * stops after AuForm, after Object, or just before exclusiveParent, which is left out.
     * Example: for MyForm extends AuForm, the list holds MyForm's fields followed by AuForm's. For
     * a class outside this hierarchy, the walk runs up to Object.
     */
    protected List<Field> getAllFields(Class<?> startClass, Class<?> exclusiveParent) {

        List<Field> currentClassFields =
            new ArrayList<Field>(Arrays.asList(startClass.getDeclaredFields()));
        if (startClass.equals(AuForm.class)) {
            return currentClassFields;
        }
        Class<?> parentClass = startClass.getSuperclass();

        if (parentClass != null &&
            (exclusiveParent == null
                || !(parentClass.equals(exclusiveParent)))) {
            List<Field> parentClassFields =
                getAllFields(parentClass,exclusiveParent);
            currentClassFields.addAll(parentClassFields);
        }

        return currentClassFields;
    }

    /**
     * Walks the same path as getAllFields but collects only the interfaces each class declares
     * directly. Superinterfaces are not added, and an interface appears twice if two classes in
     * the chain declare it.
     */
    protected List<Class<?>> getAllInterfaces(Class<?> startClass, Class<?> exclusiveParent) {

        List<Class<?>> currentClassInterfaces =
            new ArrayList<Class<?>>(Arrays.asList(startClass.getInterfaces()));
        if (startClass.equals(AuForm.class)) {
            return currentClassInterfaces;
        }
        Class<?> parentClass = startClass.getSuperclass();

        if (parentClass != null &&
            (exclusiveParent == null
                || !(parentClass.equals(exclusiveParent)))) {
            List<Class<?>> parentClassInterfaces =
                getAllInterfaces(parentClass,exclusiveParent);
            currentClassInterfaces.addAll(parentClassInterfaces);
        }

        return currentClassInterfaces;
    }

}
