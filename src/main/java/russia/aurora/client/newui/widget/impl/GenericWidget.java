package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.AuScrollPane;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.AbstractWidget;
import russia.aurora.client.newui.widget.ShadowPanel;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Base of every widget of the new UI: an outer panel (with a shadow when asked) holding a header
 * with the title and the menu buttons, the content panel the subclasses fill, and an optional
 * footer. The sides name the window edges the widget touches: those get the wide outer margin, the
 * others the half gap shared with the neighbouring widget.
 */
public abstract class GenericWidget extends AbstractWidget implements UiNode.Widget {

    /**
     * The window edges a widget touches.
     */
    public enum Side {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * The edge a minimizable widget folds to.
     */
    public enum MinimizeSide {
        LEFT
    }

    /* margin on a window edge and on an edge shared with another widget */
    private static final int EDGE_GAP = 10;
    private static final int INNER_GAP = 5;

    protected String title;
    protected UiNode parent;
    protected JPanel contentPanel;
    protected JPanel header;
    protected JPanel footer;

    private final JLabel titleLabel;
    private final JPanel titlePanel;
    private final JPanel menuPanel;
    private final JPanel bodyPanel;
    private final Set<Side> sides = EnumSet.noneOf(Side.class);
    private final boolean enableShadow;
    private MinimizeSide minimizeSide;
    private boolean minimized;
    private JButton minimizeButton;

    public GenericWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                         Side... sides) {
        this(title, parent, descriptor, enableShadow, null, false, sides);
    }

    public GenericWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                         MinimizeSide minimizeSide, boolean minimized, Side... sides) {
        // The outer panel is a ShadowPanel only when enableShadow is set, and setBorder then
        // leaves that panel's border as it is.
        super(descriptor, enableShadow ? new ShadowPanel() : new JPanel());
        this.title = title;
        this.parent = parent;
        this.enableShadow = enableShadow;

        component.setLayout(new BorderLayout());
        component.setBackground(UIManager.getColor("Form.background"));
        // This reads only sides, enableShadow and component, which are all set by now. The header
        // and body panels are created later and are not needed here.
        setBorder(sides);

        header = new JPanel(new BorderLayout()) {
            @Override
            public void paintComponent(Graphics g) {
                // Only the rounded background in the header color is painted, in place of the
                // default fill. That is why the panel is made non-opaque below.
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 8, 2);
            }

            @Override
            public Dimension getPreferredSize() {
                // The header keeps the fixed size given below only while the title is shown or a
                // menu button exists. Otherwise it takes no room at all, even when visible.
                return titlePanel.isVisible() || menuPanel.getComponentCount() > 0 ? super.getPreferredSize()
                        : new Dimension();
            }
        };
        header.setOpaque(false);
        header.setBackground(UIManager.getColor("Widget.headerColor"));
        // A width of 0 is enough because BorderLayout.NORTH stretches the header across. Only the
        // height counts.
        header.setPreferredSize(new Dimension(0, headerHeight()));
        titleLabel = new JLabel(title);
        titleLabel.setForeground(UIManager.getColor("Widget.headerTextColor"));
        Font headerFont = UIManager.getFont("Widget.headerFont");
        if (headerFont != null) {
            titleLabel.setFont(headerFont);
        }
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        titlePanel = new JPanel(new BorderLayout());
        titlePanel.setOpaque(false);
        titlePanel.add(titleLabel, BorderLayout.CENTER);
        header.add(titlePanel, BorderLayout.WEST);
        menuPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        menuPanel.setOpaque(false);
        header.add(menuPanel, BorderLayout.EAST);
        // The header starts hidden. enableHeader shows it, and so does folding a minimizable
        // widget.
        header.setVisible(false);

        contentPanel = new JPanel();
        contentPanel.setBackground(UIManager.getColor("Grid.background"));

        bodyPanel = new JPanel(new BorderLayout());
        bodyPanel.setOpaque(false);
        bodyPanel.add(header, BorderLayout.NORTH);
        bodyPanel.add(contentPanel, BorderLayout.CENTER);
        component.add(bodyPanel, BorderLayout.CENTER);

        // This must come last because setMinimized changes the content panel, title label, menu
        // panel and header, so they must already exist.
        setMinimizeable(minimizeSide, minimized);
    }

    /**
     * Sets the window edges the widget touches (null entries are ignored) and lays out its margins
     * for them; a widget with a shadow keeps the shadow's margin.
     */
    public void setBorder(Side... sides) {
        this.sides.clear();
        if (sides != null) {
            for (Side side : sides) {
                if (side != null) {
                    this.sides.add(side);
                }
            }
        }
        if (!enableShadow) {
            // Each listed edge gets 10 and every other edge gets 5. For example, sides TOP and
            // LEFT give an empty border of top 10, left 10, bottom 5, right 5. With no sides
            // given, all four edges are 5.
            component.setBorder(BorderFactory.createEmptyBorder(gap(Side.TOP), gap(Side.LEFT), gap(Side.BOTTOM),
                    gap(Side.RIGHT)));
        }
    }

    /**
     * Makes the widget foldable to the given edge, starting folded or not; a null side makes it not
     * foldable (and unfolds it).
     */
    public void setMinimizeable(MinimizeSide minimizeSide, boolean minimized) {
        this.minimizeSide = minimizeSide;
        if (minimizeSide == null) {
            if (minimizeButton != null) {
                titlePanel.remove(minimizeButton);
                minimizeButton = null;
            }
            // Removing the button also needs a relayout, which setMinimized(false) does through
            // component.revalidate.
            setMinimized(false);
            return;
        }
        if (minimizeButton == null) {
            minimizeButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_LEFT,
                    14, UIManager.getColor("Widget.headerTextColor")));
            minimizeButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    setMinimized(!GenericWidget.this.minimized);
                }
            });
            titlePanel.add(minimizeButton, BorderLayout.WEST);
        }
        setMinimized(minimized);
    }

    private int gap(Side side) {
        return sides.contains(side) ? EDGE_GAP : INNER_GAP;
    }

    private static int headerHeight() {
        Object weight = UIManager.get("Widget.headerWeight");
        // The default is 22 when the look and feel holds no Integer under this key.
        return weight instanceof Integer ? (Integer) weight : 22;
    }

    /**
     * The content panel is put in place at each call, so a subclass that swaps contentPanel for its
     * own panel in its constructor still has it shown.
     */
    public JPanel getContentPanel() {
        placeContentPanel();
        return contentPanel;
    }

    private void placeContentPanel() {
        // The cast holds because bodyPanel is always built with a BorderLayout.
        BorderLayout layout = (BorderLayout) bodyPanel.getLayout();
        Component current = layout.getLayoutComponent(BorderLayout.CENTER);
        if (current != contentPanel) {
            if (current != null) {
                bodyPanel.remove(current);
            }
            bodyPanel.add(contentPanel, BorderLayout.CENTER);
            // A panel put in place here takes on the current folded state.
            contentPanel.setVisible(!minimized);
        }
    }

    @Override
    public Component getComponent() {
        placeContentPanel();
        return component;
    }

    /**
     * Shows the title bar with the widget's menu buttons; false hides the title, and a bar shown
     * before keeps the menu buttons (as a dialog's grid whose header the dialog hides).
     */
    public void enableHeader(boolean enable) {
        titlePanel.setVisible(enable);
        // enableHeader never hides a header that is already shown. Only the title part follows the
        // flag.
        header.setVisible(enable || header.isVisible());
    }

    public void addMenuButton(JButton button) {
        menuPanel.add(button);
        // The header's preferred size depends on whether menu buttons exist, so adding the first
        // one must relayout it.
        header.revalidate();
    }

    /**
     * Adds the footer strip at the bottom of the widget; the subclasses put their status line in it.
     */
    public void addFooter() {
        // A second call does nothing, so at most one footer exists.
        if (footer != null) {
            return;
        }
        footer = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2)) {
            @Override
            public void paintComponent(Graphics g) {
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 6, 4);
            }
        };
        footer.setOpaque(false);
        footer.setBackground(UIManager.getColor("Widget.footerColor"));
        // A footer added while folded starts hidden, the same as the content.
        footer.setVisible(!minimized);
        bodyPanel.add(footer, BorderLayout.SOUTH);
    }

    public void setTitleText(String title) {
        this.title = title;
        titleLabel.setText(title);
    }

    public void setBackgroundColor(Color color) {
        component.setBackground(color);
    }

    public void setHeaderColor(Color color) {
        header.setBackground(color);
    }

    /**
     * Takes the actions off the menu buttons, so a closed form's widget holds no action.
     */
    public void clearButtonsActions() {
        for (Component button : menuPanel.getComponents()) {
            if (button instanceof AbstractButton) {
                ((AbstractButton) button).setAction(null);
            }
        }
    }

    /**
     * A widget that is not resizeable keeps its preferred height in the form layout.
     */
    public void setResizeable(boolean resizeable) {
        if (!resizeable) {
            // The height limit is the preferred height at the moment of this call. Content added
            // later does not raise it.
            component.setMaximumSize(new Dimension(Integer.MAX_VALUE, component.getPreferredSize().height));
        } else {
            // Passing null returns the maximum size to the one Swing computes.
            component.setMaximumSize(null);
        }
    }

    /**
     * A minimized widget shows only its header strip (with the button that unfolds it).
     */
    private void setMinimized(boolean minimized) {
        this.minimized = minimized;
        contentPanel.setVisible(!minimized);
        if (footer != null) {
            footer.setVisible(!minimized);
        }
        // The title label is hidden but titlePanel stays visible, so the minimize button in it
        // remains reachable.
        titleLabel.setVisible(!minimized);
        menuPanel.setVisible(!minimized);
        if (minimizeButton != null) {
            minimizeButton.setIcon(UiUtils.createDefaultIcon(minimized ? FontAwesome.ANGLE_DOUBLE_RIGHT
                    : FontAwesome.ANGLE_DOUBLE_LEFT, 14, UIManager.getColor("Widget.headerTextColor")));
            // Folding forces the header visible so the unfold button can be seen. Unfolding leaves
            // the header visible.
            if (minimized) {
                header.setVisible(true);
            }
        }
        component.revalidate();
        component.repaint();
    }

    /**
     * Without a datasource (widgets only showing what they are given) there is nothing to load.
     */
    @Override
    public void refresh(Object param) throws Exception {
        if (datasource == null) {
            return;
        }
        super.refresh(param);
    }

    @Override
    public void save() throws Exception {
        if (datasource == null) {
            return;
        }
        super.save();
    }

    @Override
    public void stopEdition() {
    }

    @Override
    public UiNode getParentNode() {
        return parent;
    }

    @Override
    public String getNodeName() {
        // The identity hash keeps apart two widgets of the same class and title. For example,
        // "x.GridObjectWidget#Client#1b6d3586".
        return getClass().getName() + "#" + title + "#" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public Map getChildrens() {
        // A widget has no child nodes. Callers get null here, not an empty map.
        return null;
    }

    @Override
    public boolean isNode() {
        return false;
    }

    /**
     * A widget whose content is one component in a scroll pane.
     */
    public abstract static class GenericScrollWidget extends GenericWidget {

        protected AuScrollPane scrollPane;

        public GenericScrollWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                                   Side... sides) {
            super(title, parent, descriptor, enableShadow, sides);
        }

        public GenericScrollWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                                   MinimizeSide minimizeSide, boolean minimized, Side... sides) {
            super(title, parent, descriptor, enableShadow, minimizeSide, minimized, sides);
        }

        public void setScrollComponent(Component view, boolean roundedBottom) {
            setScrollComponent(view, roundedBottom, null, null);
        }

        /**
         * Puts the view in a scroll pane on the content panel.
         *
         * @param roundedBottom the pane paints the widget's rounded lower corners
         * @param preferredSize preferred size of the pane, or null
         * @param constraints   layout constraints on the content panel, or null
         */
        public void setScrollComponent(Component view, boolean roundedBottom, Dimension preferredSize,
                                       Object constraints) {
            if (scrollPane != null) {
                // Only one scroll pane is kept. The old one is taken off before the new one is
                // added.
                contentPanel.remove(scrollPane);
            }
            scrollPane = preferredSize != null ? new AuScrollPane(view, preferredSize) : new AuScrollPane(view);
            scrollPane.setRoundedBottom(roundedBottom);
            if (constraints != null) {
                contentPanel.add(scrollPane, constraints);
            } else {
                contentPanel.add(scrollPane);
            }
            contentPanel.revalidate();
        }

    }
}
