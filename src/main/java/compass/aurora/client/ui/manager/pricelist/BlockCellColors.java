/*
 * Chooses the background palette for a block cell from the block's state, its changed flag and the
 * owner level. Each state group has a base color and a stronger color for blocks whose changed
 * flag is set. Callers pass level 1 for group rows.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.block.Block;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.renderers.TableColors;

import java.awt.Color;

public class BlockCellColors {

    public static final TableColors OWN = new TableColors(Color.decode("#FFFFFF"), null, null, null, null, null); // белый

    public static final TableColors NEW_OWN = new TableColors(Color.decode("#CC6B47"), null, null, null, null, null); // бордовый

    public static final TableColors REDEFINE = new TableColors(Color.decode("#DFFACD"), null, null, null, null, null); // салатовый

    public static final TableColors NEW_REDEFINE = new TableColors(Color.decode("#9DFF82"), null, null, null, null, null); // 2-й салат

    public static final TableColors INHERIT = new TableColors(Color.decode("#FFFED4"), null, null, null, null, null); //желтоватый

    public static final TableColors NEW_INHERIT = new TableColors(Color.decode("#FFFB82"), null, null, null, null, null); //ярко желтый

    public static final TableColors GROUP = new TableColors(AuColor.COLOR_BACK, null, null, null, null, null);

    public static final TableColors NEW_GROUP = new TableColors(Color.decode("#478ECC"), null, null, null, null, null); //синий

    /**
     * State 1 gives group colors at ownLevel 1 and own colors at any other level. State 2 gives
     * inherit colors, and states 3 and 4 give redefine colors. For example, state 3 with isChanged
     * true gives NEW_REDEFINE. Any other state throws IllegalArgumentException.
     */
    public static TableColors getTableColors(final int ownLevel, final Block block) {
        switch (block.getState()) {
            case 1:
                if (ownLevel == 1)
                    return block.isChanged() ? NEW_GROUP : GROUP;
                else
                    return block.isChanged() ? NEW_OWN : OWN;
            case 2:
                return block.isChanged() ? NEW_INHERIT : INHERIT;
            case 3:
            case 4:
                return block.isChanged() ? NEW_REDEFINE : REDEFINE;
            default:
                throw new IllegalArgumentException("Unknown Block State <" + block.getState() + ">");
        }
    }

    /**
     * Returns only the unselected background of the chosen palette and throws the same exception
     * for unknown states.
     */
    public static Color getUnselectedBackground(final int ownLevel, final Block block) {
        return getTableColors(ownLevel, block).unselectedBackground;
    }

}
