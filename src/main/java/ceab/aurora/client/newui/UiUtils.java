/*
 * Static Swing helpers for the client UI. They cover finding a component's owning frame or dialog,
 * showing and centring dialogs, and styling split panes and combo boxes. They wrap fields in
 * panels painted with rounded corners and build header, menu and hover-animated buttons. They also
 * build font-based icons, blur shadows and main-menu items, plus MigLayout auto-wrapping, window
 * clamping and table cell visibility checks. Most builders read colours, fonts and sizes from
 * UIManager keys, so the look and feel defaults must be installed before they are called. Rounded
 * shapes all go through paintRoundedCorners, whose corner radius comes from
 * "Application.inscribedCircleRadius".
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.widget.AutoFitIconButton;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.MainMenuActionWrapper;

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
import javax.swing.ScrollPaneConstants;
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

public class UiUtils {
	static {
		// Registering the FontAwesome font once at class load lets every IconFontSwing.buildIcon
		// call below accept FontAwesome codes.
		IconFontSwing.register(FontAwesome.getIconFont());
	}

	private UiUtils() {}

	/**
	 * Walks up the parent chain recursively and returns the first Frame or Dialog. Other Window
	 * subclasses are passed over. Reaching a null parent before finding one ends in the
	 * NullPointerException below.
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
	 * A modal dialog's setVisible(true) blocks until the dialog closes, so it is started on its
	 * own thread. waitQuiet is given a condition that holds once the dialog reports itself
	 * visible. An already visible dialog returns at once without starting a thread.
	 */
	public static void setVisible(final Dialog dialog) {
		if (dialog == null) {
			throw new NullPointerException();
		}
		if (dialog.isVisible()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				dialog.setVisible(true);
			}
		}).start();
		ObjectUtil.waitQuiet(new Condition() {
			@Override
			public boolean proper(Object obj) {
				return dialog.isVisible();
			}
		});
	}

	/**
	 * JComponents use revalidate, which queues the layout pass; other components are validated at
	 * once. The repaint follows in either case.
	 */
	public static void update(Component c) {
		if (c instanceof JComponent) {
			c.revalidate();
		} else {
			c.validate();
		}
		c.repaint();
	}

	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType,
			int messageType, Icon icon, Object options[], Object initialValue) {
		return JOptionPane.showOptionDialog(parentComponent, message, title, optionType, messageType, icon,
				options, initialValue);
	}

	/**
	 * Both message overloads and the confirm dialog end in showOptionDialog with DEFAULT_OPTION or
	 * YES_NO_OPTION, no icon and no custom options, so JOptionPane supplies its default buttons.
	 */
	public static int showMessageDialog(Component parentComponent, Object message, String title) {
		return showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static int showMessageDialog(Component parentComponent, Object message, String title, int messageType) {
		return showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION, messageType,
				null, null, null);
	}

	public static int showConfirmDialog(Component parentComponent, Object message, String title) {
		return showOptionDialog(parentComponent, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, null);
	}

	/**
	 * Centres the dialog on the parent's centre point. For example, a parent at (100,100) sized
	 * 800x600 and a 200x100 dialog gives (100+400-100, 100+300-50) = (400,350).
	 */
	public static void setDialogToCenter(Window wndDialog, Window wndParent) {
		wndDialog.setLocation(wndParent.getX() + wndParent.getWidth() / 2 - wndDialog.getWidth() / 2,
				wndParent.getY() + wndParent.getHeight() / 2 - wndDialog.getHeight() / 2);
	}

	public static JSplitPane getSplitPane(int newOrientation) {
		// This setEnabled override enables or disables only the divider, so dragging is blocked
		// while the pane's own enabled flag is left untouched.
		JSplitPane splitPane = new JSplitPane(newOrientation) {
			@Override
			public void setEnabled(boolean enabled) {
				((BasicSplitPaneUI) getUI()).getDivider().setEnabled(enabled);
			}
		};
		splitPane.setBackground(UIManager.getColor("Form.background"));
		splitPane.setUI(new BasicSplitPaneUI() {
			@Override
			public BasicSplitPaneDivider createDefaultDivider() {
				// An empty paint makes the divider invisible while it still takes mouse drags.
				return new BasicSplitPaneDivider(this) {
					@Override
					public void paint(Graphics g) {}
				};
			}
		});
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		return splitPane;
	}

	public static JPanel getComboBox(JComboBox cb, Color background) {
		return getComboBox(cb, background, -1, -1, false);
	}

	/**
	 * Negative width or height means no fixed preferred size; both must be non-negative for the
	 * size to apply.
	 */
	public static JPanel getComboBox(JComboBox cb, Color background, int width, int height, boolean editable) {
		return getComboBox(cb, background, width, height, editable, true);
	}

	/**
	 * Installs a custom combo UI and then wraps the box in a rounded panel. The panel gets top,
	 * left and bottom insets but no right inset, so the arrow button keeps to the right edge.
	 */
	public static JPanel getComboBox(JComboBox cb, final Color background, final int width, final int height,
			boolean editable, boolean focusable) {
		cb.setBackground(background);
		cb.setUI(new BasicComboBoxUI() {
			@Override
			protected ComboPopup createPopup() {
				return new BasicComboPopup(comboBox) {
					@Override
					protected JScrollPane createScroller() {
						JScrollPane sp = new AuScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
								ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						// Setting the horizontal bar to null drops it completely on top of the
						// NEVER policy.
						sp.setHorizontalScrollBar(null);
						return sp;
					}

					@Override
					protected void updateListBoxSelectionForEvent(MouseEvent anEvent, boolean shouldScroll) {
						super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
						// After the hovered row is selected, its toString text becomes the list
						// tooltip so long entries can be read.
						Object selected = list.getSelectedValue();
						list.setToolTipText(selected != null ? selected.toString() : null);
					}
				};
			}

			@Override
			protected JButton createArrowButton() {
				arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH) {
					@Override
					public void paint(Graphics g) {
						int w = getSize().width;
						int h = getSize().height;

						Color origColor = g.getColor();
						boolean isEnabled = isEnabled();

						g.setColor(getBackground());
						g.fillRect(1, 1, w - 2, h - 2);

						// The triangle is a third of the smaller inner side, at least 2 px. A
						// 20x20 button gives min(16/3, 16/3) = 5, drawn at ((20-5)/2, (20-5)/2) =
						// (7,7).
						int size = Math.min((h - 4) / 3, (w - 4) / 3);
						size = Math.max(size, 2);
						paintTriangle(g, (w - size) / 2, (h - size) / 2, size, direction, isEnabled);
						g.setColor(origColor);
					}
				};
				if (width >= 0 && height >= 0) {
					// A fixed combo height makes the arrow button a square of that height.
					arrowButton.setPreferredSize(new Dimension(height, height));
				}
				arrowButton.setRolloverEnabled(false);
				arrowButton.setContentAreaFilled(false);
				arrowButton.setOpaque(false);
				arrowButton.setBackground(background);
				return arrowButton;
			}

			@Override
			public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
				ListCellRenderer renderer = comboBox.getRenderer();
				// Index -1 asks the renderer for the closed combo's current value rather than a
				// list row. Foreground and background are then forced so the renderer's selection
				// colours do not show.
				Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false,
						false);
				c.setForeground(comboBox.getForeground());
				c.setBackground(background);
				boolean shouldValidate = false;
				// Panels returned by a renderer need validating before painting, or their children
				// keep stale layout.
				if (c instanceof JPanel) {
					shouldValidate = true;
				}
				int x = bounds.x;
				int y = bounds.y;
				int w = bounds.width;
				int h = bounds.height;
				// padding is the inset field of BasicComboBoxUI; when set, it shrinks the paint
				// area on all four sides.
				if (padding != null) {
					x = bounds.x + padding.left;
					y = bounds.y + padding.top;
					w = bounds.width - (padding.left + padding.right);
					h = bounds.height - (padding.top + padding.bottom);
				}
				currentValuePane.paintComponent(g, c, comboBox, x, y, w, h, shouldValidate);
			}
		});
		cb.setFont(UIManager.getFont("GridObject.font"));
		cb.setEditable(editable);
		cb.setFocusable(focusable);
		if (width >= 0 && height >= 0) {
			cb.setPreferredSize(new Dimension(width, height));
		}
		return getRoundedField(cb, background, background, width, height, false, new Integer[] { SwingConstants.TOP,
				SwingConstants.LEFT, SwingConstants.BOTTOM });
	}

	public static JPanel getFlexibleRoundedField(JComponent comp, Color color, Color background) {
		return getRoundedField(comp, color, background, -1, -1);
	}

	public static JPanel getRoundedField(JComponent comp, Color color, Color background, int width, int height) {
		return getRoundedField(comp, color, background, width, height, false, new Integer[] { SwingConstants.TOP,
				SwingConstants.RIGHT, SwingConstants.LEFT, SwingConstants.BOTTOM });
	}

	/**
	 * The panel paints a filled shape with all four corners rounded in color, behind a non-opaque
	 * child. With fixed dimensions the shape uses width and height; otherwise it tracks the
	 * panel's current size.
	 */
	public static JPanel getRoundedField(JComponent comp, final Color color, Color background, final int width,
			final int height, boolean opaque, Integer[] sides) {
		final int radius = UIManager.getInt("Application.inscribedCircleRadius");
		JPanel panel = new JPanel(new BorderLayout()) {
			@Override
			protected void paintComponent(Graphics g) {
				Graphics2D graphics = (Graphics2D) g.create();
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				int _width = width >= 0 && height >= 0 ? width : getWidth(), _height = width >= 0 && height >= 0 ? height
						: getHeight();
				paintRoundedCorners(graphics, color, _width, _height, SwingConstants.NORTH_EAST,
						SwingConstants.SOUTH_EAST, SwingConstants.SOUTH_WEST, SwingConstants.NORTH_WEST);
				graphics.dispose();
			}
		};
		List<Integer> _sides = Arrays.asList(sides);
		// Inset rules: each listed side gets an empty border, radius/2-2 on top and bottom and
		// radius*2+2 on left and right, so text clears the curves. With radius 10 that is 3 px
		// vertically and 22 px horizontally.
		comp.setBorder(BorderFactory.createEmptyBorder(_sides.contains(SwingConstants.TOP) ? radius / 2 - 2 : 0,
				_sides.contains(SwingConstants.LEFT) ? radius * 2 + 2 : 0,
				_sides.contains(SwingConstants.BOTTOM) ? radius / 2 - 2 : 0,
				_sides.contains(SwingConstants.RIGHT) ? radius * 2 + 2 : 0));
		if (width >= 0 && height >= 0) {
			panel.setPreferredSize(new Dimension(width, height));
		}
		panel.setBackground(background);
		comp.setOpaque(opaque);
		comp.setBackground(color);
		// The panel stays non-opaque so the parent shows through outside the rounded shape; the
		// background set above does not fill it.
		panel.setOpaque(false);
		panel.add(comp, BorderLayout.CENTER);
		return panel;
	}

	public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height, Integer... roundedCorners) {
		paintRoundedCorners(g, color, width, height, Arrays.asList(roundedCorners));
	}

	public static void paintRoundedCorners(Graphics2D g, Color color, int width, int height,
			List<Integer> roundedCornersList) {
		paintRoundedCorners(g, color, null, width, height, roundedCornersList);
	}

	public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int width,
			int height, List<Integer> roundedCornersList) {
		paintRoundedCorners(g, color, backgroundComponentColor, 0, 0, width, height, roundedCornersList);
	}

	/**
	 * Paints a rectangle whose listed corners are rounded with the configured radius and whose
	 * other corners stay square. When backgroundComponentColor is given, the whole rectangle is
	 * first filled with it so the gaps outside the arcs show that colour.
	 */
	public static void paintRoundedCorners(Graphics2D g, Color color, Color backgroundComponentColor, int x, int y,
			int width, int height, List<Integer> roundedCornersList) {
		// With this flag true, the body and the corner pieces are drawn in contrasting colours to
		// show how the shape is built.
		final boolean DEBUG_CONTRAST_COLORS = false;
		final int radius = UIManager.getInt("Application.inscribedCircleRadius");
		final int diameter = radius * 2;
		if (backgroundComponentColor != null) {
			g.setColor(backgroundComponentColor);
			g.fillRect(x, y, width, height);
		}
		g.setColor(DEBUG_CONTRAST_COLORS ? Color.YELLOW : color);
		// The body is an octagon with each corner cut by radius. For x=0, y=0, 100x30 and radius
		// 10 its points are (0,10),(10,0),(90,0),(100,10),(100,20),(90,30),(10,30),(0,20). Each
		// corner is then filled by a quarter arc of diameter 2*radius or by a radius-sized square.
		g.fillPolygon(new int[] { x, x + radius, x + width - radius, x + width, x + width, x + width - radius, x + radius,
				x }, new int[] { y + radius, y, y, y + radius, y + height - radius, y + height, y + height, y + height - radius },
				8);

		g.setColor(DEBUG_CONTRAST_COLORS ? Color.RED : color);
		// Верхний правый угол
		if (roundedCornersList.contains(SwingConstants.NORTH_EAST))
			g.fillArc((x + width) - diameter, y, diameter, diameter, 0, 90);
		else
			g.fillRect(x + width - radius, y, radius, radius);
		// Верхний левый угол
		if (roundedCornersList.contains(SwingConstants.NORTH_WEST))
			g.fillArc(x, y, diameter, diameter, 90, 90);
		else
			g.fillRect(x, y, radius, radius);
		// Нижний левый угол
		if (roundedCornersList.contains(SwingConstants.SOUTH_WEST))
			g.fillArc(x, (y + height) - diameter, diameter, diameter, 180, 90);
		else
			g.fillRect(x, y + height - radius, radius, radius);
		// Нижний правый угол
		if (roundedCornersList.contains(SwingConstants.SOUTH_EAST))
			g.fillArc((x + width) - diameter, (y + height) - diameter, diameter, diameter, 270, 90);
		else
			g.fillRect(x + width - radius, y + height - radius, radius, radius);
	}

	public static JTextField getSimpleTextField() {
		return new JTextField() {
			@Override
			public void paintComponent(Graphics g) {
				// Painting goes through a copy of the Graphics, so state the text field's painting
				// changes does not carry over to the caller's context.
				Graphics graphics = g.create();
				super.paintComponent(graphics);
				graphics.dispose();
			}
		};
	}

	/**
	 * Shared by the widget menu buttons. Hover swaps the background between the header colour and
	 * the focused colour, and the enabled property switches the text between light grey and the
	 * header text colour.
	 */
	private static void setupWidgetHeaderButton(final JButton button) {
		button.setFont(UIManager.getFont("Widget.menuButtonFont"));
		button.setForeground(UIManager.getColor("Widget.headerTextColor"));
		button.setBackground(UIManager.getColor("Widget.headerColor"));
		button.setAlignmentY(Component.CENTER_ALIGNMENT);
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
				if (!evt.getPropertyName().equals("enabled")) {
					return;
				}

				// The new value of an "enabled" change is a Boolean, so only FALSE selects the
				// disabled grey.
				if (evt.getNewValue().equals(Boolean.FALSE)) {
					button.setForeground(Color.LIGHT_GRAY);
				} else {
					button.setForeground(UIManager.getColor("Widget.headerTextColor"));
				}
			}
		});
		button.setMargin(new Insets(0, 8, 0, 8));
	}

	public static JButton createWidgetMenuButton(String text, Icon icon) {
		JButton button = new JButton(text);
		setupWidgetHeaderButton(button);
		if (icon != null) {
			button.setIcon(icon);
		}
		return button;
	}

	public static JButton createWidgetMenuButton(String text, IconCode iconCode) {
		return createWidgetMenuButton(text,
				createDefaultIcon(iconCode, 11, UIManager.getColor("Widget.headerTextColor")));
	}

	/**
	 * Returns null when there is no action, so callers must check for null. The action is
	 * installed after the text and icon, and the enabled state is copied from it.
	 */
	public static JButton createWidgetMenuButton(String text, Icon icon, Action action) {
		if (action == null) {
			return null;
		}
		JButton button = new JButton(text);
		setupWidgetHeaderButton(button);
		if (icon != null) {
			button.setIcon(icon);
		}
		button.setAction(action);
		button.setEnabled(action.isEnabled());
		return button;
	}

	/**
	 * Returns null when the action is missing or disabled. The fill colour is kept in a client
	 * property that the custom paint reads each time and that the hover listener swaps between the
	 * normal and selected news colours.
	 */
	public static JButton createISMenuButton(String text, IconCode iconCode, Action action) {
		if (action == null || !action.isEnabled()) {
			return null;
		}
		final String HIGHLIGHT_COLOR_KEY = "HIGHLIGHT_COLOR_KEY";
		final JButton button = new JButton(text);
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
				// The whole button area is filled with the current highlight before the default
				// painting draws the text and icon on top.
				g.fillRect(0, 0, button.getWidth(), button.getHeight());
				super.paint(g, c);
			}
		});
		button.setAction(action);
		if (iconCode != null) {
			Icon icon = createDefaultISIcon(iconCode);
			if (icon != null) {
				button.setIcon(icon);
			}
		}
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
		// Keeps the computed preferred width but takes the height from "News.buttonHeight"; the 30
		// px left border indents the left-aligned content.
		button.setPreferredSize(
				new Dimension((int) button.getPreferredSize().getWidth(), UIManager.getInt("News.buttonHeight")));
		button.setBorder(new EmptyBorder(0, 30, 0, 0));
		return button;
	}

	public static JButton createWidgetMenuButton(String text, IconCode iconCode, Action action) {
		return createWidgetMenuButton(text, createDefaultIcon(iconCode), action);
	}

	/**
	 * Installs a UI that paints the button as a rounded shape. The parent must be set by paint
	 * time, because its background fills the corners.
	 */
	private static JButton setupButton(final JButton button, Color background, final int borderThickness,
			final Color borderColor) {
		button.setBackground(background);
		button.setFont(UIManager.getFont("Button.textFont"));
		button.setUI(new BasicButtonUI() {
			@Override
			public void paint(Graphics g, JComponent c) {
				Graphics2D graphics = (Graphics2D) g;
				// The button's height is set to 25 on every paint before drawing.
				button.setSize(button.getWidth(), 25);
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				boolean hasBorder = borderThickness > 0 && borderColor != null;
				int correctBorderThickness = hasBorder ? borderThickness : 0;
				// With a border, the outer shape is painted in the border colour over the parent
				// background first.
				if (hasBorder)
					UiUtils.paintRoundedCorners(graphics, borderColor, button.getParent().getBackground(), 0, 0,
							button.getWidth(), button.getHeight(), Arrays.asList(new Integer[] { SwingConstants.NORTH_EAST,
									SwingConstants.NORTH_WEST, SwingConstants.SOUTH_WEST, SwingConstants.SOUTH_EAST }));
				// The inner shape is then inset by the border thickness. Its corner gaps show the
				// border colour, or the parent background when there is no border. For a 100x25
				// button with thickness 1 the inner shape is 98x23 at (1,1).
				UiUtils.paintRoundedCorners(graphics, button.getBackground(),
						hasBorder ? borderColor : button.getParent().getBackground(), correctBorderThickness,
						correctBorderThickness, button.getWidth() - correctBorderThickness * 2,
						button.getHeight() - correctBorderThickness * 2, Arrays.asList(new Integer[] {
								SwingConstants.NORTH_EAST, SwingConstants.NORTH_WEST, SwingConstants.SOUTH_WEST,
								SwingConstants.SOUTH_EAST }));
				super.paint(g, c);
			}
		});
		return button;
	}

	public static JButton createButton(Action action, Color background) {
		JButton button;
		// A null or disabled action gives a bare button with no action attached.
		if (action != null && action.isEnabled()) {
			button = new JButton(action);
		} else {
			button = new JButton();
		}
		return setupButton(button, background, 0, null);
	}

	public static JButton createButton(String text, Icon icon, Color background, Color backgroundHover,
			Color backgroundActive) {
		return createButton(text, icon, background, backgroundHover, backgroundActive, -1, null);
	}

	/**
	 * Hovering fades the background toward backgroundHover on a worker thread. Pressing shows
	 * backgroundActive; releasing and exiting restore background. A border is drawn only when the
	 * thickness is positive and borderColor is non-null.
	 */
	public static JButton createButton(String text, Icon icon, final Color background, final Color backgroundHover,
			final Color backgroundActive, int borderThickness, Color borderColor) {
		final JButton button = new JButton(text, icon);
		// 200 ticks over 200 ms gives a 1 ms sleep per step.
		final int COLOR_CHANGING_TOTAL_MILLIS = 200;
		final int COLOR_CHANGING_TICKS = 200;
		button.addMouseListener(new MouseAdapter() {
			// Only the thread stored here may keep animating. A new hover replaces it, and exit or
			// press clears it, so an older fade stops at its next check.
			private volatile Thread fadeThread;

			@Override
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				fadeThread = new Thread() {
					@Override
					public void run() {
						final Thread fade = this;
						Color colorInStart = button.getBackground();
						for (int i = 0; i < COLOR_CHANGING_TICKS; i++) {
							// This check ends the loop once this thread is no longer the current
							// fade.
							if (fadeThread != fade) {
								return;
							}
							// Each channel is eased on its own from the colour at fade start
							// toward the hover colour.
							final Color stepColor = new Color(calcEaseColor(i, colorInStart.getRed(),
									backgroundHover.getRed(), COLOR_CHANGING_TICKS),
									calcEaseColor(i, colorInStart.getGreen(), backgroundHover.getGreen(),
											COLOR_CHANGING_TICKS),
									calcEaseColor(i, colorInStart.getBlue(), backgroundHover.getBlue(),
											COLOR_CHANGING_TICKS));
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									// The same check is repeated on the event thread, so a step
									// queued just before exit or press does not overwrite the
									// restored colour.
									if (fadeThread == fade) {
										button.setBackground(stepColor);
										button.repaint();
									}
								}
							});
							try {
								sleep((int) ((double) COLOR_CHANGING_TOTAL_MILLIS / COLOR_CHANGING_TICKS));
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
	 * Computes the offset from MathUtil.calcArctgAndMap over the distance between the two values
	 * and adds it to start, negated when moving downward. For start 200 and end 100 the distance
	 * is 100 and the result is 200 minus the mapped offset.
	 */
	private static int calcEaseColor(int counter, int start, int end, int ticksLength) {
		int min = Math.min(start, end);
		int max = Math.max(start, end);
		int arctgResult = (int) MathUtil.calcArctgAndMap(counter, ticksLength, max - min);
		if (start > end) {
			arctgResult = -arctgResult;
		}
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
		// The int size from UIManager widens to float for the overload below; the colour comes
		// from "Icon.activeColor".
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
	 * Makes a black silhouette of the image, padded by 2*size on each side, and blurs it. A 10x10
	 * image with size 3 gives a 22x22 shadow with the image drawn at (6,6).
	 */
	public static BufferedImage castShadow(BufferedImage image, int size) {
		BufferedImage shadow = new BufferedImage(image.getWidth() + 4 * size, image.getHeight() + 4 * size,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = shadow.createGraphics();
		g2.drawImage(image, size * 2, size * 2, null);
		// SrcIn keeps the image's alpha and replaces its colour, so the black fill colours only
		// the opaque pixels.
		g2.setComposite(AlphaComposite.SrcIn);
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, shadow.getWidth(), shadow.getHeight());
		g2.dispose();

		// The Gaussian is applied as two one-dimensional passes, horizontal then vertical.
		// EDGE_NO_OP leaves a band of radius pixels at the edges unconvolved, which the padding
		// keeps clear of the silhouette.
		shadow = getBlurFilter(size, true).filter(shadow, null);
		shadow = getBlurFilter(size, false).filter(shadow, null);
		return shadow;
	}

	/**
	 * Builds a one-dimensional Gaussian kernel of width 2*radius+1 with sigma radius/3, normalised
	 * to sum to 1. Radius 3 gives 7 taps with sigma 1, weighted by exp(-i*i/2).
	 */
	public static ConvolveOp getBlurFilter(int radius, boolean horizontal) {

		// Radii below 1 are raised to 1, giving a 3-tap kernel.
		if (radius < 1) {
			radius = 1;
		}

		int size = radius * 2 + 1;
		float[] data = new float[size];

		float sigma = radius / 3.0f;
		float twoSigmaSquare = 2.0f * sigma * sigma;
		float sigmaRoot = (float) Math.sqrt(twoSigmaSquare * Math.PI);
		float total = 0.0f;

		for (int i = -radius; i <= radius; i++) {
			float distance = i * i;
			int index = i + radius;
			data[index] = (float) Math.exp(-distance / twoSigmaSquare) / sigmaRoot;
			total += data[index];
		}

		// Normalising makes the weights sum to 1, so a blur does not lighten or darken the image;
		// this also cancels the sigmaRoot factor.
		for (int i = 0; i < data.length; i++) {
			data[i] /= total;
		}

		Kernel kernel = null;
		if (horizontal) {
			kernel = new Kernel(size, 1, data);
		} else {
			kernel = new Kernel(1, size, data);
		}
		return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
	}

	/**
	 * Добавляет в меню новый пункт из действия
	 */
	public static void addMenuItem(JMenu parentMenu, Action action) {
		// The action must be a BaseAction, otherwise the cast throws. Tooltip and mnemonic are
		// copied only when set, but ACTION_COMMAND_KEY must be non-null because toString is called
		// on it.
		Action wrappedAction = MainMenuActionWrapper.createWrappedAction((BaseAction) action);
		JMenuItem menuItem = new JMenuItem(wrappedAction);
		menuItem.setForeground(UIManager.getColor("Application.mainMenuForeground"));
		menuItem.setFont(UIManager.getFont("MainMenu.font"));
		if (action.getValue(Action.SHORT_DESCRIPTION) != null) {
			menuItem.setToolTipText(action.getValue(Action.SHORT_DESCRIPTION).toString());
		}
		if (action.getValue(Action.MNEMONIC_KEY) != null) {
			menuItem.setMnemonic((Integer) action.getValue(Action.MNEMONIC_KEY));
		}
		KeyStroke ks = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
		menuItem.setAccelerator(ks);
		String commandKey = action.getValue(Action.ACTION_COMMAND_KEY).toString();
		menuItem.setActionCommand(commandKey);
		parentMenu.add(menuItem);
		
		if (ks != null) {
			// Акселератор также добавляется в клавиши перехода фокуса вперёд
			Set<AWTKeyStroke> keys = menuItem.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
			// The set returned by getFocusTraversalKeys is unmodifiable, so a copy is extended and
			// set back.
			Set<AWTKeyStroke> newKeys = new HashSet<>(keys);
			newKeys.add(ks);
			menuItem.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeys);
		}
	}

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
	 * The icon variant is picked from the item's enabled state at this moment and is not updated
	 * when that state changes later.
	 */
	private static <T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
		item.setFont(UIManager.getFont("MainMenu.font"));
		item.setForeground(UIManager.getColor("Application.mainMenuForeground"));
		if (iconCode != null)
			item.setIcon(item.isEnabled() ? UiUtils.createDefaultIcon(iconCode) : UiUtils.createDeactivatedIcon(iconCode));
	}

	public static void dumpIsEDT(Object instance) {
		LoggerContainer.warning(instance.getClass().getSimpleName() + " - runnning on EDT ? "
				+ SwingUtilities.isEventDispatchThread());
	}

	/**
	 * Shifts a width x height frame so it lies inside bounds, moving each axis toward the near
	 * edge. With bounds (0,0,1920,1080), x=1800 and width 300, x becomes 1920-300 = 1620.
	 */
	public static Point frameFitToRect(int posX, int posY, int width, int height, Rectangle bounds) {
		if (posX < bounds.x)
			posX = bounds.x;
		else if (posX + width > bounds.x + bounds.width)
			posX = (bounds.x + bounds.width) - width;
		if (posY < bounds.y)
			posY = bounds.y;
		else if (posY + height > bounds.y + bounds.height)
			posY = (bounds.y + bounds.height) - height;
		return new Point(posX, posY);
	}

	/**
	 * Автоматическое размещение дочерних панелей в строках по workbench'ам
	 */
	public static void createAutoPlacementPanel(final JComponent refComponent, final JComponent targetPanel)
			throws Exception {
		// The placement below re-adds panels with MigLayout constraint strings, so other layouts
		// are refused.
		if (!(targetPanel.getLayout() instanceof MigLayout)) {
			throw new AuErrorException("Target panel must use MigLayout to enable auto placement!");
		}

		final int SCROLLBAR_WIDTH = 15;

		// On each resize of refComponent, the column count is found and every JPanel is re-added
		// with a wrap after each full row. Other component types are removed and not added back.
		refComponent.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				Dimension refComponentSize = refComponent.getSize();

				int cummulativeWidth = 0;
				int maxColumns = 0;
				// Counts how many panels, in order and at their current widths, fit within the
				// reference width less the scrollbar allowance. For a width of 1000 and 300 px
				// panels, the sums 300, 600 and 900 fit under 985 but 1200 does not, so there are
				// 3 columns.
				for (Component component : targetPanel.getComponents()) {
					if (component instanceof JPanel) {
						JPanel panel = (JPanel) component;
						cummulativeWidth += panel.getWidth();

						if (cummulativeWidth > refComponentSize.getWidth() - SCROLLBAR_WIDTH) {
							break;
						}

						maxColumns++;
					}
				}
				// At least one column is kept, so a panel wider than the reference still gets a
				// row, and the modulo below never divides by zero.
				if (maxColumns == 0) {
					maxColumns = 1;
				}

				List<Component> componentsCopy = new ArrayList<>(Arrays.asList(targetPanel.getComponents()));
				targetPanel.removeAll();

				int i = 1;
				for (Component component : componentsCopy) {
					if (component instanceof JPanel) {
						JPanel panel = (JPanel) component;

						// i counts from 1, so every maxColumns-th panel ends its row; with 3
						// columns, panels 3, 6 and so on carry wrap.
						String migLayoutParam = (i % maxColumns == 0) ? "grow,wrap" : "grow";

						targetPanel.add(panel, migLayoutParam);
						i++;
					}
				}

				refComponent.revalidate();
			}
		});
	}

	/**
	 * Проверка, что ячейка видимая в пределах таблицы
	 */
	public static boolean isCellVisible(JTable table, int rowIndex, int vColIndex) {
		// Таблица должна находиться во viewport
		if (!(table.getParent() instanceof JViewport)) {
			// Without a viewport parent there is no visible region to test against.
			return false;
		}

		JViewport viewport = (JViewport) table.getParent();

		// Ячейка
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

		// The location of the view relative to the table
		Point pt = viewport.getViewPosition();
		// Converts the cell rectangle from table coordinates to viewport coordinates by
		// subtracting the scroll offset. The following contains test then needs the whole cell,
		// spacing included, inside the visible extent, so a partly shown cell returns false.
		rect.setLocation(rect.x - pt.x, rect.y - pt.y);

		// Check if the cell rect is conatins within/intersects the viewport
		return new Rectangle(viewport.getExtentSize()).contains(rect);
	}
}
