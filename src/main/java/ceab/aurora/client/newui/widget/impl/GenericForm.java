/*
 * Lays out a form in Swing: a root panel with a header in the north and a content panel, plain or
 * split, in the centre. The header holds a breadcrumb with one button per node from the tree root
 * down to this form, and clicking one asks the widget director to go back to that node.
 * addCalendar can put a date filter on the header's east side. Closing asks for confirmation when
 * the transformer reports changed data, and destroy hands the form to an optional Destroyer once.
 */
package ceab.aurora.client.newui.widget.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.StringUtils;

import ceab.aurora.client.newui.DatesSelectionFilter;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Destroyer;
import ceab.aurora.client.newui.widget.FormDirector;

/**
 * Вспомогательный класс, все формы и диалоги наследуют от него
 *
 */
public class GenericForm extends AbstractForm {

    private final NavigationPanel navigationPanel;
    private final String UI_NODE_KEY = "UI_NODE_KEY"; /** Используется для установки значения в ClientProperty у кнопки навигации, чтобы затем извлечь и воссоздать виджет */
    private DatesSelectionFilter dateFilter;

    private JPanel rootPanel;
    private boolean isDateCalendarUse = false;
    protected static final Color BACKGROUND_COLOR = UIManager.getColor("Form.background");

    private JPanel headerPanel;
    private JComponent contentPanel;
    private Destroyer destroyer;

    /**
     * Конструктор создает адресную строку в зависимости от своего положения в дереве, и помещает ее в нулевую область (NORTH).
     * Затем в центре добавляется пустая панель, content, в которую затем можно добавлять свои контролы
     *
     * @param label
     * @param parent
     * @param param
     * @param rootLevelName слово, добавляемое в адресную строку для обозначения корневого узла. Пример: "Журнал",<br />
     * вот так будет выглядеть наш путь в адресной строке: Журнал > Создание события
     */
    public GenericForm(String label, UiNode parent, Object param, String rootLevelName) {
        this(label, parent, param, rootLevelName, false, null);
    }

    /**
     * A split pane is used only when spliterable is true and an orientation is given; otherwise
     * the content is a plain JPanel.
     */
    public GenericForm(String label, UiNode parent, Object param, String rootLevelName, boolean spliterable, Integer splitOrientation) {
        super(label, parent, param, rootLevelName);
        rootPanel = new JPanel();
        contentPanel = spliterable && splitOrientation != null
                ? UiUtils.getSplitPane(splitOrientation)
                : new JPanel();
        headerPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout());
        navigationPanel = new NavigationPanel(this);
        // rootPanel's width is still 0 here, so the header's width comes from the layout and only
        // the height of 28 counts.
        headerPanel.setPreferredSize(new Dimension(rootPanel.getWidth(), 28));
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(navigationPanel, BorderLayout.WEST);
        headerPanel.setBackground(BACKGROUND_COLOR);
        rootPanel.add(headerPanel, BorderLayout.NORTH);

        rootPanel.setBackground(BACKGROUND_COLOR);

        // A split pane keeps its own layout. When spliterable is true but splitOrientation is
        // null, the plain JPanel also keeps its default layout.
        if (!spliterable)
            contentPanel.setLayout(new BorderLayout());
        contentPanel.setBackground(BACKGROUND_COLOR);

        rootPanel.add(contentPanel, BorderLayout.CENTER);
    }

    @Override
    public Component getComponent() {
        return rootPanel;
    }


    public JComponent getContentPanel() {
        return contentPanel;
    }


    public JPanel getHeaderPanel() {
        return headerPanel;
    }

    @Override
    public void destroy() throws Exception {
        // The destroyer is dropped after one use, so a second destroy does nothing.
        if (destroyer!=null)
            destroyer.destroy(this);
        destroyer = null;
    }


    @Override
    public boolean askWhenClosing() throws Exception {
        // The askWhenClosing field is inherited. When it is false, the form closes without asking.
        if (askWhenClosing) {
            return askWhenClosing(this, "Выйти без сохранения данных?");
        }
        return true;
    }

    /**
     * Asks only when the form's transformer exists and reports changed data, and returns true,
     * allowing the close, in every other case. An answer of RESULT_OK from the ok action clears
     * the transformer's action-executed flag.
     */
    public static boolean askWhenClosing(AbstractForm form, String questionText) {
        // Requires the form to have a widget director.
        Transformer transformer = form.getWidgetDirector().getTransformer();
        if (transformer!=null && ((AbstractTransformer)transformer).isDataChanged()) {
            boolean result = ((FormDirector)form.getMainApplet().getFormDirector()).showMessageBox(
                    questionText,
                    form,
                    NotifyDialogForm.Type.WARNING,
                    new NotifyDialogForm.OnCancelAction("Нет", null),
                    new NotifyDialogForm.OnOkAction("Да", null)) == NotifyDialogForm.DialogActions.RESULT_OK;
            if (result)
                ((AbstractTransformer)transformer).setActionExecuted(false);
            return result;
        }
        return true;
    }

    public void setDestroyer(Destroyer destroyer) {
        this.destroyer = destroyer;
    }

    /**
     * The breadcrumb is built once, in the form's constructor, from the tree as it stands at that
     * time.
     */
    private class NavigationPanel extends JPanel implements ActionListener {
        private GenericForm instance;

        NavigationPanel(GenericForm instance) {
            super();
            this.instance = instance;
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

            String subTreeName = null;
            Stack<JButton> buttonsStack  = new Stack<JButton>();
            // Walks from this form up to the root, so buttons are pushed leaf first and the stack
            // later adds them root first.
            for (UiNode node = instance; node!=null; node=node.getParentNode()) {

                // Each form node shows the part of its node name after the last '#', trimmed, so
                // "Journal#Create" shows "Create" and a name without '#' gives an empty label. The
                // root has no name of its own: it shows the rootLevelName of the node just below
                // it, the last one read before the walk ends. The cast requires every non-root
                // node to be a GenericForm.
                String formShortName;
                /**
                 * Форма уже знает, к какой категории она принадлежит:
                 * чтобы там ни было, форма сохраняет слово rootlevel (которое ей передается в конструкторе)
                 */
                if (node.getParentNode()==null) formShortName = subTreeName; else {
                    subTreeName = ((GenericForm)node).rootLevelName;
                    formShortName = StringUtils.substringAfterLast(node.getNodeName(), "#").trim();
                }

                JButton button = new JButton(formShortName);
                button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                button.setFocusPainted(false);
                button.setContentAreaFilled(false);
                // The root button is disabled and carries no node, so actionPerformed is reached
                // only from form buttons, including this form's own.
                if (node.getParentNode() == null) {
                    button.setEnabled(false);
                }
                button.setForeground(UIManager.getColor("Form.textFore"));
                button.setFont(UIManager.getFont("Form.textFont"));
                button.setHorizontalAlignment(SwingConstants.LEFT);
                if (node.getParentNode() != null) {
                    button.putClientProperty(UI_NODE_KEY, node);
                }
                button.addActionListener(this);
                buttonsStack.push(button);
            }
            // A caret label goes between buttons but not after the last one.
            while (!buttonsStack.isEmpty()) {
                add(buttonsStack.pop());
                if (buttonsStack.size() > 0) {
                    JLabel label = new JLabel(UiUtils.createDefaultIcon(FontAwesome.CARET_RIGHT, 14, UIManager.getColor("Icon.activeColor")));
                    label.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 9));
                    add(label);
                }
            }
            this.setBackground(BACKGROUND_COLOR);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Reads back the node stored on the button and hands it to the widget director's back.
            JButton button = (JButton) e.getSource();
            UiNode nodeToSwitch = (UiNode) button.getClientProperty(UI_NODE_KEY);
            instance.getWidgetDirector().back(nodeToSwitch);
        }
    }

    public void addCalendar() {
        addCalendar(new DatesSelectionFilter.DateType[]{});
    }

    /**
     * With no types, or a null array, the filter is made with its default constructor.
     */
    public void addCalendar(DatesSelectionFilter.DateType... selectionTypes) {
        if (selectionTypes == null || selectionTypes.length == 0) {
            dateFilter = new DatesSelectionFilter(this);
        }
        else {
            dateFilter = new DatesSelectionFilter(this, selectionTypes);
        }

        // The filter is reset before it is added to the header.
        setDateCalendarUse(true);
        dateFilter.reset();
        headerPanel.add(dateFilter, BorderLayout.EAST);
    }

    public DatesSelectionFilter getDateFilter() {
        return dateFilter;
    }

    public NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public JPanel getRootPanel() {
        return rootPanel;
    }

    public boolean isDateCalendarUse() {
        return isDateCalendarUse;
    }

    public void setDateCalendarUse(boolean dateCalendarUse) {
        isDateCalendarUse = dateCalendarUse;
    }

}
