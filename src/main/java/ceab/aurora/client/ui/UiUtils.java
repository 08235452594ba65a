/*
 * Static Swing helpers for the client UI. They copy one table's column widths and look onto
 * another, read the selected business objects from a form's list view, and walk component and
 * window ownership to find the enclosing or innermost visible window. They also run work on the
 * event dispatch thread, redirect an applet, wrap JOptionPane, build labels, panels and buttons
 * preset with AuColor colours, and find the next editable table cell. For that search, a private
 * helper yields the next candidate column or -1. Most factory overloads pass down to one fullest
 * overload, so their defaults are set in one place.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.is.NewsLauncher;
import ceab.aurora.service.Util;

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

public class UiUtils
{
	
	/**
	 * Blocks instantiation; every member is static and no state is kept.
	 */
	private UiUtils()
	{
		
	}
	
/**
 * выравнивает ширину колонок table по etalon
 * */
	public static void alignTablesWidth(  JTable etalon, JTable table )
	{
		// Widths are copied only when both tables have the same column count; otherwise the target
		// is left untouched. The etalon's current rendered width becomes the target's preferred
		// width, so how exactly it is kept still depends on the target's own auto-resize mode.
		int columnCount = etalon.getColumnCount();
		if( columnCount == table.getColumnCount() )
		{
			for( int i = 0; i < columnCount; i++ )
			{
				table.getColumnModel().getColumn( i )
					.setPreferredWidth( etalon.getColumnModel()
										.getColumn( i ).getWidth() );
			}
		}
	}
	
/**
 * выравнивает оформление таблиц
 * */
	public static void alignTables( JTable etalon, JTable table )
	{
		// Widths are copied first, then font, grid colour, row height and both selection modes.
		alignTablesWidth( etalon, table );
		table.setFont( etalon.getFont() );
		table.setGridColor( etalon.getGridColor() );
		table.setRowHeight( etalon.getRowHeight() );
		// Column selection mode lives on the column model's own selection model, separate from the
		// row selection mode set on the next statement.
		table.getColumnModel()
				.getSelectionModel()
				.setSelectionMode( etalon.getColumnModel().getSelectionModel()
								.getSelectionMode() );
		table.setSelectionMode(  etalon.getSelectionModel().getSelectionMode() );
	}	
	
	/**
	 * Wraps the component in a panel with a one-pixel top line in borderColor and an empty 18x19
	 * label on the east side, which reserves a fixed strip at the right edge.
	 */
	public static JPanel createScrollGap( JComponent component, Color borderColor )
	{
		JPanel tot = createPanel( new BorderLayout() );
		tot.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, borderColor));
		tot.add( component, BorderLayout.CENTER );
		JLabel totSpan = UiUtils.createLabel(); 
		totSpan.setPreferredSize( new Dimension(18,19) );
		tot.add( totSpan, BorderLayout.EAST );
		return tot;
	}

	public static BusinessObject getSelectedObjectFromForm( AuForm form, String viewName, String warning )
		throws AuException
	{
		// A null selection already fails inside getSelectedObjectsFromForm; an empty array reaches
		// here and fails with the same warning text.
		BusinessObject[] bos = getSelectedObjectsFromForm( form, viewName, warning );
		if( bos.length > 0  )
		{
			return bos[0];
		}
		throw new AuWarningException(warning);
	}
	
/**
 * получает выделенные бизнес-объекты из списка на форме
 * 
 * @param form форма, из которой нужно взять значения
 * @param viewName - имя визуального компонента
 * @param warning сообщение об ошибке, показываемое пользователю, если пользователь не выделил ни одного объекта
 * @return массив выделенных бизнес-объектов
 * */
	public static BusinessObject[] getSelectedObjectsFromForm( AuForm form, String viewName, String warning )
		throws AuException
	{
		try
		{
			// Every exception raised in this block, including the AuWarningException for no
			// selection and the one for a view that is not a ListView, is handed to Util.transform
			// with a generic message, and its result is what the caller receives.
			View view = form.getView( viewName );
			if( !(view instanceof ListView) )
			{
				throw new Exception( "Основная вьюшка на форме не является списковой" );
			}
			BusinessObject [] bo = ((ListView)view).getSelectedObjects();
			// Null is treated as "nothing selected"; an empty array is returned as is.
			if (bo == null)
			{
				throw new AuWarningException(warning);
			}
			else return bo;
		}
		catch(Exception ex)
		{
			throw Util.transform( "Ошибка взаимодействия с формой", ex );
		}
	}

/**
 * @throws NullPointerException if {@code parentComponent == null}
 * @return {@link Frame} or{@link Dialog} which logically owns thi component
 */
	public static Window getWindowForComponent(Component parentComponent)
	{
		// The recursion climbs getParent until a Frame or Dialog is met, so a component with no
		// Frame or Dialog ancestor also ends in NullPointerException once the parent chain runs
		// out.
		if(parentComponent == null)
			throw new NullPointerException();
		if((parentComponent instanceof Frame) || (parentComponent instanceof Dialog))
		{
			return (Window)parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}
	
/**
 * Связь между {@link Window}-предком/потомком
 * не накладывется на связь между {@link Component}-предком/потомком
 * 
 * @param w - предок
 * @throws NullPointerException if {@code w == null}
 * @throws IllegalArgumentException if {@code w.isVisible() == false}
 * @return 'оконечное' окно логически привязанное к {@code w}<br>
 * Окно - самое 'правое' видимое 'дитя' 'оконечного' окна, привязанного к {@code w} рекурсивно, либо же само является 'оконечным'
 */
	public static Window getLeafWindow( final Window w )
	{
		if(w == null)
			throw new NullPointerException();
		if(!w.isVisible())
			throw new IllegalArgumentException();		
		// Owned windows are reduced to the non-null visible ones; hidden children are ignored, and
		// the inner w shadows the parameter.
		List ownedVisibleWindows = CollectionUtil.filter(w.getOwnedWindows(), 
			new Condition() {
				@Override
				public boolean proper(Object obj) {
					Window w = (Window)obj;
					return w != null && w.isVisible();
				}		
		});
		// Case 1 and default do the same thing, since with one element size()-1 is 0. Each step
		// descends into the last visible owned window, e.g. frame -> visible dialog -> its visible
		// message box returns the message box. Every recursive call receives a visible window, so
		// the IllegalArgumentException can only come from the first call.
		switch(ownedVisibleWindows.size())
		{
		case 0:
			return w;
		case 1:
			return getLeafWindow((Window)ownedVisibleWindows.get(0));
		default:
			return getLeafWindow((Window)ownedVisibleWindows.get(ownedVisibleWindows.size() - 1));
		}
	}

/**
 * @return {@link UiUtils#getLeafWindow(Window)}{@code (UiUtils.getWindowForComponent(component))}
 */
	public static Window getLeafWindowForComponent( Component c )
	{
		// Throws NullPointerException when c has no Frame or Dialog ancestor and
		// IllegalArgumentException when that window is hidden.
		return getLeafWindow(getWindowForComponent(c));
	}
	
/**
 * @throws NullPointerException if {@code c == null}
 * @return the 'top-most' {@link Component} in a hierarchy of components owning by {@code c}
 */
	public static Component getRootComponent(Component c)
	{
		if( c == null )
			throw new NullPointerException();
		// Unlike getWindowForComponent this does not stop at a Frame or Dialog; it returns the
		// last component reached whose getParent is null, which is c itself when c has no parent.
		while(c.getParent() != null)
		{
			c = c.getParent();
		}
		return c;
	}
	
/**
 * синхр-но покажет диалог {@code dialog}
 * */
	public static void setVisible( final Dialog dialog )
	{
		if( dialog == null ) throw new NullPointerException();
		// Already visible: returns at once without starting a thread.
		if( dialog.isVisible() ) return;
		// For a modal dialog setVisible(true) blocks until the dialog closes, so it runs on a
		// separate thread and this method waits only until the dialog reports itself visible.
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				dialog.setVisible( true );
			}
		}).start();
		ObjectUtil.waitQuiet( new Condition(){
			@Override
			public boolean proper( Object obj )
			{
				return dialog.isVisible();
			}
		});
	}

	/**
	 * The dialog is modal, owned by the Frame or Dialog enclosing parentComponent, packed around
	 * the option pane and placed relative to parentComponent, but not shown; the caller shows it.
	 * A null parentComponent ends in NullPointerException.
	 */
	public static JDialog createDialog( JOptionPane optionPane, Component parentComponent, String title )
	{
		Window window = getWindowForComponent(parentComponent);
		JDialog dialog = window instanceof Frame ? 
								new JDialog( (Frame)window, title, true ):
								new JDialog( (Dialog)window, title, true );
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(optionPane, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);
		return dialog;
	}
	
	public static void doClick(AbstractButton button)
	{
		// The timestamp is stored before doClick, so it is already set while the button's action
		// listeners run.
		AuToolkit.setLastInputEventWhen(System.currentTimeMillis());
		button.doClick();
	}

	/**
	 * Blocks until the runnable has run on the event dispatch thread. Exceptions, including the
	 * InvocationTargetException wrapping a failure inside the runnable, are only logged, so the
	 * caller cannot tell the runnable failed. Called on the dispatch thread itself,
	 * SwingUtilities.invokeAndWait throws an Error, which this catch does not stop;
	 * invokeInDispatcher avoids that case.
	 */
	public static void invokeAndWait(Runnable runnable)
	{
		try
		{
			SwingUtilities.invokeAndWait(runnable);
		}
		catch(Exception ex)
		{
			LoggerContainer.warning(ex);
		}		
	}
	
	public static void invokeInDispatcher(final Runnable runnable)
	{
		// On the dispatch thread the runnable runs inline; elsewhere the call blocks, so in both
		// paths the runnable has finished when this returns.
		if(SwingUtilities.isEventDispatchThread()) 
			runnable.run();
		else
			invokeAndWait(runnable);
	}
	
/**
 * перерисовывает c - все дети c
 * */
	public static void update( Component c )
	{
		// JComponent.revalidate queues the layout for later, while a plain AWT component is
		// validated at once; a null c fails in c.validate().
		if( c instanceof JComponent )
		{
			((JComponent)c).revalidate();
		}
		else
			c.validate();
		c.repaint();
	}

/**
 * ждет пока все графические события не обработаются
 * */
	public static void flushPendingEvents()
	{
		// Posting an empty runnable and waiting for it means every event queued before it has been
		// dispatched on return, since the queue runs in order; events posted later are not
		// covered. On the dispatch thread nothing is done, because waiting there would never
		// finish.
		if(!SwingUtilities.isEventDispatchThread()) 
			invokeAndWait(ObjectUtil.VOID_RUNNABLE);
	}
	
/**
 * открывает новое окно в соответствии с переданным УРЛ
 * */
	public static void redirect(final Application app, URL url)
	{
		// Only an Applet host can be redirected; any other component type gets a logged warning
		// and nothing else. The launcher gets its progress watcher and owner before launch is
		// called.
		if( app.getComponent() instanceof Applet )
		{
			LoggerContainer.info( "redirecting to "+url.toString() );
			final Applet applet = (Applet)app.getComponent();
			AuProgressWatcher pr = new AuProgressWatcher( app );
			NewsLauncher newsLauncher = new NewsLauncher( url, applet.getAppletContext() );
			newsLauncher.setProgressWatcher(pr);
			newsLauncher.setOwner( app.getVisualComponent() );
			newsLauncher.launch();
			LoggerContainer.info( "redirected!" );
			
		}
		else
		{
			LoggerContainer.warning(app.getComponent().getClass().getName()+" can't be redirected");
		}
	}
	
/* ***************************************************************************************************
 * wrapper'ы на JOptionPane
 * ***************************************************************************************************
 */
	public static int showOptionDialog(Component parentComponent, Object message, String title,
            int optionType, int messageType, Icon icon, Object[] options, Object initialValue)
	{
		// Returns the chosen option index, or JOptionPane.CLOSED_OPTION (-1) when the dialog is
		// closed without a choice.
		return JOptionPane.showOptionDialog(parentComponent, 
				message, 
				title,
				optionType, 
				messageType,
				icon,
				options,
				initialValue);		
	}

	public static int showMessageDialog(Component parentComponent, Object message, String title)
	{
		return showMessageDialog( parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE );
	}

	public static int showMessageDialog(Component parentComponent, Object message, String title, int messageType)
	{
		// DEFAULT_OPTION with null options gives the look-and-feel's single OK button, so the
		// result is 0 or CLOSED_OPTION.
		return showOptionDialog( parentComponent,
				message,
				title,
				JOptionPane.DEFAULT_OPTION, 
				messageType, 
				null, 
				null, 
				null);
	}

	public static int showConfirmDialog(Component parentComponent, Object message, String title)
	{
		// Result is JOptionPane.YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1).
		return showOptionDialog( parentComponent,
				message, 
				title,
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				null, 
				null, 
				null);
	}
	
	// Labels
	
	public static JLabel createLabel( Object text,  Color background, Color foreground, Font font )
	{
		JLabel label = new JLabel( StringUtil.toString(text) );
		// Null colours or font leave the JLabel defaults in place. A JLabel is not opaque by
		// default, so a set background is not painted unless the caller makes the label opaque.
		if( background != null )
			label.setBackground( background );
		if( foreground != null )
			label.setForeground( foreground );
		if( font != null )
			label.setFont( font );
		return label;
	}
	
	public static JLabel createLabel( Object text,  Font font )
	{
		return createLabel( text, AuColor.COLOR_BACK, AuColor.COLOR_FORE, font );
	}
	
	public static JLabel createLabel( Object text,  Color background, Color foreground )
	{
		return createLabel( text, background, foreground, null );
	}
	
	public static JLabel createLabel( Object text )
	{
		return createLabel( text, AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}
	
	public static JLabel createLabel( Color background, Color foreground )
	{
		return createLabel( null, background, foreground );
	}

	public static JLabel createLabel()
	{
		return createLabel( AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}
	
	/**
	 * A null layout keeps JPanel's default FlowLayout. Colours are set even when null, unlike
	 * createLabel; in AWT a null colour means the panel takes it from its parent.
	 */
	public static JPanel createPanel( LayoutManager layout, Color background, Color foreground )
	{
		JPanel pane = new JPanel();
		if( layout != null )
			pane.setLayout( layout );
		pane.setBackground( background );
		pane.setForeground( foreground );
		return pane;
	}

	public static JPanel createPanel( LayoutManager layout )
	{
		return createPanel( layout, AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}
	
	public static JPanel createPanel( Color background, Color foreground )
	{
		return createPanel( null, background, foreground );
	}

	public static JPanel createPanel()
	{
		return createPanel( AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}
	
	public static JRadioButton createRadioButton(String text, Color background, Color foreground)
	{
		JRadioButton b = new JRadioButton( text );
		b.setBackground( background );
		b.setForeground( foreground );
		return b;
	}

	public static JRadioButton createRadioButton(String text)
	{
		return createRadioButton( text, AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}
	
	public static JCheckBox createCheckBox(String text, boolean selected, Color background, Color foreground)
	{
		JCheckBox b = new JCheckBox( text, selected );
		b.setBackground( background );
		b.setForeground( foreground );
		return b;
	}

	public static JCheckBox createCheckBox(String text, boolean selected)
	{
		return createCheckBox( text, selected, AuColor.COLOR_BACK, AuColor.COLOR_FORE );
	}

	public static void makeButtonUseIcon( JButton b, String icon, String tooltip )
	{
		// The icon path is resolved as a class resource relative to AuForm's package, or from the
		// classpath root when it starts with "/". The text is cleared so only the icon shows, and
		// the button is capped at 26x26 before relayout.
		b.setIcon( new ImageIcon( AuForm.class.getResource( icon ) ) );
		b.setText( null );
		b.setToolTipText( tooltip );
		b.setMaximumSize( new Dimension( 26, 26 ) );
		b.revalidate();
	}
	
/**
 * убирает все ListSelectionListener
 * */
	public static void removeAllListSelectionListeners( DefaultListSelectionModel lsm )
	{
		// getListeners returns an array, so removing listeners while iterating over it does not
		// disturb the loop.
		ListSelectionListener [] listeners = lsm.getListeners( ListSelectionListener.class );
		for( ListSelectionListener listener : listeners )
			lsm.removeListSelectionListener( listener );
	}
	
	public static void removeAllListeners( DefaultTableColumnModel desc )
	{
		// A null model is ignored. A selection model that is not a DefaultListSelectionModel fails
		// the cast below with ClassCastException.
		if( desc == null ) return;
		removeAllTableModelListeners( desc );
		if( desc.getSelectionModel() != null )
			removeAllListSelectionListeners( (DefaultListSelectionModel)desc.getSelectionModel() );
	}

	public static void removeAllTableModelListeners( DefaultTableColumnModel desc )
	{
		// Same pattern as for selection listeners, here for column model listeners; a null model
		// is ignored.
		if( desc == null ) return;
		TableColumnModelListener [] listeners = desc.getListeners( TableColumnModelListener.class );
		for( TableColumnModelListener listener : listeners )
			desc.removeColumnModelListener( listener );
	}
	
/*   *************************************************************************
 * 				РАБОТА С ТАБЛИЦЕЙ
 *   *************************************************************************
 */
	
/**
 * @return следующая редактируемая ячейка в таблице
 * Если не переданы колонки, вернется следующая редактируемая ячейка в таблице
 * Если переданы колонки, только по ним и будет поиск
 * @return {@code null} ecли ничего не нашли
 * */
	public static Point getNextEditableCell(JTable table, int row, int column,
			int... columns)
	{
		// The start cell itself is never returned. The resulting Point carries the row in x and
		// the column in y, not screen coordinates. Example, 3x3 table, start (0,2), no columns
		// given: the next column 3 is not below 3, so -1 comes back, row becomes 1, and the scan
		// checks (1,0). With columns {1,2} from (0,2), nothing exceeds 2, so the scan moves to row
		// 1 and checks (1,1).
		int totalRows = table.getRowCount();
		int currentRow = row;
		int currentColumn = column;

		while (true)
		{
			// The scan continues past the given cell in row order. After a row wraps, -1 is
			// passed as the previous column, so column 0 of the next row is checked too.
			currentColumn = calculateNextColumn(table, currentColumn, columns);

			// When no candidate column is left in this row, the scan moves to the next row; once
			// past the last row it returns null.
			if (currentColumn == -1)
			{
				currentRow++;
				currentColumn = -1;

				if (currentRow >= totalRows) return null;
			} else
			{
				// Non-editable candidates are skipped and the loop asks for the column after them.
				if (table.isCellEditable(currentRow, currentColumn)) 
				{
					return new Point(currentRow, currentColumn);
				}
			}
		}
	}

	private static int calculateNextColumn(JTable table, int column,
			int... columns)
	{
		// totalColumns bounds only the all-columns case; explicit column values are not checked
		// against it.
		int totalColumns = table.getColumnCount();
		// A null or empty list means every column is searched. With explicit columns they must be in
		// ascending order, because the first one greater than the current column is taken.
		if(columns == null || columns.length == 0)
		{
			// E.g. with 4 columns, column 2 gives 3, while column 3 gives 4, which is not below 4,
			// so -1.
			int possibleColumn = column + 1;
			if(possibleColumn < totalColumns)
				return possibleColumn;
			else
				return -1;
		}
		
		// Explicit columns are scanned in order; -1 means none is left in this row.
		for (int col : columns)
			if (column < col) return col;
		return -1;
	}
	
/**
 * завершает редактирование ячейки таблицы, а если не удалось - отменяет его
 * */
	public static void stopEdit( JTable table )
	{
		// A null editor means no cell is being edited and nothing happens. If stopCellEditing
		// refuses, e.g. because the value is invalid, cancelling discards the edit, so the table
		// leaves edit mode either way.
		TableCellEditor editor = table.getCellEditor();
		if( editor != null )
		{
			if( !editor.stopCellEditing() )
				editor.cancelCellEditing();
		}
	}
	
}
