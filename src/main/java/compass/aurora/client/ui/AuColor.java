/*
 * Holds the colors shared by the application's components as constants; the private constructor
 * keeps the class from being instantiated.
 */
package compass.aurora.client.ui;

import java.awt.Color;

/** Structure that holds general graphical color settings for all application
  * UI.
  */

public class AuColor {

  private AuColor() {}

  /**
   * The basic primary and secondary palette is private, and only the third primary is exposed, as
   * COLOR_SLAVE_BACK.
   */
  private static final Color BASIC_PRIMARY1 = new Color(102, 102, 153);
  private static final Color BASIC_PRIMARY2 = new Color(153, 153, 204);
  private static final Color BASIC_PRIMARY3 = new Color(204, 204, 255);

  private static final Color BASIC_SECONDARY1 = new Color(102, 102, 102);
  private static final Color BASIC_SECONDARY2 = new Color(153, 153, 153);
  private static final Color BASIC_SECONDARY3 = new Color(204, 204, 204);

  public static final Color COLOR_CELL_BACK = Color.white;
  public static final Color COLOR_CELL_FORE = Color.black;

  /**
   * These are the default panel and button colors that AuComponentConfigurator, AuButtonPane and
   * AuCheckBox apply.
   */
  public static final Color COLOR_BACK = new Color(203, 213, 222);
  public static final Color COLOR_FORE = new Color(48, 100, 128);

  /**
   * The print colors are also what AuComponentConfigurator gives lists and combo boxes.
   */
  public static final Color COLOR_PRINT_BACK = Color.white;
  public static final Color COLOR_PRINT_FORE = Color.black;

  /**
   * The header background uses the same RGB triple as COLOR_BACK.
   */
  public static final Color COLOR_HEADER_BACK = new Color(203, 213, 222);
  public static final Color COLOR_HEADER_FORE = new Color(179, 181, 194);

  public static final Color COLOR_EDIT_BACK =  new Color(204, 204, 128);;
  public static final Color COLOR_EDIT_FORE = Color.black;
  public static final Color COLOR_EDIT_BORDER = Color.darkGray;

  public static final Color COLOR_SELECT_BACK = new Color(0, 0, 128);
  public static final Color COLOR_SELECT_FORE = new Color(255, 255, 255);

  public static final Color COLOR_SLAVE_BACK = BASIC_PRIMARY3;
  public static final Color COLOR_SLAVE_FORE = Color.black;

  public static final Color COLOR_ERROR_BACK = Color.red;
  public static final Color COLOR_ERROR_FORE = Color.white;
  public static final Color COLOR_ERROR_BORDER = Color.yellow;
  public static final Color COLOR_ERROR_PANE =  Color.pink;

  public static final Color COLOR_DISABLE_FORE = Color.darkGray;

}
