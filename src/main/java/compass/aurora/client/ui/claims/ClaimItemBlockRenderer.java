package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.ClaimItemBlock;
import compass.aurora.client.ui.renderers.AuRenderer;

import javax.swing.JLabel;

/**
 * Shows a claim item block as its count of cases and its misfit code, e.g. "2.5 (T-1)"; a block
 * without cases and without code ("?") shows empty. Any other value is shown as its text.
 */
public class ClaimItemBlockRenderer extends AuRenderer {

    /**
     * Numbers line up on the right.
     */
    public ClaimItemBlockRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    /**
     * Only ClaimItemBlock values are turned into text. Anything else, null included, goes to the
     * base renderer unchanged.
     */
    public void setValue(Object value) {
        if (value instanceof ClaimItemBlock) {
            super.setValue(toText((ClaimItemBlock) value));
        } else {
            super.setValue(value);
        }
    }

    static String toText(ClaimItemBlock block) {
        // A count of zero counts as no cases, so a zero block shows empty instead of "0".
        boolean hasCases = block.getCasesCount() != null && block.getCasesCount().doubleValue() != 0;
        boolean hasCode = block.getMisfitCode() != null && !block.getMisfitCode().trim().isEmpty()
                && !"?".equals(block.getMisfitCode().trim());
        String text = hasCases ? block.getCasesCount().toString() : "";
        if (hasCode) {
            // The code is tested trimmed but shown as stored. For example, 3 cases with "T-1" give
            // "3 (T-1)", and no cases with "T-1" give "T-1".
            text = hasCases ? text + " (" + block.getMisfitCode() + ")" : block.getMisfitCode();
        }
        return text;
    }
}
