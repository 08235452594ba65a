/*
 * Swing helpers for a desktop client that build styled buttons, combo boxes, menus, split panes
 * and icons, paint rounded shapes, make drop shadows and place windows on screen. The methods are
 * static and hold no shared mutable state. Most colours, fonts and sizes are read from UIManager
 * keys when a component is built or painted, so those keys must be defined in the active
 * look-and-feel defaults. Rounded drawing starts in the paintRoundedCorners chain, which the
 * rounded-field panels and custom button UIs call during painting. Icons are built through
 * jiconfont, and the static block registers FontAwesome first so that icon building can resolve
 * its glyphs.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.AutoFitIconButton;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.MainMenuActionWrapper;

import core.aurora.service.AuErrorException;
import core.aurora.service.Condition;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.AWTKeyStroke;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import jiconfont.IconCode;
import jiconfont.icons.FontAwesome;
import jiconfont.swing.IconFontSwing;

import net.miginfocom.swing.MigLayout;

/**
 * Imperative static methods for UI manipulations, icons, fonts, dialog screening.
 */
public class UiUtils {
    
    static {
        // Runs once at class load, before any static method here can build an icon, so FontAwesome
        // codes passed to IconFontSwing.buildIcon have a registered font to draw from.
        IconFontSwing.register(FontAwesome.getIconFont());
    }
    
    /**
     * Anchor points for setDialogRelativeLocation; the four corners shift by the full width or
     * height, and CENTER shifts by half of each.
     */
    public enum Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        BOTTOM_LEFT,
        CENTER
    }
    
    private UiUtils() {
    }

    /**
     * Walks up the parent chain until it reaches a Frame or Dialog and returns it. Other Window
     * types such as a plain JWindow are passed over. If no such ancestor exists, the walk reaches
     * a null parent and the null check throws NullPointerException, as it does for a null
     * argument.
     */
    public static Window getWindowForComponent(Component parentComponent) {
        if (parentComponent == null) {
            throw new NullPointerException();
        }
        if ((parentComponent instanceof Frame) || (parentComponent instanceof Dialog)) {
            return (Window) parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }
    
    /**
     * Synchronize show of the modal dialog with the calling thread.
     * 
     * @param dialog
     */
    public static void setVisible(final Dialog dialog) {
        if (dialog == null) {
            throw new NullPointerException();
        }
        // An already visible dialog is left alone, so no second thread is started for it.
        if (dialog.isVisible()) return;
        // A modal dialog's setVisible(true) blocks until the dialog closes, so it runs on its own
        // thread and the caller is not held for the dialog's lifetime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                dialog.setVisible(true);
            }
        }).start();
        // Hands ObjectUtil.waitQuiet a condition that becomes true once the dialog reports itself
        // visible, which ties the caller to the moment the dialog has actually appeared.
        ObjectUtil.waitQuiet(new Condition() {
            @Override
            public boolean proper(Object obj) {
                return dialog.isVisible();
            }
        });
    }

    /**
     * JComponents get revalidate, which marks them invalid and queues a layout pass; other AWT
     * components are validated at once. Both get a repaint so the new layout is also drawn.
     */
    public static void update(Component c) {
        if (c instanceof JComponent) {
            c.revalidate();
        } else {
            c.validate();
        }
        c.repaint();
    }
    
    /**
     * Uses JOptionPane showOptionDialog.
     * @param parentComponent
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     * @param icon
     * @param options
     * @param initialValue
     * @return 
     */
    public static int showOptionDialog(Component parentComponent,
            Object message,
            String title,
            int optionType,
            int messageType,
            Icon icon,
            Object[] options,
            Object initialValue) {
        // Returns the index of the chosen option, or JOptionPane.CLOSED_OPTION (-1) when the
        // dialog is closed without a choice.
        return JOptionPane.showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, initialValue);
    }
    
    /**
     * Uses JOptionPane showMessageDialog.
     * @param parentComponent
     * @param message
     * @param title
     * @return 
     */
    public static int showMessageDialog(Component parentComponent,
            Object message,
            String title) {
        return showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Uses JOptionPane showMessageDialog.
     * @param parentComponent
     * @param message
     * @param title
     * @param messageType
     * @return 
     */
    public static int showMessageDialog(Component parentComponent,
            Object message,
            String title,
            int messageType) {
        // With DEFAULT_OPTION and no custom options the pane shows one OK button, so the result is
        // 0 for OK or -1 when the window is closed.
        return showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
    }
    
    /**
     * Uses JOptionPane showConfirmDialog.
     * @param parentComponent
     * @param message
     * @param title
     * @return 
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message,
            String title) {
        // Returns JOptionPane.YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1).
        return showOptionDialog(parentComponent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
    }
    
    
    
    /**
     * Set dialog to the center of parent frame.
     * @param wndDialog dialog window instance
     * @param wndParent parent window instance
     */
    public static void setDialogToCenter(Window wndDialog, Window wndParent) {
        // Aligns the two centres using integer division. Example: parent at (100,100) sized
        // 800x600 and a 200x100 dialog give x = 100 + 400 - 100 = 400 and y = 100 + 300 - 50 =
        // 350. The result is not clipped to the screen.
        wndDialog.setLocation(wndParent.getX() + wndParent.getWidth() / 2 - wndDialog.getWidth() / 2, wndParent.getY() + wndParent.getHeight() / 2 - wndDialog.getHeight() / 2);
    }
        
    /**
     * Set relative location of the active comoponent to the target component. 
     * Gap is applied after setting relative location
     *
     * @param active
     * @param activeCorner
     * @param target
     * @param targetCorner
     * @param gapX
     * @param gapY 
     */
    public static void setDialogRelativeLocation(Component active, Corner activeCorner, Component target, Corner targetCorner, int gapX, int gapY) {
        
        // The start point is the target's top-left corner in screen coordinates. The final
        // setLocation call therefore lands correctly only when active takes screen coordinates, as
        // a Window does.
        int x = target.getLocationOnScreen().x;
        int y = target.getLocationOnScreen().y;
        
        // Moves the start point back by active's size so that the chosen corner of active, rather
        // than its top-left, lands on the anchor. Example: a target at (100,200) sized 300x50, an
        // 80x40 active, activeCorner TOP_RIGHT and targetCorner BOTTOM_RIGHT give x = 100 - 80 +
        // 300 = 320 and y = 200 + 50 = 250. Active's top-right corner then sits at the target's
        // bottom-right (400,250).
        if (activeCorner == Corner.BOTTOM_RIGHT || activeCorner == Corner.BOTTOM_LEFT) y -= active.getHeight();
        if (activeCorner == Corner.TOP_RIGHT || activeCorner == Corner.BOTTOM_RIGHT) x -= active.getWidth();
        
        if (targetCorner == Corner.BOTTOM_RIGHT || targetCorner == Corner.BOTTOM_LEFT) y += target.getHeight();
        if (targetCorner == Corner.TOP_RIGHT || targetCorner == Corner.BOTTOM_RIGHT) x += target.getWidth();
        
        // CENTER matches none of the corner tests above, so its half-size offsets are applied on
        // their own here.
        if (activeCorner == Corner.CENTER) {
            x -= active.getWidth() / 2;
            y -= active.getHeight() / 2;
        }

        if (targetCorner == Corner.CENTER) {
            x += target.getWidth() / 2;
            y += target.getHeight() / 2;
        }
        
        // The gaps are added after both anchors are resolved, so a positive gapX always moves
        // right and a positive gapY always moves down, whichever corners were chosen.
        active.setLocation(x + gapX, y + gapY);
        
    }
    
    /**
     * Builds a split pane whose divider is never painted but can still be dragged.
     */
    public static JSplitPane getSplitPane(int newOrientation) {
        // setEnabled is overridden to toggle only the divider, without calling super. Disabling
        // the pane therefore blocks divider dragging while the pane itself keeps its enabled
        // state.
        JSplitPane splitPane = new JSplitPane(newOrientation) {
            @Override
            public void setEnabled(boolean enabled) {
                ((BasicSplitPaneUI) super.getUI()).getDivider().setEnabled(enabled);
            }
        };
        splitPane.setBackground(UIManager.getColor("Form.background"));
        // The divider's empty paint leaves the space it occupies showing the pane's
        // Form.background colour.
        splitPane.setUI(new BasicSplitPaneUI() {
            @Override
            public BasicSplitPaneDivider createDefaultDivider() {
                return new BasicSplitPaneDivider(this) {
                    @Override
                    public void paint(Graphics g) {
                        // Do nothing
                    }
                };
            }
        });
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        
        return splitPane;
    }
    
    /**
     * Syntax-suggar getComboBox wrapper
     * @param cb
     * @param background
     * @return 
     */
    public static JPanel getComboBox(JComboBox cb, Color background) {
        // Width and height of -1 leave the preferred size to the combo box UI, and the box is made
        // non-editable.
        return getComboBox(cb, background, -1, -1, false);
    }
    
    /**
     * Syntax-sugar getComboBox wrapper
     * @param cb
     * @param background
     * @param width
     * @param height
     * @param editable
     * @return 
     */
    public static JPanel getComboBox(JComboBox cb, Color background, int width, int height, boolean editable) {
        return getComboBox(cb, background, width, height, editable, true);
    }
    
    /**
     * Syntax-sugar getComboBox wrapper
     * @param cb
     * @param background
     * @param width
     * @param height
     * @param editable
     * @param focusable
     * @return 
     */
    public static JPanel getComboBox(JComboBox cb, Color background, int width, int height, boolean editable, boolean focusable) {
        return getComboBox(cb, background, width, height, editable, focusable, null, null);
    }
    
    /**
     * Use to adjust combo box presentation in dynamic.
     *
     * @param cb
     * @param background Use background to fill button part of combo box instead application default.
     * @param width
     * @param height
     * @param editable
     * @param focusable
     * @param arrowIconCode arrow icon, used together with arrowIconColor
     * @param arrowIconColor
     * @return
     */
    public static JPanel getComboBox(JComboBox cb, Color background, int width, int height, boolean editable, boolean focusable, IconCode arrowIconCode, Color arrowIconColor) {
        // A custom arrow icon is used only when both its code and its colour are given; if either
        // is null, the default combo UI is installed instead.
        cb.setBackground(background);
        if (arrowIconCode != null && arrowIconColor != null) {
            cb.setUI(new IconifiedComboBoxUI(width, height, background, arrowIconCode, arrowIconColor));
        } else {
            cb.setUI(new DefaultComboBoxUI(width, height, background));
        }
        
        cb.setFont(UIManager.getFont("GridObject.font"));
        cb.setEditable(editable);
        cb.setFocusable(focusable);
        // A preferred size is set only when both dimensions are non-negative, so passing -1 for
        // either keeps the UI-computed size.
        if (width >= 0 && height >= 0) {
            cb.setPreferredSize(new Dimension(width, height));
        }

        // The combo box is wrapped in a rounded panel filled with the same background colour.
        // Sides 1, 2 and 3 (top, left, bottom) are padded; the right side is not, so the arrow
        // part reaches the panel's edge.
        return getRoundedField(cb, background, background, width, height, false, new Integer[]{1, 2, 3});
    }
    
    /**
     * Surround given component with rounded rect of given background
     * @param comp
     * @param color
     * @param background
     * @return 
     */
    public static JPanel getFlexibleRoundedField(JComponent comp, Color color, Color background) {
        // Width and height of -1 make the rounded shape follow the panel's current size at every
        // paint, and all four sides are padded.
        return getRoundedField(comp, color, background, -1, -1);
    }
    
    public static JPanel getRoundedField(JComponent comp, Color color, Color background, int width, int height) {
        return getRoundedField(comp, color, background, width, height, false, new Integer[]{1, 2, 4, 3});
    }
    
    /**
     * Place component inside rounded (ellipse) panel
     * @param comp
     * @param color
     * @param background
     * @param width
     * @param height
     * @param opaque
     * @param roundedCorners sides to pad (1 - top, 2 - left, 3 - bottom, 4 - right)
     * @return 
     */
    public static JPanel getRoundedField(JComponent comp, Color color, Color background, int width, int height, boolean opaque, Integer[] roundedCorners) {
        // The panel paints only the rounded shape: paintComponent never calls super and the panel
        // is non-opaque, so its own background colour is never filled.
        JPanel panel;
        int radius = UIManager.getInt("Application.inscribedCircleRadius");

        panel = new JPanel(new BorderLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g.create();

                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                // A fixed size is used only when both dimensions are non-negative; otherwise the
                // shape tracks the panel's live size, so it stretches when the panel is resized.
                int _width = (width >= 0 && height >= 0) ? width : getWidth();
                int _height = (width >= 0 && height >= 0) ? height : getHeight();

                // All four corners are always rounded here (codes 2, 4, 6, 8). The roundedCorners
                // argument only controls padding.
                paintRoundedCorners(graphics, color, _width, _height, 2, 4, 6, 8);
                graphics.dispose();
            }
        };
        List<Integer> sides = Arrays.asList(roundedCorners);
        // Replaces any border comp already had with inner padding so its content stays clear of
        // the rounded ends. Example: a radius of 8 gives 2 pixels on the top and bottom sides (8 /
        // 2 - 2) and 18 pixels on the left and right sides (8 * 2 + 2). Sides not listed get 0.
        comp.setBorder(BorderFactory.createEmptyBorder(
                sides.contains(1) ? radius / 2 - 2 : 0,
                sides.contains(2) ? radius * 2 + 2 : 0,
                sides.contains(3) ? radius / 2 - 2 : 0,
                sides.contains(4) ? radius * 2 + 2 : 0));
        if (width >= 0 && height >= 0) {
            panel.setPreferredSize(new Dimension(width, height));
        }

        panel.setBackground(background);
        // comp's colour and opacity come from the arguments. When opaque is false, comp does not
        // fill its own rectangle, so the panel's rounded shape shows through behind it.
        comp.setOpaque(opaque);
        comp.setBackground(color);

        panel.setOpaque(false);
        
        panel.add(comp, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Varargs convenience that paints at (0,0) with no background fill.
     */
    public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height, Integer... roundedCorners) {
        paintRoundedCorners(g, color, width, height, Arrays.asList(roundedCorners));
    }
    
    /**
     * Paint rectangle g with rounded corners using ellipse arcs.
     * @param color drawing color
     * @param width width of paint 
     * @param height height of paing
     * @param roundedCornersList corners to round (2 - top right, 4 - bottom right, 6 - bottom left, 8 - top left)
     */
    public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height, List<Integer> roundedCornersList) {
        paintRoundedCorners(g, color, null, width, height, roundedCornersList);
    }
    
    /**
     * Paint rectangle g with rounded corners using ellipse arcs.
     * @param g
     * @param color
     * @param backgroundComponentColor non-rounded part of rectangle
     * @param width
     * @param height
     * @param roundedCornersList 
     */
    public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int width, int height, List<Integer> roundedCornersList) {
        paintRoundedCorners(g, color, backgroundComponentColor, 0, 0, width, height, roundedCornersList);
    }
    
    public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int width, int height, Integer... roundedCorners) {
        paintRoundedCorners(g, color, backgroundComponentColor, width, height, Arrays.asList(roundedCorners));
    }
    
    public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int x, int y, int width, int height, List<Integer> roundedCornersList) {
        boolean DEBUG_CONTRAST_COLORS = false;
        
        // The shared UIManager radius sets both the size of the corner cut and the arc diameter
        // (radius * 2).
        int radius = UIManager.getInt("Application.inscribedCircleRadius");
        int diameter = radius * 2;
        
        // When a background colour is given, the whole rectangle is filled with it first, so the
        // pixels left outside the rounded arcs show that colour. Otherwise they keep whatever was
        // drawn before.
        if (backgroundComponentColor != null) {
            g.setColor(backgroundComponentColor);
            g.fillRect(x, y, width, height);
        }
        
        // Fills an octagon, which is the rectangle with each corner cut diagonally by radius
        // pixels. Example: x=0, width=100, radius=5 gives top-edge points at x=5 and x=95.
        g.setColor(color);
        
        /* Rectangular area with cut corners
         */
        g.fillPolygon(
                new int[]{
            x, x + radius,
            x + width - radius, x + width,
            x + width, x + width - radius,
            x + radius, x},
                new int[]{
            y + radius, y, y,
            y + radius, y + height - radius,
            y + height, y + height, y + height - radius
        }, 8);
        
        g.setColor(color);

        // Each corner is either covered by a quarter-circle of diameter radius*2 (corner codes 2
        // top-right, 8 top-left, 6 bottom-left, 4 bottom-right) or filled back to a sharp
        // radius-sized square. The arc start angles 0, 90, 180 and 270 match those corners.
        if (roundedCornersList.contains(2)) g.fillArc(x + width - diameter, y, diameter, diameter, 0, 90);
        else g.fillRect(x + width - radius, y, radius, radius);

        if (roundedCornersList.contains(8)) g.fillArc(x, y, diameter, diameter, 90, 90);
        else g.fillRect(x, y, radius, radius);

        if (roundedCornersList.contains(6)) g.fillArc(x, y + height - diameter, diameter, diameter, 180, 90);
        else g.fillRect(x, y + height - radius, radius, radius);

        if (roundedCornersList.contains(4)) g.fillArc(x + width - diameter, y + height - diameter, diameter, diameter, 270, 90);
        else g.fillRect(x + width - radius, y + height - radius, radius, radius);
    }
    
    
    /**
     * Get simple text field without coloring effects but helps unify painting of component.
     *
     * @return
     */
    public static JTextField getSimpleTextField() {
        // The override paints through a copy of the Graphics, so settings changed on it during
        // super.paintComponent do not carry back to the caller's context.
        return new JTextField() {
            @Override
            public void paintComponent(Graphics g) {
                Graphics graphics = g.create();
                super.paintComponent(graphics);

                graphics.dispose();
            }
        };
    }
    
    /**
     * Applies the widget-header look. Both listeners read UIManager when the event fires, so the
     * hover and enabled colours follow the current defaults rather than those present at setup
     * time.
     */
    private static void setupWidgetHeaderButton(JButton button) {
        
        button.setFont(UIManager.getFont("Widget.menuButtonFont"));
        
        button.setForeground(UIManager.getColor("Widget.headerTextColor"));
        button.setBackground(UIManager.getColor("Widget.headerColor"));
        button.setAlignmentY(0.5f);

        // Hover swaps between the header colour and the focused colour.
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                button.setBackground(UIManager.getColor("Widget.headerButtonFocusedColor"));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                button.setBackground(UIManager.getColor("Widget.headerColor"));
            }
        });
        button.setRolloverEnabled(true);
        button.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only changes to the enabled property are handled. Disabled buttons get a light
                // gray foreground, and re-enabled ones get the header text colour back.
                if (!evt.getPropertyName().equals("enabled")) {
                    return;
                }
                if (evt.getNewValue().equals(Boolean.FALSE)) {
                    button.setForeground(Color.LIGHT_GRAY);
                } else {
                    button.setForeground(UIManager.getColor("Widget.headerTextColor"));
                }
            }
        });
        button.setMargin(new Insets(0, 8, 0, 8));
    }
    
    /**
     * A null icon is skipped, leaving the button with text only.
     */
    public static JButton createWidgetMenuButton(String text, Icon icon) {
        JButton button = new JButton(text);
        setupWidgetHeaderButton(button);
        
        if (icon != null) {
            button.setIcon(icon);
        }

        return button;
    }
    
    /**
     * The icon is built at size 11 in the header text colour, so it matches the button text.
     */
    public static JButton createWidgetMenuButton(String text, IconCode iconCode) {
        return createWidgetMenuButton(text,
                createDefaultIcon(iconCode, 11, UIManager.getColor("Widget.headerTextColor"))
        );
    }
    
    public static JButton createWidgetMenuButton(String text, Icon icon, Action action) {
        // Returns null when there is no action, so callers must check the result before adding it
        // to a container.
        if (action == null)  {
            return null;
        }
        
        JButton button = new JButton(text);
        setupWidgetHeaderButton(button);
        
        if (icon != null) {
            button.setIcon(icon);
        }
        
        // setAction reconfigures the button from the action's properties, so the text and icon set
        // above can be replaced by the action's own.
        button.setAction(action);
        button.setEnabled(action.isEnabled());

        return button;
    }
    
    /**
     * Returns null when the action is missing or disabled at call time, so a disabled action
     * yields no button at all.
     */
    public static JButton createISMenuButton(String text, IconCode iconCode, Action action) {
        if (action == null || !action.isEnabled()) {
            return null;
        }
        // The fill colour is kept in a client property so the mouse listener can change it and the
        // painter picks it up at the next repaint.
        String HIGHLIGHT_COLOR_KEY = "HIGHLIGHT_COLOR_KEY";
        
        JButton button = new JButton(text);
        button.putClientProperty(HIGHLIGHT_COLOR_KEY, UIManager.getColor("News.background"));
        button.setFont(UIManager.getFont("News.textFont"));
        button.setForeground(UIManager.getColor("News.foreground"));

        // Fills the whole button rectangle with the current highlight colour before the standard
        // button painting draws text and icon on top.
        button.setUI(new BasicButtonUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                Graphics2D graphics = (Graphics2D) g;
                Color highlightColor = (Color) c.getClientProperty(HIGHLIGHT_COLOR_KEY);
                
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
                
                g.setColor(highlightColor);
                g.fillRect(0, 0, button.getWidth(), button.getHeight());
                super.paint(g, c);
            }
        });
        
        button.setAction(action);

        // The icon is set after setAction, so it takes the place of any icon the action supplied.
        // An icon that builds to null leaves the action's icon in place.
        if (iconCode != null) {
            Icon icon = createDefaultISIcon(iconCode);
            if (icon != null) {
                button.setIcon(icon);
            }
        }
        
        // Hover swaps the stored fill colour between the selection and normal backgrounds. The
        // foreground is set to the same colour in both cases.
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                super.mouseEntered(e);
                button.setForeground(UIManager.getColor("News.foreground"));
                button.putClientProperty(HIGHLIGHT_COLOR_KEY, UIManager.getColor("News.selectionBackground"));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                button.setForeground(UIManager.getColor("News.foreground"));
                button.putClientProperty(HIGHLIGHT_COLOR_KEY, UIManager.getColor("News.background"));
            }
            
        });
        
        button.setHorizontalAlignment(SwingConstants.LEFT);
        // Fixes the preferred height to the UIManager value and keeps the width computed at this
        // point. Later changes to text, icon or border therefore no longer resize the button.
        button.setPreferredSize(new Dimension((int)button.getPreferredSize().getWidth(), UIManager.getInt("News.buttonHeight")));
        button.setBorder(new EmptyBorder(0, 30, 0, 0));

        return button;
    }
    
    public static JButton createWidgetMenuButton(String text, IconCode iconCode, Action action) {
        // Uses the default icon size and the active icon colour from UIManager.
        return createWidgetMenuButton(text, createDefaultIcon(iconCode), action);
    }
    
    private static JButton setupButton(JButton button, Color background, int borderThickness, Color borderColor) {
        // Uses the default button height of 25.
        return setupButton(button, background, borderThickness, borderColor, 25);
    }
    
    private static JButton setupButton(JButton button, Color background, int borderThickness, Color borderColor, int height) {
        button.setBackground(background);
        button.setFont(UIManager.getFont("Button.textFont"));

        // Replaces the UI so every paint draws rounded rectangles behind the text. Painting reads
        // button.getParent(), so the button must already be in a container when it is painted.
        button.setUI(new BasicButtonUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                Graphics2D graphics = (Graphics2D) g;
                // Forces the button's height back to the configured value at every paint, whatever
                // size the layout gave it.
                button.setSize(button.getWidth(), height);

                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                
                // A border is drawn only when thickness is positive and a colour is given.
                // Example: thickness 2 on a 100x25 button paints an outer rounded shape in the
                // border colour, then an inner 96x21 shape at (2,2) in the button background.
                boolean hasBorder = borderThickness > 0 && borderColor != null;
                int correctBorderThickness = hasBorder ? borderThickness : 0;
                
                if (hasBorder) {
                    paintRoundedCorners(graphics,
                        borderColor,
                        button.getParent().getBackground(),
                        0,
                        0,
                        button.getWidth(),
                        button.getHeight(),
                        Arrays.asList(2, 8, 6, 4));
                }
                
                // Without a border, the area outside the inner shape's arcs is filled with the
                // parent's background so the corners blend into the container. With a border, it
                // is filled with the border colour.
                paintRoundedCorners(graphics,
                        button.getBackground(),
                        hasBorder ? borderColor : button.getParent().getBackground(),
                        correctBorderThickness,
                        correctBorderThickness,
                        button.getWidth() - correctBorderThickness * 2,
                        button.getHeight() - correctBorderThickness * 2,
                        Arrays.asList(2, 8, 6, 4));
                super.paint(g, c);
            }
        });
        return button;
    }
    
    /**
     * Setup JButton to as default button by auroa UI rules. The action is only attached when it is enabled.
     * @param action
     * @param background color to paint rect of button as filling
     * @return
     */
    public static JButton createButton(Action action, Color background) {
        JButton button;
        // A null or disabled action gives a blank button with no text and no action, so clicking
        // it does nothing.
        if (action != null && action.isEnabled()) {
            button = new JButton(action);
        } else {
            button = new JButton();
        }

        return setupButton(button, background, 0, null);
    }
    
    /**
     * Global method for creating auroa UI buttons
     * @param text
     * @param icon
     * @param background
     * @param backgroundHover
     * @param backgroundActive
     * @return
     */
    public static JButton createButton(String text, Icon icon, Color background, Color backgroundHover, Color backgroundActive) {
        // A border thickness of -1 and a null border colour turn the border off.
        return createButton(text, icon, background, backgroundHover, backgroundActive, -1, null);
    }
    
    /**
     * Global method for creating auroa UI buttons
     * @param text
     * @param icon
     * @param background
     * @param backgroundHover
     * @param backgroundActive
     * @param borderThickness
     * @param borderColor
     * @return
     */
    public static JButton createButton(String text, Icon icon, Color background, Color backgroundHover, Color backgroundActive, int borderThickness, Color borderColor) {
        return createButton(text, icon, background, backgroundHover, backgroundActive, borderThickness, borderColor, 25);
    }

    public static JButton createButton(String text, Icon icon, Color background, Color backgroundHover, Color backgroundActive, int borderThickness, Color borderColor, int height) {
        JButton button = new JButton(text, icon);
        
        // The adapter passes each colour it produces to onColorChange, which applies it to the
        // button and repaints. onColorTransformInterrupt resets the background to the adapter's
        // getBackground value.
        button.addMouseListener(new MouseHoverAnimationAdapter(background, backgroundHover, backgroundActive, 200, 200) {
            @Override
            public void onColorChange(Color color) {
                button.setBackground(color);
                button.repaint();
            }
            
            @Override
            public void onColorTransformInterrupt() {
                button.setBackground(getBackground());
                button.repaint();
            }

            @Override
            public void onAfterColorChange() {

            }
        });

        // The starting background passed to setupButton is the same colour given to the hover
        // adapter as its resting colour.
        return setupButton(button, background, borderThickness, borderColor, height);
    }
    
    /**
     * Create jbutton with icon that always occupy all available space in button
     * @return 
     */
    public static JButton createButtonWithIconAutoFit(Icon icon) {
        return new AutoFitIconButton(icon);
    }
    
    public static Icon createDefaultIcon(IconCode iconCode, float size, Color color) {
        return IconFontSwing.buildIcon(iconCode, size, color);
    }

    /**
     * Shortcut for create icon from IconCode with the active icon color.
     * @param iconCode
     * @param size
     * @return
     */
    public static Icon createDefaultIcon(IconCode iconCode, float size) {
        return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.activeColor"));
    }
    
    public static Icon createDefaultIcon(IconCode iconCode) {
        // The size comes from the integer UIManager key Icon.defaultSize.
        return createDefaultIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
    }
    
    public static Icon createDefaultISIcon(IconCode iconCode, float size) {
        return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("News.foreground"));
    }
    
    public static Icon createDefaultISIcon(IconCode iconCode) {
        // Uses the default icon size with the News foreground colour, matching the text of the
        // news-style menu buttons.
        return createDefaultISIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
    }
    
    /**
     *  Return leaved or deactivated service icon by use of given icon code.
     *  @param iconCode
     */
    public static Icon createDeactivatedIcon(IconCode iconCode) {
        return createDeactivatedIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
    }
    
    /**
     * Return leaved or deactivated service icon by use of given icon code.
     * @param iconCode
     * @param size
     * @return 
     */
    public static Icon createDeactivatedIcon(IconCode iconCode, float size) {
        // Differs from the active icon only in colour, Icon.defaultColor.
        return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.defaultColor"));
    }
    
    /**
     * Return disabled (by user) icon by use of given icon code.
     * @param iconCode
     * @param size
     * @return 
     */
    public static Icon createDisabledIcon(IconCode iconCode, float size) {
        // Drawn in Icon.disabledColor. createDeactivatedIcon, not this method, is what
        // renderMenuItem uses for disabled menus.
        return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.disabledColor"));
    }
    
    
    /**
     * Create new Font instance that is produced from pointed font name and size operation.
     * @param fontName
     * @param size
     * @return 
     */
    public static Font createFont(String fontName, float size) {
        // fontName is a UIManager key, not a font family name, so the key must be defined there
        // for a Font to derive from. The derived font keeps the style of the stored one and
        // changes only its size.
        return UIManager.getFont(fontName).deriveFont(size);
    }

    /**
     * Adds shadow below and along edges of provided image.
     *
     * @param img base image
     * @param borderSize shadow thickness parameter
     * @return
     */
    public static BufferedImage castShadow(BufferedImage img, int borderSize) {

        // create a larger image to fit the shadow, flip sides if you want to
        // make the light come from another direction
        BufferedImage shadowImg = new BufferedImage(
                img.getWidth() + 4 * borderSize,
                img.getHeight() + 4 * borderSize,
                BufferedImage.TYPE_INT_ARGB);

        // The image is drawn centred with a margin of 2*borderSize on each side. Example: a 100x50
        // image with borderSize 5 becomes 120x70, drawn at (10,10).
        Graphics2D g2 = shadowImg.createGraphics();
        // draw original image
        g2.drawImage(img,
                borderSize * 2,
                borderSize * 2,
                null);

        // change color of shadow
        g2.setComposite(AlphaComposite.SrcIn);
        // Under SrcIn the black fill lands only where the drawn image has alpha, turning it into a
        // black silhouette that keeps the image's transparency. The returned image holds only this
        // blurred silhouette, none of the original colours.
        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, shadowImg.getWidth(), shadowImg.getHeight());
        g2.dispose();

        // apply gaussian blur to create shadow
        shadowImg = getBlurFilter(borderSize, true).filter(shadowImg, null);

        // apply gaussian blur from both directions to get diffusion effect 
        shadowImg = getBlurFilter(borderSize, false).filter(shadowImg, null);

        // The blur runs horizontally and then vertically, which together form a 2D Gaussian blur.
        // The 2*borderSize margin is wider than the band of borderSize pixels that EDGE_NO_OP
        // leaves unfiltered, so the silhouette lies wholly in the blurred area.
        return shadowImg;
    }

    public static ConvolveOp getBlurFilter(int radius, boolean horizontal) {

        // Radius is clamped to at least 1 so the kernel has at least 3 taps and sigma is never
        // zero.
        if (radius < 1) {
            radius = 1;
        }

        int size = radius * 2 + 1;
        float[] data = new float[size];

        // Sigma is a third of the radius, so the kernel spans three standard deviations on each
        // side.
        float sigma = radius / 3.0f;
        float twoSigmaSquare = 2.0f * sigma * sigma;
        float sigmaRoot = (float) Math.sqrt(twoSigmaSquare * Math.PI);
        float total = 0.0f;

        // Fills Gaussian weights symmetric around the centre tap at index radius.
        for (int i = -radius; i <= radius; i++) {
            float distance = i * i;
            int index = i + radius;
            data[index] = (float) Math.exp(-distance / twoSigmaSquare) / sigmaRoot;
            total += data[index];
        }

        // Normalising makes the weights sum to 1, so the blur keeps overall brightness and the
        // sigmaRoot factor cancels out. Example: radius 3 (sigma 1) gives about 0.399 at the
        // centre, 0.242 at distance 1, 0.054 at distance 2 and 0.004 at distance 3.
        for (int i = 0; i < data.length; i++) {
            data[i] /= total;
        }

        Kernel kernel = null;
        if (horizontal) {
            kernel = new Kernel(size, 1, data);
        } else {
            kernel = new Kernel(1, size, data);
        }
        // A size x 1 kernel blurs along rows and a 1 x size kernel along columns. EDGE_NO_OP
        // copies the pixels within radius of the image edge through unchanged.
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
    }
    
    /**
     * The action must be a BaseAction, since it is cast before wrapping, and it must carry an
     * ACTION_COMMAND_KEY value, which is turned into a string with toString. Tooltip and mnemonic
     * are copied only when present. The accelerator is copied even when null, which clears any
     * accelerator on the item.
     */
    public static void addMenuItem(JMenu parentMenu, Action action) {
        Action wrappedAction = MainMenuActionWrapper
                .createWrappedAction((BaseAction) action);
        JMenuItem menuItem = new JMenuItem(wrappedAction);
        
        menuItem.setForeground(UIManager.getColor("Application.mainMenuForeground"));
        menuItem.setFont(UIManager.getFont("MainMenu.font"));
        
        if (action.getValue(Action.SHORT_DESCRIPTION) != null) {
            menuItem.setToolTipText(action
                    .getValue(Action.SHORT_DESCRIPTION).toString());
        }

        if (action.getValue(Action.MNEMONIC_KEY) != null) {
            menuItem.setMnemonic(((Integer) action
                    .getValue(Action.MNEMONIC_KEY)).intValue());
        }

        KeyStroke ks = (KeyStroke) action
                .getValue(Action.ACCELERATOR_KEY);
        menuItem.setAccelerator(ks);

        String commandKey = action
                .getValue(Action.ACTION_COMMAND_KEY).toString();
        menuItem.setActionCommand(commandKey);
        parentMenu.add(menuItem);

        // getFocusTraversalKeys returns an unmodifiable set, so a copy is extended with the
        // accelerator. The accelerator then also moves focus forward while the menu item holds
        // focus.
        if (ks != null) {
            Set<AWTKeyStroke> keys = menuItem
                    .getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
            Set<AWTKeyStroke> newKeys = new HashSet<AWTKeyStroke>();
            newKeys.addAll(keys);
            newKeys.add(ks);
            menuItem.setFocusTraversalKeys(
                    KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeys);
        }
    }
    
    /**
     * Creates a top-level menu, styles it and adds it to the menu bar before returning it so
     * callers can fill it with items.
     */
    public static JMenu createMenuItem(JMenuBar mainMenu, String title, IconCode iconCode) {
        JMenu result = new JMenu();
        result.setText(title);
        renderMenuItem(result, iconCode);
        mainMenu.add(result);
        return result;
    }
    
    public static JMenu createSubMenu(JMenu parentMenu, String title, IconCode iconCode) {
        JMenu menu = new JMenu(title);
        renderMenuItem(menu, iconCode);
        parentMenu.add(menu);
        return menu;
    }
    
    /**
     * The icon variant is chosen from the enabled state at call time. Later changes to the enabled
     * state do not swap the icon.
     */
    private static<T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
        item.setFont(UIManager.getFont("MainMenu.font"));
        item.setForeground(UIManager.getColor("Application.mainMenuForeground"));
        if (iconCode != null) item.setIcon(item.isEnabled() ? UiUtils.createDefaultIcon(iconCode) : UiUtils.createDeactivatedIcon(iconCode));
    }

    /**
     * Logs whether the caller is running on the EDT.
     *
     * @param instance
     */
    public static void dumpIsEDT(Object instance) {
        // Logged at warning level regardless of the result, so the line appears whenever warnings
        // are logged.
        LoggerContainer.warning(instance.getClass().getSimpleName() + " - runnning on EDT ? " + SwingUtilities.isEventDispatchThread());
    }

    /**
     * Moves the rectangle just far enough to fit inside bounds. Example: bounds (0,0,1920,1080)
     * with posX 1900 and width 300 gives posX 1620. The left and top checks run first, so a
     * rectangle wider or taller than bounds is aligned to the left or top edge and overflows on
     * the other side.
     */
    public static Point frameFitToRect(int posX, int posY, int width, int height, Rectangle bounds) {
        // Dont move outside left screen side
        if (posX < bounds.x) {
            posX = bounds.x;
            // Keep inside right screen side
        } else if (posX + width > bounds.x + bounds.width) {
            posX = bounds.x + bounds.width - width;
        }
        // Keep inside top screen side
        if (posY < bounds.y) {
            posY = bounds.y;
            // Keep inside bottom screen side
        } else if (posY + height > bounds.y + bounds.height) {
            posY = bounds.y + bounds.height - height;
        }
        return new Point(posX, posY);
    }

    /**
     * Throws AuErrorException unless targetPanel uses MigLayout, because the re-added panels
     * depend on MigLayout's grow and wrap constraints. The placement itself runs only when
     * refComponent is resized.
     */
    public static void createAutoPlacementPanel(JComponent refComponent, JComponent targetPanel, int scrollbarWidth) throws Exception {
        if (!(targetPanel.getLayout() instanceof MigLayout)) {
            throw new AuErrorException("Target panel must use MigLayout to enable auto placement!");
        }
        refComponent.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                Dimension refComponentSize = refComponent.getSize();


                // Counts how many JPanel children fit side by side within the reference width
                // minus the scrollbar, using their current widths. Example: reference width 1000,
                // scrollbar 20 and 300-pixel panels give totals of 300, 600 and 900, which fit in
                // 980, while 1200 does not, so three columns.
                int cummulativeWidth = 0;
                int maxColumns = 0;

                for (Component component : targetPanel.getComponents()) {
                    if (component instanceof JPanel) {
                        JPanel panel = (JPanel)component;
                        cummulativeWidth += panel.getWidth();

                        if (cummulativeWidth > refComponentSize.getWidth() - scrollbarWidth) {
                            break;
                        }
                        maxColumns++;
                    }
                }

                // The children are copied before removeAll so they can be added back in their
                // original order.
                List<Component> componentsCopy = new ArrayList<>(Arrays.asList(targetPanel.getComponents()));
                targetPanel.removeAll();

                // i counts from 1, so the panel ending each row gets "wrap". With three columns
                // these are the 3rd, 6th and so on.
                int i = 1;
                for (Component component: componentsCopy) {
                    if (component instanceof  JPanel) {
                        JPanel panel = (JPanel) component;
                        // at least one column, even if the first panel is wider than the available space
                        String migLayoutParam  = i % Math.max(maxColumns, 1) == 0 ? "grow,wrap" : "grow";
                        targetPanel.add(panel, migLayoutParam);
                        i++;
                    }
                }

                // Revalidating the reference component makes MigLayout lay out the re-added panels
                // in the new columns.
                refComponent.revalidate();
            }
        });
    }
    
    public static boolean isCellVisible(JTable table, int rowIndex, int vColIndex) {
        // A table not placed directly in a viewport is reported as not visible.
        if (!(table.getParent() instanceof JViewport)) {
            return false;
        }
        // Returns true only when the whole cell rectangle, including intercell spacing, lies
        // inside the visible extent. Example: a 100x20 cell at (0,40) with the view scrolled to
        // y=30 translates to (0,10) and is visible in a 400x200 extent; a cell cut by the viewport
        // edge counts as not visible.
        JViewport viewport = (JViewport) table.getParent();

        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

        // The location of the viewport relative to the table
        Point pt = viewport.getViewPosition();

        // Translate the cell location so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation(rect.x - pt.x, rect.y - pt.y);

        // Check visibility
        return (new Rectangle(viewport.getExtentSize())).contains(rect);
    }
}
