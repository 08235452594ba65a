package russia.aurora.client.newui;

import core.aurora.service.AuErrorException;
import core.aurora.service.Condition;
import core.aurora.service.MathUtil;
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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.basic.ComboPopup;

import jiconfont.IconCode;
import jiconfont.icons.FontAwesome;
import jiconfont.swing.IconFontSwing;

import net.miginfocom.swing.MigLayout;

import russia.aurora.client.newui.widget.AutoFitIconButton;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.commands.MainMenuActionWrapper;

/**
 * Static helpers that build and style Swing components from UIManager theme keys; not
 * instantiable.
 */
public class UiUtils {
	/**
	 * Walks up the parent chain until it reaches a Frame or Dialog. A component with no such
	 * ancestor ends with a NullPointerException once getParent() returns null.
	 */
	public static Window getWindowForComponent(Component parentComponent) {
		if(parentComponent == null) throw new NullPointerException();
		if(parentComponent instanceof Frame || parentComponent instanceof Dialog) {
			return (Window) parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * Shows the dialog from a separate thread so the caller is not blocked by it,
	 * then waits quietly on the dialog's visibility condition.
	 * @param dialog - the dialog
	 */
	public static void setVisible(final Dialog dialog) {
		// A null dialog fails at once instead of inside the background thread.
		if(dialog == null) {
			throw new NullPointerException();
		}

		// An already visible dialog returns at once, so no second thread is started and no wait
		// happens.
		if(dialog.isVisible()) {
			return;
		}

		// setVisible(true) on a modal dialog blocks until it closes, so it runs on its own thread
		// and the caller is not held for the dialog's lifetime.
		new Thread(new Runnable() {
			public void run() {
				dialog.setVisible(true);
			}
		}).start();

		// The condition turns true once the dialog reports visible, so the caller resumes only
		// after the dialog is showing.
		Condition cond = new Condition() {
			public boolean proper(Object obj) {
				return dialog.isVisible();
			}
		};

		ObjectUtil.waitQuiet(cond);
	}

	/**
	 * update component hierarchy
	 * @param c - component to update
	 */
	public static void update(Component c) {
		// JComponents get a deferred revalidate; plain AWT components have none and are validated
		// at once.
		if(c instanceof JComponent)
			c.revalidate();
		else c.validate();
		// Repaint after validation so the new layout is what gets drawn.
		c.repaint();
	}

	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
		return JOptionPane.showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static int showMessageDialog(Component parentComponent, Object message, String title) {
		return showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static int showMessageDialog(Component parentComponent, Object message, String title, int messageType) {
		return showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
	}

	public static int showConfirmDialog(Component parentComponent, Object message, String title) {
		return showOptionDialog(parentComponent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
	}

	/**
	 * Aligns the centre of wndDialog with the centre of wndParent. Example: a parent at x=100,
	 * width 800 and a dialog 200 wide gives x = 100 + 400 - 100 = 400. The result is not clamped
	 * to the screen.
	 */
	public static void setDialogToCenter(Window wndDialog, Window wndParent) {
		wndDialog.setLocation(
				wndParent.getX() + (wndParent.getWidth() / 2) - (wndDialog.getWidth() / 2),
				wndParent.getY() + (wndParent.getHeight() / 2) - (wndDialog.getHeight() / 2));
	}

	/**
	 * Returns the split pane with bounds 0 and with splitter ui
	 * @param newOrientation (VERTICAL_SPLIT or HORIZONTAL_SPLIT)
	 * @return JSplitPane
	 */
	public static JSplitPane getSplitPane(int newOrientation) {
		// setEnabled is redirected to the divider only, so disabling the pane locks the divider
		// while the child components keep their own state.
		JSplitPane splitPane = new JSplitPane(newOrientation) {
			@Override
			public void setEnabled(boolean enabled) {
				((BasicSplitPaneUI) getUI()).getDivider().setEnabled(enabled);
			}
		};
		splitPane.setBackground(UIManager.getColor("Form.background"));
		// The divider's paint does nothing, so it takes space and can be dragged but draws no line
		// or grip.
		splitPane.setUI(new BasicSplitPaneUI() {
			public BasicSplitPaneDivider createDefaultDivider() {
				return new BasicSplitPaneDivider(this) {
					@Override
					public void paint(Graphics g) {
					}
				};
			}
		});
		// An empty border removes the default frame so the pane sits flush in its parent.
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		return splitPane;
	}

	/**
	 * Negative width and height mean no fixed size; the combo box is not editable.
	 */
	public static JPanel getComboBox(final JComboBox cb, final Color background) {
		return getComboBox(cb, background, -1, -1, false);
	}

	/**
	 * Returns custom JComboBox.
	 * @param cb - combo box you need to customize
	 * @param background - color
	 * @return JPanel wrapping the combo box
	 */
	public static JPanel getComboBox(final JComboBox cb, final Color background, final int width, final int height, final boolean editable) {
		return getComboBox(cb, background, width, height, editable, true);
	}

	/**
	 * Allows to create editable combobox background is a color of the combobox background and arrow background,
	 * combobox will have width, height sizes, editable and contains. Also you can choose if combobox can be focused or not.
	 * 
	 * @param cb
	 * @param background
	 * @param width
	 * @param height
	 * @param editable
	 * @param focusable
	 * @return
	 */
	public static JPanel getComboBox(final JComboBox cb, final Color background, final int width, final int height, final boolean editable, final boolean focusable) {
		cb.setBackground(background);
		// A custom UI supplies the popup scroller, a flat arrow and a current-value painter that
		// uses the given background.
		cb.setUI(new BasicComboBoxUI() {

			protected ComboPopup createPopup() {
				return new BasicComboPopup(comboBox) {
					@Override
					protected JScrollPane createScroller() {
						// Horizontal scrolling is removed; long items are shown through the
						// tooltip set below.
						JScrollPane sp = new AuScrollPane(list, 20, 31);
						sp.setHorizontalScrollBar(null);
						return sp;
					}
					@Override
					protected void updateListBoxSelectionForEvent(MouseEvent anEvent,
							boolean shouldScroll) {
						super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
						Object selected = list.getSelectedValue();
						// The tooltip follows the item under the mouse, so truncated entries can
						// still be read in full. A null selection keeps the previous tooltip.
						if (selected != null) {
							list.setToolTipText(selected.toString());
						}
					}
				};
			}

			/**
			 * Creates a flat arrow button that keeps the combo box background.
			 */
			protected JButton createArrowButton() {
				// The arrow button paints only an inset background rectangle and a triangle, with
				// no bevel or border.
				arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH) {
					public void paint(Graphics g) {
						int w = getSize().width;
						int h = getSize().height;
						Color origColor;
						boolean isEnabled;

						origColor = g.getColor();
						isEnabled = isEnabled();

						g.setColor(getBackground());
						g.fillRect(1, 1, w - 2, h - 2);

						/// Draw the arrow
						int size = Math.min((h - 4) / 3, (w - 4) / 3);
						size = Math.max(size, 2);
						paintTriangle(g, (w - size) / 2, (h - size) / 2,
								size, direction, isEnabled);
						// The original colour is restored so painting after this is not tinted.
						g.setColor(origColor);
					}
				};
				// With a fixed size the arrow is square, height by height. The width value is only
				// tested here and is not used for the arrow.
				if (width >= 0 && height >= 0) arrowButton.setPreferredSize(new Dimension(height, height));
				arrowButton.setRolloverEnabled(false);
				arrowButton.setContentAreaFilled(false);
				arrowButton.setOpaque(false);
				arrowButton.setBackground(background);
				return arrowButton;
			}

			public void paintCurrentValue(Graphics g,Rectangle bounds,boolean hasFocus) {
				ListCellRenderer renderer = comboBox.getRenderer();
				Component c;

				// Index -1 asks the renderer for the closed-box value rather than a list row; the
				// value is shown as neither selected nor focused.
				c = renderer.getListCellRendererComponent(
						listBox,
						comboBox.getSelectedItem(),
						-1,
						false,
						false
				);
				c.setForeground(comboBox.getForeground());
				c.setBackground(background);
				// Panel renderers need validation to lay out their children before being painted
				// as a stamp.
				boolean shouldValidate = c instanceof JPanel;
				int x = bounds.x;
				int y = bounds.y;
				int w = bounds.width;
				int h = bounds.height;
				// The UI padding, when set, shrinks the paint area on all four sides.
				if (padding != null) {
					x = bounds.x + padding.left;
					y = bounds.y + padding.top;
					w = bounds.width -(padding.left + padding.right);
					h = bounds.height - (padding.top + padding.bottom);
				}
				currentValuePane.paintComponent(g, c, comboBox, x, y, w, h, shouldValidate);
			}
		});
		cb.setFont(UIManager.getFont("GridObject.font"));
		cb.setEditable(editable);
		cb.setFocusable(focusable);
		if (width >= 0 && height >= 0) cb.setPreferredSize(new Dimension(width, height));
		// Sides 1, 2 and 3 get padding inside the rounded field; side 4 gets none, so the arrow
		// sits against that edge.
		return getRoundedField(cb, background, background, width, height, false, new Integer[]{1, 2, 3});
	}

	/**
	 * Allows to create editable combobox background is a color of the combobox background and arrow background,
	 * combobox will have width, height sizes, editable and contains. Also you can choose if combobox can be focused or not.
	 * @param cb
	 * @param background
	 * @param width
	 * @param height
	 * @param editable
	 * @param focusable
	 * @param arrowIconCode
	 * @param arrowIconColor
	 * @return
	 */
	public static JPanel getComboBox(final JComboBox cb, final Color background, final int width, final int height, final boolean editable, final boolean focusable, IconCode arrowIconCode, Color arrowIconColor) {
		cb.setBackground(background);
		// The icon arrow needs both a code and a colour; if either is null the default UI is used.
		if(arrowIconCode !=null && arrowIconColor !=null){
			cb.setUI(new IconifiedComboBoxUI(width, height, background, arrowIconCode, arrowIconColor));
		}else{
			cb.setUI(new DefaultComboBoxUI(width, height, background));
		}
		cb.setFont(UIManager.getFont("GridObject.font"));
		cb.setEditable(editable);
		cb.setFocusable(focusable);
		if(width >= 0 && height >= 0) cb.setPreferredSize(new Dimension(width, height));
		return getRoundedField(cb, background, background, width, height, false, new Integer[]{1, 2, 3});
	}

	/**
	 * Creates JPanel with rounded components with white rounded empty corners, can be scaled by resize event
	 *
	 * @param comp - component to add
	 * @param color - rounded corners color
	 * @param background - background color
	 * @return JPanel
	 */
	public static JPanel getFlexibleRoundedField(JComponent comp, Color color, Color background) {
		// Negative sizes make the panel follow its real size on every repaint instead of a fixed
		// size.
		return getRoundedField(comp, color, background, -1, -1);
	}

	/**
	 * Creates JPanel with rounded components with white rounded empty corners
	 * @param comp
	 * @param color
	 * @param background
	 * @param width - if < 0, nothing to do, panel will be scaled
	 * @param height - if < 0, nothing to do, panel will be scaled
	 * @return
	 */
	public static JPanel getRoundedField(JComponent comp, Color color, Color background, int width, int height) {
		// All four sides (1 to 4) get inner padding.
		return getRoundedField(comp, color, background, width, height, false, new Integer[]{1, 2, 4, 3});
	}

	/**
	 * Creates JPanel with rounded components with white rounded empty corners
	 * @param comp
	 * @param color
	 * @param background
	 * @param width - if < 0, nothing to do, panel will be scaled
	 * @param height - if < 0, nothing to do, panel will be scaled
	 * @param opaque - if true, component will have specified background color, otherwise it's transparent
	 * @param sides - "open" sides
	 * @return
	 */
	public static JPanel getRoundedField(JComponent comp, final Color color, Color background, final int width, final int height, final boolean opaque, Integer[] sides) {
		// The radius comes from the theme and drives both the corner shapes and the padding.
		final int radius = UIManager.getInt("Application.inscribedCircleRadius");
		JPanel panel = new JPanel(new BorderLayout()) {
			protected void paintComponent(Graphics g) {
				Graphics2D graphics = (Graphics2D) g.create();
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// A fixed size is used only when both width and height are non-negative; otherwise
				// the live size is used, so the shape follows resizing.
				int _width = width >= 0 && height >= 0 ? width : getWidth();
				int _height = width >= 0 && height >= 0 ? height : getHeight();
				// Corners 2, 4, 6 and 8 are all rounded.
				paintRoundedCorners(graphics, color, _width, _height, 2, 4, 6, 8);
				// The painting works on a copy of the Graphics, so the antialias hint does not
				// leak to later painting.
				graphics.dispose();
			}
		};

		List<Integer> _sides = Arrays.asList(sides);
		// Sides 1 and 3 pad vertically by radius/2 - 2, and sides 2 and 4 pad horizontally by
		// radius*2 + 2. Example: radius 8 gives 2 px top and bottom and 18 px left and right.
		// Sides not listed get 0.
		comp.setBorder(BorderFactory.createEmptyBorder(
				_sides.contains(1) ? radius / 2 - 2 : 0,
						_sides.contains(2) ? radius * 2 + 2 : 0,
								_sides.contains(3) ? radius / 2 - 2 : 0,
						_sides.contains(4) ? radius * 2 + 2 : 0));
		if(width >= 0 && height >= 0) panel.setPreferredSize(new Dimension(width, height));
		panel.setBackground(background);
		// The component is usually transparent, so the rounded shape painted by the panel shows
		// through. Its colour is set to match for when it is opaque.
		comp.setOpaque(opaque);
		comp.setBackground(color);
		panel.setOpaque(false);
		panel.add(comp, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Allows to paint rounded corners with giving graphic, color, size, positions of rounded corners
	 *
	 * @param g	- Graphics2D
	 * @param color - Color
	 * @param width - Width of the painting figure
	 * @param height - Height of the painting figure
	 * @param roundedCorners - indexes of the rounded corners
	 */
	public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height, Integer... roundedCorners) {
		paintRoundedCorners(g, color, width, height, Arrays.asList(roundedCorners));
	}

	/**
	 * Allows to paint rounded corners with giving graphic, color, size, positions of rounded corners
	 *
	 * @param g	- Graphics2D
	 * @param color - Color
	 * @param width - Width of the painting figure
	 * @param height - Height of the painting figure
	 * @param roundedCornersList - indexes of the rounded corners
	 */
	public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height, List<Integer> roundedCornersList) {
		paintRoundedCorners(g, color, null, width, height, roundedCornersList);
	}

	/**
	 * Allows to paint rounded corners with giving graphic, color, size, positions of rounded corners
	 *
	 * @param g	- Graphics2D
	 * @param color - Color
	 * @param backgroundComponentColor - Background color for a filled rectangle
	 * @param width - Width of the painting figure
	 * @param height - Height of the painting figure
	 * @param roundedCornersList - indexes of the rounded corners
	 */
	public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int width, int height, List<Integer> roundedCornersList) {
		paintRoundedCorners(g, color, backgroundComponentColor, 0, 0, width, height, roundedCornersList);
	}

	/**
	 * Allows to paint rounded corners with giving graphic, color, size, positions of rounded corners
	 *
	 * @param g	- Graphics2D
	 * @param color - Color
	 * @param backgroundComponentColor - Background color for a filled rectangle
	 * @param x - x position
	 * @param y - y position
	 * @param width - width of the painting figure
	 * @param height - height of the painting figure
	 * @param roundedCornersList - indexes of the rounded corners
	 */
	public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int x, int y, int width, int height, List<Integer> roundedCornersList) {
		// Corner codes are 8 top-left, 2 top-right, 6 bottom-left and 4 bottom-right. Any corner
		// not listed is filled square.
		boolean DEBUG_CONTRAST_COLORS = false;
		int radius = UIManager.getInt("Application.inscribedCircleRadius");
		int diameter = radius * 2;
		// With a background colour, the whole rectangle is filled first, so the areas outside the
		// cut corners show that colour.
		if(backgroundComponentColor != null) {
			g.setColor(backgroundComponentColor);
			g.fillRect(x, y, width, height);
		}
		g.setColor(color);
		// This octagon leaves a radius-sized notch at each corner, which the arcs or squares below
		// then fill.
		g.fillPolygon(new int[]{x,           x + radius,	x + width - radius,	x + width,	x + width,	x + width - radius,	x + radius, x},
				new int[]{y + radius,  y,	                  y, y + radius,y + height - radius,y + height, y + height, y + height - radius}, 8);

		g.setColor(color);
		// The arc bounding box is a diameter wide, so the quarter arc inside it has the theme
		// radius.
		if(roundedCornersList.contains(2)) g.fillArc(x + width - (diameter), y, diameter, diameter, 0, 90);
		else g.fillRect(x + width - radius, y, radius, radius);
		if(roundedCornersList.contains(8)) g.fillArc(x, y, diameter, diameter, 90, 90);
		else g.fillRect(x, y, radius, radius);
		if(roundedCornersList.contains(6)) g.fillArc(x, y + height - (diameter), diameter, diameter, 180, 90);
		else g.fillRect(x, y + height - radius, radius, radius);
		if(roundedCornersList.contains(4)) g.fillArc(x + width - (diameter), y + height - (diameter), diameter, diameter, 270, 90);
		else g.fillRect(x  + width - radius, y + height - radius, radius, radius);
	}

	public static JTextField getSimpleTextField(){
		return new JTextField(){
			public void paintComponent(Graphics g) {
				// The text field paints on a copy of the Graphics, so its state changes do not
				// reach the caller's Graphics.
				Graphics graphics = g.create();
				super.paintComponent(graphics);
				graphics.dispose();
			}
		};
	}

	/**
	 * Auxiliary method for setting up appearance of button in the header of a widget
	 *
	 * @param button	- JButton
	 */
	private static void setupWidgetHeaderButton(final JButton button) {
		button.setFont(UIManager.getFont("Widget.menuButtonFont"));
		button.setForeground(UIManager.getColor("Widget.headerTextColor"));
		button.setBackground(UIManager.getColor("Widget.headerColor"));
		button.setAlignmentY(0.5f);
		// Hover swaps the background directly. Exiting always restores the header colour, even
		// while disabled.
		button.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				button.setBackground(UIManager.getColor("Widget.headerButtonFocusedColor"));
			}
			public void mouseExited(MouseEvent e) {
				button.setBackground(UIManager.getColor("Widget.headerColor"));
			}
		});
		button.setRolloverEnabled(true);
		button.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the enabled property is handled. A disabled button greys its text to
				// LIGHT_GRAY and an enabled one restores the theme colour.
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
	 * Returns button which is placed on the widget header. Usually these buttons should have a similar style.
	 *
	 * @param text	- button label
	 * @param icon	- icon
	 * @return 		- previously configured button
	 */
	public static JButton createWidgetMenuButton(String text, Icon icon) {
		JButton button = new JButton(text);
		setupWidgetHeaderButton(button);
		if(icon != null) button.setIcon(icon);
		return button;
	}

	public static JButton createWidgetMenuButton(String text, IconCode iconCode) {
		// Header icons are built at 11 px in the header text colour.
		return createWidgetMenuButton(text, createDefaultIcon(iconCode, 11f, UIManager.getColor("Widget.headerTextColor")));
	}

	/**
	 * Returns button which is placed on the widget header. Usually these buttons should have a similar style.
	 *
	 * @param text	- button label
	 * @param icon	- icon
	 * @param action - BaseAction used for this button
	 * @return 		- previously configured button
	 */
	public static JButton createWidgetMenuButton(String text, Icon icon, Action action) {
		// Returns null when there is no action, so callers must check the result.
		if(action == null) return null;
		JButton button = new JButton(text);
		setupWidgetHeaderButton(button);
		if(icon != null) button.setIcon(icon);
		// setAction replaces the text, and possibly the icon, with the action's values. The
		// explicit icon and text set earlier can therefore be overridden.
		button.setAction(action);
		// The button's enabled state is copied from the action when it is created.
		button.setEnabled(action.isEnabled());
		return button;
	}

	/**
	 * Returns button which is placed on the widget header. Usually these buttons should have a similar style.
	 *
	 * @param text	- button label
	 * @param iconCode	- icon code
	 * @param action - BaseAction used for this button
	 * @return 		- previously configured button
	 */
	public static JButton createISMenuButton(String text, IconCode iconCode, Action action) {
		// Returns null for a missing or disabled action, so no button is created for unavailable
		// commands.
		if(action == null || !action.isEnabled()) return null;
		final String HIGHLIGHT_COLOR_KEY = "HIGHLIGHT_COLOR_KEY";
		JButton button = new JButton(text);
		// The highlight colour is kept in a client property, so the hover listener can change what
		// paint() fills without another UI.
		button.putClientProperty(HIGHLIGHT_COLOR_KEY, UIManager.getColor("News.background"));
		button.setFont(UIManager.getFont("News.textFont"));
		button.setForeground(UIManager.getColor("News.foreground"));
		button.setUI(new BasicButtonUI() {
			@Override
			public void paint(Graphics g, JComponent c) {
				Graphics2D graphics = (Graphics2D) g;
				Color highlightColor = (Color) c.getClientProperty(HIGHLIGHT_COLOR_KEY);
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setColor(highlightColor);
				// The fill covers the whole button before the standard paint draws text and icon
				// over it.
				g.fillRect(0, 0, button.getWidth(), button.getHeight());
				super.paint(g, c);
			}
		});
		button.setAction(action);
		if(iconCode != null) {
			Icon icon = createDefaultISIcon(iconCode);
			if(icon != null) button.setIcon(icon);
		}
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				button.setForeground(UIManager.getColor("News.foreground"));
				// Changing the client property fires a property change, so the new highlight is
				// painted.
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
		// Only the height is forced, to the theme value; the preferred width is kept.
		button.setPreferredSize(new Dimension((int) button.getPreferredSize().getWidth(), UIManager.getInt("News.buttonHeight")));
		// The 30 px left inset indents the left-aligned content.
		button.setBorder(new EmptyBorder(0, 30, 0, 0));
		return button;
	}

	/**
	 * Returns button which is placed on the widget header. Usually these buttons should have a similar style.
	 *
	 * @param text	- button label
	 * @param iconCode	- icon code
	 * @param action - BaseAction used for this button
	 * @return 		- previously configured button
	 */
	public static JButton createWidgetMenuButton(String text, IconCode iconCode, Action action) {
		return createWidgetMenuButton(text, createDefaultIcon(iconCode), action);
	}

	private static JButton setupButton(final JButton button, final Color background, final int borderThickness, final Color borderColor) {
		button.setBackground(background);
		button.setFont(UIManager.getFont("Button.textFont"));
		button.setUI(new BasicButtonUI() {
			public void paint(Graphics g, JComponent c) {
				Graphics2D graphics = (Graphics2D) g;
				// The paint method forces the height to 25 px each time it runs, overriding
				// layout.
				button.setSize(button.getWidth(), 25);
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// A border is drawn only when its thickness is positive and a colour is given.
				boolean hasBorder = borderThickness > 0 && borderColor != null;
				int correctBorderThickness = hasBorder ? borderThickness : 0;
				// The outer shape in the border colour is drawn first; the face is then drawn
				// inset by the thickness. Example: thickness 1 on an 80x25 button gives a 78x23
				// face at (1,1).
				if(hasBorder) paintRoundedCorners(graphics, borderColor, button.getParent().getBackground(), 0, 0, button.getWidth(), button.getHeight(), Arrays.asList(2, 8, 6, 4));
				paintRoundedCorners(graphics, button.getBackground(), hasBorder ? borderColor : button.getParent().getBackground(),
						correctBorderThickness, correctBorderThickness, button.getWidth() - (correctBorderThickness * 2),
						button.getHeight() - (correctBorderThickness * 2), Arrays.asList(2, 8, 6, 4));
				super.paint(g, c);
			}
		});
		return button;
	}

	/**
	 * Auxiliary method for creation of a button similar to the buttons of the application theme.
	 *
	 * @param action	- BaseAction for the button
	 * @param background	- background color
	 * @return 		- button
	 */
	public static JButton createButton(Action action, Color background) {
		JButton button;
		// A null or disabled action gives a blank button with no action bound.
		if(action != null && action.isEnabled()) {
			button = new JButton(action);
		} else {
			button = new JButton();
		}
		return setupButton(button, background, 0, null);
	}

	/**
	 * Auxiliary method for creation of a button similar to the buttons of the application theme.
	 *
	 * @param text	- button label
	 * @param icon   - button icon
	 * @param background	- background color
	 * @param backgroundHover	- background for a mouse hover
	 * @param backgroundActive - background for a pressed button
	 * @return 		- a created button
	 */
	public static JButton createButton(String text, final Icon icon, final Color background, final Color backgroundHover, final Color backgroundActive) {
		// A thickness of -1 and a null colour mean no border.
		return createButton(text, icon, background, backgroundHover, backgroundActive, -1, null);
	}

	/**
	 * Auxiliary method for creation of a button similar to the buttons of the application theme.
	 *
	 * @param text	- button label
	 * @param icon   - button icon
	 * @param background	- background color
	 * @param backgroundHover	- background for a mouse hover
	 * @param backgroundActive - background for a pressed button
	 * @return 		- a created button
	 */
	public static JButton createButton(String text, final Icon icon, final Color background, final Color backgroundHover, final Color backgroundActive, final int borderThickness, final Color borderColor) {
		final JButton button = new JButton(text, icon);
		final int COLOR_CHANGING_TOTAL_MILLIS = 200;
		// Both loop bounds are 200, so the fade runs 200 steps with about a 1 ms sleep each,
		// roughly 200 ms plus scheduling delays.
		final int COLOR_CHANGING_TICKS = 200;
		button.addMouseListener(new MouseAdapter() {
			private volatile Thread fadeThread;

			@Override
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				// Each mouse entry starts a new fade thread from the current colour. Exit and press
				// stop a running fade, and each step is applied on the event thread.
				fadeThread = new Thread(){
					@Override
					public void run() {
						final Thread fade = this;
						Color colorInStart = button.getBackground();
						for(int i = 0; i < COLOR_CHANGING_TOTAL_MILLIS; i++) {
							if (fadeThread != fade) {
								return;
							}
							final Color stepColor = new Color(calcEaseColor(i, colorInStart.getRed(), backgroundHover.getRed(), COLOR_CHANGING_TICKS),
							                          calcEaseColor(i, colorInStart.getGreen(), backgroundHover.getGreen(), COLOR_CHANGING_TICKS),
							                          calcEaseColor(i, colorInStart.getBlue(), backgroundHover.getBlue(), COLOR_CHANGING_TICKS));
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									if (fadeThread == fade) {
										button.setBackground(stepColor);
										button.repaint();
									}
								}
							});
							try {
								// One step per millisecond.
								sleep(1);
							} catch (InterruptedException e1) {
								LoggerContainer.warning("Ошибка анимации кнопки");
							}
						}
					}
				};
				fadeThread.start();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				fadeThread = null;
				button.setBackground(background);
				super.mouseExited(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				fadeThread = null;
				button.setBackground(backgroundActive);
				super.mousePressed(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				button.setBackground(background);
				super.mouseReleased(e);
			}
		});
		return setupButton(button, background, borderThickness, borderColor);
	}

	/**
	 * This method used by other methods for button animations. Calculates color by easing function.
	 *
	 * @param counter 		- Current step of animation
	 * @param start		- Start color value for the animation
	 * @param end			- The final color
	 * @param ticksLength - Frame count, all animation steps
	 * @return -
	 */
	private static int calcEaseColor(int counter, int start, int end, int ticksLength) {
		// The eased offset is computed on the absolute range and its sign is flipped when moving
		// down. Example: going from 200 to 100 takes the offset from 0 toward -100.
		int min = Math.min(start, end);
		int max = Math.max(start, end);
		int arctgResult = (int) MathUtil.calcArctgAndMap(counter, ticksLength, max - min);
		if (start > end) arctgResult = -arctgResult;
		return start + arctgResult;
	}

	public static JButton createButtonWithIconAutoFit(Icon icon) {
		return new AutoFitIconButton(icon);
	}

	public static Icon createDefaultIcon(IconCode iconCode, float size, Color color) {
		return IconFontSwing.buildIcon(iconCode, size, color);
	}

	public static Icon createDefaultIcon(IconCode iconCode, float size) {
		return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.activeColor"));
	}

	public static Icon createDefaultIcon(IconCode iconCode) {
		return createDefaultIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
	}

	public static Icon createDefaultISIcon(IconCode iconCode, float size) {
		return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("News.foreground"));
	}

	public static Icon createDefaultISIcon(IconCode iconCode) {
		return createDefaultISIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
	}

	public static Icon createDeactivatedIcon(IconCode iconCode) {
		return createDeactivatedIcon(iconCode, UIManager.getInt("Icon.defaultSize"));
	}

	public static Icon createDeactivatedIcon(IconCode iconCode, float size) {
		return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.defaultColor"));
	}

	public static Icon createDisabledIcon(IconCode iconCode, float size) {
		return IconFontSwing.buildIcon(iconCode, size, UIManager.getColor("Icon.disabledColor"));
	}

	public static Font createFont(String fontName, float size) {
		return UIManager.getFont(fontName).deriveFont(size);
	}

	/**
	 * A method to cast shadow around a given image
	 *
	 * @param image	Image
	 * @param size		blur radius of the shadow
	 * @return
	 */
	public static BufferedImage castShadow(BufferedImage image, int size) {
		// The canvas grows by 2*size on every side so the blur has room to spread past the image
		// edges.
		BufferedImage shadow = new BufferedImage(image.getWidth() + 4 * size, image.getHeight() + 4 * size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = shadow.createGraphics();
		g2.drawImage(image, size * 2, size * 2, null);
		// SrcIn keeps the image's alpha but paints every visible pixel black, giving a silhouette.
		g2.setComposite(AlphaComposite.SrcIn);
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, shadow.getWidth(), shadow.getHeight());
		g2.dispose();
		// The Gaussian is separable, so one horizontal and one vertical pass equal a 2D blur at
		// less cost.
		shadow = getBlurFilter(size, true).filter(shadow, null);
		shadow = getBlurFilter(size, false).filter(shadow, null);
		return shadow;
	}

	/**
	 * Builds a one-dimensional Gaussian blur filter
	 *
	 * @param radius
	 * @param horizontal
	 * @return
	 */
	public static ConvolveOp getBlurFilter(int radius, boolean horizontal) {
		// The radius is at least 1, so the kernel has at least 3 taps and sigma is never 0.
		if ( radius < 1 ) {
			radius = 1;
		}
		int size = radius * 2 + 1;
		float[] data = new float[size];
		// Sigma is radius/3, so the kernel ends near three standard deviations. Example: radius 3
		// gives sigma 1 and 7 taps.
		float sigma = radius / 3.0f;
		float twoSigmaSquare = 2.0f * sigma * sigma;
		float sigmaRoot = (float) Math.sqrt( twoSigmaSquare * Math.PI );
		float total = 0.0f;
		for ( int i = -radius; i <= radius; i++ ) {
			float distance = i * i;
			int index = i + radius;
			data[index] = (float) Math.exp( -distance / twoSigmaSquare ) / sigmaRoot;
			total += data[index];
		}
		// Dividing by the sum makes the weights total 1, so the blur keeps brightness.
		for ( int i = 0; i < data.length; i++ ) {
			data[i] /= total;
		}
		Kernel kernel = null;
		if(horizontal) kernel = new Kernel( size, 1, data );
		else           kernel = new Kernel( 1, size, data );
		// EDGE_NO_OP copies border pixels unfiltered; the padding in castShadow keeps the shadow
		// clear of them.
		return new ConvolveOp( kernel, ConvolveOp.EDGE_NO_OP, null );

	}

	/**
	 * Simply adds JMenuItem to the JMenu with custom name, mnemonic and toolTip text.
	 *
	 * @param parentMenu - The JMenu where we want to add our JMenuItem
	 * @param action - The BaseAction with which we can combine our JMenuItem
	 */
	public static void addMenuItem(JMenu parentMenu, Action action) {
		// The action must be a BaseAction or the cast fails. It must also have ACTION_COMMAND_KEY
		// set, because of the toString below.
		Action wrappedAction = MainMenuActionWrapper.createWrappedAction((BaseAction) action);
		final JMenuItem menuItem = new JMenuItem(wrappedAction);
		menuItem.setForeground(UIManager.getColor("Application.mainMenuForeground"));
		menuItem.setFont(UIManager.getFont("MainMenu.font"));
		if(action.getValue(Action.SHORT_DESCRIPTION) != null) menuItem.setToolTipText(action.getValue(Action.SHORT_DESCRIPTION).toString());
		if(action.getValue(Action.MNEMONIC_KEY) != null) menuItem.setMnemonic(((Integer) action.getValue(Action.MNEMONIC_KEY)).intValue());
		KeyStroke ks = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
		// A null keystroke clears any accelerator.
		menuItem.setAccelerator(ks);
		String commandKey = action.getValue(Action.ACTION_COMMAND_KEY).toString();
		menuItem.setActionCommand(commandKey);
		parentMenu.add(menuItem);
		if(ks != null) {
			//register the accelerator as an additional forward focus traversal key of the menu item
			Set<AWTKeyStroke> keys = menuItem.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
			Set<AWTKeyStroke> newKeys = new HashSet<AWTKeyStroke>(keys);
			newKeys.add(ks);
			menuItem.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeys);
		}
	}

	/**
	 * Method for creating a default menu item, especially needed to the menu items in the menu bar
	 *
	 * @param mainMenu	- menu bar
	 * @param title	- the title of the menu item
	 * @param iconCode	- code of the menu icon
	 * @return - the created menu item
	 */
	public static JMenu createMenuItem(JMenuBar mainMenu, String title, IconCode iconCode) {
		JMenu result = new JMenu();
		result.setText(title);
		renderMenuItem(result, iconCode);
		mainMenu.add(result);
		return result;
	}

	/**
	 * Method for creating a JMenu with default parameters
	 *
	 * @param parentMenu	- the parent menu where the menu will be added to
	 * @param title	- the title of the sub menu
	 * @param iconCode	- code of the icon that will be shown
	 * @return - created JMenu
	 */
	public static JMenu createSubMenu(JMenu parentMenu, String title, IconCode iconCode) {
		JMenu menu = new JMenu(title);
		renderMenuItem(menu, iconCode);
		parentMenu.add(menu);
		return menu;
	}

	/**
	 * Method for rendering JMenu items in unified style
	 *
	 * @param item	- JMenuItem or JMenu you want to render
	 * @param iconCode	- the icon code that you want to be shown
	 */
	private static <T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
		item.setFont(UIManager.getFont("MainMenu.font"));
		item.setForeground(UIManager.getColor("Application.mainMenuForeground"));
		// The icon is chosen from the enabled state at creation time and is not updated when that
		// state changes later.
		if(iconCode != null) item.setIcon(item.isEnabled() ? createDefaultIcon(iconCode) : createDeactivatedIcon(iconCode));
	}

	/**
	 * Simple method for debugging and comfortability of detecting if object's method currently running
	 * in the so-called EDT - Event Dispatcher Thread (also sometimes called AWT thread)
	 *
	 * @param instance	- your object that you need to check
	 */
	public static void dumpIsEDT(final Object instance) {
		LoggerContainer.warning(instance.getClass().getSimpleName() + " - runnning on EDT ? " + SwingUtilities.isEventDispatchThread());
	}

	/**
	 * Method checks if frame's placment (specified with x and y coords) with size makes it inside specifed bounds (usually desktop bounds),
	 * if not, corrects x and y placement of a frame
	 *
	 * @param posX 	- x placement
	 * @param posY 	- y placement
	 * @param width - frame's width
	 * @param height - frame's height
	 * @param bounds - rectangle to fit frame in
	 * @return Point containing updated x and y coordinates of the frame
	 */
	public static Point frameFitToRect(int posX, int posY, int width, int height, Rectangle bounds) {
		// Left and top edges take priority. A frame larger than the bounds is aligned to bounds.x
		// and bounds.y and overflows right and bottom.
		if(posX < bounds.x) posX = bounds.x;
		else if(posX + width > bounds.x + bounds.width) posX = (bounds.x + bounds.width) - width;

		if(posY < bounds.y) posY = bounds.y;
		else if(posY + height > bounds.y + bounds.height) posY = (bounds.y + bounds.height) - height;

		return new Point(posX, posY);
	}

	//MIG layout auto placement method, adds listener to the refComponent that reacts on refComponent's width change. Then wraps and places
	//components in the targetPanel with new maximum size.
	/**
	 * Method which creates panel that able to layout it's children automatically depending on refComponent's width.
	 *
	 * @param refComponent - reference component, which width must be observed
	 * @param targetPanel - the container that must contain some components
	 * @param scrollbarWidth	- the width of a scrollbar
	 * @throws Exception	- if targetPanel's layout is not MigLayout throws an exception
	 */
	public static void createAutoPlacementPanel(final JComponent refComponent, final JComponent targetPanel, final int scrollbarWidth) throws Exception {
		// Only MigLayout supports the wrap constraint used for the reflow.
		if(!(targetPanel.getLayout() instanceof MigLayout)) throw new AuErrorException("Target panel must use MigLayout to enable auto placement!");
		refComponent.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				Dimension refComponentSize = refComponent.getSize();
				int cummulativeWidth = 0;
				int maxColumns = 0;
				//Cycle which determines the maximum count of columns of layouted components, depending on refComponent width.
				for (Component component : targetPanel.getComponents()) {
					if(component instanceof JPanel) {
						JPanel panel = (JPanel) component;
						cummulativeWidth += panel.getWidth();
						if(cummulativeWidth > refComponentSize.getWidth() - scrollbarWidth) break; //Esssential stop condition
						maxColumns++;
					}
				}
				//At least one column, even if the first panel is wider than the reference component
				if(maxColumns == 0) maxColumns = 1;
				//Dispose all components of the targetPanel and put them back with new maximum size.
				List<Component> componentsCopy = new ArrayList<Component>(Arrays.asList(targetPanel.getComponents()));
				targetPanel.removeAll();
				int i = 1;
				for (Component component : componentsCopy) {
					if(component instanceof JPanel) {
						JPanel panel = (JPanel) component;
						//The main purpose of MigLayout usage is to use "wrap" feature
						String migLayoutParam = i % maxColumns == 0 ? "grow,wrap" : "grow";
						targetPanel.add(panel, migLayoutParam);
						i++;
					}
				}
				refComponent.revalidate();
			}
		});
	}

	/**
	 * Method to determine cell display state.
	 * Depending on table scroll position may be invisible
	 *
	 * @param table - the needed table object
	 * @param rowIndex	- the row index of determined cell
	 * @param vColIndex - the column index of determined cell
	 * @return <code>true</code> if cell visible, otherwise <code>false</code>
	 */
	public static boolean isCellVisible(JTable table, int rowIndex, int vColIndex) {
		// A table outside a viewport is reported as not visible.
		if (!(table.getParent() instanceof JViewport)) return false;
		JViewport viewport = (JViewport)table.getParent();
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
		Point pt = viewport.getViewPosition();
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);
		// True only when the whole cell, spacing included, is inside the visible extent; a partly
		// visible cell returns false.
		return new Rectangle(viewport.getExtentSize()).contains(rect);
	}

	private UiUtils() {
	}

	static {
		// The FontAwesome font is registered once, when the class loads, so the buildIcon calls
		// above can draw its glyphs.
		IconFontSwing.register(FontAwesome.getIconFont());
	}

}
