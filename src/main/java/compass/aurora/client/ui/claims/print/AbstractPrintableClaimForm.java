/*
 * Shared building blocks for printable claim forms. setupUI applies the print background,
 * foreground and "Table.printableFont" to each panel the other helpers create, so spacers,
 * wrappers and title panels all share one print style.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.service.print.AuPrintableForm;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public abstract class AbstractPrintableClaimForm extends AuPrintableForm {
    public AbstractPrintableClaimForm(final AuPane pane) {
        super(pane);
    }

    /**
     * The empty label gives the spacer one label's height, which makes a blank line in the printed
     * layout.
     */
    protected JPanel createLineSpacer() {
        final JPanel spacer = new JPanel();
        setupUI(spacer);
        spacer.add(new JLabel(""));
        return spacer;
    }

    /**
     * WEST keeps the panel at its preferred width, while the CENTER spacer takes the rest, so the
     * content stays left-aligned.
     */
    protected JPanel wrapPanel(final JPanel panel) {
        final JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(panel, BorderLayout.WEST);
        final JPanel spacer = new JPanel();
        setupUI(spacer);
        wrapper.add(spacer, BorderLayout.CENTER);
        return wrapper;
    }

    /**
     * A vertical BoxLayout with the title as its first child, so sections that callers add later
     * stack beneath the title.
     */
    protected JPanel createReportPanel(final String paneTitle) {
        final JPanel spacePane = new JPanel();
        spacePane.setLayout(new BoxLayout(spacePane, BoxLayout.Y_AXIS));

        final JLabel paneTitleLabel = new JLabel(paneTitle);
        Font titleFont = new Font("Dialog", Font.BOLD, 16);

        paneTitleLabel.setFont(titleFont);
        final JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.add(paneTitleLabel);
        setupUI(headerPane);
        spacePane.add(headerPane);
        setupUI(spacePane);
        return spacePane;
    }

    protected void setupUI(final JComponent target) {
        target.setBackground(AuColor.COLOR_PRINT_BACK);
        target.setForeground(AuColor.COLOR_PRINT_FORE);
        target.setFont(UIManager.getFont("Table.printableFont"));
    }
}
