/*
 * Maps a Block's state and changed flag to the table colors used by the block renderer and the
 * block editor. Each state has a plain color set and a NEW_ variant, which is picked when the
 * block is changed.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.block.Block;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.renderers.TableColors;

import java.awt.Color;

public class BlockCellColors
{

  public static final TableColors OWN = new TableColors(Color.decode("#FFFFFF"), null, null, null, null, null);
  public static final TableColors NEW_OWN = new TableColors(Color.decode("#CC6B47"), null, null, null, null, null);

  public static final TableColors REDEFINE = new TableColors(Color.decode("#DFFACD"), null, null, null, null, null);
  public static final TableColors NEW_REDEFINE = new TableColors(Color.decode("#9DFF82"), null, null, null, null, null);

  public static final TableColors INHERIT = new TableColors(Color.decode("#FFFED4"), null, null, null, null, null);
  public static final TableColors NEW_INHERIT = new TableColors(Color.decode("#FFFB82"), null, null, null, null, null);

  public static final TableColors GROUP = new TableColors(AuColor.COLOR_BACK, null, null, null, null, null);
  public static final TableColors NEW_GROUP = new TableColors(Color.decode("#478ECC"), null, null, null, null, null);

  /**
   * State 1 uses own colors, or group colors when ownLevel is 1; state 2 uses inherit colors;
   * states 3 and 4 share redefine colors. For example, state 3 with isChanged true gives
   * NEW_REDEFINE, and an unchanged state 1 at ownLevel 1 gives GROUP. Any other state throws
   * IllegalArgumentException.
   */
  public static TableColors getTableColors(int ownLevel, Block block)
  {
    switch (block.getState())
    {
      case 1:
        //Уровень 1 - строки групп
        if (ownLevel == 1)
        {
          return block.isChanged() ? NEW_GROUP : GROUP;
        }
        return  block.isChanged() ? NEW_OWN : OWN;

      case 2:
        return  block.isChanged() ? NEW_INHERIT : INHERIT;

      case 3:
      case 4:
        return block.isChanged() ? NEW_REDEFINE : REDEFINE;

      default:
        throw new IllegalArgumentException("Unknown Block State <" + block.getState() + ">");
    }
  }

  public static Color getUnselectedBackground(int ownLevel, Block block)
  {
    return getTableColors(ownLevel, block).unselectedBackground;
  }

}
