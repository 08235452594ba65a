/*
 * Shows a modal message dialog with a type icon beside the text and buttons chosen by the
 * DialogActions passed in, or OK alone when none are given. For each button to show, createUi
 * reuses an action supplied through a setter or creates a default one, gives it this form and
 * binds it by button name. OK and neutral close with their own result through destroyModal, while
 * cancel goes through onButtonClose, which closes with RESULT_CANCEL. The setters only take effect
 * if called before createUi, and a supplied action shows its button even when its DialogActions
 * entry is absent.
 */
package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class NotifyDialogForm extends DialogForm {

    /**
     * Icon given to the default OK action that createUi creates when none was supplied.
     */
    public static final FontAwesome BUTTON_OK_ICON = FontAwesome.CHECK;

    private Type type;
    /**
     * Never empty: an empty varargs array becomes a list holding only RESULT_OK.
     */
    private List<DialogActions> actionsList;

    private OnOkAction onOkAction;
    private OnCancelAction onCancelAction;
    private OnNeutralAction onNeutralAction;

    /**
     * type picks the icon and color. createUi later casts paramToDirector to String, so building
     * the UI fails there if it holds another type.
     */
    public NotifyDialogForm(Object param, UiNode parent, Type type, DialogActions ... actions) throws Exception {
        super("", parent, param, "", true, true);

        this.type = type;

        if (actions.length == 0) {
            this.actionsList = Arrays.asList(DialogActions.RESULT_OK);
        } else {
            this.actionsList = Arrays.asList(actions);
        }
    }


    @Override
    public void createUi() throws Exception {
        jDialog.setLayout(new BorderLayout());
        mainPanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g;
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                UiUtils.paintRoundedCorners(graphics, getBackground(), getWidth(), getHeight(),
                        6+2, 2);
            }
        };
        mainPanel.setSize(0, 0);
        mainPanel.setBackground(BACKGROUND_COLOR);
        JLabel icon = new JLabel(type.getIcon());
        icon.setBorder(BorderFactory.createEmptyBorder(20, 25, 22, 26));
        mainPanel.add(icon);
        // Newlines become <br> inside an HTML label so a multi-line message shows line by line.
        // The rest of the text is inserted as is, so any HTML in it is rendered.
        JLabel label = new JLabel("<html>" + ((String) paramToDirector).replaceAll("\n", "<br>") + "</html>");
        label.setBackground(BACKGROUND_COLOR);
        label.setFont(UIManager.getFont("DialogForm.textFont"));
        label.setForeground(Color.decode("0x445e88"));
        label.setBorder(BorderFactory.createEmptyBorder(27, 0, 23, 40));
        mainPanel.add(label);
        jDialog.add(mainPanel, BorderLayout.CENTER);

        footerPanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g;
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                UiUtils.paintRoundedCorners(graphics, getBackground(), getWidth(), getHeight(), 6, 4);
            }
        };
        footerPanel.setBackground(Color.WHITE);
        jDialog.add(footerPanel, BorderLayout.SOUTH);

        // A button appears if its result is listed or an action for it was set beforehand; a
        // default action is created only when none was set.
        if (actionsList.contains(DialogActions.RESULT_OK) || onOkAction != null) {
            if (onOkAction == null) {
                onOkAction = new OnOkAction(Glossary.get("glossary.button.ok"), BUTTON_OK_ICON);
            }
            onOkAction.setForm(this);

            // The caption always comes from the glossary, whatever name the action was built with;
            // only the icon, width and tooltip flag are taken from the action.
            String text = Glossary.get("glossary.button.ok");
            Icon btnIcon = onOkAction.getIcon();
            int width = onOkAction.width;
            // A positive width selects the fixed-width initializer. The two-argument constructors
            // leave width at -1, which keeps the default size.
            if (width > 0){
                initButtonOk(text, btnIcon, width);
            } else {
                initButtonOk(text, btnIcon);
            }

            // setForm has already run, so the action knows which form to close by the time the
            // button can be clicked.
            bindActionToButton(OK_BUTTON_NAME, onOkAction, onOkAction.addToolTipText);
        }

        // Neutral takes the close caption and Cancel the cancel one; they close with different results.
        if (actionsList.contains(DialogActions.RESULT_NEUTRAL) || onNeutralAction != null) {
            if (onNeutralAction == null) {
                onNeutralAction = new OnNeutralAction(Glossary.get("glossary.button.close"), null);
            }
            onNeutralAction.setForm(this);

            String text = Glossary.get("glossary.button.close");
            Icon btnIcon = onNeutralAction.getIcon();
            int width = onNeutralAction.width;
            if (width > 0){
                initButtonNeutral(text, btnIcon, width);
            } else {
                initButtonNeutral(text, btnIcon);
            }

            bindActionToButton(NEUTRAL_BUTTON_NAME, onNeutralAction, onNeutralAction.addToolTipText);
        }

        if (actionsList.contains(DialogActions.RESULT_CANCEL) || onCancelAction != null) {
            if (onCancelAction == null) {
                onCancelAction = new OnCancelAction(Glossary.get("glossary.button.cancel"), null);
            }
            onCancelAction.setForm(this);

            String text = Glossary.get("glossary.button.cancel");
            Icon btnIcon = onCancelAction.getIcon();
            int width = onCancelAction.width;
            if (width > 0){
                initButtonCancel(text, btnIcon, width);
            } else {
                initButtonCancel(text, btnIcon);
            }

            bindActionToButton(CANCEL_BUTTON_NAME, onCancelAction, onCancelAction.addToolTipText);
        }

        // Set only after every requested button has been bound.
        isUiCreated=true;
    }

    @Override
    public void destroy() {
        super.destroy();
        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        appNode.getChildrens().remove(getNodeName());
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WidgetDirector(this) {
            @Override
            protected void setupWidgets() throws Exception {
            }

            @Override
            public void stopWidgetsEdition() {
            }

            @Override
            public boolean beforeLoading(Object param) throws Exception {
                return true;
            }

            @Override
            public void afterLoading() {
            }

            @Override
            public void destroy() {

            }
        };
    }


    /**
     * Each message type's icon is built once, as a 48-point glyph, when the enum is first used,
     * with its color read from UIManager at that moment. Later look-and-feel changes therefore do
     * not alter the icons. INFO and QUESTION read the same color key.
     */
    public enum Type {
        ERROR(FontAwesome.EXCLAMATION_CIRCLE, UIManager.getColor("Notify.errorIconColor")),
        WARNING(FontAwesome.EXCLAMATION_TRIANGLE, UIManager.getColor("Notify.warningIconColor")),
        INFO(FontAwesome.INFO_CIRCLE, UIManager.getColor("Notify.simpleIconColor")),
        SUCCESS(FontAwesome.CHECK_CIRCLE, UIManager.getColor("Notify.successIconColor")),
        QUESTION(FontAwesome.QUESTION_CIRCLE, UIManager.getColor("Notify.simpleIconColor"));

        private ImageIcon icon;

        Type(FontAwesome iconCode, Color color) {
            this.icon = (ImageIcon) UiUtils.createDefaultIcon(iconCode, 48f, color);
        }

        public Icon getIcon() {
            return icon;
        }


    }

    /**
     * Results passed to destroyModal: the OK and neutral buttons pass their own value, and cancel
     * yields RESULT_CANCEL through onButtonClose.
     */
    public enum DialogActions {
        RESULT_OK,
        RESULT_CANCEL,
        RESULT_NEUTRAL
    }

    /**
     * Shared base of the three button actions. The icon is an 11-point glyph in the widget header
     * text color, or none when no glyph is given, and it is stored under Action.SMALL_ICON for
     * getIcon. form must be set before actionPerformed runs; createUi does this.
     */
    private abstract static class ButtonAction extends AbstractAction {

        protected NotifyDialogForm form;
        protected int width;
        protected boolean addToolTipText;

        /**
         * A width of -1 or less keeps the default button size; addToolTipText is handed to
         * bindActionToButton when the button is bound.
         */
        protected ButtonAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon != null ? UiUtils.createDefaultIcon(icon, 11.0f, UIManager.getColor("Widget.headerTextColor")) : null);
            this.width = width;
            this.addToolTipText = addToolTipText;
        }

        protected ButtonAction(String name, FontAwesome icon) {
            this(name, icon, -1, false);
        }

        public Icon getIcon() {
            return (Icon) getValue(Action.SMALL_ICON);
        }

        public void setForm(NotifyDialogForm form) {
            this.form = form;
        }
    }

    public static class OnOkAction extends ButtonAction {

        public OnOkAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        public OnOkAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            form.destroyModal(DialogActions.RESULT_OK);
        }
    }

    public static class OnCancelAction extends ButtonAction {

        public OnCancelAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        public OnCancelAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        /**
         * Routes through onButtonClose rather than destroyModal, so cancel ends with RESULT_CANCEL
         * like every other close that goes there.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            form.onButtonClose();
        }
    }

    public static class OnNeutralAction extends ButtonAction {

        public OnNeutralAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        public OnNeutralAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            form.destroyModal(DialogActions.RESULT_NEUTRAL);
        }
    }

    /**
     * Read only in createUi, so it must be called before the UI is built to replace the default
     * action.
     */
    public void setOnOkAction(OnOkAction onOkAction) {
        this.onOkAction = onOkAction;
    }

    public void setOnCancelAction(OnCancelAction onCancelAction) {
        this.onCancelAction = onCancelAction;
    }

    public void setOnNeutralAction(OnNeutralAction onNeutralAction) {
        this.onNeutralAction = onNeutralAction;
    }

    @Override
    protected void onButtonClose() {
        destroyModal(DialogActions.RESULT_CANCEL);
    }
}
