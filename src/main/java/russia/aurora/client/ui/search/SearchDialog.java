/*
 * Runs a non-modal find dialog that searches the cells of a given JTable for a case-insensitive
 * substring and selects the next match. The Find Next button and Enter in the text field both call
 * find(). find() reads the lead selection in view coordinates and walks cells forward or backward
 * with a CellIndexIterator bounded by the table's last row and column. It converts each visited
 * cell to model indices to read the value, then selects and scrolls to the first hit, or shows a
 * not-found message with no wrap-around. lastSearchStartTime is shared by the Enter handler and
 * the not-found path to throttle repeated searches.
 */
package russia.aurora.client.ui.search;

import core.aurora.service.log.LoggerContainer;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import russia.aurora.client.service.Glossary;
import russia.aurora.client.ui.AuModalDialog;
import russia.aurora.client.ui.AuPane;

/**
 * Handles its own button actions and its own key events, where Escape on release closes it. Focus
 * events on the dialog and its controls each clear the default button.
 */
public class SearchDialog extends JDialog implements ActionListener, KeyListener, FocusListener {

	/**
	 * Enforced only on key events in the text field; longer text is cut to its first 100
	 * characters.
	 */
	public static final int MAX_INPUT_CHARS	= 100;
	private static final int MARGIN		= 10;

	/**
	 * Used as component names and, for the buttons, as the action commands that actionPerformed
	 * compares against.
	 */
	private static final String FIND_WHAT	= "findWhat";
	private static final String FIND_NEXT	= "findNext";
	private static final String CANCEL	= "cancel";

	private JTextField findWhat;

	private JTable findWhere;

	private JButton findNext;

	/**
	 * Each constructor sets only one of these; the other stays null.
	 */
	private AuPane parentPane			= null;
	private AuModalDialog parentDialog		= null;
	private JCheckBox backwards;

	// used to prevent fast cyclic finding text on Enter button click
	private long lastSearchStartTime = -1;

	/**
	 * Attached to the dialog directly and, through FindWhatKeyAdapter, to the search field.
	 */
	private class CommandKeysAdapter extends KeyAdapter {

		private final SearchDialog dialog;

		public CommandKeysAdapter(SearchDialog searchDialog) {
			this.dialog = searchDialog;
		}

		@Override
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);
			char c = e.getKeyChar();

			if (c == KeyEvent.VK_ENTER && findNext.isEnabled()) {

				long searchStartTime = System.currentTimeMillis();

				// An Enter within 500 ms of the last search start or not-found message is ignored.
				// For example, a search at t=1000 ms and Enter again at t=1300 gives 300, which is
				// not over 500, so nothing runs. Enter also does nothing while Find Next is
				// disabled.
				if (lastSearchStartTime == -1
					|| searchStartTime - lastSearchStartTime > 500
					/* prevent long process blocking on Enter press */) {

					// Stamped before find() so the window counts from the start of this search.
					updateLastSearchTime();

					find();
					return;
				}

			} else if (c == KeyEvent.VK_ESCAPE) {

				dialog.dispose();

			}
		}

	}

	private void updateLastSearchTime() {
		lastSearchStartTime = System.currentTimeMillis();
	}

	private class FindWhatKeyAdapter extends CommandKeysAdapter {


		public FindWhatKeyAdapter(SearchDialog searchDialog) {
			super(searchDialog);
		}

		@Override
		public void keyTyped(KeyEvent e) {
			super.keyTyped(e);

			fixInputLength();
		}

		/**
		 * Truncates rather than rejecting input, so 101 typed or pasted characters keep the first
		 * 100; it runs on both keyTyped and keyReleased.
		 */
		private void fixInputLength() {
			if (findWhat.getText().length() > MAX_INPUT_CHARS) {
				findWhat.setText(findWhat.getText().substring(0, MAX_INPUT_CHARS));
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
			super.keyReleased(e);

			fixInputLength();
			updateFindNextState();
			clearDefButton();
		}
	}

	private void updateFindNextState() {
		// Disabled while the field is empty; matches() would reject an empty search anyway.
		findNext.setEnabled(findWhat.getText().length() != 0);
	}


	/**
	 * Centers the dialog over the parent using the dialog's packed size. A parent at (100,50)
	 * sized 800x600 and a 300x120 dialog give (350,290). A dialog larger than its parent lands
	 * left of or above the parent's corner.
	 */
	private Point getPrefferedPosition(Point parentPos, Dimension parentSize) {
		return new Point(parentPos.x + (parentSize.width - getWidth()) / 2,
				parentPos.y + (parentSize.height - getHeight()) / 2);
	}

	public SearchDialog(JTable findWhere, AuPane parentPane) {
		super(JOptionPane.getFrameForComponent(parentPane));
		this.parentPane = parentPane;
		init(findWhere);
	}

	public SearchDialog(JTable findWhere, AuModalDialog parentDialog) {
		super(parentDialog);
		this.parentDialog = parentDialog;
		init(findWhere);
	}

	private void init(JTable findWhere) {
		setTitle(Glossary.get("glossary.search.title"));
		// Non-modal, so input to the table's window is not blocked while searching.
		setModal(false);
		this.findWhere = findWhere;

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(createFindOptionsPanel());
		getContentPane().add(createButtonPanel());

		// Must follow the panel builders, since it dereferences findWhat and findNext; with empty
		// text the button starts disabled.
		updateFindNextState();

		setResizable(false);
		addKeyListener(this);
		addFocusListener(this);
		addKeyListener(new CommandKeysAdapter(this));
		// Sizes the dialog to its preferred layout, which getPrefferedPosition later reads.
		pack();
	}

	private JPanel createFindOptionsPanel() {
		JPanel pan = new JPanel();
		pan.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;


		c.gridx= 0;
		c.gridy= 0;
		c.anchor = GridBagConstraints.CENTER;

		c.insets = new Insets(MARGIN, MARGIN, 0, 0);
		pan.add(new JLabel(Glossary.get("glossary.search.findwhat_title")), c);

		c.insets = new Insets(MARGIN, MARGIN, 0, 10);
		c.anchor = GridBagConstraints.NORTHWEST;

		findWhat = createFindWhat();

		c.gridx = 1;
		c.gridy = 0;
		pan.add(findWhat, c);

		backwards = new JCheckBox(Glossary.get("glossary.search.back"));

		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(6, MARGIN + 2, 0, MARGIN);

		pan.add(backwards, c);

		return pan;
	}

	private JTextField createFindWhat() {
		JTextField findWhat = new JTextField();
		findWhat.setName(FIND_WHAT);

		findWhat.setPreferredSize(new Dimension(250, 20));
		findWhat.setMargin(new Insets(0, 2, 0, 2));

		findWhat.addKeyListener(new FindWhatKeyAdapter(this));
		findWhat.addFocusListener(this);

		return findWhat;
	}

	private JPanel createButtonPanel() {
		JPanel pan = new JPanel();
		pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));

		findNext = createFindButton();

		pan.add(findNext);
		// findNext has not been laid out yet, so its height is 0 here and the filler adds only
		// MARGIN pixels of width between the buttons.
		pan.add(createHorizontalFiller(MARGIN, findNext.getHeight()));

		pan.add(createCancelButton());

		pan.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
		return pan;
	}

	private Box.Filler createHorizontalFiller(int width, int height) {
		Dimension fillerSize = new Dimension(width, height);
		return new Box.Filler(fillerSize, fillerSize, fillerSize);
	}

	private JButton createCancelButton() {
		JButton cancelBtn = new JButton(Glossary.get("glossary.search.cancel"));
		cancelBtn.setActionCommand(CANCEL);
		cancelBtn.addActionListener(this);
		cancelBtn.addFocusListener(this);
		return cancelBtn;
	}

	private JButton createFindButton() {
		JButton findBtn = new JButton(Glossary.get("glossary.search.findnext"));
		findBtn.setActionCommand(FIND_NEXT);
		findBtn.setName(FIND_NEXT);

		findBtn.addActionListener(this);
		findBtn.addFocusListener(this);
		return findBtn;
	}

	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (FIND_NEXT.equals(action)) {

			find();

		} else if (CANCEL.equals(action)) {
			dispose();
		}
	}

	/**
	 * Compares upper-cased forms of toString() and the search text; a null cell or empty text
	 * never matches. For example, "ab" against "xABy" tests "XABY" for "AB" and matches.
	 */
	private boolean matches(String findWhat, Object val) {
		if (val != null && !"".equals(findWhat)) {
			String valstr = val.toString().toUpperCase();
			if (valstr.contains(findWhat.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	private void find() {
		try
		{
			JTable table = getFindWhere();

			// JTable counts view rows, so a filter hiding every row also ends here as not found.
			if (table.getRowCount() == 0) {
				processNotFound();
				return;
			}

			CellIndex res;

			// A forward search with no selection starts at cell (0,0). A backward search with no
			// selection starts from the last cell.
			if (!backwards.isSelected()) {
				res = findNext(table.getModel(), getSelectedCell(table), findWhat.getText());
			} else {
				CellIndex selCell = getSelectedCell(table);
				res = findNextBackwards(table.getModel(), selCell, findWhat.getText());
			}

			if (res == null) {
				processNotFound();
				return;
			} else {
				// res holds model indices; selectCell converts them back to view indices.
				selectCell(table, res.row, res.col);
			}
		}
		catch (Exception ex) {
			// An exception from any search step is logged instead of propagating out of the event
			// handler.
			LoggerContainer.registerEvent(0, this, ex.getMessage());
		}
	}

	/**
	 * Searches from the cell just before the selection (or from the last cell when nothing is
	 * selected) back toward (0,0), bounded by the last row and column. There is no wrap-around,
	 * so nothing is found before the first cell.
	 */
	private CellIndex findNextBackwards(TableModel model, CellIndex sel, String findWhat) throws Exception
	{
		CellIndex bounds = getTableUpperRight();

		// getEndCell gives null when the iterator cannot step back from the selection, which ends
		// in not found.
		CellIndex end = (sel == null) ? bounds : getEndCell(sel);

		if (end == null) {
			return null;
		} else {
			return findNextBackwards(new CellIndexIterator(bounds, new CellIndex(0,0), end), model, findWhat);
		}
	}

	private CellIndex findNextBackwards(CellIndexIterator ci, TableModel model, String findWhat)
	{
		while (ci.backwards()) {
			// The iterator yields view indices, so the visit order follows the sorted view; each
			// cell is converted to model indices only to read the model.
			CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
				findWhere.convertColumnIndexToModel(ci.getLocation().col));
			if (matches(findWhat, model.getValueAt(cell.row, cell.col))) {
				return cell;
			}
		}

		return null;
	}

	/**
	 * Steps one cell past the selection so a repeated Find Next moves on from the current match.
	 * It returns null when the iterator cannot step further, and the search stops without wrapping
	 * to the top.
	 */
	private CellIndex getStartCell(CellIndex sel) throws Exception
	{
		if (sel == null) {
			return new CellIndex(0, 0);
		} else {
			CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
			ci.setLocation(sel);

			if (!ci.forward()) {
				return null;
			}

			return ci.getLocation();
		}
	}

	private CellIndex findNext(CellIndexIterator ci, TableModel model, String findWhat)
	{
		while (ci.forward()) {

			CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
				findWhere.convertColumnIndexToModel(ci.getLocation().col));
			if (matches(findWhat, model.getValueAt(cell.row, cell.col))) {
				return cell;
			}

		}

		return null;
	}

	private CellIndex findNext(TableModel model, CellIndex sel, String findWhat) throws Exception
	{
		// Bounds come from the view size at each search, so rows added or filtered since the last
		// search are covered.
		CellIndex bounds = getTableUpperRight();

		CellIndex start = getStartCell(sel);

		CellIndex ret = null;

		if (start != null) {
			ret = findNext(new CellIndexIterator(bounds, start, bounds), model, findWhat);
		}

		return ret;
	}

	/**
	 * Mirror of getStartCell: one backward step from the selection, or null when none is possible.
	 */
	private CellIndex getEndCell(CellIndex sel) throws Exception
	{
		CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
		ci.setLocation(sel);

		if (!ci.backwards()) {
			return null;
		}

		return ci.getLocation();
	}

	/**
	 * Gives the last row and column indices in view coordinates. For a 5x3 table this is (4,2).
	 * For a table showing no rows it is (-1,-1), which is why find() returns early on zero rows.
	 */
	private CellIndex getTableUpperRight() {
		return new CellIndex(findWhere.getRowCount() - 1, findWhere.getColumnCount() - 1);
	}

	private void processNotFound() {
		JOptionPane.showMessageDialog(this,
				Glossary.get("glossary.search.notfound.message"),
				Glossary.get("glossary.search.notfound.title"),
				JOptionPane.WARNING_MESSAGE);

		// showMessageDialog blocks until dismissed, so stamping here restarts the 500 ms Enter
		// window after the message closes.
		updateLastSearchTime();
	}

	/**
	 * The row and column stay view indices so a sorted or filtered view is searched in the order
	 * shown; each cell is converted to model indices only to read the model.
	 */
	private CellIndex getSelectedCell(JTable table) {
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

		if (col == -1 || row == -1) {
			return null;
		} else {
			return new CellIndex(row, col);
		}
	}

	private void selectCell(JTable table, int row, int col) {
		// Cleared first so the add calls select exactly the found cell rather than extending the
		// old selection.
		clearSelection();

		row = table.convertRowIndexToView(row);
		col = table.convertColumnIndexToView(col);

		table.getSelectionModel().addSelectionInterval(row, row);
		table.getColumnModel().getSelectionModel().addSelectionInterval(col, col);
		// includeSpacing true takes the cell rectangle with intercell spacing before scrolling it
		// into view.
		Rectangle rect = table.getCellRect(row, col, true);
		table.scrollRectToVisible(rect);
	}

	private void clearSelection() {
		JTable table = getFindWhere();

		table.getSelectionModel().clearSelection();
		table.getColumnModel().getSelectionModel().clearSelection();
	}

	public JTable getFindWhere() {
		return findWhere;
	}

	/**
	 * Runs on the event dispatch thread. Hiding then showing re-centers the dialog on the parent's
	 * current position and brings it to front even when it is already open. The final grabFocus
	 * leaves the caret in the search field.
	 */
	public void showDialog() {
		EventQueue.invokeLater(new Runnable() {

			public void run() {

				setVisible(false);
				if (getParentLocation() != null) {
					setLocation(getPrefferedPosition(getParentLocation(), getParentSize()));
				}
				setVisible(true);
				toFront();
				requestFocus();

				findNext.grabFocus();
				findWhat.grabFocus();
			}
		});
	}

	/**
	 * The dialog parent is checked before the pane; with neither, showDialog keeps the current
	 * location.
	 */
	private Dimension getParentSize() {
		if (parentDialog != null) {
			return parentDialog.getSize();
		}
		if (parentPane != null) {
			return JOptionPane.getFrameForComponent(parentPane).getSize();
		}
		return null;
	}

	private Point getParentLocation() {
		if (parentDialog != null) {
			return parentDialog.getLocation();
		}
		if (parentPane != null) {
			return JOptionPane.getFrameForComponent(parentPane).getLocation();
		}
		return null;
	}

	/**
	 * Presses Tab with a Robot, then up to ten more times until findWhat reports focus; a failure
	 * to create the Robot is only printed.
	 */
	private void grabFindWhatFocus() {
		Robot robot;
		try {
			robot = new Robot();

			robot.keyPress(KeyEvent.VK_TAB);
			for (int i = 0; i < 10; i++) {
				if (findWhat.hasFocus()) {
					break;
				} else {
					robot.keyPress(KeyEvent.VK_TAB);
				}
			}
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Escape on release closes the dialog, alongside the key-press handling in
		// CommandKeysAdapter.
		if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
			dispose();
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void focusGained(FocusEvent e) {
		// Clearing the root pane's default button on each focus gain means Enter never presses a
		// default button.
		clearDefButton();
	}

	public void focusLost(FocusEvent e) {
	}

	private void clearDefButton() {
		getRootPane().setDefaultButton(null);
	}

}
