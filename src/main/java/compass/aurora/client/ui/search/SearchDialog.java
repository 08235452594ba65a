/*
 * Provides a non-modal, case-insensitive find dialog over a JTable, owned by either an AuPane's
 * frame or an AuModalDialog. The search starts from the lead selected cell, or from the table's
 * edge when nothing is selected. It walks the cells in view order through CellIndexIterator and
 * reads each one from the TableModel using converted indices. It then selects and scrolls to the
 * first match, or shows a not-found warning. Enter and the Find Next button run the search, and
 * Escape or Cancel disposes the dialog.
 */
package compass.aurora.client.ui.search;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuModalDialog;
import compass.aurora.client.ui.AuPane;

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

public class SearchDialog extends JDialog implements ActionListener, KeyListener, FocusListener {
    /**
     * Text typed or pasted past this length is cut back to it on the next key typed or released in
     * the search field.
     */
    public static final int MAX_INPUT_CHARS = 100;
    private static final int MARGIN = 10;
    private static final String FIND_WHAT = "findWhat";
    private static final String FIND_NEXT = "findNext";
    private static final String CANCEL = "cancel";
    private JTextField findWhat;
    private JTable findWhere;
    private JButton findNext;
    private AuPane parentPane = null;
    private AuModalDialog parentDialog = null;
    private JCheckBox backwards;
    /**
     * Milliseconds of the last Enter-started search or not-found message; -1 means neither has
     * happened yet.
     */
    private long lastSearchStartTime = -1;

    public SearchDialog(JTable findWhere, AuPane parent) {
	super(JOptionPane.getFrameForComponent(parent));
	this.parentPane = parent;
	init(findWhere);
    }

    public SearchDialog(JTable findWhere, AuModalDialog parent) {
	super(parent);
	this.parentDialog = parent;
	init(findWhere);
    }

    /**
     * Order matters: createFindOptionsPanel assigns findWhat and createButtonPanel assigns
     * findNext, and both must exist before updateFindNextState reads them.
     */
    private void init(JTable findWhere) {
	setTitle(Glossary.get("glossary.search.title"));
	setModal(false);
	this.findWhere = findWhere;
	getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
	getContentPane().add(createFindOptionsPanel());
	getContentPane().add(createButtonPanel());
	updateFindNextState();
	setResizable(false);
	addKeyListener(this);
	addFocusListener(this);
	addKeyListener(new CommandKeysAdapter(this));
	pack();
    }

    private void updateLastSearchTime() {
	lastSearchStartTime = System.currentTimeMillis();
    }

    /**
     * Shared key handling. Enter searches only while Find Next is enabled, and Escape (char 27)
     * disposes the dialog.
     */
    private class CommandKeysAdapter extends KeyAdapter {
	private final SearchDialog dialog;

	public CommandKeysAdapter(SearchDialog searchDialog) {
	    dialog = searchDialog;
	}

	public void keyPressed(KeyEvent e) {
	    super.keyPressed(e);
	    char c = e.getKeyChar();
	    if (c == '\n' && findNext.isEnabled()) {
		long searchStartTime = System.currentTimeMillis();
		// ignore Enter presses repeated within half a second of the last search
		if (lastSearchStartTime == -1 || searchStartTime - lastSearchStartTime > 500) {
		    updateLastSearchTime();
		    find();
		}
	    } else if (c == (char) 27) {
		dialog.dispose();
	    }
	}
    }

    /**
     * Listens on the search field. Besides the command keys it truncates input, refreshes the
     * button state and clears any root-pane default button after each release.
     */
    private class FindWhatKeyAdapter extends CommandKeysAdapter {
	public FindWhatKeyAdapter(SearchDialog searchDialog) {
	    super(searchDialog);
	}

	public void keyTyped(KeyEvent e) {
	    super.keyTyped(e);
	    fixInputLength();
	}

	private void fixInputLength() {
	    if (findWhat.getText().length() > MAX_INPUT_CHARS)
		findWhat.setText(findWhat.getText().substring(0, MAX_INPUT_CHARS));
	}

	public void keyReleased(KeyEvent e) {
	    super.keyReleased(e);
	    fixInputLength();
	    updateFindNextState();
	    clearDefButton();
	}

    }

    private void updateFindNextState() {
	// An empty field disables Find Next, so neither Enter nor the button can search for an empty
	// string.
	findNext.setEnabled(findWhat.getText().length() != 0);
    }

    /**
     * Centres the dialog on the parent: a parent at (100,50) sized 800x600 with a 300x120 dialog
     * gives (350,290).
     */
    private Point getPrefferedPosition(Point parentPos, Dimension parentSize) {
	return new Point(parentPos.x + (parentSize.width - getWidth()) / 2, parentPos.y + (parentSize.height - getHeight())
		/ 2);
    }

    /**
     * Puts the label at grid (0,0), the search field at (1,0) and the backwards check box below
     * the field at (1,1).
     */
    private JPanel createFindOptionsPanel() {
	JPanel pan = new JPanel();
	pan.setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.gridx = 0;
	c.gridy = 0;
	c.anchor = GridBagConstraints.CENTER;
	c.insets = new Insets(MARGIN, MARGIN, 0, 0);
	pan.add(new JLabel(Glossary.get("glossary.search.findwhat_title")), c);
	c.insets = new Insets(MARGIN, MARGIN, 0, MARGIN);
	c.anchor = GridBagConstraints.NORTHWEST;
	findWhat = createFindWhat();
	c.gridx = 1;
	c.gridy = 0;
	pan.add(findWhat, c);
	backwards = new JCheckBox(Glossary.get("glossary.search.back"));
	c.gridx = 1;
	c.gridy = 1;
	c.insets = new Insets(6, 12, 0, MARGIN);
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
	// Before layout the button's height is still 0, so the filler acts as a fixed 10-pixel
	// horizontal gap.
	pan.add(createHorizontalFiller(10, findNext.getHeight()));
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

    /**
     * Handles button clicks, which unlike Enter are not throttled by lastSearchStartTime.
     */
    public void actionPerformed(ActionEvent e) {
	String action = e.getActionCommand();
	if (FIND_NEXT.equals(action)) {
	    find();
	} else if (CANCEL.equals(action)) {
	    dispose();
	}
    }

    /**
     * Case-insensitive substring test on the upper-cased toString of the cell, so "ab" matches
     * "xABy". Null cells and an empty search never match.
     */
    private boolean matches(String findWhat, Object val) {
	if (val == null || "".equals(findWhat)) {
	    return false;
	}
	String valstr = val.toString().toUpperCase();

	return valstr.contains(findWhat.toUpperCase());
    }

    /**
     * Searches from the lead selected cell, or from the start (backwards: the end) of the table
     * when nothing is selected. Any exception is logged rather than shown, so a failed search
     * leaves the selection unchanged.
     */
    private void find() {
	try {
	    JTable table = getFindWhere();
	    // A table showing no rows has no cell to iterate, so report not found before building any
	    // bounds from rowCount - 1.
	    if (table.getRowCount() == 0) {
		processNotFound();
		return;
	    }
	    CellIndex res;
	    if (!backwards.isSelected()) {
		res = findNext(table.getModel(), getSelectedCell(table), findWhat.getText());
	    } else {
		// Backward search with no selection starts at the table's last cell.
		CellIndex selCell = getSelectedCell(table);
		res = findNextBackwards(table.getModel(), selCell, findWhat.getText());
	    }
	    if (res == null) {
		processNotFound();
	    } else {
		selectCell(table, res.row, res.col);
	    }
	} catch (Exception ex) {
	    LoggerContainer.registerEvent(0, this, ex.getMessage());
	}
    }

    /**
     * The iteration range runs from (0,0) to the cell one backward step before the selection. When
     * the iterator cannot step back from the selection, there is nothing earlier to search and the
     * result is null.
     */
    private CellIndex findNextBackwards(TableModel model, CellIndex sel, String findWhat) throws Exception {
	CellIndex bounds = getTableUpperRight();
	CellIndex end = (sel == null) ? bounds : getEndCell(sel);
	if (end == null) {
	    return null;
	}
	return findNextBackwards(new CellIndexIterator(bounds, new CellIndex(0, 0), end), model, findWhat);
    }

    private CellIndex findNextBackwards(CellIndexIterator ci, TableModel model, String findWhat) {
	while (ci.backwards()) {
	    // The iterator yields view positions, so each is converted to model indices before reading
	    // the TableModel; the returned cell is in model indices.
	    CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
		    findWhere.convertColumnIndexToModel(ci.getLocation().col));
	    if (matches(findWhat, model.getValueAt(cell.row, cell.col))) {
		return cell;
	    }
	}
	return null;
    }

    /**
     * Gives (0,0) with no selection, otherwise the position one forward step past the selection.
     * It gives null when the iterator cannot advance, and the caller then reports not found.
     */
    private CellIndex getStartCell(CellIndex sel) throws Exception {
	if (sel == null) {
	    return new CellIndex(0, 0);
	}
	CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
	ci.setLocation(sel);
	if (!ci.forward()) {
	    return null;
	}
	return ci.getLocation();
    }

    private CellIndex findNext(CellIndexIterator ci, TableModel model, String findWhat) {
	while (ci.forward()) {
	    CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
		    findWhere.convertColumnIndexToModel(ci.getLocation().col));
	    if (matches(findWhat, model.getValueAt(cell.row, cell.col))) {
		return cell;
	    }
	}
	return null;
    }

    /**
     * A null start skips the walk, so the result is null and find shows the not-found message.
     */
    private CellIndex findNext(TableModel model, CellIndex sel, String findWhat) throws Exception {
	CellIndex bounds = getTableUpperRight();
	CellIndex start = getStartCell(sel);
	CellIndex ret = null;
	if (start != null) {
	    ret = findNext(new CellIndexIterator(bounds, start, bounds), model, findWhat);
	}
	return ret;
    }

    private CellIndex getEndCell(CellIndex sel) throws Exception {
	CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
	ci.setLocation(sel);
	if (!ci.backwards()) {
	    return null;
	}
	return ci.getLocation();
    }

    /**
     * Despite the name this is the last cell shown: (rowCount - 1, columnCount - 1) of the view. A
     * 3x4 table gives (2,3).
     */
    private CellIndex getTableUpperRight() {
	// Row 0 comes from rowCount - 1; find rules out an empty table before calling it.
	return new CellIndex(findWhere.getRowCount() - 1, findWhere.getColumnCount() - 1);
    }

    /**
     * The time is stamped after the modal message closes, so an Enter within 500 ms of dismissing
     * it does not start another search.
     */
    private void processNotFound() {
	JOptionPane.showMessageDialog(this, Glossary.get("glossary.search.notfound.message"),
		Glossary.get("glossary.search.notfound.title"), JOptionPane.WARNING_MESSAGE);
	updateLastSearchTime();
    }

    /**
     * Rows and columns stay view indices because the search walks the cells in the order shown;
     * each cell is converted to model indices only to read the TableModel.
     */
    private CellIndex getSelectedCell(JTable table) {
	// Lead indices are -1 when there is no lead, which makes the search start from the table's
	// edge.
	int row = table.getSelectionModel().getLeadSelectionIndex();
	int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
	if (col == -1 || row == -1) {
	    return null;
	} else {
	    return new CellIndex(row, col);
	}
    }

    /**
     * Takes model indices and converts them to view indices. Both selection models are cleared
     * first so only the found cell is selected, then the cell is scrolled into view.
     */
    private void selectCell(JTable table, int row, int col) {
	clearSelection();
	row = table.convertRowIndexToView(row);
	col = table.convertColumnIndexToView(col);
	table.getSelectionModel().addSelectionInterval(row, row);
	table.getColumnModel().getSelectionModel().addSelectionInterval(col, col);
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
     * Runs on the event thread. Hiding before showing lets each call re-centre the dialog on the
     * parent's current bounds, and focus finally lands in the search field.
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
     * Null when the dialog has no parent, in which case showDialog keeps the current position.
     */
    private Dimension getParentSize() {
	if (parentDialog != null) {
	    return parentDialog.getSize();
	} else if (parentPane != null) {
	    return JOptionPane.getFrameForComponent(parentPane).getSize();
	} else {
	    return null;
	}
    }

    private Point getParentLocation() {
	if (parentDialog != null) {
	    return parentDialog.getLocation();
	} else if (parentPane != null) {
	    return JOptionPane.getFrameForComponent(parentPane).getLocation();
	} else {
	    return null;
	}
    }

    private void grabFindWhatFocus() {
	try {
	    Robot robot = new Robot();
	    robot.keyPress(KeyEvent.VK_TAB);
	    for (int i = 0; i < 10 && !findWhat.hasFocus(); i++) {
		robot.keyPress(KeyEvent.VK_TAB);
	    }
	} catch (AWTException e) {
	    e.printStackTrace();
	}
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Escape on release closes the dialog when the dialog itself has key focus; CommandKeysAdapter
     * also closes it on press.
     */
    public void keyReleased(KeyEvent e) {
	if (e.getKeyChar() == (char) 27) {
	    dispose();
	}
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Any focus change on the dialog, field or buttons removes the root pane's default button.
     */
    public void focusGained(FocusEvent e) {
	clearDefButton();
    }

    public void focusLost(FocusEvent e) {

    }

    private void clearDefButton() {
	getRootPane().setDefaultButton(null);

    }
}
