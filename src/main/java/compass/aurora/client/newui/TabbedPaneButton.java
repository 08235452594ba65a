/*
 * A single tab header built from a BorderLayout panel. It holds a caption button that shows the
 * tab's form and a close button that asks the FormDirector to remove the tab by its current name.
 * Selecting, whether by a click, select() or replaceFormAndSelect, tells the director to show and
 * remember the form, calls updateTabsAfterSelection, then sets this tab's current flag and redraws
 * the director's main panel. A custom panel UI paints rounded corners filled according to that
 * flag. The constructor ends by selecting the new tab the same way, minus the form display.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicPanelUI;

import jiconfont.icons.FontAwesome;
import jiconfont.swing.IconFontSwing;

public class TabbedPaneButton extends JPanel {

    private final FormDirector formDirector;
    private GenericForm form;
    private final MainApplet applet;

    private final JPanel mainPanel;

    private final JButton button;
    private String name;

    private boolean isCurrent;

    /**
     * Both colours are read from UIManager once, when the class loads, so a later look-and-feel
     * change does not update them; a missing key yields null.
     */
    private static final Color BACKGROUND_COLOR = UIManager.getColor("Form.background");
    private static final Color FOREGROUND_COLOR = UIManager.getColor("Form.textFore");

    /**
     * Класс, моделирующий вкладку для панели вкладок, которая задействована во FormDirector
     *
     * @param name название
     * @param formDirector директор для взаимодействия с другими формами и прочими компонентами
     * @param form форма, на которую ведет кнопка
     * @param applet основной аплет
     * @param icon иконка для кнопки
     */
    public TabbedPaneButton(String name, FormDirector formDirector, GenericForm form, MainApplet applet, Icon icon) {
        super(new BorderLayout());
        this.setMinimumSize(new Dimension(28, 28));
        this.setMaximumSize(new Dimension(175, 28));
        // A one-pixel left and right border in the background colour separates neighbouring tabs.
        this.setBorder(new MatteBorder(new Insets(0, 1, 0, 1), BACKGROUND_COLOR));

        this.formDirector = formDirector;
        this.form = form;
        this.applet = applet;

        // Cached from the director so that closing and selecting can revalidate and repaint the
        // area that shows forms.
        this.mainPanel = formDirector.getMainPanel();
        this.name = name;

        button = new JButton(name);
        button.addActionListener(new SwitchToFormActionListener());
        setupButton(button);
        // The icon is optional; with null the button shows only its text.
        if (icon != null) button.setIcon(icon);
        button.setToolTipText(name);
        add(button, BorderLayout.CENTER);

        final JButton _closeButton = new JButton();
        _closeButton.addActionListener(new CloseFormActionListener());
        _closeButton.setIcon(IconFontSwing.buildIcon(FontAwesome.TIMES, 14, FOREGROUND_COLOR));
        setupButton(_closeButton);
        add(_closeButton, BorderLayout.EAST);

        this.setUI(new BasicPanelUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                Graphics2D graphics = (Graphics2D) g;
                // The fill is the background colour for the current tab and white otherwise, so
                // the selected tab blends with the form area.
                UiUtils.paintRoundedCorners(
                        graphics,
                        isCurrent ? BACKGROUND_COLOR : Color.WHITE,
                        BACKGROUND_COLOR,
                        TabbedPaneButton.this.getWidth() - 1,
                        TabbedPaneButton.this.getHeight(),
                        Arrays.asList(6, 4)
                );

                if (isCurrent) {
                    // A 3-pixel strip across the top marks the current tab.
                    graphics.setColor(UIManager.getColor("Widget.headerColor"));
                    graphics.fillRect(0, 0, getWidth(), 3);
                }

                super.paint(g, c);
            }
        });

        // A newly built tab starts as the current one.
        setCurrent();
    }

    private void setupButton(JButton button) {
        // The null border is replaced by the 3-pixel side padding a few steps later; content-area
        // filling is off so the panel's painted corners show through.
        button.setBorder(null);
        button.setFont(UIManager.getFont("Widget.menuButtonFont"));
        button.setRolloverEnabled(false);
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setBorder(new EmptyBorder(0, 3, 0, 3));
        button.setBackground(BACKGROUND_COLOR);
        button.setForeground(FOREGROUND_COLOR);
    }

    private void setCurrent() {
        // The director is updated before this tab sets its own flag.
        formDirector.updateTabsAfterSelection();
        setCurrent(true);
    }

    private class SwitchToFormActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
           select();
        }
    }

    private class CloseFormActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // Removal goes by name, so a renamed tab is removed under its new name; a failure
                // is only printed, and the main panel is still revalidated and repainted.
                formDirector.removeTab(name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            mainPanel.revalidate();
            mainPanel.repaint();
        }
    }

    /**
     * Выбор состояния закладки
     * @param isCurrent текущее состояние
     */
    public void setCurrent(boolean isCurrent) {
        // Revalidate and repaint make the custom paint pick up the new flag.
        this.isCurrent = isCurrent;
        this.revalidate();
        this.repaint();
    }

    public GenericForm getForm() {
        return form;
    }


    /**
     * Returns the tab label; TabsPanel matches tabs against this value.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // Label and tooltip follow the new name, which is also the key the close listener passes
        // to removeTab.
        this.name = name;
        button.setText(name);
        button.setToolTipText(name);

        button.revalidate();
        button.repaint();
    }

    public void replaceFormAndSelect(GenericForm form) {
        // The form is swapped first so that select shows the new one.
        this.form = form;
        select();
    }

    /**
     * Покажет форму вкладки
     * */
    public void select() {
        // Show, then record as last opened, then mark current; the main panel is refreshed
        // afterwards.
        formDirector.showForm(form);
        formDirector.setLastOpenedForm(form);
        setCurrent();

        mainPanel.revalidate();
        mainPanel.repaint();
    }
}
