/*
 * Base Swing panel for application screens: a toolbar strip runs across the top, and below it a
 * centered title label sits above a content panel that subclasses fill through getForm().
 * Application services, object storage and registered actions are all reached through the owning
 * pane, so those accessors need a non-null pane. The lifecycle and lookup hooks default to no-ops,
 * true, null or thrown exceptions for subclasses to override. Toolbar helpers resolve actions,
 * attach the application to AuAction instances that lack one, and append buttons in call order.
 * switchTableFilters uses reflection over the form's own fields.
 */
package russia.aurora.client.ui;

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

import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.client.ui.actions.AuAction;
import russia.aurora.service.ObjectStorage;
import russia.aurora.service.Util;

public class AuForm extends JPanel implements Form, ActionListener, TableModelListener, CriteriaMaker {
    /**
     * Key that getView treats specially: it is routed to getMainView() instead of being looked up
     * in the view hash.
     */
    public static String MAIN_VIEW = "mainView";
    public static final Icon TOOLBAR_SAVE_ICON = new ImageIcon(AuForm.class.getResource("save.gif"));
    public static final Icon TOOLBAR_STUB_ICON = new ImageIcon(AuForm.class.getResource("stub.gif"));

    /**
     * Null when built through the no-arg constructor, in which case every accessor that goes
     * through getPane() throws NullPointerException.
     */
    private final AuPane pane; // фрейм-владелец формы
    private final JComponent toolBar;
    /**
     * Content area with a BorderLayout set in the constructor; subclasses add their controls here
     * rather than to this panel.
     */
    private final JPanel form = new JPanel(); // форма
    /**
     * Nothing in this class sets it to true; it stays false until a subclass calls setReady.
     */
    private boolean isReady = false; // форма загрузилась
    /**
     * Defaults to true; this class only stores and exposes it, and resume() here does not consult
     * it.
     */
    protected boolean resumeForm = true;
    private String printableTwinName = ""; // Название twin файла, с указанием шаблона для печати

    private final JLabel titleLabel;

    /**
     * Delegates with a null pane and a null title, so the title label starts with no text.
     */
    public AuForm() {
        this(null, null);
    }

    public AuForm(final AuPane pane) {
        this(pane, null);
    }

    public AuForm(final AuPane pane, final String title) {
        // The BoxLayout along X_AXIS lines toolbar buttons up left to right in the order they are
        // added; it needs the panel itself at construction, hence the separate step.
        toolBar = new JPanel();
        ((JPanel) toolBar).setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));

        this.pane = pane;
        setLayout(new BorderLayout());
        final JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(AuColor.COLOR_BACK);

        titleLabel = new JLabel(title);
        // renderTitleLabel is overridable and is called from this constructor, so a subclass
        // override runs before that subclass's own field initializers.
        renderTitleLabel(titleLabel);
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        mainPanel.add(form, BorderLayout.CENTER);

        // The final layout is the toolbar in NORTH of this panel, and mainPanel (title NORTH, form
        // CENTER) in CENTER.
        add(toolBar, BorderLayout.NORTH);
        form.setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }

    protected void renderTitleLabel(final JLabel label) {
        label.setForeground(AuColor.COLOR_FORE);
        label.setBackground(AuColor.COLOR_BACK);
        final Font font = new Font("Arial", Font.BOLD, 14);
        label.setFont(font);
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    // Prepare form. Call before first usage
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

    public void actionPerformed(final ActionEvent e) {
    }

    public void tableChanged(final TableModelEvent e) {
    }

    public void alert(final String message) {
        getPane().alert(message);
    }

    // Form loaded
    // <=> prepare finished
    public boolean getReady() {
        return isReady;
    }

    // Set ready flag when form is ready to show
    // <=> form loaded
    protected void setReady(final boolean isReady) {
        this.isReady = isReady;
    }

    public void pause() {
    }

    public void resume() throws Exception {
    }

    /**
     * Главный вью
     */
    public View getMainView() throws Exception {
        // Default that makes getView(MAIN_VIEW) fail unless a subclass overrides this.
        throw new Exception("Form [" + this.getClass().getName() + "] says: I have no main view, guys.");
    }

    /**
     * Вью для разнообразных целей
     */
    public View getView(final String name) throws AuException {
        // Any exception raised here is passed to Util.transform and rethrown as its result. That
        // includes the default throws of getMainView/getViewHash and a NullPointerException for a
        // null name.
        try {
            if (name.equals(MAIN_VIEW)) {
                return getMainView();
            }
            // A missing name yields null, while a stored value that is not a View raises
            // ClassCastException, which is caught and transformed above.
            return (View) getViewHash().get(name);
        } catch (final Exception e) {
            throw Util.transform("Ошибка взаимодействия с экранной формой", e);
        }
    }

    /**
     * Вью для разнообразных целей
     */
    public Hashtable getViewHash() throws Exception {
        throw new Exception("Form [" + this.getClass().getName() + "] says: I have no hash of views, guys.");
    }

    /**
     * Validation hook; the default accepts everything.
     */
    public boolean checkControls() throws Exception {
        return true;
    }

    // Save binded objects to storage
    public void updateBO() throws Exception {
    }

    /**
     * Критерий формы
     */
    @Override
    public AuCriteria getCriteria(final int criteriaNumber) {
        return null;
    }

    /**
     * Критерий формы
     */
    @Override
    public AuCriteria getCriteria(final String iHoldCondition) {
        return null;
    }

    public void setPrintableTwinName(final String printableTwinName) {
        this.printableTwinName = printableTwinName;
    }

    public String getPrintableTwinName() {
        return printableTwinName;
    }

    protected AbstractButton createToolBarButton(final Object actionType) throws Exception {
        return createToolBarButton(null, actionType);
    }

    /**
     * Looks the action up by its key in the application's action container, then builds the button
     * from the resolved Action.
     */
    protected AbstractButton createToolBarButton(final String title, final Object actionType) throws AuErrorException {
        final Action action = getActionContainer().get(actionType);
        return createToolBarButton(title, action);
    }

    protected AbstractButton createToolBarButton(final Action action) {
        return createToolBarButton(null, action);
    }

    /**
     * Adds the button to the toolbar as well as returning it. With an icon the button is capped at
     * 26x26 and the title becomes a tooltip; without one the title becomes the button text. For
     * example, an icon action titled "Save" gives an icon-only button with tooltip "Save". A null
     * action fails at getValue.
     */
    protected AbstractButton createToolBarButton(final String title, final Action action) {
        if (action instanceof AuAction) {
            final AuAction auAction = (AuAction) action;
            // Only fills an empty application, so an action already bound to an application keeps
            // that binding.
            if (auAction.getApplication() == null) {
                auAction.setApplication(getApplication());
            }
        }
        final AuButton button = new AuButton(action);
        if (action.getValue(Action.SMALL_ICON) != null) {
            // The maximum size stops BoxLayout from stretching icon buttons to fill the toolbar
            // height.
            button.setMaximumSize(new Dimension(26, 26));
            if (title != null) {
                button.setToolTipText(title);
            }
        } else if (title != null) {
            button.setText(title);
        }
        getToolBar().add(button);
        return button;
    }

    protected AbstractButton addElegantToolBarButton(final Object actionType) throws Exception {
        return addElegantToolBarButton(null, actionType);
    }

    protected AbstractButton addElegantToolBarButton(final String title, final Object actionType) throws AuErrorException {
        final Action action = getActionContainer().get(actionType);
        return addElegantToolBarButton(title, action);
    }

    protected AbstractButton addElegantToolBarButton(final Action action) {
        return addElegantToolBarButton(null, action);
    }

    /**
     * Flat variant: the title always becomes text, icon or not, and a raised bevel is drawn only
     * while the pointer is over an enabled button.
     */
    protected AbstractButton addElegantToolBarButton(final String title, final Action action) {
        if (action instanceof AuAction) {
            final AuAction auAction = (AuAction) action;
            if (auAction.getApplication() == null) {
                auAction.setApplication(getApplication());
            }
        }
        final AuButton button = new AuButton(action);
        button.setBorder(new BevelBorder(BevelBorder.RAISED) {

            @Override
            public Insets getBorderInsets(final Component c) {
                // The insets are 4 pixels on top, left and bottom, and 10 on the right, giving the
                // text extra trailing space.
                return new Insets(4, 4, 4, 10);
            }

        });
        // The border starts hidden; the mouse listener below toggles it on enter and exit.
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setFont(LookDefaults.BUTTON_TOOLBAR_FONT);
        button.setBackground(LookDefaults.BUTTON_TOOLBAR_BACKGROUND);

        if (title != null) {
            button.setText(title);
        }
        button.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent e) {
                // isEnabled is checked at event time, so a disabled button stays flat on hover.
                if (button.isEnabled()) {
                    button.setBorderPainted(true);
                }
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                if (button.isEnabled()) {
                    button.setBorderPainted(false);
                }
            }

        });
        getToolBar().add(button);
        return button;
    }

    // ***** Form parameters *****
    /**
     * Записать оперативный параметр формы (пока параметры записываются в хранилище объектов application)
     */
    public void addFormParameter(final String name, final String value) {
        // Stored in application-wide properties, so any form using the same name reads and
        // overwrites the same value.
        getApplication().putProperty(name, value);
    }

    /**
     * Получить параметр формы (пока параметры записываются в хранилище объектов application)
     */
    public String getFormParameter(final String name) {
        return StringUtil.toString(getPane().getApplication().getProperty(name));
    }

    protected Object getProperty(final Object key) {
        return getApplication().getProperty(key);
    }

    public Container getContainer() {
        return this;
    }

    protected AuButton createButton(final Object key) {
        // Unlike the toolbar helpers, this neither binds the application to the action nor adds
        // the button anywhere.
        return new AuButton(getActionContainer().get(key));
    }

    public boolean isResumeForm() {
        return resumeForm;
    }

    /**
     * Изменить поведение формы при вызове метода {@link #resume()}
     */
    public void setResumeForm(final boolean resumeForm) {
        this.resumeForm = resumeForm;
    }

    protected JLabel getTitleLabel() {
        return titleLabel;
    }

    public void setTitleText(final String titleName) {
        titleLabel.setText(titleName);
    }

    protected ObjectStorage getStorage() {
        return getApplication().getObjectStorage();
    }

    public void switchTableFilters() {
        // Collects declared fields from the runtime class up to AuForm. For each field whose
        // declared type or its superclasses list FilterableTable directly among their interfaces,
        // it calls every public method named switchTableFilter with Boolean.TRUE.
        final List<Field> allFields = getAllFields(this.getClass(), null);
        for (final Field field : allFields) {
            final Class<?> fieldType = field.getType();
            final List<Class<?>> interfaces = getAllInterfaces(fieldType, null);

            if (interfaces.contains(FilterableTable.class)) {
                final Class<?>[] methodTypes = new Class<?>[] { Boolean.class };

                try {
                    // getMethods includes inherited public methods, so each overload with this
                    // name is invoked with the single TRUE argument. An overload of another arity
                    // throws and is caught below, which skips the rest of that field's methods.
                    for (final Method fieldMethod : fieldType.getMethods()) {
                        if (fieldMethod.getName().equals("switchTableFilter")) {
                            if (!Modifier.isPublic(field.getModifiers())) {
                                // Lets private or protected subclass fields be read through
                                // field.get(this).
                                field.setAccessible(true);
                            }

                            // A null field value makes the invoke throw, which is caught and
                            // logged like any other failure.
                            fieldMethod.invoke(field.get(this), new Object[] { Boolean.TRUE });
                        }
                    }
                } catch (final Exception ex) {
                    // Failures are logged only at debug level and the loop moves on to the next
                    // field.
                    LoggerContainer.debug(ex);
                }
            }
        }
    }

    /**
     * Walks upward from startClass, appending each class's declared fields after its subclass's.
     * It stops after AuForm, before exclusiveParent, or at the null superclass. For example,
     * MyForm extends BaseForm extends AuForm gives MyForm, BaseForm and then AuForm fields; with
     * exclusiveParent BaseForm, only MyForm fields are returned.
     */
    protected List<Field> getAllFields(final Class<?> startClass, final Class<?> exclusiveParent) {
        final List<Field> currentClassFields = new ArrayList<>(Arrays.asList(startClass.getDeclaredFields()));

        // AuForm's own fields are included, but JPanel and the Swing ancestors above it never are.
        if (startClass.equals(AuForm.class)) {
            return currentClassFields;
        }
        final Class<?> parentClass = startClass.getSuperclass();
        if (parentClass != null && (exclusiveParent == null || !parentClass.equals(exclusiveParent))) {
            final List<Field> parentClassFields = getAllFields(parentClass, exclusiveParent);
            currentClassFields.addAll(parentClassFields);
        }

        return currentClassFields;
    }

    /**
     * Same walk as getAllFields, collecting the interfaces each class lists directly.
     * Superinterfaces of those interfaces are not expanded, duplicates are kept, and for an
     * interface type the walk stops at once because its superclass is null.
     */
    protected List<Class<?>> getAllInterfaces(final Class<?> startClass, final Class<?> exclusiveParent) {
        final List<Class<?>> currentClassInterfaces = new ArrayList<>(Arrays.asList(startClass.getInterfaces()));

        if (startClass.equals(AuForm.class)) {
            return currentClassInterfaces;
        }
        final Class<?> parentClass = startClass.getSuperclass();
        if (parentClass != null && (exclusiveParent == null || !parentClass.equals(exclusiveParent))) {
            final List<Class<?>> parentClassInterfaces = getAllInterfaces(parentClass, exclusiveParent);
            currentClassInterfaces.addAll(parentClassInterfaces);
        }

        return currentClassInterfaces;
    }

}
