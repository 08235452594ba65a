package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.service.Glossary;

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

/**
 * Класс уведомительных и диалоговых форм.
 */
public class NotifyDialogForm extends DialogForm {

    /**
     * Класс с типами форм
     */
    public enum Type {
        /**
         * Colors are read from UIManager when the enum class is first loaded, so the look and feel
         * must be installed before any Type is used; later changes to these keys do not reach the
         * cached icons.
         */
        ERROR(FontAwesome.EXCLAMATION_CIRCLE, UIManager.getColor("Notify.errorIconColor")),
        WARNING(FontAwesome.EXCLAMATION_TRIANGLE, UIManager.getColor("Notify.warningIconColor")),
        INFO(FontAwesome.INFO_CIRCLE, UIManager.getColor("Notify.simpleIconColor")),
        SUCCESS(FontAwesome.CHECK_CIRCLE, UIManager.getColor("Notify.successIconColor")),
        QUESTION(FontAwesome.QUESTION_CIRCLE, UIManager.getColor("Notify.simpleIconColor"));

        private ImageIcon icon;

        Type(FontAwesome iconCode, Color color) {
            // The cast relies on createDefaultIcon returning an ImageIcon; any other Icon type
            // would throw ClassCastException at class load.
            icon = (ImageIcon) UiUtils.createDefaultIcon(iconCode, 48f, color);
        }

        public Icon getIcon() {
            return icon;
        }
    }

    /**
     * Действия кнопок диалоговых и уведомительных форм
     */
    public enum DialogActions {
        RESULT_OK, RESULT_CANCEL, RESULT_NEUTRAL
    }

    /** Иконка кнопки ОК */
    public static final FontAwesome BUTTON_OK_ICON = FontAwesome.CHECK;

    /** Тип уведомительной формы */
    private Type type;

    /** Список действий, кнопок */
    private List<DialogActions> actionsList;

    private OnOkAction onOkAction;
    private OnCancelAction onCancelAction;
    private OnNeutralAction onNeutralAction;

    /** Конструктор. Создает Экземпляр уведомительной формы, привязанной к родительскому узлу.
     * @param param - параметр (чаще всего текст сообщения)
     * @param parent - родительски узел
     * @param type - тип уведомительной формы (из enum классе {{@link Type}}
     * @param actions - действия формы, массив значений enum-класса {{@link DialogActions}}
     * @throws Exception ошибка конструктора {@link DialogForm}
     */
    public NotifyDialogForm(Object param, UiNode parent, Type type, DialogActions ...actions) throws Exception {
        super("", parent, param, "", true, true);
        this.type = type;
        // With no actions given, the form shows a single OK button. Arrays.asList gives a
        // fixed-size list, so actionsList must not be grown later.
        if (actions.length == 0)
            this.actionsList = Arrays.asList(DialogActions.RESULT_OK);
        else
            this.actionsList = Arrays.asList(actions);
    }

    @Override
    public void createUi() throws Exception {
        jDialog.setLayout(new BorderLayout());
        mainPanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g;
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                // The panel paints its own rounded background and does not call super, so the
                // default rectangular fill never covers the corners.
                UiUtils.paintRoundedCorners(graphics, getBackground(), getWidth(), getHeight(),
                        new Integer[]{8, 2});
            }
        };
        // The size is reset so the dialog's layout decides the panel size instead of a preset one.
        mainPanel.setSize(0, 0);
        mainPanel.setBackground(BACKGROUND_COLOR);
        JLabel icon = new JLabel(type.icon);
        icon.setBorder(BorderFactory.createEmptyBorder(20, 25, 22, 26));
        mainPanel.add(icon);
        // paramToDirector is cast to String, so a non-string param throws ClassCastException here.
        // Line breaks become <br> because the text is rendered as HTML; any HTML in the message is
        // rendered too.
        JLabel label = new JLabel("<html>" + ((String)paramToDirector).replaceAll("\n", "<br>") + "</html>");
        label.setBackground(BACKGROUND_COLOR);
        label.setFont(UIManager.getFont("DialogForm.textFont"));
        // The hex string is parsed as an RGB value; decode accepts the 0x prefix.
        label.setForeground(Color.decode("0x445e88"));
        label.setBorder(BorderFactory.createEmptyBorder(27, 0, 23, 40));
        mainPanel.add(label);

        // добавим главную панель на диалог
        jDialog.add(mainPanel, BorderLayout.CENTER);

        // теперь панель с кнопками
        footerPanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g;
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                UiUtils.paintRoundedCorners(graphics, getBackground(), getWidth(), getHeight(),
                        new Integer[] {6, 4});
            }
        };
        footerPanel.setBackground(Color.WHITE);
        jDialog.add(footerPanel, BorderLayout.SOUTH);

        // A button is built when its action is listed in the constructor or when a custom action
        // was set before createUi; a setter alone is enough to add the button even if the
        // constructor did not list that action.
        if (actionsList.contains(DialogActions.RESULT_OK) || onOkAction != null) {
            if (onOkAction == null)
                onOkAction = new OnOkAction(Glossary.get("glossary.button.ok"), BUTTON_OK_ICON);
            onOkAction.setForm(this);
            String text = Glossary.get("glossary.button.ok");
            Icon btnIcon = onOkAction.getIcon();
            int width = onOkAction.width;
            // Width stays -1 when the two-argument constructor was used, so any value of zero or
            // less falls back to the default-width button.
            if (width > 0)
                initButtonOk(text, btnIcon, width);
            else
                initButtonOk(text, btnIcon);
            // Without setForm above, the action's form stays null and a click would throw when
            // actionPerformed calls into the form.
            bindActionToButton(OK_BUTTON_NAME, onOkAction, onOkAction.addToolTipText);
        }

        if (actionsList.contains(DialogActions.RESULT_NEUTRAL) || onNeutralAction != null) {
            if (onNeutralAction == null)
                onNeutralAction = new OnNeutralAction(Glossary.get("glossary.button.close"), null);
            onNeutralAction.setForm(this);
            String text = Glossary.get("glossary.button.close");
            Icon btnIcon = onNeutralAction.getIcon();
            int width = onNeutralAction.width;
            if (width > 0)
                initButtonNeutral(text, btnIcon, width);
            else
                initButtonNeutral(text, btnIcon);
            bindActionToButton(NEUTRAL_BUTTON_NAME, onNeutralAction, onNeutralAction.addToolTipText);
        }

        // Buttons are created in the order OK, neutral, cancel regardless of the order of the
        // constructor arguments.
        if (actionsList.contains(DialogActions.RESULT_CANCEL) || onCancelAction != null) {
            if (onCancelAction == null)
                onCancelAction = new OnCancelAction(Glossary.get("glossary.button.cancel"), null);
            onCancelAction.setForm(this);
            String text = Glossary.get("glossary.button.cancel");
            Icon btnIcon = onCancelAction.getIcon();
            int width = onCancelAction.width;
            if (width > 0)
                initButtonCancel(text, btnIcon, width);
            else
                initButtonCancel(text, btnIcon);
            bindActionToButton(CANCEL_BUTTON_NAME, onCancelAction, onCancelAction.addToolTipText);
        }

        // Set only after every button is bound; an exception above leaves the flag false.
        isUiCreated = true;
    }

    /** Переопределяем метод, чтобы удалить форму из дерева
     * @see UiNode#destroy()
     */
    @Override
    public void destroy() {
        // The parent cleanup runs first, then the form is removed from the root's children by its
        // node name, so a second form with the same name would also lose its entry.
        super.destroy();
        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        appNode.getChildrens().remove(getNodeName());
    }

    /**
     * Переопределяемый метод
     * @see DialogForm#makeDirector()
     */
    @Override
    protected WidgetDirector makeDirector() {
        // The director is empty: a notify form has no widgets to load or stop, and beforeLoading
        // returning true lets loading go ahead.
        return new WidgetDirector(this) {
            @Override
            protected void setupWidgets() throws Exception {}

            @Override
            public void stopWidgetsEdition() {}

            @Override
            public boolean beforeLoading(Object param) throws Exception {
                return true;
            }

            @Override
            public void afterLoading() {}

            @Override
            public void destroy() {}

        };
    }

    /** Установить действие нажатия на кнопку ОК</p>
     * @param onOkAction - действие кнопки
     */
    public void setOnOkAction(OnOkAction onOkAction) {
        this.onOkAction = onOkAction;
    }

    /** Установить действие нажатия на кнопку Отмена</p>
     * @param onCancelAction - действие кнопки
     */
    public void setOnCancelAction(OnCancelAction onCancelAction) {
        this.onCancelAction = onCancelAction;
    }

    /** Установить действие нажатия на кнопку Нейтрально</p>
     * @param onNeutralAction - действие кнопки
     */
    public void setOnNeutralAction(OnNeutralAction onNeutralAction) {
        this.onNeutralAction = onNeutralAction;
    }

    /**
     * По умолчанию выполняет {@link #destroyModal(DialogActions)}
     * со значением {@link DialogActions#RESULT_CANCEL}
     */
    @Override
    protected void onButtonClose() {
        // Closing the window reports the same result as the cancel button, so callers cannot tell
        // the two apart.
        destroyModal(DialogActions.RESULT_CANCEL);
    }

    /**
     * Класс действия нажатия на кнопку.<br>
     * Сделан для возможности дополнительной конфигурации кнопки
     * <ul>
     *     <li>Ширина кнопки</li>
     *     <li>Добавлять ли текст во всплывающую подсказку на кнопке</li>
     *     <li>Иконка кнопки отличны от стандартных</li>
     * </ul>
     */
    private abstract static class ButtonAction extends AbstractAction {
        /** Форма, которую подставит {@link NotifyDialogForm}
         *  при вызове {{@link #setForm(NotifyDialogForm)}} */
        protected NotifyDialogForm form;
        protected int width;
        protected boolean addToolTipText;

        /**
         * Защищенный конструктор.
         * @param name - подпись на кнопке
         * @param icon - иконка кнопки, из библиотеки iconfont
         * @param width - ширина кнопки
         * @param addToolTipText - добавлять ли текст подсказки
         */
        protected ButtonAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            // A null icon code gives a text-only button instead of failing in icon creation.
            super(name, icon != null ?
                    UiUtils.createDefaultIcon(icon, 11, UIManager.getColor("Widget.headerTextColor")) : null);
            this.width = width;
            this.addToolTipText = addToolTipText;
        }

        /**
         * Задает стандартную ширину и не добавляет текст подсказки.
         */
        protected ButtonAction(String name, FontAwesome icon) {
            // A width of -1 marks "use the default width" for createUi.
            this(name, icon, -1, false);
        }

        public Icon getIcon() {
            // The icon is stored under SMALL_ICON by the AbstractAction constructor, so it is null
            // when no FontAwesome code was given.
            return  (Icon) getValue(Action.SMALL_ICON);
        }

        public void setForm(NotifyDialogForm form) {
            this.form = form;
        }
    }

    /**
     * Класс для конфигурации кнопки ОК уведомительной формы.<br/>
     *
     * @see ButtonAction
     */
    public static class OnOkAction extends ButtonAction {

        public OnOkAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        public OnOkAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        /**
         * Действие при нажатии на кнопку ОК.<br/>
         * По умолчанию выполнит: {@link NotifyDialogForm#destroyModal(DialogActions)}
         * со значением {{@link DialogActions#RESULT_OK}}.
         * @param actionEvent - событие
         */
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            form.destroyModal(DialogActions.RESULT_OK);
        }
    }

    /**
     * Класс для конфигурации кнопки Отмена уведомительной формы.<br/>
     *
     * @see ButtonAction
     */
    public static class OnCancelAction extends ButtonAction {
        /**
         * {@inheritDoc}
         * @see ButtonAction#ButtonAction(String, FontAwesome)
         */
        public OnCancelAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        /**
         * {@inheritDoc}
         * @see ButtonAction#ButtonAction(String, FontAwesome, int, boolean)
         */
        public OnCancelAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        /**
         * Действие при нажатии на кнопку Отмена<br/>
         * По умолчанию выполнит: {@link DialogForm#onButtonClose()},
         * который для {@link NotifyDialogForm} переопределен.
         * @param actionEvent - событие
         */
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            // Cancel goes through onButtonClose, so overriding that method changes both the cancel
            // button and closing the window.
            form.onButtonClose();
        }
    }

    /**
     * Класс для конфигурации кнопки Нейтрально уведомительной формы.<br/>
     *
     * @see ButtonAction
     */
    public static class OnNeutralAction extends ButtonAction {

        /**
         * {@inheritDoc}
         * @see ButtonAction#ButtonAction(String, FontAwesome)
         */
        public OnNeutralAction(String name, FontAwesome icon) {
            super(name, icon);
        }

        /**
         * {@inheritDoc}
         * @see ButtonAction#ButtonAction(String, FontAwesome, int, boolean)
         */
        public OnNeutralAction(String name, FontAwesome icon, int width, boolean addToolTipText) {
            super(name, icon, width, addToolTipText);
        }

        /**
         * Действие при нажатии на кнопку Нейтрально.<br/>
         * По умолчанию выполнит: {@link NotifyDialogForm#destroyModal(DialogActions)}
         * со значением {{@link DialogActions#RESULT_NEUTRAL}}.
         * @param actionEvent - событие
         */
        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            form.destroyModal(DialogActions.RESULT_NEUTRAL);
        }
    }
}
