/*
 * Adds a pagination bar to the grid widget and puts it in place of the inherited footer content.
 * The bar holds the inherited status label, a label showing the current range, and previous/next
 * buttons whose behaviour comes only from Actions the caller binds. The caller also supplies the
 * range text through updatePaginationStatus, so the widget keeps no page state of its own. Once
 * enableColumnHiding has been called, each refresh first lets the table descriptor change which
 * columns are visible, then runs the normal grid refresh.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.MutableTableModelDescriptor;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * PaginatedGridWidget содержит панель с кнопками постраничной навигации.
 *
 */
public class PaginatedGridWidget extends GridWidget {
    private JPanel paginationPanel;     // панель на нижней границе Футера с кнопками пагинации
    private JPanel statusPanel;

    private JButton prevPageButton;
    private JButton nextPageButton;
    private JLabel paginationStatusLabel;

    private JPanel outerPanel;

    /**
     * Set once by enableColumnHiding and never cleared. While it is true, refresh needs the
     * descriptor to be a MutableTableModelDescriptor.
     */
    private boolean enableColumnHiding = false;

    private final int PAGE_BUTTON_HEIGHT = 30;
    private final int PAGE_BUTTON_FONT_SIZE = 20;

    /**
     * Создаёт виджет с заголовком <code>title</code>,
     * подчинённый виджету или форме <code>parent</code>.
     * В соответствие виджету связывается дескриптор таблицы <code>descriptor</code>.
     * Футер виджета заменяется панелью пагинации.
     *
     * @param title           заголовок виджета
     * @param parent          родительский виджет или форма
     * @param descriptor      дескриптор таблицы
     * @param enableShadow    флаг тени
     * @param enableFiltering флаг фильтрации
     * @param sides           стороны границы виджета*/
    public PaginatedGridWidget(
            String title,
            UiNode parent,
            TableModelDescriptor descriptor,
            boolean enableShadow,
            boolean enableFiltering,
            Side... sides) {

        super(title, parent, descriptor, enableShadow, enableFiltering, sides);

        paginationPanel = new JPanel();
        // A horizontal box holding, from the left: a 5 px gap, the inherited statusLabel, glue,
        // the range label, a 5 px gap, the two buttons and a 10 px gap. The glue pushes everything
        // after it to the right edge.
        paginationPanel.setLayout(new BoxLayout(paginationPanel, BoxLayout.LINE_AXIS));
        paginationPanel.setBackground(UIManager.getColor("Widget.footerColor"));
        paginationPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("Pagination.borderColor")));

        paginationPanel.add(Box.createRigidArea (new Dimension(5, 0)));

        // The trailing spaces widen the first text. The preferred width measured from that text is
        // then fixed below with a height of 30, so texts set later through updatePaginationStatus
        // keep this width.
        paginationStatusLabel = new JLabel("Показаны с 0 по 0 из 0           ");
        paginationStatusLabel.setForeground(AuColor.COLOR_FORE);
        paginationStatusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        paginationStatusLabel.setPreferredSize(new Dimension((int)paginationStatusLabel.getPreferredSize().getWidth(), PAGE_BUTTON_HEIGHT));

        paginationPanel.add(statusLabel);
        paginationPanel.add(Box.createHorizontalGlue());
        paginationPanel.add(paginationStatusLabel);

        // The footer's previous content is dropped and its layout switched, so the pagination bar
        // can sit alone at the footer's top.
        footer.removeAll();
        footer.setLayout(new BorderLayout());

        prevPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_LEFT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        prevPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        // Pinning the maximum to the 30 x 30 preferred size stops BoxLayout from stretching the
        // button along the bar.
        prevPageButton.setMaximumSize(prevPageButton.getPreferredSize());

        nextPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_RIGHT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        nextPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        nextPageButton.setMaximumSize(nextPageButton.getPreferredSize());

        paginationPanel.add(Box.createRigidArea (new Dimension(5, 0)));

        paginationPanel.add(prevPageButton);
        paginationPanel.add(nextPageButton);

        paginationPanel.add(Box.createRigidArea (new Dimension(10, 0)));

        statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        footer.add(paginationPanel, BorderLayout.NORTH);
    }

    /**
     * Swing configures the button from the Action's properties when the Action is set, so the
     * Action decides what a click does and may also change how the button looks.
     */
    public void bindActionToNextPageButton(Action action) {
        nextPageButton.setAction(action);
    }

    public void bindActionToPrevPageButton(Action action) {
        prevPageButton.setAction(action);
    }

    /**
     * Replaces the range text at the right of the bar; the caller formats the text.
     */
    public void updatePaginationStatus(String message) {
        paginationStatusLabel.setText(message);
    }

    @Override
    public void refresh(Object param) throws Exception {
        // The filter header is detached while visibility changes and the sort keys are cleared. It
        // is reattached to the grid afterwards, before the inherited refresh reloads the data.
        if (enableColumnHiding) {
            filterHeader.setTable(null);
            MutableTableModelDescriptor columnModel = (MutableTableModelDescriptor) descriptor;
            columnModel.changeVisibility();
            grid.getRowSorter().setSortKeys(null);
            filterHeader.setTable(grid);
        }

        super.refresh(param);
    }

    public void enableColumnHiding() {
        enableColumnHiding = true;

    }

}
