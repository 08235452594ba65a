/*
 * Base for undecorated Swing dialogs. It builds a JDialog owned by the parent dialog or the
 * application frame, and its shadowed content pane holds an optional draggable header, a main
 * panel and a footer for OK, Cancel and neutral buttons. show() raises the FormDirector's dialog
 * count, turns on haze, then packs, centres and shows the dialog; destroy() undoes those steps
 * after saving filtering and clearing child widgets. For a modal dialog, setVisible blocks until
 * the dialog is hidden, so destroyModal stores the result before destroy, and showModal returns it
 * once control comes back.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.ShadowPanel;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.LoadModalFormCommand;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Базовый класс для диалогов.
 */
public class DialogForm extends GenericForm {
    /**
     * Lives from construction until destroy, which disposes it and sets it to null.
     */
    protected JDialog jDialog;
    protected JPanel mainPanel;
    protected JPanel footerPanel;
    protected HeaderPanel headerPanel;
    protected JFrame frame;
    /**
     * Passed to the JDialog constructor, which decides whether show() blocks.
     */
    protected boolean isModal;
    protected FormDirector formDirector;
    /**
     * Checked in both show and destroy, so haze turned on when showing is turned off when
     * destroying.
     */
    private boolean enableHaze = true;
    /**
     * Read by showModal. It stays null unless setModalResult or destroyModal sets it.
     */
    private Object modalResult;
    private JButton btnCancel;
    private JButton btnOk;
    private JButton btnNeutral;

    protected static final Color BACKGROUND_COLOR = UIManager.getColor("DialogForm.background");
    /**
     * Keys under which addButton registers the footer buttons; directors bind actions to these
     * keys.
     */
    public static String OK_BUTTON_NAME = "ok_button_name";
    public static String CANCEL_BUTTON_NAME = "cancel_button_name";
    public static String NEUTRAL_BUTTON_NAME = "neutral_button_name";

    @Deprecated
    public DialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        // Delegates as a non-modal dialog.
        this(title, parent, param, rootLevelName, false, true);
    }

    public DialogForm(String title, UiNode parent, Object param, String rootLevelName, boolean isModal, boolean showImmediately) {
        super(title, parent, param, rootLevelName);

        LoggerContainer.error("SHOW DIALOG");

        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        this.formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();

        this.isModal = isModal;
        // The applet's enclosing window must be a JFrame, or this cast fails. That frame also
        // bounds header drags and is used when centring in pack.
        this.frame = (JFrame) SwingUtilities.getAncestorOfClass(Window.class, getMainApplet());

        // Nested dialogs are owned by the parent's JDialog, so they stay above it.
        if (parent instanceof UiNode.Form && parent instanceof DialogForm) {
            JDialog parentDlg = (JDialog) ((DialogForm) parent).getComponent();
            jDialog = new JDialog(parentDlg, isModal); // owned by the parent dialog
        } else {
            jDialog = new JDialog(frame, isModal); // owned by the application frame
        }

        // A window-close request does nothing, so the dialog only goes away through destroy, which
        // keeps the dialog count and haze in step.
        jDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        jDialog.setUndecorated(true);
        // A fully transparent window background, so only what the ShadowPanel content pane paints
        // is visible.
        jDialog.setBackground(new Color(0, 0, 0, 0));
        ShadowPanel contentPane = new ShadowPanel();
        contentPane.setBackground(BACKGROUND_COLOR);
        jDialog.setContentPane(contentPane);

        JPanel corePanel = new JPanel(new BorderLayout());

        // With no form name there is no header: getHeaderPanel returns null and the dialog cannot
        // be dragged.
        if (this.formName != null && !this.formName.isEmpty()) {
            headerPanel = new HeaderPanel(this.formName);
            corePanel.add(headerPanel, BorderLayout.NORTH);
        }

        mainPanel = new JPanel(new BorderLayout());
        mainPanel.setSize(0, 0);
        mainPanel.setBackground(BACKGROUND_COLOR);
        corePanel.add(mainPanel, BorderLayout.CENTER);

        footerPanel = new JPanel();
        footerPanel.setBackground(BACKGROUND_COLOR);
        corePanel.add(footerPanel, BorderLayout.SOUTH);

        // JDialog.add forwards to the content pane, so corePanel goes inside the ShadowPanel.
        jDialog.add(corePanel);
    }

    public void show() {
        // Counted before setVisible, which blocks for a modal dialog until destroy hides it.
        formDirector.incDialogsNum();

        if (enableHaze) {
            formDirector.enableHaze();
        }

        // Packs before showing, so the size comes from preferred sizes and the dialog can be
        // centred on that size.
        pack();
        jDialog.setVisible(true);
    }

    /**
     * Only blocks when the dialog is modal; a non-modal dialog returns whatever modalResult holds
     * at once.
     */
    public Object showModal() {
        show();
        return modalResult;
    }

    @Override
    public void destroy() {
        // Filtering is saved before the child widgets are cleared.
        WidgetDirector widgetDirector = getWidgetDirector();
        if (widgetDirector != null)
            widgetDirector.saveFiltering();

        Map widgets = getChildrens();
        widgets.clear();
        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        Director director = ((MainApplet) appNode).getFormDirector();
        ((FormDirector) director).decDialogsNum();

        // The steps run in this order: hide, strip the components, swap in an empty content pane,
        // then release native resources with dispose. jDialog becomes null, so getComponent
        // returns null afterwards.
        jDialog.setVisible(false);
        jDialog.removeAll();
        jDialog.setContentPane(new JPanel());
        jDialog.dispose();
        jDialog = null;

        if (enableHaze) {
            ((FormDirector) director).disableHaze();
        }

        LoggerContainer.error("HIDE DIALOG, widget=" + this.getNodeName());

        // Makes the application frame the focus cycle root again once the dialog is gone.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setGlobalCurrentFocusCycleRoot(frame);
    }

    public void destroyModal(Object modalResult) {
        this.setModalResult(modalResult);
        this.destroy();
    }

    public void destroyModalAndChangeParentFormData(Object modalResult) {
        // Runs before destroyModal, while both forms' widget directors and transformers can still
        // be reached. The parent must be an AbstractForm with a widget director.
        setChangedDataFlagToParentForm();

        this.destroyModal(modalResult);
    }

    private void setChangedDataFlagToParentForm() {
        AbstractTransformer parentFormTransformer = (AbstractTransformer) ((AbstractForm) this.getParentNode()).getWidgetDirector().getTransformer();
        AbstractTransformer thisFormTransformer = (AbstractTransformer) this.getWidgetDirector().getTransformer();

        // The parent's flag takes this form's isDataChanged value, true or false.
        parentFormTransformer.setDataChangedInModalChildForm(thisFormTransformer.isDataChanged());
    }

    protected void setModalResult(Object modalResult) {
        this.modalResult = modalResult;
    }

    protected final void initButtonOk(String text, Icon icon, int width) {
        btnOk = UiUtils.createButton(text, icon,
                UIManager.getColor("Button.blue"),
                UIManager.getColor("Button.blueHover"),
                UIManager.getColor("Button.blueActive")
        );
        // Width comes from the caller; the height is always 25.
        btnOk.setPreferredSize(new Dimension(width, 25));
        btnOk.setForeground(UIManager.getColor("Widget.headerTextColor"));
        addButton(DialogForm.OK_BUTTON_NAME, btnOk);
        // "Before" and "After" match BorderLayout's line-begin and line-end constraints. Under the
        // footer's default FlowLayout they are ignored, and the order of the init calls decides
        // placement.
        getFooterPanel().add(btnOk, "Before");
    }

    protected final void initButtonCancel(String text, Icon icon, int width) {
        btnCancel = UiUtils.createButton(text, icon,
                UIManager.getColor("Button.gray"),
                UIManager.getColor("Button.grayHover"),
                UIManager.getColor("Button.grayActive"),
                1,
                UIManager.getColor("Button.CancelBorder")
        );
        btnCancel.setPreferredSize(new Dimension(width, 25));
        btnCancel.setForeground(UIManager.getColor("Button.CancelBorder"));
        addButton(DialogForm.CANCEL_BUTTON_NAME, btnCancel);
        getFooterPanel().add(btnCancel, "After");
    }

    protected final void initButtonNeutral(String text, Icon icon, int width) {
        btnNeutral = UiUtils.createButton(text, icon,
                UIManager.getColor("Button.blue"),
                UIManager.getColor("Button.blueHover"),
                UIManager.getColor("Button.blueActive"));
        btnNeutral.setPreferredSize(new Dimension(width, 25));
        btnNeutral.setForeground(UIManager.getColor("Widget.headerTextColor"));
        addButton(DialogForm.NEUTRAL_BUTTON_NAME, btnNeutral);
        getFooterPanel().add(btnNeutral, "After");
    }

    /**
     * The short overloads use a width of 130.
     */
    protected final void initButtonOk(String text, Icon icon) {
        initButtonOk(text, icon, 130);
    }

    protected final void initButtonCancel(String text, Icon icon) {
        initButtonCancel(text, icon, 130);
    }

    protected final void initButtonNeutral(String text, Icon icon) {
        initButtonNeutral(text, icon, 130);
    }

    class HeaderPanel extends JPanel {

        private JLabel label;
        /**
         * Press point within the header, used as the drag offset.
         */
        int pX, pY;

        public HeaderPanel(String labelText) {
            setPreferredSize(new Dimension(getWidth(), 25));

            label = new JLabel(labelText);
            label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

            label.setFont(UIManager.getFont("DialogForm.titleFont"));
            label.setBackground(UIManager.getColor("DialogForm.HeaderPanelLabelBackground"));
            label.setForeground(UIManager.getColor("DialogForm.TextColor"));
            label.setOpaque(true);

            setBackground(UIManager.getColor("DialogForm.HeaderPanelBackground"));
            setLayout(new BorderLayout());

            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent me) {
                    // Stored in header coordinates, so dragging keeps the grabbed point under the
                    // cursor.
                    pX = me.getX();
                    pY = me.getY();
                }

                @Override
                public void mouseDragged(MouseEvent me) {
                    jDialog.setLocation(jDialog.getLocation().x + me.getX() - pX, jDialog.getLocation().y + me.getY() - pY);
                }
            });

            addMouseMotionListener(new MouseMotionAdapter() {
                @Override
                public void mouseDragged(MouseEvent me) {
                    // keep the dialog inside the bounds of the application frame
                    int newPosX = jDialog.getLocation().x + me.getX() - pX;
                    // New position is the current location plus the cursor's move since the press.
                    // Example: dialog at (200,100), press at (40,10), drag event at (55,12) gives
                    // (215,102), which frameFitToRect then clamps to the frame's bounds.
                    int newPosY = jDialog.getLocation().y + me.getY() - pY;
                    int dialogWidth = jDialog.getWidth();
                    int dialogHeight = jDialog.getHeight();
                    Point adjustedPos = UiUtils.frameFitToRect(newPosX, newPosY, dialogWidth, dialogHeight, frame.getBounds());
                    jDialog.setLocation(adjustedPos.x, adjustedPos.y);
                }
            });

            add(label, BorderLayout.WEST);
        }
    }

    @Override
    public Component getComponent() {
        return jDialog;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    @Override
    public HeaderPanel getHeaderPanel() {
        return headerPanel;
    }

    public void pack() {
        jDialog.pack();
        // Centres on the screen first, then setDialogToCenter places the dialog against the
        // application frame.
        jDialog.setLocationRelativeTo(null);
        UiUtils.setDialogToCenter(jDialog, frame);
    }

    protected void onButtonClose() {
        // Closes without setting a modal result, so showModal returns the previous value, null if
        // none was set.
        destroy();
    }

    @Override
    public void initialize() throws Exception {
        super.initialize();
        LoadModalFormCommand command = new LoadModalFormCommand(this);
        // The command runs synchronously and keeps any failure instead of throwing it; the failure
        // is rethrown here so initialize fails.
        command.invokeManually();
        if (command.isError()) {
            throw command.getException();
        }
    }
}
