/*
 * Static Swing helpers for these screens. They copy table geometry and look from a reference
 * table, pull selected business objects out of a form's list view, and find owner and leaf
 * windows. They also run work on the event dispatch thread, build labels, panels and toggles in
 * the AuColor defaults, strip listeners, and step through a table to its next editable cell.
 * Builder overloads chain down to one full-argument version, and the message and confirm helpers
 * funnel into JOptionPane.showOptionDialog. getNextEditableCell relies on calculateNextColumn to
 * move across columns before it wraps to the next row.
 */
package russia.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;

import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.ui.is.NewsLauncher;
import russia.aurora.service.Util;

public class UiUtils
{
	private UiUtils()
	{
	}

	/**
	 * Copies each column's current width from etalon into the target as its preferred width, index
	 * by index. If the column counts differ, nothing is changed.
	 */
	public static void alignTablesWidth(JTable etalon, JTable table)
	{
		int columnCount = etalon.getColumnCount();
		if (columnCount == table.getColumnCount())
		{
			for (int i = 0; i < columnCount; i++)
			{
				table.getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth());
			}
		}
	}

	/**
	 * Widths are aligned first. Then font, grid colour, row height and both the column and the row
	 * selection modes are copied, so the second table looks and selects like etalon.
	 */
	public static void alignTables(JTable etalon, JTable table)
	{
		alignTablesWidth(etalon, table);
		table.setFont(etalon.getFont());
		table.setGridColor(etalon.getGridColor());
		table.setRowHeight(etalon.getRowHeight());
		table.getColumnModel().getSelectionModel().setSelectionMode(etalon.getColumnModel().getSelectionModel().getSelectionMode());
		table.setSelectionMode(etalon.getSelectionModel().getSelectionMode());
	}

	/**
	 * Puts the component in the centre of a panel with a one-pixel top line in the given colour,
	 * plus an empty 18 by 19 pixel label in the east slot that keeps a fixed strip to its right.
	 */
	public static JPanel createScrollGap(JComponent component, Color color)
	{
		JPanel tot = createPanel(new BorderLayout());
		tot.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, color));
		tot.add(component, BorderLayout.CENTER);
		JLabel totSpan = createLabel();
		totSpan.setPreferredSize(new Dimension(18, 19));
		tot.add(totSpan, BorderLayout.EAST);
		return tot;
	}

	/**
	 * Функция получения единственного выбранного объекта в форме.
	 * Источником выбранных объектов является списковая вьюшка формы с именем viewName
	 *
	 * @param form форма с таблицей
	 * @param warning
	 *
	 * @return первый выбранный бизнес-объект
	 *
	 * @throws AuException если ничего не выделено или в результате работы возникли ошибки
	 *
	 */
	public static BusinessObject getSelectedObjectFromForm(AuForm form, String viewName, String warning) throws AuException
	{
		// An empty array raises the warning text as an AuWarningException. With two or more
		// selected objects, only the first is returned.
		BusinessObject[] bos = getSelectedObjectsFromForm(form, viewName,  warning);
		if (bos.length > 0)
		{
			return bos[0];
		}
		else
		{
			throw new AuWarningException(warning);
		}
	}

	/**
	 * Функция получения списка выбранных объектов в форме.
	 * Источником выбранных объектов является списковая вьюшка формы с именем viewName
	 *
	 * @param form форма с таблицей
	 * @param warning
	 *
	 * @return список бизнес-объектов
	 *
	 * @throws AuException если в результате работы возникли ошибки
	 *
	 */
	public static BusinessObject[] getSelectedObjectsFromForm(AuForm form, String viewName, String warning) throws AuException
	{
		try
		{
			// Every failure in this block, including the list-view check and the null selection,
			// is caught below and passed to Util.transform with a generic message.
			View view = form.getView(viewName);
			if(!(view instanceof ListView))
			{
				throw new Exception("Основная вьюшка на форме не является списковой");
			}
			BusinessObject[] bo = ((ListView) view).getSelectedObjects();
			// Only null raises the warning here. An empty array is returned as is and left to the
			// caller.
			if (bo == null)
			{
				throw new AuWarningException(warning);
			}
			return bo;
		}
		catch (Exception ex)
		{
			throw Util.transform("Ошибка взаимодействия с формой", ex);
		}
	}

	/**
	 * @param parentComponent
	 * @return Window containing the specified component
	 * @see JOptionPane#getFrameForComponent
	 * @see JOptionPane#getDesktopPaneForComponent
	 */
	public static Window getWindowForComponent(Component parentComponent)
	{
		// Recurses up getParent() until a Frame or a Dialog is found, passing over any other
		// Window kind. A component with no such ancestor reaches a null parent and ends in
		// NullPointerException.
		if (parentComponent == null)
		{
			throw new NullPointerException();
		}
		if ((parentComponent instanceof Frame) || (parentComponent instanceof Dialog))
		{
			return (Window) parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * Provides introspection for getWindowForComponent.
	 * Check the visibility before call this function to prevent
	 * IllegalArgumentException.
	 *
	 * @param w
	 * @return leaf owned visible window
	 * @see #getWindowForComponent
	 */
	public static Window getLeafWindow(Window w)
	{
		if (w == null)
		{
			throw new NullPointerException();
		}
		if (!w.isVisible())
		{
			throw new IllegalArgumentException();
		}

		// Keeps only the owned windows that are non-null and visible.
		List ownedVisibleWindows = CollectionUtil.filter(w.getOwnedWindows(), new Condition()
		{
			public boolean proper(Object object)
			{
				Window w = (Window) object;
				return (w != null) && w.isVisible();
			}
		});

		// No visible owned window means w is the leaf. Otherwise the search descends into the last
		// one in getOwnedWindows order; for visible windows [a, b], b is followed. Case 1 and
		// default pick the same element.
		switch (ownedVisibleWindows.size())
		{
			case 0:
				return w;
			case 1:
				return getLeafWindow((Window) ownedVisibleWindows.get(0));
			default:
				return getLeafWindow((Window) ownedVisibleWindows.get(ownedVisibleWindows.size() - 1));
		}
	}

	/**
	 *
	 * @param c
	 * @return leaf owned visible window for specified component
	 *
	 * @see #getWindowForComponent
	 * @see #getLeafWindow
	 */
	public static Window getLeafWindowForComponent(Component c)
	{
		// Throws IllegalArgumentException when the Frame or Dialog found for c is not visible.
		return getLeafWindow(getWindowForComponent(c));
	}

	public static Component getRootComponent(Component c)
	{
		if (c == null)
		{
			throw new NullPointerException();
		}

		// Returns c itself when it has no parent. Otherwise returns the topmost container, which
		// may be a window or a detached component.
		while (c.getParent() != null)
		{
			c = c.getParent();
		}

		return c;
	}

	/**
	 * A dialog that is already visible returns at once. Otherwise setVisible(true), which for a
	 * modal dialog blocks until it closes, runs on a new thread. ObjectUtil.waitQuiet is then
	 * handed a condition on dialog.isVisible().
	 */
	public static void setVisible(final Dialog dialog)
	{
		if (dialog == null)
		{
			throw new NullPointerException();
		}
		if (dialog.isVisible())
		{
			return;
		}

		new Thread(new Runnable()
		{
			public void run()
			{
				dialog.setVisible(true);
			}
		}).start();

		ObjectUtil.waitQuiet(new Condition()
		{
			public boolean proper(Object object)
			{
				return dialog.isVisible();
			}
		});
	}

	/**
	 * Builds a modal JDialog owned by the Frame or Dialog above parentComponent, with the option
	 * pane filling the content. The Dialog cast in the else branch holds because
	 * getWindowForComponent returns only a Frame or a Dialog. A null parent throws
	 * NullPointerException there.
	 */
	public static JDialog createDialog(JOptionPane optionPane, Component parentComponent, String title)
	{
		Window window = getWindowForComponent(parentComponent);

		JDialog dialog;
		if (window instanceof Frame)
		{
			dialog = new JDialog((Frame) window, title, true);
		}
		else
		{
			dialog = new JDialog((Dialog) window, title, true);
		}

		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(optionPane,
						BorderLayout.CENTER);

		// Packing before setLocationRelativeTo lets the centring use the dialog's final size.
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);

		return dialog;
	}

	/**
	 * The last-input time is stamped first, so listeners that doClick runs synchronously already
	 * see the new value.
	 */
	public static void doClick(AbstractButton button)
	{
		AuToolkit.setLastInputEventWhen(System.currentTimeMillis());
		button.doClick();
	}

	/**
	 * Waits until the runnable has run on the event dispatch thread. Interruption, or an exception
	 * from the runnable wrapped as InvocationTargetException, is only logged as a warning. Calling
	 * SwingUtilities.invokeAndWait from the dispatch thread throws an Error, which is not caught
	 * here; invokeInDispatcher avoids that case.
	 */
	public static void invokeAndWait(Runnable runnable)
	{
		try
		{
			SwingUtilities.invokeAndWait(runnable);
		}
		catch (Exception ex)
		{
			LoggerContainer.warning(ex);
		}
	}

	/**
	 * Runs directly on the dispatch thread and waits for it otherwise, so the runnable has
	 * finished on return unless invokeAndWait failed.
	 */
	public static void invokeInDispatcher(Runnable runnable)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
		}
		else
		{
			invokeAndWait(runnable);
		}
	}

	/**
	 * JComponent.revalidate queues a layout pass, while other AWT components are validated at
	 * once. A repaint is requested in both cases.
	 */
	public static void update(Component c)
	{
		if (c instanceof JComponent)
		{
			((JComponent) c).revalidate();
		}
		else
		{
			c.validate();
		}

		c.repaint();
	}

	/**
	 * From another thread, queuing ObjectUtil.VOID_RUNNABLE and waiting for it means every event
	 * queued before it has been handled. On the dispatch thread nothing is done, because
	 * invokeAndWait cannot be used there.
	 */
	public static void flushPendingEvents()
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			invokeAndWait(ObjectUtil.VOID_RUNNABLE);
		}
	}

	/**
	 * Acts only when the application's component is an Applet. A NewsLauncher is built from the
	 * URL and the applet context, given a progress watcher and the visual component as owner, then
	 * launched. Any other component type is only logged.
	 */
	public static void redirect(Application app, URL url)
	{
		if (app.getComponent() instanceof Applet)
		{
			LoggerContainer.info("redirecting to " + url.toString());
			Applet applet = (Applet) app.getComponent();
			AuProgressWatcher pr = new AuProgressWatcher(app);
			NewsLauncher newsLauncher = new NewsLauncher(url, applet.getAppletContext());
			newsLauncher.setProgressWatcher(pr);
			newsLauncher.setOwner(app.getVisualComponent());
			newsLauncher.launch();
			LoggerContainer.info("redirected!");
		}
		else
		{
			LoggerContainer.warning(app.getComponent().getClass().getName() + " can't be redirected");
		}
	}

	/**
	 * Pass-through to JOptionPane.showOptionDialog, which returns the chosen index or
	 * CLOSED_OPTION (-1). The message and confirm helpers below all route through it.
	 */
	public static int showOptionDialog(Component parentComponent,
									   Object message,
									   String title,
									   int optionType,
									   int messageType,
									   Icon icon,
									   Object[] options,
									   Object initialValue)
	{
		return JOptionPane.showOptionDialog(parentComponent,
											message,
											title,
											optionType,
											messageType,
											icon,
											options,
											initialValue);
	}

	public static int showMessageDialog(Component parentComponent,
										Object message,
										String title)
	{
		return showMessageDialog(parentComponent,
								 message,
								 title,
								 JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * DEFAULT_OPTION with null options gives the standard OK button, so the result is 0 for OK or
	 * -1 when the dialog is closed.
	 */
	public static int showMessageDialog(Component parentComponent,
										Object message,
										String title,
										int messageType)
	{
		return showOptionDialog(parentComponent,
								message,
								title,
								JOptionPane.DEFAULT_OPTION,
								messageType,
								null,
								null,
								null);
	}

	/**
	 * Returns YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1) when closed.
	 */
	public static int showConfirmDialog(Component parentComponent,
										Object message,
										String title)
	{
		return showOptionDialog(parentComponent,
								message,
								title,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null,
								null,
								null);
	}

	/**
	 * Text goes through StringUtil.toString. Each style argument that is null is skipped, so the
	 * label keeps its look-and-feel default for it. The shorter overloads fill in the AuColor
	 * colours and a null font.
	 */
	public static JLabel createLabel(Object text, Color background, Color foreground, Font font)
	{
		JLabel label = new JLabel(StringUtil.toString(text));
		if (background != null)
		{
			label.setBackground(background);
		}
		if (foreground != null)
		{
			label.setForeground(foreground);
		}
		if (font != null)
		{
			label.setFont(font);
		}
		return label;
	}

	public static JLabel createLabel(Object text, Font font)
	{
		return createLabel(text,
						   AuColor.COLOR_BACK,
						   AuColor.COLOR_FORE,
						   font);
	}

	public static JLabel createLabel(Object text, Color background, Color foreground)
	{
		return createLabel(text, background, foreground, null);
	}

	public static JLabel createLabel(Object text)
	{
		return createLabel(text,
						   AuColor.COLOR_BACK,
						   AuColor.COLOR_FORE
						   );
	}

	public static JLabel createLabel(Color background, Color foreground)
	{
		return createLabel(null, background, foreground);
	}

	public static JLabel createLabel()
	{
		return createLabel(AuColor.COLOR_BACK,
						   AuColor.COLOR_FORE
						   );
	}

	/**
	 * Unlike createLabel, colours are applied even when null, and Component then inherits the
	 * parent's colour. A null layout leaves JPanel's default FlowLayout in place.
	 */
	public static JPanel createPanel(LayoutManager layout, Color background, Color foreground)
	{
		JPanel pane = new JPanel();
		if (layout != null)
		{
			pane.setLayout(layout);
		}
		pane.setBackground(background);
		pane.setForeground(foreground);
		return pane;
	}

	public static JPanel createPanel(LayoutManager layout)
	{
		return createPanel(layout,
						   AuColor.COLOR_BACK,
						   AuColor.COLOR_FORE
						   );
	}

	public static JPanel createPanel(Color background, Color foreground)
	{
		return createPanel(null, background, foreground);
	}

	public static JPanel createPanel()
	{
		return createPanel(AuColor.COLOR_BACK,
						   AuColor.COLOR_FORE
						   );
	}

	/**
	 * Colours are set as given. The one-argument overload below uses the AuColor defaults.
	 */
	public static JRadioButton createRadioButton(String text, Color background, Color foreground)
	{
		JRadioButton b = new JRadioButton(text);
		b.setBackground(background);
		b.setForeground(foreground);
		return b;
	}

	public static JRadioButton createRadioButton(String text)
	{
		return createRadioButton(text,
								 AuColor.COLOR_BACK,
								 AuColor.COLOR_FORE
								 );
	}

	public static JCheckBox createCheckBox(String text, boolean selected,
										   Color background, Color foreground)
	{
		JCheckBox b = new JCheckBox(text, selected);
		b.setBackground(background);
		b.setForeground(foreground);
		return b;
	}

	public static JCheckBox createCheckBox(String text, boolean selected)
	{
		return createCheckBox(text, selected,
							  AuColor.COLOR_BACK,
							  AuColor.COLOR_FORE
							  );
	}

	/**
	 * The icon name is resolved as a resource relative to AuForm's class. A missing resource
	 * yields a null URL, and new ImageIcon(null) throws NullPointerException. The text is cleared
	 * so only the icon shows, and the maximum size is capped at 26 by 26 pixels.
	 */
	public static void makeButtonUseIcon(JButton b, String icon, String tooltip)
	{
		b.setIcon(new ImageIcon(AuForm.class.getResource(icon)));
		b.setText(null);
		b.setToolTipText(tooltip);
		b.setMaximumSize(new Dimension(26, 26));
		b.revalidate();
	}

	public static void removeAllListSelectionListeners(DefaultListSelectionModel lsm)
	{
		// getListeners returns an array, so removing listeners inside the loop does not disturb
		// the iteration.
		ListSelectionListener[] listeners = lsm.getListeners(ListSelectionListener.class);
		for (ListSelectionListener listener : listeners)
		{
			lsm.removeListSelectionListener(listener);
		}
	}

	public static void removeAllListeners(DefaultTableColumnModel desc)
	{
		if (desc == null)
		{
			return;
		}
		removeAllTableModelListeners(desc);
		if (desc.getSelectionModel() != null)
		{
			// The selection model must be a DefaultListSelectionModel, or this cast throws
			// ClassCastException.
			removeAllListSelectionListeners((DefaultListSelectionModel) desc.getSelectionModel());
		}
	}

	public static void removeAllTableModelListeners(DefaultTableColumnModel desc)
	{
		if (desc == null)
		{
			return;
		}
		TableColumnModelListener[] listeners = desc.getListeners(TableColumnModelListener.class);
		for (TableColumnModelListener listener : listeners)
		{
			desc.removeColumnModelListener(listener);
		}
	}

	/**
	 * Вычислить индекс следующей редактируемой ячейки
	 * @param table таблица
	 * @param row текущая строка
	 * @param column текущая колонка
	 * @param columns Номера колонок в которых находятся ячейки, в которые нужно переходить
	 * @return индекс следующей редактируемой ячейки или <code>null</code> если такой ячейки нет
	 */
	public static Point getNextEditableCell(JTable table, int row, int column, int ... columns)
	{
		// The returned Point holds the row in x and the column in y. Example: columns {1, 3},
		// start at row 2, column 1 in a four-row table. The first cell tried is (2,3). If it is
		// not editable, (3,1) and then (3,3) are tried, and after the last row the result is null.
		// A start column of -1 tries the first allowed column of the given row.
		int totalRows = table.getRowCount();

		int currentRow = row;
		int currentColumn = column;

		while (true)
		{
			currentColumn = calculateNextColumn(table, currentColumn, columns);

			if (currentColumn == -1)
			{
				currentRow ++;
				// -1 so that the first column of the new row is checked too
				currentColumn = -1;
				if (currentRow >= totalRows)
				{
					return null;
				}
			}
			else
			{
				if (table.isCellEditable(currentRow, currentColumn))
				{
					return new Point(currentRow, currentColumn);
				}
			}
		}
	}

	/**
	 * Вычислить индекс следующей колонки
	 * @param table таблица
	 * @param columns массив индексов колонок, которые поддерживают возможность перехода
	 * @return индекс следующей колонки
	 */
	private static int calculateNextColumn(JTable table, int column, int ... columns)
	{
		int totalColumns = table.getColumnCount();
		// Without a column list (null or empty), every column is a candidate. The list must be
		// ascending, as the first entry greater than column is returned.
		if (columns == null || columns.length == 0)
		{
			// With 5 columns, column 3 gives 4 and column 4 gives -1, which makes the caller move
			// to the next row.
			int possibleColumn = column + 1;
			if (possibleColumn < totalColumns)
			{
				return possibleColumn;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			// With columns {1, 3}: column -1 gives 1, column 1 gives 3, and column 3 gives -1.
			for (int col: columns)
			{
				if (column < col)
				{
					return col;
				}
			}
			return -1;
		}
	}

	/**
	 * Функция останавливает редактирование ячейки.
	 * @param table таблица
	 */
	public static void stopEdit(JTable table)
	{
		// An open edit is committed if the editor accepts its value. If stopCellEditing refuses,
		// the edit is cancelled instead and the typed value is dropped.
		TableCellEditor editor = table.getCellEditor();
		if (editor != null)
		{
			if (!editor.stopCellEditing())
			{
				editor.cancelCellEditing();
			}
		}
	}
}
