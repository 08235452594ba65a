/*
 * Builds and runs a find dialog over a JTable, with a query field capped at 100 characters, a
 * backward checkbox, and Find Next and Cancel buttons. Enter in the dialog or the field, or a Find
 * Next click, calls find(). find() starts from the table's lead selected cell and walks view
 * positions with a CellIndexIterator, forward or backward. It reads each cell through the model,
 * then either selects and scrolls to the first hit or shows a not-found warning. The owner is a
 * pane's frame or a modal dialog, and showDialog centers the dialog over whichever was given.
 */
package ceab.aurora.client.ui.search;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuModalDialog;
import ceab.aurora.client.ui.AuPane;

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

/**
 * Non-modal find dialog over one JTable. It scans cells in the order shown, row by row and column
 * by column, and selects the first cell whose text contains the query, ignoring case.
 */
public class SearchDialog extends JDialog implements ActionListener, KeyListener, FocusListener {

    /**
     * Longest query kept; longer text is cut back to this length on each key typed or released in
     * the query field.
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
     * Time in milliseconds of the last Enter-started search or not-found message, or -1 before the
     * first; the Enter handler ignores presses within 500 ms of it.
     */
    private long lastSearchStartTime = -1;

    /**
     * Listens on both the dialog and the query field. Enter searches only while Find Next is
     * enabled, which means the query is non-empty, and Escape disposes the dialog.
     */
    private class CommandKeysAdapter extends KeyAdapter {
        private final SearchDialog dialog;
        public CommandKeysAdapter(SearchDialog dialog) {this.dialog = dialog;}
        @Override
        public void keyPressed(KeyEvent e) {
            super.keyPressed(e);
            char c = e.getKeyChar();
            if (c == '\n' && SearchDialog.this.findNext.isEnabled()) {
                long searchStartTime = System.currentTimeMillis();
                // Example: a search at t=1000 ms makes an Enter at t=1400 do nothing, while one at
                // t=1600 searches again and moves the timestamp to 1600.
                if (SearchDialog.this.lastSearchStartTime == -1 ||
                    (searchStartTime - SearchDialog.this.lastSearchStartTime) > 500) {
                    SearchDialog.this.updateLastSearchTime();
                    SearchDialog.this.find();
                }
            }else if (c == KeyEvent.VK_ESCAPE) {
                dialog.dispose();
            }
        }
    }
    
    private void updateLastSearchTime() {this.lastSearchStartTime = System.currentTimeMillis();}
    
    /**
     * Extends the Enter and Escape handling with input upkeep: after each typed or released key it
     * trims the text, and on release it also refreshes the Find Next state.
     */
    private class FindWhatKeyAdapter extends CommandKeysAdapter {
        public FindWhatKeyAdapter(SearchDialog dialog) {super(dialog);}
        @Override
        public void keyTyped(KeyEvent e) {
            super.keyTyped(e);
            fixInputLength();
        }
        private void fixInputLength() {
            // Example: a 120-character text is cut to its first 100 characters.
            if (SearchDialog.this.findWhat.getText().length() > MAX_INPUT_CHARS)
                SearchDialog.this.findWhat.setText(SearchDialog.this.findWhat.getText()
                                                                   .substring(0, MAX_INPUT_CHARS));
        }
        @Override
        public void keyReleased(KeyEvent e) {
            super.keyReleased(e);
            fixInputLength();
            updateFindNextState();
            // Removes any default button from the root pane, so Enter reaches the key handlers and
            // their 500 ms guard instead of clicking a button.
            clearDefButton();
        }
    }
    
    /**
     * The enabled state also gates Enter in CommandKeysAdapter, so an empty query can start no
     * search by either route.
     */
    private void updateFindNextState() {findNext.setEnabled(findWhat.getText().length() != 0);}
    
    /**
     * Centers the dialog over the parent. Example: a parent at (100,50) sized 800x600 and a dialog
     * of 300x120 give (100+250, 50+240) = (350,290); a dialog larger than its parent gets a
     * position left of or above it.
     */
    private Point getPrefferedPosition(Point parentPos, Dimension parentSize) {
        return new Point(parentPos.x + (parentSize.width-getWidth())/2,
                         parentPos.y + (parentSize.height-getHeight())/2);
    }
    
    public SearchDialog(JTable findWhere, AuPane parentPane) {
        // The frame containing the pane owns the dialog; parentDialog stays null, so position and
        // size are taken from that frame.
        super(JOptionPane.getFrameForComponent(parentPane));
        this.parentPane = parentPane;
        init(findWhere);
    }
    
    public SearchDialog(JTable findWhere, AuModalDialog parentDialog) {
        // parentPane stays null here, so getParentSize and getParentLocation read this dialog.
        super(parentDialog);
        this.parentDialog = parentDialog;
        init(findWhere);
    }
    
    /**
     * Both constructors end here. createButtonPanel must run before updateFindNextState because it
     * assigns findNext, and pack comes last so the size covers both panels.
     */
    private void init(JTable findWhere) {
        setTitle(Glossary.get("glossary.search.title"));
        // Non-modal, so the owner window keeps taking input while this dialog is open.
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
    
    /**
     * Lays out the label at grid (0,0), the query field at (1,0) and the backward checkbox at
     * (1,1), under the field.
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
        this.findWhat = createFindWhat();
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
        findWhat.setPreferredSize(new Dimension(250,20));
        findWhat.setMargin(new Insets(0, 2, 0, 2));
        findWhat.addKeyListener(new FindWhatKeyAdapter(this));
        findWhat.addFocusListener(this);
        return findWhat;
    }
    
    private JPanel createButtonPanel() {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
        this.findNext = createFindButton();
        pan.add(findNext);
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
    
    /**
     * Dispatches on the action command set on each button; Find Next clicks skip the 500 ms guard
     * that applies only to Enter.
     */
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        if (FIND_NEXT.equals(action))
            find();
        else if (CANCEL.equals(action))
            dispose();
    }

    /**
     * Returns false for a null cell or an empty query, and otherwise compares upper-cased text, so
     * the query "ab" matches a cell whose value is "xAbc". The model value's toString is compared,
     * not the text a renderer draws.
     */
    private boolean matches(String findWhat, Object val) {
        if ((null == val) || ("".equals(findWhat)))
            return false;
        String valstr = val.toString().toUpperCase();
        return valstr.contains(findWhat.toUpperCase());
    }

    /**
     * Any exception during the search is logged with its message, and no result or message is
     * shown.
     */
    private void find() {
        try {
            JTable table = getFindWhere();
            // A table showing no rows shows "not found" at once. This avoids building iterator
            // bounds of (-1, cols-1).
            if (table.getRowCount() == 0) {processNotFound();return;}
            // Holds model indices of the hit, or null when nothing matched.
            CellIndex res;
            if (!backwards.isSelected())
                res = findNext(table.getModel(), getSelectedCell(table), findWhat.getText());
            else {
                // With no selection, a backward search starts from the table's last cell.
                CellIndex selCell = getSelectedCell(table); 
                res = findNextBackwards(table.getModel(), selCell, findWhat.getText());
            }
            if (res == null)
                processNotFound();
            else
                selectCell(table, res.row, res.col);
        } catch (Exception ex) {
            LoggerContainer.registerEvent(0, this, ex.getMessage());
        }
    }

    /**
     * The end is the cell one step back from the selection. If the iterator cannot step back,
     * nothing is searched and null is returned.
     */
    private CellIndex findNextBackwards(TableModel model, CellIndex sel, String findWhat) throws Exception {
        CellIndex bounds = getTableUpperRight();
        CellIndex end = (sel == null) ? bounds : getEndCell(sel);
        if (end == null)
            return null;
        return findNextBackwards(new CellIndexIterator(bounds, new CellIndex(0, 0), end), model, findWhat);
    }
    
    /**
     * Each view position is converted to model indices before reading the model, and the hit is
     * returned in model indices for selectCell to convert back.
     */
    private CellIndex findNextBackwards(CellIndexIterator ci, TableModel model, String findWhat) {
        while (ci.backwards()) {
            CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
                                           findWhere.convertColumnIndexToModel(ci.getLocation().col));
            if (matches(findWhat, model.getValueAt(cell.row, cell.col)))
                return cell;
        }
        return null;
    }
    
    /**
     * The start is (0,0) with no selection, otherwise the cell one step forward from the
     * selection; null when the iterator cannot step forward.
     */
    private CellIndex getStartCell(CellIndex sel) throws Exception {
        if (sel == null)
            return new CellIndex(0, 0);
        CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
        ci.setLocation(sel);
        if (!ci.forward())
            return null;
        return ci.getLocation(); 
    }
    
    /**
     * Mirrors the backward walk: view positions are converted to model indices, and the first
     * matching cell is returned in model indices.
     */
    private CellIndex findNext(CellIndexIterator ci, TableModel model, String findWhat) {
        while (ci.forward()) {
            CellIndex cell = new CellIndex(findWhere.convertRowIndexToModel(ci.getLocation().row),
                                           findWhere.convertColumnIndexToModel(ci.getLocation().col));
            if (matches(findWhat, model.getValueAt(cell.row, cell.col)))
                return cell;
        }
        return null;
    }
    
    /**
     * When getStartCell returns null, no iterator is built and the result stays null, which find
     * reports as not found.
     */
    private CellIndex findNext(TableModel model, CellIndex sel, String findWhat) throws Exception {
        CellIndex bounds = getTableUpperRight();
        CellIndex start = getStartCell(sel);
        CellIndex ret = null;
        if (start != null)
            ret = findNext(new CellIndexIterator(bounds, start, bounds), model, findWhat);
        return ret;
    }
    
    /**
     * Mirror of getStartCell: steps the iterator back once from the selection, or returns null if
     * that step fails.
     */
    private CellIndex getEndCell(CellIndex sel) throws Exception {
        CellIndexIterator ci = new CellIndexIterator(getTableUpperRight());
        ci.setLocation(sel);
        if (!ci.backwards())
            return null;
        return ci.getLocation(); 
    }

    /**
     * Holds the last valid row and column of the view, named here as the upper-right bound. For a
     * 5x3 table this is (4,2).
     */
    private CellIndex getTableUpperRight() {
        return new CellIndex(findWhere.getRowCount()-1, 
                             findWhere.getColumnCount()-1);
    }

    /**
     * The message dialog is modal, so the timestamp is set when it closes; an Enter arriving
     * within 500 ms of the close does nothing.
     */
    private void processNotFound() {
        JOptionPane.showMessageDialog(this,
                                      Glossary.get("glossary.search.notfound.message"),
                                      Glossary.get("glossary.search.notfound.title"),
                                      JOptionPane.WARNING_MESSAGE);
        updateLastSearchTime();
    }

    /**
     * The row and column stay view indices because the search walks the cells in the order shown;
     * each cell is converted to model indices only to read the model.
     */
    private CellIndex getSelectedCell(JTable table) {
        int row = table.getSelectionModel().getLeadSelectionIndex();
        int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        // A value of -1 means there is no lead row or column. The search then has no selection and
        // starts from an end of the table.
        if (col == -1 || row == -1) return null;
        return new CellIndex(row, col);
    }

    /**
     * Takes model indices, as the search methods return them, and converts them to view indices.
     * Clearing first matters because addSelectionInterval adds to the current selection;
     * afterwards only the found row and column are selected, and scrolling brings the cell into
     * view.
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
    
    public JTable getFindWhere() {return this.findWhere;}

    /**
     * Runs on the event thread. Hiding and reshowing lets an open dialog move to the parent's
     * current center and come to the front. With no parent location, the previous location is
     * kept. Focus ends in the query field, the last one grabbed.
     */
    public void showDialog() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                setVisible(false);
                if (getParentLocation() != null)
                    setLocation(getPrefferedPosition(getParentLocation(), 
                                                     getParentSize()));
                setVisible(true);
                toFront();
                requestFocus();
                findNext.grabFocus();
                findWhat.grabFocus();
            }
        });
    }
    /**
     * Checks parentDialog first and then the pane's frame, the same order as getParentLocation, so
     * size and location describe one window.
     */
    private Dimension getParentSize() {
        if (parentDialog != null) return parentDialog.getSize();
        if (parentPane != null) return JOptionPane.getFrameForComponent(parentPane).getSize();
        return null;
    }
    private Point getParentLocation() {
        if (parentDialog != null) return parentDialog.getLocation();
        if (parentPane != null) return JOptionPane.getFrameForComponent(parentPane).getLocation();
        return null;
    }
    
    
    @SuppressWarnings("unused")
    private void grabFindWhatFocus() {
        try {
            Robot robot = new Robot();
            robot.keyPress(KeyEvent.VK_TAB);
            int count = 0 ;
            while ((count < 10) && (!findWhat.hasFocus())) {
                robot.keyPress(KeyEvent.VK_TAB);
                count++;
            }
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }

    //// KeyListener methods
    public void keyPressed(KeyEvent e) {}
    /**
     * Escape is handled here on release and in CommandKeysAdapter on press; whichever event
     * arrives first disposes the dialog.
     */
    public void keyReleased(KeyEvent e) {if (e.getKeyChar() == KeyEvent.VK_ESCAPE) dispose();}
    public void keyTyped(KeyEvent e) {}

    //// FocusListener methods
    public void focusGained(FocusEvent e) {clearDefButton();}
    public void focusLost(FocusEvent e) {}

    /**
     * Runs on every focus gain of the dialog, the query field or either button, and on each key
     * release in the field, so the root pane keeps no default button while the dialog is in use.
     */
    private void clearDefButton() {getRootPane().setDefaultButton(null);}
    
}
